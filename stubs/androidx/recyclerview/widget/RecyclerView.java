// Stand-in for androidx.recyclerview.widget.RecyclerView (AAR-only library): a plain view group
// so the type can be named.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class RecyclerView extends FrameLayout {
    public RecyclerView(Context context) {
        super(context);
    }
}
