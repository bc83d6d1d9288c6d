package com.ripple;

import android.content.Context;
import android.util.AttributeSet;

import com.cta.CtaView;

/**
 * The dialog templates' ripple call-to-action button: the same widget as {@link CtaView}.
 */
public class RippleButton extends CtaView {

    public RippleButton(Context context) {
        super(context);
    }

    public RippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
