/*
 * Single-method contract for starting a load from a request Holder.
 */
package app.ad.loader.task;

import app.ad.loader.request.Holder;

public interface Listener {

    void load(Holder holder);
}
