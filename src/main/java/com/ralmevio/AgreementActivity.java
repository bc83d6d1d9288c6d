/*
 * Shows an agreement consent screen as a centred window. It fills the title lines and a linked
 * agreement text from TaskExecutor settings, shows an age-rating image, and sends three tagged
 * buttons through one onClick. Agreeing marks acceptance in SettingsHelper and calls its
 * listener's onAccepted. Rejecting goes through closeDialog, which clears acceptance and calls
 * onRejected. Depending on the code from AgreementManager, read through getAgreementFlag with -1
 * treated as 6, the close or disagree button may first show a confirmation dialog that hides the
 * main view until the user picks an option. The back key never dismisses the screen.
 */
package com.ralmevio;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dz.qgdmtr.mig.R;

import platform.ui.base.BaseActivity;

import sdk.core.common.base.agreement.AgreementManager;
import sdk.core.common.base.config.TaskExecutor;
import sdk.core.common.base.report.EventReporter;
import sdk.core.common.util.log.AdViewHolder;
import ads.banner.cache.store.page.Logger2;
import app.ui2.SettingsHelper;
import app.ui.dialog.CenterDialog;

/**
 * Each button carries an Integer tag (1 close, 2 agree, 3 disagree) and the shared onClick
 * switches on it; the age image has no tag and is matched by its view id instead.
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener{
    private Button closeBtn;
    private Button nagativeBtn;
    private Button positiveBtn;
    private ImageView ageAppropriateTips;
    /**
     * Made invisible while cancelDialog is showing and made visible again when the user returns
     * from that dialog to the main screen.
     */
    private View rootView = null;
    /**
     * Kept in a field so the lambdas built in showCancelDialog can cancel the dialog that contains
     * them; it is assigned before show, so it is set by the time any of them can run.
     */
    private Dialog cancelDialog;
    private final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 136);

    /**
     * A value of 1, 2 or 3 picks one of three age images and any other value hides the image;
     * onClick also passes it to getAgeTipsUrl.
     */
    public int ageTipsFlag = 0;
    /**
     * Read from the launching intent with a default of 0 and passed to every AgreementManager open
     * call made from the links.
     */
    public int companyIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is set before super.onCreate. When the app targets API 28 or higher and the
        // device runs API 26 or 27, only a log line is written and no orientation is requested;
        // every other case takes the orientation from TaskExecutor.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 224), HexDecryptUtils.decrypt(new byte[]{}, 167));
        } else {
            setRequestedOrientation(TaskExecutor.getInstance().getOrientation());
        }
    } else {
        setRequestedOrientation(TaskExecutor.getInstance().getOrientation());
    }
        TaskExecutor.getInstance().prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cjz);
        rootView = findViewById(R.id.c60);
        // Width fills the parent and height wraps the content, centred, so the activity appears as
        // a panel sized to its layout rather than full screen.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        TextView title = (TextView) findViewById(R.id.xyg);
        TextView typeTitle = (TextView) findViewById(R.id.um2);
        TextView companyTitle = (TextView) findViewById(R.id.hp6);
        // All three title lines start hidden; each is shown only if some entry of titleTypes
        // contains its marker string, and a single entry containing several markers shows several
        // titles.
        title.setVisibility(View.GONE);
        typeTitle.setVisibility(View.GONE);
        companyTitle.setVisibility(View.GONE);
        String[] titleTypes = TaskExecutor.getInstance().getTitleTypes();

        // A null or empty titleTypes falls back to typeTitle alone. The loop fetches getTitleTypes
        // again on every pass rather than using the local array.
        if (titleTypes != null && titleTypes.length > 0) {
            for (int i = 0; i < TaskExecutor.getInstance().getTitleTypes().length; i++) {
                String typeStr = TaskExecutor.getInstance().getTitleTypes()[i];
                if (typeStr.contains(Base64DecryptUtils.decrypt(new byte[]{}, 210))) {
                    typeTitle.setVisibility(View.VISIBLE);
                    typeTitle.setText(getResources().getString(R.string.v77) + getResources().getString(R.string.awu));
                }
                if (typeStr.contains(Base64DecryptUtils.decrypt(new byte[]{}, 149))) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(getResources().getString(R.string.y9b) + getResources().getString(R.string.dot));
                }
                if (typeStr.contains(HexDecryptUtils.decrypt(new byte[]{}, 245))) {
                    companyTitle.setVisibility(View.VISIBLE);
                    companyTitle.setText(getResources().getString(R.string.o81) + getResources().getString(R.string.td0));
                }
            }
        } else {
            typeTitle.setVisibility(View.VISIBLE);
            typeTitle.setText(getResources().getString(R.string.v77) + getResources().getString(R.string.awu));
        }
        // The extra defaults to 0 when the intent does not carry it.
        companyIndex = getIntent().getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 43), 0);
        TextView agreement = (TextView) findViewById(R.id.f47);
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        //设置文本
        agreement.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);
        closeBtn = (Button) findViewById(R.id.rv);
        // These tag values are the cases onClick switches on; changing one here requires changing
        // the matching case.
        closeBtn.setTag(1);
        nagativeBtn = (Button) findViewById(R.id.xkt);
        nagativeBtn.setTag(3);
        positiveBtn = (Button) findViewById(R.id.fv4);
        positiveBtn.setTag(2);
        ageAppropriateTips = (ImageView) findViewById(R.id.m4n);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 192) + TaskExecutor.getInstance().getAgeTipsFlag());

        // Read into the field so a later tap on the image can pass the same flag to getAgeTipsUrl.
        ageTipsFlag = TaskExecutor.getInstance().getAgeTipsFlag();
        if (ageTipsFlag == 1) {
            ageAppropriateTips.setVisibility(View.VISIBLE);
            ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.lbw));
        } else if (ageTipsFlag == 2) {
            ageAppropriateTips.setVisibility(View.VISIBLE);
            ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.sw3));
        } else if (ageTipsFlag == 3) {
            ageAppropriateTips.setVisibility(View.VISIBLE);
            ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.tep));
        } else {
            ageAppropriateTips.setVisibility(View.GONE);
        }
        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);
        int agreementFlag = getAgreementFlag();
        // Only codes 4, 5 and 6 show the disagree button; any other code leaves only close and
        // agree. A code of -1 arrives here as 6, so it shows the button.
        if (agreementFlag == 4 || agreementFlag == 5 || agreementFlag == 6) {
            nagativeBtn.setVisibility(View.VISIBLE);
        } else {
            nagativeBtn.setVisibility(View.GONE);
        }
        AdViewHolder.attach(this);
        //上报
        EventReporter.report(HexDecryptUtils.decrypt(new byte[]{}, 13));
    }

    /**
     * Builds the agreement text with links at fixed character offsets, so the chosen string
     * resources must have the linked words at exactly these positions. For actionType 1 the ranges
     * are [2,6), [7,11) and [12,18); for any other value they are [7,13), [14,20) and [21,29). A
     * resource shorter than a range's end makes setSpan throw IndexOutOfBoundsException.
     */
    private SpannableStringBuilder createSpannableString(int actionType) {
        String smallCode = TaskExecutor.getInstance().getSmallCode();
        int start = 7;
        int len = 6;
        // An empty or null small code selects the two-link string; otherwise the three-link string
        // is used.
        String text = TextUtils.isEmpty(smallCode) ? getResources().getString(R.string.gs2) : getResources().getString(R.string.w7d);
        int secondStart = 14;
        int thirdLen = 8;
        int thirdStart = 21;
        if (actionType == 1) {
            text = TextUtils.isEmpty(smallCode) ? getResources().getString(R.string.fhf) : getResources().getString(R.string.s6r);
            start = 2;
            secondStart = 7;
            thirdStart = 12;
            thirdLen = 6;
            len = 4;
        }

        SpannableStringBuilder spannableText = new SpannableStringBuilder();
        spannableText.append(text);
        // The colour spans cover the same ranges as the clickable spans added below; the third
        // range gets colour and a link only when a small code is set.
        if (TextUtils.isEmpty(smallCode)) {
            spannableText.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 49))), start, start + len, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableText.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 137))), secondStart, secondStart + len, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spannableText.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 213))), start, start + len, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableText.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 240))), secondStart, secondStart + len, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableText.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 27))), thirdStart, thirdStart + thirdLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        //给第一个协议设置监听
        ClickableSpan firstClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击了第1个可点击文字，将要做的业务逻辑
                EventReporter.report(HexDecryptUtils.decrypt(new byte[]{}, 62));
                // The event is reported before the agreement opens, whereas the second and third
                // links open first and report afterwards.
                AgreementManager.getInstance().openFirstAgreement(AgreementActivity.this,  companyIndex);
            }

            //去掉下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link colour and underline; the two lines after it
                // override both.
                super.updateDrawState(ds);
                //重置控件的颜色
                ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 79)));
                ds.setUnderlineText(false);
            }
        };
        // The first and second links share len, so both ranges have the same length within one
        // actionType.
        spannableText.setSpan(firstClickSpan, start, start + len, 0);
        ClickableSpan secondClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击了第2个可点击文字，将要做的业务逻辑
                AgreementManager.getInstance().openSecondAgreement(AgreementActivity.this, companyIndex);
                EventReporter.report(Base64DecryptUtils.decrypt(new byte[]{}, 250));
            }

            //去掉下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 23)));
                ds.setUnderlineText(false);
            }
        };
        spannableText.setSpan(secondClickSpan, secondStart, secondStart + len, 0);
        // Same condition as the three-link text choice above, so the third range exists in the
        // string whenever this span is added.
        if (!TextUtils.isEmpty(smallCode)) {
            //给第三个协议设置监听
            ClickableSpan thirdClickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //点击了第3个可点击文字，将要做的业务逻辑
                    AgreementManager.getInstance().openThirdAgreement(AgreementActivity.this,  companyIndex);
                    EventReporter.report(Base64DecryptUtils.decrypt(new byte[]{}, 76));
                }

                //去掉下划线
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 172)));
                    ds.setUnderlineText(false);
                }
            };
            spannableText.setSpan(thirdClickSpan, thirdStart, thirdStart + thirdLen, 0);
        }
        return spannableText;
    }

    /**
     * Builds the confirmation dialog; its body is always the short link text from
     * createSpannableString(1), whatever else is passed in. The button labels come from the
     * arguments.
     */
    private Dialog createMyDialog(Context context, String title, String positiveText, String negativeText,
                                  View.OnClickListener positiveListener, View.OnClickListener negativeListener,
                                  View.OnClickListener cancelListener) {
        // set custom layout
        final Dialog dialog = new CenterDialog(context, 330f,
                ViewGroup.LayoutParams.WRAP_CONTENT,R.layout.cpx, R.style.unx);
        dialog.setContentView(R.layout.cpx);
        TextView content = (TextView) dialog.findViewById(R.id.t6x);
        Button positiveButton = (Button) dialog.findViewById(R.id.btn_positive);
        Button negativeButton = (Button) dialog.findViewById(R.id.btn_negative);
        ImageView close = (ImageView) dialog.findViewById(R.id.k6i);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        //设置文本
        SpannableStringBuilder contentText = createSpannableString(1);
        content.setText(contentText, TextView.BufferType.SPANNABLE);
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        // A null listener leaves that control with no click handler, so tapping it does nothing.
        if (positiveListener != null) {
            positiveButton.setOnClickListener(positiveListener);
        }
        if (negativeListener != null) {
            negativeButton.setOnClickListener(negativeListener);
        }
        if (cancelListener != null) {
            close.setOnClickListener(cancelListener);
        }
        return dialog;
    }


    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            // The tag is cast and unboxed to int, which holds because each tag set in onCreate is
            // an autoboxed Integer.
            int actionType = (int) v.getTag();
            switch (actionType) {
                case 1:
                    //关闭
                    EventReporter.report(Base64DecryptUtils.decrypt(new byte[]{}, 184));
                    // Close asks for confirmation for codes 2, 3, 5 and 6; for any other code it
                    // rejects at once. For example, a code of -1 becomes 6 and shows the dialog.
                    int agreementFlag1 = getAgreementFlag();//判断是否弹框
                    if (agreementFlag1 == 2 ||
                            agreementFlag1 == 3 ||
                            agreementFlag1 == 5 ||
                            agreementFlag1 == 6) {
                        showCancelDialog(agreementFlag1);
                    } else {
                        closeDialog();
                    }
                    break;
                case 2:
                    //同意
                    EventReporter.report(Base64DecryptUtils.decrypt(new byte[]{}, 194));

                    // Acceptance is stored before the listener is told, so a listener that reads
                    // SettingsHelper already sees it.
                    SettingsHelper.getInstance(this).markAccepted();
                    if (SettingsHelper.getInstance(this).listener != null) {
                        SettingsHelper.getInstance(this).listener.onAccepted();
                    }
                    finish();
                    break;
                case 3:
                    //不同意
                    EventReporter.report(Base64DecryptUtils.decrypt(new byte[]{}, 189));
                    // Of the codes that show this button (4, 5, 6), codes 5 and 6 confirm first
                    // and code 4 rejects at once.
                    int agreementFlag = getAgreementFlag();//判断是否弹框
                    if(agreementFlag == 5||agreementFlag == 6){
                        showCancelDialog(agreementFlag);
                    }else{
                        closeDialog();
                    }
                    break;
                default:
                    break;
            }
        } else if (v.getId() == R.id.m4n) {
            String url = TaskExecutor.getInstance().getAgeTipsUrl(this, ageTipsFlag);
            // A null or empty URL means the tap does nothing.
            if (!TextUtils.isEmpty(url)) {
                TaskExecutor.getInstance().openUrl(this, url);
            }
        }
    }

    /**
     * Shows the confirmation dialog. The positive button accepts exactly like the agree button.
     * The negative button either rejects or returns to the main screen, depending on dialogType.
     * The close icon always returns to the main screen.
     */
    private void showCancelDialog(int dialogType) {
        EventReporter.report(HexDecryptUtils.decrypt(new byte[]{}, 51));
        cancelDialog = createMyDialog(this, "", getString(R.string.geq), getString(R.string.khu),
                        (v) -> {
                            EventReporter.report(HexDecryptUtils.decrypt(new byte[]{}, 90));
                            cancelDialog.cancel();
                            SettingsHelper.getInstance(AgreementActivity.this).markAccepted();
                            if (SettingsHelper.getInstance(AgreementActivity.this).listener != null) {
                                SettingsHelper.getInstance(AgreementActivity.this).listener.onAccepted();
                            }
                            finish();
                        },
                        (v) -> {
                            EventReporter.report(Base64DecryptUtils.decrypt(new byte[]{}, 31));
                            // Types 3 and 6 reject and finish; types 2 and 5 cancel and show the
                            // main view again. For example, closing with code 2 and then pressing
                            // the negative button returns to the agreement, while code 3 rejects.
                            if (dialogType == 3||dialogType == 6) {
                                closeDialog();
                            } else {
                                cancelDialog.cancel();
                                rootView.setVisibility(View.VISIBLE);
                            }
                        },(v) -> {
                            EventReporter.report(Base64DecryptUtils.decrypt(new byte[]{}, 66));
                            cancelDialog.cancel();
                            rootView.setVisibility(View.VISIBLE);
                        });
        // With both switched off, neither the back key nor a touch outside can dismiss the dialog,
        // so one of its three handlers must run to restore rootView.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        // Hidden only after show, with INVISIBLE keeping its layout space so the window size does
        // not change.
        rootView.setVisibility(View.INVISIBLE);
    }

    /**
     * Shared reject path for the close button, the disagree button and the dialog's negative
     * button: acceptance is cleared, onRejected is called if a listener is set, and the activity
     * finishes.
     */
    private void closeDialog() {
        SettingsHelper.getInstance(this).clearAccepted();
        if (SettingsHelper.getInstance(this).listener != null) {
            SettingsHelper.getInstance(this).listener.onRejected();
        }
        finish();
    }

    private int getAgreementFlag() {
        int code = AgreementManager.getInstance().getAgreementCode();
        // Any code other than -1 passes through unchanged. For example, 4 stays 4, while -1
        // becomes 6, which shows the disagree button and asks for confirmation on both close and
        // disagree.
        int status = code == -1 ? 6 : code;
        return status;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch that reaches the activity itself is reported as not handled.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the activity open, so the user must answer through the
        // buttons; every other key gets default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
