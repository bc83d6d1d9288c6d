// Stand-in for the MiMo ad SDK's video view (com.miui.zeus.mimo.sdk.video.TextureVideoView):
// a plain TextureView that plays nothing.
package com.miui.zeus.mimo.sdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class TextureVideoView extends TextureView {
    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
