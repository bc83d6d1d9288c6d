/*
 * Builds a holder for one ad View through a fluent Builder. The Builder gathers layout values and
 * the ids of the child views that the templates bind, and each setter returns the same Builder so
 * that calls can chain. build() passes the Builder to the private constructor, which copies only
 * the view across.
 */
package app.ads.widget.video;

import android.view.View;

import java.util.Collections;

public class AdViewHolder {
    public View view;

    /**
     * Only b.view is read here, so any id a caller needs afterwards must be read from the
     * Builder's public fields.
     */
    private AdViewHolder(Builder b){
        this.view = b.view;
    }

    public View getView(){
        return view;
    }


    /**
     * Each setter stores its argument and returns this, so a whole setup chains in one expression,
     * for example new Builder(v).setTitleId(1).setCtaId(2).build().
     */
    public static final class Builder {

        private final int visibility;
        private int left;
        private int right;
        private int bottom;
        private int top;
        private int height;
        private int width;
        private int gravity;
        private View view;


        /**
         * The int fields default to 0, so any id or size that is never set reads as 0. The
         * visibility field is fixed at 0 here and cannot change later.
         */
        public Builder(View view) {
            this.visibility = 0;
            Collections.emptyMap();
            this.view = view;
        }

        public final Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public final Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public final Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public final Builder setTop(int top) {
            this.top = top;
            return this;
        }

        public final Builder setRight(int right) {
            this.right = right;
            return this;
        }

        public final Builder visibility(int visibility) {
            this.left = visibility;
            return this;
        }

        /** Ids of the views the platform binds: title, subtitle, description, media and ad-mark container. */
        public int titleId;
        public int subtitleId;
        public int descriptionId;
        public int mediaId;
        public int adInfoId;

        public final Builder setTitleId(int id) {
            this.titleId = id;
            return this;
        }

        public final Builder setSubtitleId(int id) {
            this.subtitleId = id;
            return this;
        }

        public final Builder setDescriptionId(int id) {
            this.descriptionId = id;
            return this;
        }

        public final Builder setMediaId(int id) {
            this.mediaId = id;
            return this;
        }

        public final Builder getAdInfo(int id) {
            this.adInfoId = id;
            return this;
        }

        /** Ids the dialog and message templates also bind: root, close, root title, icon and call to action. */
        public int rootId;
        public int closeId;
        public int rootIdTitle;
        public int iconId;
        public int ctaId;

        public final Builder setRootId(int id) {
            this.rootId = id;
            return this;
        }

        public final Builder setCloseId(int id) {
            this.closeId = id;
            return this;
        }

        public final Builder setRootIdTitle(int id) {
            this.rootIdTitle = id;
            return this;
        }

        public final Builder setIconId(int id) {
            this.iconId = id;
            return this;
        }

        public final Builder setCtaId(int id) {
            this.ctaId = id;
            return this;
        }

        /** The same ids under the names other templates set them by. */
        public final Builder setDescId(int id) {
            // The alias and the direct setter write the same field, so the later call wins:
            // setDescId(5) followed by setDescriptionId(7) leaves descriptionId at 7.
            return setDescriptionId(id);
        }

        public final Builder setButtonId(int id) {
            return setCtaId(id);
        }

        public final Builder mediaView(int id) {
            return setMediaId(id);
        }

        /**
         * build() can be called more than once, and each call returns a new AdViewHolder that
         * refers to the same View instance.
         */
        public final AdViewHolder build() {
            // Hands this builder to the private AdViewHolder constructor.
            return new AdViewHolder(this);
        }
    }


}
