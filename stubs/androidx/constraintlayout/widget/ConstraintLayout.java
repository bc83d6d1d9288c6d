// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (served only as an AAR): a plain
// layout; the templates only ask whether a platform's media view is one.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
