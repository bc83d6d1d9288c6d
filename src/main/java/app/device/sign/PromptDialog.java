/*
 * Builds a title-less dialog that shows a price, a description and up to two action buttons, using
 * one of two layouts chosen when it is constructed. The constructor calls initView, which looks up
 * a layout resource by name. If that layout exists, it inflates a RelativeLayout, wires the close
 * and button clicks, sizes the body, cover image and close icon for landscape or portrait, and
 * makes the window full-screen and transparent. Otherwise it inflates a fallback layout in a
 * centred wrap-content window and hides both buttons. Button clicks read the listener fields
 * through the static getters at click time, so setLeftListener and setRightListener can be called
 * after construction.
 */
package app.device.sign;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dz.qgdmtr.mig.R;

import java.text.DecimalFormat;

import ads.banner.cache.store.util.DensityUtils;
import sdk.agent.base.util.helper.Logger2;
import app.util.PrefsHelper;

/**
 * Most view fields are filled by initView, and which ones are set depends on the branch taken.
 * contentView, imageView, closeIcon and bodyLayout are assigned only in the RelativeLayout branch.
 * percentView, progressImage and adInfo are assigned only in the fallback branch, so setPercent
 * and setTitle do nothing after the first branch.
 */
public class PromptDialog extends Dialog {
    public LinearLayout messageLayout;
    public LinearLayout buttonLayout;
    public LinearLayout bodyLayout;
    public View leftButton;
    public View rightButton;
    public ImageView imageView;
    public ImageView progressImage;
    public ImageView closeIcon;
    public TextView contentView;
    public TextView priceView;
    public TextView percentView;
    public TextView adInfo;
    public int type;
    public int bodyLayoutId;
    public int buttonLayoutId;
    /**
     * Stored here rather than bound to the buttons, so the click handlers installed in initView
     * always see the latest value.
     */
    public android.view.View.OnClickListener leftListener = null;
    public android.view.View.OnClickListener rightListener = null;

    /**
     * Price is in hundredths of the displayed unit and must be positive to be shown. ContentDesc
     * must not be null, because both branches call length() on it.
     */
    public PromptDialog(Context context, int Price, String ContentDesc) {
        super(context);
        initView(context, Price, ContentDesc);
    }

