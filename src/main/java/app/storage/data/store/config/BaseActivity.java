/*
 * Holds two boolean settings that are assembled through the nested mutable Placeholder builder.
 * Callers set flags on a Placeholder, and build() then copies listener and dispatching into the
 * final fields of an immutable BaseActivity.
 */
package app.storage.data.store.config;

public final class BaseActivity {
    public final boolean listener;
    public final boolean dispatching;

    /**
     * Reads the builder's fields once, at construction, so later changes to the same Placeholder
     * do not affect this instance.
     */
    public BaseActivity(Placeholder placeholder) {
        listener = placeholder.listener;
        dispatching = placeholder.dispatching;
    }

    public static final class Placeholder {

        public boolean listener = false;
        public boolean attached = true;
        public boolean cacheManager = true;
        public boolean failLoad = true;
        public boolean pendingCallbacks = true;
        public boolean dispatching = true;

        /**
         * Returns this so that several settings can be chained before build().
         */
        public Placeholder withListener(final boolean enable) {
            this.listener = enable;
            return this;
        }

        public Placeholder withoutPendingCallbacks() {
            this.pendingCallbacks = false;
            return this;
        }


        public Placeholder withoutAttached() {
            this.attached = false;
            return this;
        }


        public BaseActivity build() {
            return new BaseActivity(this);
        }
    }

    public boolean getListener() {
        return this.listener;
    }

    public boolean isDispatching() {
        return this.dispatching;
    }
}
