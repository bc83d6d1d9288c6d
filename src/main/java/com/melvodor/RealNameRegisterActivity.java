/*
 * Collects a phone number, password, confirmation, ID number and verification code for a real-name
 * sign-up screen and sends them to ServiceLocator.register. onCreate looks up the views, creates
 * the shared handler and then calls bindListeners, which attaches text watchers, button click
 * handlers and the clickable agreement spans. The text watchers debounce through handler, posting
 * hint runnables three seconds after the last edit. The code field's watcher stores its validation
 * result in message, which submitForm reads later. Both buttons check the agreement checkbox first
 * and offer a dialog that ticks it before continuing.
 */
package com.melvodor;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dz.app.mig.R;

import app.idcard.IdCardValidator;
import app.idcard.ServiceLocator;
import app.idcard.ToastActivity;
import sdk.core.common.base.agreement.AgreementManager;

/*
 * 实名制注册层
 * */
public class RealNameRegisterActivity extends ToastActivity {

    public ImageView registerButton;
    public EditText phoneInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public EditText idNumberInput;
    public EditText smsCodeInput;
    public ImageView realNameRegisterButton;
    public TextView agreementTextView;
    public CheckBox agreementCheckBox;
    /**
     * Tag for the phone watcher's Log.i call; decoded once when the activity is constructed.
     */
    public String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 184);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must come before the findViewById calls below, which return null for ids
        // not in the inflated layout.
        setContentView(R.layout.k6k);

        // 初始化视图
        registerButton = findViewById(R.id.ty4);
        phoneInput = findViewById(R.id.wht);
        passwordInput = findViewById(R.id.hph);
        confirmPasswordInput = findViewById(R.id.aoq);
        idNumberInput = findViewById(R.id.dkf);
        smsCodeInput = findViewById(R.id.vbp);
        realNameRegisterButton = findViewById(R.id.tv_realname_register);
        agreementTextView = findViewById(R.id.tv_agreement);
        agreementCheckBox = findViewById(R.id.p9f);

        // 初始化Handler
        handler = new Handler();


        // 设置监听器
        bindListeners();
    }


    /*设置协议链接*/
    public final void setupAgreementLinks() {
        // Reads the text the layout already placed in the view, so the spans are laid over that
        // text rather than over text built here.
        String agreementText = agreementTextView.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreementText);

        // Tapping this span opens the user agreement through AgreementManager.getInstance().
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementManager.getInstance().showUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding updateDrawState without calling super paints the span red and skips
                // the default link styling.
                ds.setColor(Color.RED);
            }
        };

        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementManager.getInstance().showPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
            }
        };

