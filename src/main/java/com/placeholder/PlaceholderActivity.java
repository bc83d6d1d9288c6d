/*
 * Reads a Placeholder from the launching intent, builds a vertical layout in code with its summary
 * text and an OK button that finishes the activity, and shows it. When the Placeholder's
 * closeImageView field holds a number of seconds, a delayed task also finishes the screen after
 * that many seconds.
 */
package com.placeholder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.ui.model.item.parcel.Placeholder;

/**
 * Info screen: shows the summary handed in a {@link Placeholder} extra, with a close button; a close
 * time in seconds closes it by itself.
 */
public class PlaceholderActivity extends Activity {
    /**
     * Public fields set in onCreate; both stay null when the screen closes early for a missing
     * extra.
     */
    public Placeholder info;
    public TextView summaryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the same extra name that AppContextHolder.openPlaceholder writes
        info = getIntent().getParcelableExtra(Base64DecryptUtils.decrypt(new byte[]{}, 139));
        // Without the extra there is nothing to show, so the activity finishes, and the return
        // keeps the views from being built against a null info.
        if (info == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        summaryView = new TextView(this);
        summaryView.setText(info.summary);
        Button close = new Button(this);
        close.setText(android.R.string.ok);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(summaryView);
        root.addView(close);
        setContentView(root);
        // The digits-only check keeps parseLong from seeing signs or other text, and an empty
        // value is skipped; "5" gives a 5000 ms delay and "0" closes on the next message loop
        // pass.
        if (!TextUtils.isEmpty(info.closeImageView) && TextUtils.isDigitsOnly(info.closeImageView)) {
            root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable is posted through the root view, so it runs on the main thread
                    // like the button's finish.
                    finish();
                }
            }, Long.parseLong(info.closeImageView) * 1000L);
        }
    }
}
