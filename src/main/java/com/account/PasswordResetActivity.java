/*
 * Drives a password-reset screen: onCreate binds the layout's views and creates the handler, then
 * setupListeners attaches text watchers and click handlers. The watchers post delayed runnables to
 * that handler, and the code field's watcher stores the validator result in message, which submit
 * reads later. submit checks the trimmed fields in a fixed order and stops with a toast at the
 * first failure; otherwise it shows a progress dialog and calls resetPassword on the
 * ServiceLocator instance. The result comes back through the handler; on code 0 it toasts, waits
 * one second, saves the phone number and closes the screen.
 */
package com.account;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dz.app.mig.R;

import app.idcard.IdCardValidator;
import app.idcard.ToastActivity;
import app.idcard.ServiceLocator;

public class PasswordResetActivity extends ToastActivity {
    /**
     * Tag for the Log.i call in the phone watcher.
     */
    public String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 8);
    public EditText phoneInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public EditText verifyCodeInput;
    public ImageView backButton;
    public ImageView submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dgs);

        backButton = findViewById(R.id.ty4);
        phoneInput = findViewById(R.id.wht);
        passwordInput = findViewById(R.id.hph);
        confirmPasswordInput = findViewById(R.id.aoq);
        verifyCodeInput = findViewById(R.id.vbp);
        submitButton = findViewById(R.id.tv_realname_login);
        // Created before setupListeners so every watcher and the result callback can post to it; a
        // no-argument Handler binds to the looper of the thread running onCreate, so posted
        // runnables run on that thread.
        handler = new Handler();

        setupListeners();
    }

    /**
     * Only attaches listeners; no field is checked until the user edits it or presses submit.
     */
    public final void setupListeners() {
        // Each watcher reschedules its hint 3 seconds after the last edit while the input is still invalid
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Log.i(logTag, HexDecryptUtils.decrypt(new byte[]{}, 152) + s.toString().trim());
                // Removing first cancels any pending post of the hint, so fast typing leaves at
                // most one queued from this watcher; once the text contains the required fragment,
                // nothing is reposted and the hint stays cancelled.
                handler.removeCallbacks(hintRunnable);
                if (!s.toString().trim().contains(HexDecryptUtils.decrypt(new byte[]{}, 189))) {
                    handler.postDelayed(hintRunnable, 3000L);
                }
            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(warningRunnable);
                // Compares untrimmed text, unlike submit, and only runs when the confirm field
                // changes, so later edits to the password field alone do not reschedule the
                // warning.
                if (!passwordInput.getText().toString().equals(s.toString())) {
                    handler.postDelayed(warningRunnable, 3000L);
                }
            }
        });

        verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(retryRunnable);
                // The result is kept in message for submit, which accepts the form only if it
                // equals its expected string; it reflects the most recent edit of this field.
                message = IdCardValidator.validateIdCard(s.toString().trim());
                if (!message.equals(Base64DecryptUtils.decrypt(new byte[]{}, 143))) {
                    handler.postDelayed(retryRunnable, 3000L);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the view from transparent to opaque over 300 ms; finish() runs at once,
                // without waiting for the animation to end.
                ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f)
                    .setDuration(300)
                    .start();
                finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f)
                    .setDuration(300)
                    .start();
                submit();
            }
        });
    }

    /**
     * Checks run in this order: empty phone, password, confirmation and code, then the phone's
     * content, the password match and the stored validator message; the first failure toasts and
     * returns, so one press shows at most one message.
     */
    public final void submit() {
        final String phone = phoneInput.getText().toString().trim();
        if (phone.length() == 0) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 63));
            return;
        }
        final String password = passwordInput.getText().toString().trim();
        if (password.length() == 0) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 116));
            return;
        }
        String confirmPassword = confirmPasswordInput.getText().toString().trim();
        if (confirmPassword.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 33));
            return;
        }
        String verifyCode = verifyCodeInput.getText().toString().trim();
        if (verifyCode.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 86));
            return;
        }
        if (!phone.contains(Base64DecryptUtils.decrypt(new byte[]{}, 88))) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 150));
            return;
        }
        if (!password.equals(confirmPassword)) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 32));
            return;
        }
        if (!message.equals(HexDecryptUtils.decrypt(new byte[]{}, 64))) {
            showToast(message);
            return;
        }

        // Kept in a field so the result callback can dismiss it; the empty string is the dialog
        // title.
        progressDialog = ProgressDialog.show(this, "", Base64DecryptUtils.decrypt(new byte[]{}, 9));

        ServiceLocator.getInstance().resetPassword(phone, password, verifyCode,
            new ServiceLocator.AuthCallback() {
                @Override
                public void onResult(final int code, final String message, final int id) {
                    // Posting to the handler moves the dialog and toast work onto the handler's
                    // thread, whatever thread onResult is called on.
                    handler.post(new Runnable(){
                        public void run() {
                            progressDialog.dismiss();
                            // Only code 0 counts as success; any other code shows a toast and
                            // leaves the screen open for another try.
                            if (code == 0) {
                                showToast(Base64DecryptUtils.decrypt(new byte[]{}, 17));
                                // After one second, the trimmed phone number captured in submit is
                                // passed to saveAccount on the static callback, and then the
                                // screen closes.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastActivity.callback.saveAccount(phone);
                                        finish();
                                    }
                                }, 1000L);
                            } else {
                                // Here message is the callback's parameter, which shadows the
                                // field set by the code watcher.
                                showToast(Base64DecryptUtils.decrypt(new byte[]{}, 24) + message);
                            }
                        }
                    });
                }
            });
    }
}