// ✅ 设置点击范围和颜色
        spannableStringBuilder.setSpan(userAgreementSpan, 6, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The user agreement span covers indices 6 to 9 and this one covers 11 to 14, since end
        // offsets are exclusive, so index 10 stays unlinked. The text must be at least 15
        // characters long or setSpan throws IndexOutOfBoundsException. SPAN_EXCLUSIVE_INCLUSIVE
        // lets text inserted at a span's end join that span.
        spannableStringBuilder.setSpan(privacyPolicySpan, 11, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // taps would do nothing.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setText(spannableStringBuilder);

    }


    /**
     * Attaches three text watchers that share one pattern: each edit cancels that field's pending
     * runnable and, if the field still fails its check, posts it again 3000 ms later. Typing at 0,
     * 1 and 2 seconds therefore fires one hint, at 5 seconds, and none if the last edit passes. It
     * also wires both buttons and applies the agreement spans last. handler must already be set,
     * as onCreate does before calling this.
     */
    public final void bindListeners() {
        // 手机号输入框监听
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 移除旧的回调，重置3秒计时
                Log.i(logTag, HexDecryptUtils.decrypt(new byte[]{}, 103) + editable.toString().trim());

                // Cancelling first keeps at most one hint pending, however quickly the user types.
                handler.removeCallbacks(hintRunnable);

                String phoneNumber = editable.toString().trim();
                // Posts the hint only when the trimmed number does not contain the decoded marker
                // string.
                if (!phoneNumber.contains(Base64DecryptUtils.decrypt(new byte[]{}, 242))) {
                    // 延迟3秒执行
                    handler.postDelayed(hintRunnable, 3000);
                }
            }
        });

        // 确认密码输入框监听
        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 移除旧的回调，重置3秒计时
                handler.removeCallbacks(warningRunnable);

                // Read untrimmed here, while submitForm trims both fields before comparing, so
                // trailing spaces can trigger this warning and still pass at submit.
                String password = passwordInput.getText().toString();
                String confirmPassword = editable.toString();

                if (!password.equals(confirmPassword)) {
                    // 延迟3秒执行
                    handler.postDelayed(warningRunnable, 3000);
                }
            }
        });

        // 验证码输入框监听
        smsCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 移除旧的回调，重置3秒计时
                handler.removeCallbacks(retryRunnable);

                // The result is kept in the shared message field; submitForm compares the same
                // field to decide whether to block submission and shows it as the toast text.
                message = IdCardValidator.validateIdCard(editable.toString().trim());

                // Any result other than the decoded success string schedules retryRunnable.
                if (!message.equals(HexDecryptUtils.decrypt(new byte[]{}, 206))) {
                    // 延迟3秒执行
                    handler.postDelayed(retryRunnable, 3000);
                }
            }
        });

        // 注册按钮点击事件
        registerButton.setOnClickListener(v -> {
            // Fades the tapped button from transparent to opaque over 300 ms as touch feedback;
            // this runs before the checkbox test, whichever branch follows.
            ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f).setDuration(300).start();

            if (!agreementCheckBox.isChecked()) {
                // Not cancelable, so the user must pick a button; the neutral one only closes the
                // dialog and leaves the checkbox unticked.
                new AlertDialog.Builder(this)
                        .setTitle(Base64DecryptUtils.decrypt(new byte[]{}, 157))
                        .setMessage(HexDecryptUtils.decrypt(new byte[]{}, 31))
                        .setCancelable(false)
                        .setNeutralButton(Base64DecryptUtils.decrypt(new byte[]{}, 208), (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setPositiveButton(Base64DecryptUtils.decrypt(new byte[]{}, 109), (dialog, which) -> {
                            // Agreeing ticks the box before closing; then, as in the
                            // already-checked branch, this button just finishes the activity.
                            agreementCheckBox.setChecked(true);
                            dialog.dismiss();
                            finish();
                        })
                        .create()
                        .show();
            } else {
                finish();
            }
        });
        // 实名注册按钮点击事件
        realNameRegisterButton.setOnClickListener(v -> {
            ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f).setDuration(300).start();

            // Same gate as the other button, but agreeing leads to submitForm instead of
            // finishing.
            if (!agreementCheckBox.isChecked()) {
                new AlertDialog.Builder(this)
                        .setTitle(Base64DecryptUtils.decrypt(new byte[]{}, 78))
                        .setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 23))
                        .setCancelable(false)
                        .setNeutralButton(HexDecryptUtils.decrypt(new byte[]{}, 25), (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setPositiveButton(HexDecryptUtils.decrypt(new byte[]{}, 33), (dialog, which) -> {
                            agreementCheckBox.setChecked(true);
                            dialog.dismiss();
                            // The box is ticked before submitForm, so a later tap skips this
                            // dialog even if validation fails.
                            submitForm();
                        })
                        .create()
                        .show();
            } else {
                // 用户已同意，继续注册流程
                submitForm();
            }
        });
        setupAgreementLinks();
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: five empty checks,
     * then the phone marker, the password match and the stored ID validation result. Only when all
     * pass does it show a progress dialog and call register. When the result arrives it waits one
     * second before showing the outcome. On success it waits one more second before reporting the
     * phone and closing, so about two seconds pass between a success result and finish.
     */
    public final void submitForm() {
        String phone = phoneInput.getText().toString().trim();
        // The length is checked after trim, so input of only spaces also counts as empty.
        if (phone.length() == 0) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 47));
            return;
        }

        String password = passwordInput.getText().toString().trim();
        if (password.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 129));
            return;
        }

        String confirmPassword = confirmPasswordInput.getText().toString().trim();
        if (confirmPassword.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 78));
            return;
        }
        String idNumber = idNumberInput.getText().toString().trim();
        if (idNumber.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 254));
            return;
        }

        String code = smsCodeInput.getText().toString().trim();
        if (code.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 38));
            return;
        }

        if (!phone.contains(HexDecryptUtils.decrypt(new byte[]{}, 60))) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 186));
            return;
        }

        // Both values were trimmed above, so they match even if one has extra leading or trailing
        // spaces.
        if (!password.equals(confirmPassword)) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 173));
            return;
        }

        // Here message is the field last set by the code watcher, not the callback parameter of
        // the same name below.
        if (!message.equals(Base64DecryptUtils.decrypt(new byte[]{}, 218))) {
            showToast(message);
            return;
        }

        // Kept in progressDialog so the register callback can dismiss it.
        progressDialog = ProgressDialog.show(this, "", Base64DecryptUtils.decrypt(new byte[]{}, 192));

        ServiceLocator.getInstance().register(phone, password, idNumber, code, new ServiceLocator.RegisterCallback() {
           @Override
            public void onResult(int status, final String message, final int registerStatus) {
                // Dismissed at once for any status, before the one-second delay.
                progressDialog.dismiss();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Status 0 counts as success; any other value shows a decoded prefix
                        // followed by the callback's message.
                        if (status == 0) {
                            showToast(HexDecryptUtils.decrypt(new byte[]{}, 42));

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Hands the phone number to dataHandler before finish closes
                                    // this screen.
                                    dataHandler.onRegisterSuccess(phone);
                                    finish();
                                }
                            }, 1000);
                        } else {
                            showToast(HexDecryptUtils.decrypt(new byte[]{}, 47) + message);
                        }
                    }
                }, 1000);

            }
        });

    }


}