    public void initView(Context Mcontext, int Price, String ContentDesc) {
        Resources resource = getContext().getResources();
        String pkgName = getContext().getPackageName();
        // getIdentifier returns 0 when no resource has that name, so a value of 0 selects the
        // fallback branch below.
        int Dialog_ID = resource.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 42), pkgName);

        // Read from stored preferences with a default of 0. Only 0 and 1 change the stacking order
        // below; any other value keeps the order from the inflated XML.
        type = PrefsHelper.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 228), Base64DecryptUtils.decrypt(new byte[]{}, 242), 0);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 167) + type + Base64DecryptUtils.decrypt(new byte[]{}, 210) + Price);
        if (Dialog_ID > 0) {
            RelativeLayout alertview = (RelativeLayout) LayoutInflater.from(getContext()).inflate(Dialog_ID, null);

            // Each lookup below re-reads the same Resources and package name before calling
            // getIdentifier with another name and type.
            Resources resource2 = getContext().getResources();
            String pkgName2 = getContext().getPackageName();
            int ll_body_ID = resource2.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 154), HexDecryptUtils.decrypt(new byte[]{}, 204), pkgName2);

            resource2 = getContext().getResources();
            pkgName2 = getContext().getPackageName();
            int img_cover_ID = resource2.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 135), Base64DecryptUtils.decrypt(new byte[]{}, 72), pkgName2);
            bodyLayout = (LinearLayout) alertview.findViewById(ll_body_ID);
            imageView = (ImageView) alertview.findViewById(img_cover_ID);
            resource2 = getContext().getResources();
            pkgName2 = getContext().getPackageName();
            contentView = (TextView) alertview.findViewById(resource2.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 47), pkgName2));

            resource2 = getContext().getResources();
            pkgName2 = getContext().getPackageName();
            priceView = (TextView) alertview.findViewById(resource2.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 2), pkgName2));
            resource2 = getContext().getResources();
            pkgName2 = getContext().getPackageName();
            leftButton = alertview.findViewById(resource2.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 137), pkgName2));

            resource2 = getContext().getResources();
            pkgName2 = getContext().getPackageName();
            rightButton = alertview.findViewById(resource2.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 161), Base64DecryptUtils.decrypt(new byte[]{}, 135), pkgName2));

            resource2 = getContext().getResources();
            pkgName2 = getContext().getPackageName();
            closeIcon = (ImageView) alertview.findViewById(resource2.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 38), pkgName2));

            resource2 = getContext().getResources();
            pkgName2 = getContext().getPackageName();
            // These two ids are kept in fields because they also serve as anchors in the
            // RelativeLayout.BELOW rules that follow.
            bodyLayoutId = resource2.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 160), Base64DecryptUtils.decrypt(new byte[]{}, 138), pkgName2);


            resource2 = getContext().getResources();
            pkgName2 = getContext().getPackageName();
            buttonLayoutId = resource2.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 111), pkgName2);

            messageLayout = (LinearLayout) alertview.findViewById(bodyLayoutId);
            buttonLayout = (LinearLayout) alertview.findViewById(buttonLayoutId);

            // the stored type decides which of the two layouts is placed below the other
            RelativeLayout.LayoutParams layoutParams;
            // For type 0 the button row goes 10dp below the message block; for type 1 the message
            // block goes below the button row. The new params replace whatever params the XML gave
            // that view.
            if (type == 0) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the
                // content.
                layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                layoutParams.addRule(RelativeLayout.BELOW, bodyLayoutId);
                layoutParams.topMargin = DensityUtils.dp(Mcontext, 10);
                buttonLayout.setLayoutParams(layoutParams);
            } else if (type == 1) {
                layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                layoutParams.addRule(RelativeLayout.BELOW, buttonLayoutId);
                layoutParams.topMargin = DensityUtils.dp(Mcontext, 10);
                messageLayout.setLayoutParams(layoutParams);
            }
            // The price is turned into a double before formatting; for example, a Price of 150
            // becomes 1.5, and a suffix string is then appended. A Price of zero or less leaves
            // the text from the layout.
            if (Price > 0) {
                DecimalFormat format = new DecimalFormat(HexDecryptUtils.decrypt(new byte[]{}, 83));
                if (priceView != null) {
                    priceView.setText(format.format((double) Price / 100) +
                            HexDecryptUtils.decrypt(new byte[]{}, 147));
                }
            }
            // The TextView marquee only scrolls while the view has focus, so focus is requested
            // here. A repeat limit of -1 makes it scroll without end.
            if (ContentDesc.length() > 0 && contentView != null) {
                contentView.setText(ContentDesc);
                contentView.setHorizontallyScrolling(true);
                contentView.setMarqueeRepeatLimit(-1);
                contentView.setClickable(true);
                contentView.setFocusableInTouchMode(true);
                contentView.requestFocus();
                // Clicking the text takes focus back, which restarts the marquee if something else
                // had taken focus.
                contentView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        contentView.setClickable(true);
                        contentView.setFocusableInTouchMode(true);
                        contentView.requestFocus();

                    }
                });
            }

            // closeIcon, leftButton and rightButton are used here without null checks, so the
            // inflated layout must contain all three ids.
            closeIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // The listener is fetched when the click happens. A null listener makes the click do
            // nothing.
            leftButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (getLeftListener(PromptDialog.this) != null) {
                        getLeftListener(PromptDialog.this).onClick(v);
                    }

                }
            });

            rightButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (getRightListener(PromptDialog.this) != null) {
                        getRightListener(PromptDialog.this).onClick(v);
                    }
                }
            });

            DisplayMetrics metric = new DisplayMetrics();
            // Fills metric with the default display's size in pixels, which decides whether the
            // landscape or the portrait sizing is used.
            this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
            int width = metric.widthPixels;  // 屏幕宽度（像素）
            int height = metric.heightPixels;  // 屏幕高度（像素）

            // Base sizes: a 60dp cover image height and a 350dp target body size, both turned into
            // pixels.
            int iconSize = DensityUtils.dp(getContext(), 60);
            int normalHeight = DensityUtils.dp(getContext(), 350);
            StringBuilder sb_logMsg = new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 93)).append(normalHeight).append(HexDecryptUtils.decrypt(new byte[]{}, 244)).append(width).append(Base64DecryptUtils.decrypt(new byte[]{}, 179)).append(height);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 74), sb_logMsg.toString());
            // Landscape when the width is greater than the height. normalHeight is capped at the
            // screen height so the body fits. At density 1 on an 800x480 screen, normalHeight
            // stays 350, the body is 290x280 px, and its bottom margin is -60.
            if (width > height) {
                if (normalHeight > height) {
                    normalHeight = height;
                }
                // The body is a square-ish box inset by one icon size, with 10dp more taken off
                // its height. The negative bottom margin pulls the centred box up by one icon
                // height.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) normalHeight - iconSize, normalHeight - iconSize - DensityUtils.dp(getContext(), 10));
                params.bottomMargin = -1 * iconSize;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                bodyLayout.setLayoutParams(params);
                sb_logMsg = new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 90)).append(normalHeight);
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 217), sb_logMsg.toString());

                sb_logMsg = new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 77)).append(iconSize);
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 102), sb_logMsg.toString());

                int margin = DensityUtils.dp(getContext(), 70);
                // The cover image is normalHeight minus 140dp wide, or 210 px in the 350 example.
                // The -34dp bottom margin makes it overlap the top edge of the body it sits above.
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(normalHeight - margin * 2, iconSize);
                lparams.bottomMargin = DensityUtils.dp(getContext(), -34);
                lparams.topMargin = DensityUtils.dp(getContext(), 10);
                lparams.addRule(RelativeLayout.ABOVE, ll_body_ID);
                lparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                imageView.setLayoutParams(lparams);
                int closeIconSize = DensityUtils.dp(getContext(), 40);
                // A 40dp close icon placed to the right of the cover image, 10dp away and 18dp
                // down, so it lines up with the overlapping image.
                RelativeLayout.LayoutParams cParams = new RelativeLayout.LayoutParams(closeIconSize, closeIconSize);
                cParams.addRule(RelativeLayout.RIGHT_OF, img_cover_ID);
                cParams.leftMargin = DensityUtils.dp(getContext(), 10);
                cParams.topMargin = DensityUtils.dp(getContext(), 18);
                closeIcon.setLayoutParams(cParams);
            } else {
                // Portrait: the body spans the width minus 30dp on each side at a fixed 350dp
                // height. The cover image spans the width minus 70dp on each side and overlaps the
                // body by 22dp.
                int imgPadding = DensityUtils.dp(getContext(), 30);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, normalHeight);
                params.rightMargin = imgPadding;
                params.leftMargin = imgPadding;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                bodyLayout.setLayoutParams(params);
                int margin = DensityUtils.dp(getContext(), 70);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(-1, iconSize);
                lparams.rightMargin = margin;
                lparams.leftMargin = margin;
                lparams.bottomMargin = DensityUtils.dp(getContext(), -22);
                lparams.addRule(RelativeLayout.ABOVE, ll_body_ID);
                lparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                imageView.setLayoutParams(lparams);
            }


            // Android requires requestWindowFeature before content is added, so this call must
            // stay ahead of setContentView.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(alertview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = getWindow();
            if (window != null) {
                // The dim is cleared and the window is made transparent and full-screen, so the
                // only visible parts are the views placed by the RelativeLayout rules above.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setDimAmount(0.0f);
            }
        } else {
            // Fallback: the window wraps its content and is centred, instead of filling the
            // screen.
            pkgName = Mcontext.getPackageName();
            Window window = getWindow();
            WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            window.setGravity(Gravity.CENTER);
            p.width = WindowManager.LayoutParams.WRAP_CONTENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(p);
            resource = Mcontext.getResources();
            pkgName = Mcontext.getPackageName();
            int content_ID = resource.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 241), Base64DecryptUtils.decrypt(new byte[]{}, 139), pkgName);
            ViewGroup root = (ViewGroup) LayoutInflater.from(Mcontext).inflate(content_ID, null);
            // This view is found through the generated R class rather than by name, so the
            // fallback layout must contain txt_kfdh or setText will fail.
            TextView tx_kfdh = (TextView) root.findViewById(R.id.txt_kfdh);
            tx_kfdh.setText(HexDecryptUtils.decrypt(new byte[]{}, 3));
            setContentView(root);

            resource = Mcontext.getResources();
            pkgName = Mcontext.getPackageName();
            int pd_bg_id = resource.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 54), pkgName);
            // The window background comes from a drawable resource looked up by name.
            window.setBackgroundDrawableResource(pd_bg_id);

            if (Price > 0) {
                DecimalFormat format = new java.text.DecimalFormat(Base64DecryptUtils.decrypt(new byte[]{}, 183));
                resource = Mcontext.getResources();
                pkgName = Mcontext.getPackageName();
                // findViewById on the dialog only works after setContentView(root) above, so those
                // steps must stay in this order. The price is formatted the same way as in the
                // first branch, with different pattern and suffix strings.
                TextView tv_p = (TextView) findViewById(resource.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 59), Base64DecryptUtils.decrypt(new byte[]{}, 220), pkgName));
                if (tv_p != null) {
                    tv_p.setText(format.format((double) Price / 100) + Base64DecryptUtils.decrypt(new byte[]{}, 208));
                }
            }

            if (ContentDesc.length() > 0) {


                resource = Mcontext.getResources();
                pkgName = Mcontext.getPackageName();
                // The same marquee setup as in the first branch, but this view is local, so
                // getContentView still returns null after this branch.
                TextView tv_c = (TextView) findViewById(resource.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 35), Base64DecryptUtils.decrypt(new byte[]{}, 162), pkgName));

                if (tv_c != null) {
                    tv_c.setHorizontallyScrolling(true);
                    tv_c.setMarqueeRepeatLimit(-1);
                    tv_c.setClickable(true);
                    tv_c.setFocusableInTouchMode(true);
                    tv_c.requestFocus();
                    tv_c.setText(ContentDesc);
                }
            }
            resource = Mcontext.getResources();
            pkgName = Mcontext.getPackageName();
            // percentView and progressImage are set only here; setPercent reveals them later.
            percentView = (TextView) findViewById(resource.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 127), HexDecryptUtils.decrypt(new byte[]{}, 233), pkgName));

            resource = Mcontext.getResources();
            pkgName = Mcontext.getPackageName();

            progressImage = (ImageView) findViewById(resource.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 249), pkgName));
            resource = Mcontext.getResources();
            pkgName = Mcontext.getPackageName();
            // The dismiss button is optional in this layout, so it is wired only if it is found.
            ImageButton imgBtn = (ImageButton) findViewById(resource.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 130), HexDecryptUtils.decrypt(new byte[]{}, 90), pkgName));
            if (imgBtn != null) {
                imgBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dismiss();
                    }
                });
            }

            resource = Mcontext.getResources();
            pkgName = Mcontext.getPackageName();

            leftButton = findViewById(resource.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 111), Base64DecryptUtils.decrypt(new byte[]{}, 105), pkgName));

            if (leftButton != null) {
                leftButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (getLeftListener(PromptDialog.this) != null) {
                            getLeftListener(PromptDialog.this).onClick(arg0);
                        }
                    }
                });
            }
            // Both buttons start hidden; setLeftListener or setRightListener makes one visible by
            // passing a non-null listener.
            leftButton.setVisibility(View.GONE);

            resource = Mcontext.getResources();
            pkgName = Mcontext.getPackageName();
            rightButton = findViewById(resource.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 80), HexDecryptUtils.decrypt(new byte[]{}, 128), pkgName));

            if (rightButton != null) {
                rightButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (getRightListener(PromptDialog.this) != null) {
                            getRightListener(PromptDialog.this).onClick(arg0);
                        }
                    }
                });
            }
            rightButton.setVisibility(View.GONE);

            resource = Mcontext.getResources();
            pkgName = Mcontext.getPackageName();


            // adInfo receives the text passed to setTitle.
            adInfo = (TextView) findViewById(resource.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 8), HexDecryptUtils.decrypt(new byte[]{}, 38), pkgName));
        }
    }

    /**
     * Overrides the dialog title without calling super, so no window title is ever set. A
     * non-empty title goes into adInfo, which exists only after the fallback branch. A null title
     * is not allowed because length() is called on it.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (title.length() > 0 && adInfo != null) {
            adInfo.setText(title);
        }
    }

    public void setLeftListener(
            android.view.View.OnClickListener leftListener) {

        // Visibility follows the listener: null hides the button and non-null shows it. The stored
        // value is read when the button is clicked.
        leftButton.setVisibility(leftListener == null ? View.GONE : View.VISIBLE);
        this.leftListener = leftListener;
    }


    public void setRightListener(
            android.view.View.OnClickListener rightListener) {

        rightButton.setVisibility(rightListener == null ? View.GONE : View.VISIBLE);

        this.rightListener = rightListener;
    }

    /**
     * delta is a fraction shown as a whole percentage, truncated: 0.456 becomes 45, wrapped in a
     * prefix and suffix string. Values of zero or less are ignored. progressImage is shown
     * together with the text and comes from the same branch as percentView.
     */
    public void setPercent(float delta) {
        if (delta > 0 && percentView != null) {
            percentView.setText(HexDecryptUtils.decrypt(new byte[]{}, 167) + (int) (delta * 100) + HexDecryptUtils.decrypt(new byte[]{}, 155));
            percentView.setVisibility(View.VISIBLE);
            progressImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @return the rightListener of the given dialog
     */
    public static android.view.View.OnClickListener getRightListener(PromptDialog dialog) {
        return dialog.rightListener;
    }

    /**
     * @return the content view of the given dialog
     */
    public static TextView getContentView(PromptDialog dialog) {
        // Returns null after the fallback branch, since contentView is assigned only when the
        // RelativeLayout layout is inflated.
        return dialog.contentView;
    }

    /**
     * @return the leftListener of the given dialog
     */
    public static android.view.View.OnClickListener getLeftListener(PromptDialog dialog) {
        return dialog.leftListener;
    }

}
