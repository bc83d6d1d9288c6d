/*
 * Helpers for ad views that find and inflate views while optionally tagging them with a
 * ClickAreaType, read that tag back, test on-screen visibility, and shorten a TextView's text to
 * fit its width. setClickAreaType stores the type's tag string under a resource id looked up
 * through ResourceUtils, and getClickAreaType reads a String tag under a looked-up id and parses
 * it with ClickAreaType.typeOf. Text shortening needs a laid-out width, so truncateTextWhenLaidOut
 * defers it to a global layout listener. The last four methods only delegate to the others.
 */
package adsdk.base.lib.shared.common.app.ads.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import adsdk.base.lib.shared.common.app.ads.core.utils.Placeholder;

/**
 * 视图工具类
 * 用于查找、加载视图，设置点击区域类型，以及处理文本截断和可见性判断
 */
public class ResourceCache {

    /**
     * Unchecked cast: the caller's target type decides T, so a mismatched type fails with
     * ClassCastException only where the result is assigned.
     */
    public static <T extends View> T findView(Activity context, int resId) {
        return (T) context.findViewById(resId);
    }

    /**
     * 从View中查找指定资源的子视图
     */
    public static <T extends View> T findView(View view, int resId) {
        return view.findViewById(resId);
    }

    public static <T extends View> ClickAreaType getClickAreaType(T view) {
        // A null view, or a tag that is missing or not a String, yields null rather than a default
        // type.
        if (null == view) {
            return null;
        }
        Object object = view.getTag(ResourceUtils.getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 58)));
        if (!(object instanceof String)) {
            return null;
        }
        return ClickAreaType.typeOf((String) object);
    }

    /**
     * 从Activity中查找指定资源的视图
     */
    public static <T extends View> T findView(Activity context, int resId, ClickAreaType clickAreaType) {
        // Tagging happens only when the view is found and a type is given; otherwise the view,
        // possibly null, is returned as is.
        T view = findView(context, resId);
        if (null != view && clickAreaType != null) {
            setClickAreaType(view, clickAreaType);
        }
        return view;
    }

    public static <T extends View> void setClickAreaType(T view, ClickAreaType clickAreaType) {
        // clickAreaType and view must be non-null here; the callers in this class check both
        // before calling.
        view.setTag(ResourceUtils.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 103)), clickAreaType.getTag());
    }

    /**
     * 从父容器中查找指定资源的视图
     */
    public static <T extends View> T findView(View parent, int resId, ClickAreaType clickAreaType) {
        T view = findView(parent, resId);
        if (null != view && clickAreaType != null) {
            setClickAreaType(view, clickAreaType);
        }
        return view;
    }

    /**
     * 当TextView的宽度已被布局确定时，判断是否需要截断文本。
     * 如果未布局完成，添加布局监听器，等待布局完成后再处理。
     *
     * @param view 目标 TextView
     */
    public static void truncateTextWhenLaidOut(TextView view) {
        // A positive width means layout has already run, so truncation happens immediately.
        if (view.getWidth() > 0) {
            truncateText(view);
            return;
        }
        // Before layout the width is 0, which would make the available width negative and always
        // force truncation, so the work waits for a layout pass that reports a width.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getWidth() > 0) {
                    // Removing the listener first makes truncation run once; the setLayoutParams
                    // call inside truncateText triggers another layout that would otherwise repeat
                    // it.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    applyTextTruncate(view);
                }
            }
        });
    }

    /**
     * 检查View的可见性：
     * - 窗口可见性必须为 View.VISIBLE
     * - 可见区域高度不小于测量高度的指定比例
     * <p>
     * 注意：仅当 View 被添加到 Window 且可见区域不为空时，才视为可见。
     */
    public static boolean isViewVisible(View view, double visibleRatio) {
        if (null == view) {
            return false;
        }
        // KitKat (API 19) and later provide isAttachedToWindow; earlier versions use isAttached's
        // window-token test.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (view.getWindowVisibility() != View.VISIBLE || !view.isAttachedToWindow()) {
                return false;
            }
        } else {
            if (view.getWindowVisibility() != View.VISIBLE || !isAttached(view)) {
                return false;
            }
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen, which ends in
        // false.
        if (view.getGlobalVisibleRect(rect)) {
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            // 判断可见高度所占比例
            if (height <= 0 || width <= 0 || ((rect.bottom - rect.top) < (height * visibleRatio))) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 判断 View 是否已经被添加到 Window
     */
    public static boolean isAttached(View view) {
        // 19 is KITKAT; below it a non-null window token signals attachment.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            return view.isAttachedToWindow();
        }
        return view.getWindowToken() != null;
    }

    /**
     * 加载一个布局资源到指定父容器中，并可选择是否附加到父容器
     */
    public static View inflate(ViewGroup parent, int resId, boolean attachToRoot) {
        return inflate(parent, resId, attachToRoot, null);
    }

    /**
     * 加载一个布局资源到指定父容器中，并可选择是否附加到父容器
     */
    public static View inflate(ViewGroup parent, int resId, boolean attachToRoot, ClickAreaType clickAreaType) {
        // The parent supplies layout params for the inflated root; when attachToRoot is true
        // LayoutInflater returns the parent itself, so the click-area tag lands on the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, attachToRoot);
        if (null != view && clickAreaType != null) {
            setClickAreaType(view, clickAreaType);
        }
        return view;
    }

    /**
     * 加载一个布局资源到指定父容器中，默认不附加到父容器
     */
    public static View inflate(ViewGroup parent, int resId) {
        return inflate(parent, resId, false, null);
    }

    /**
     * 加载一个布局资源到指定Context中，默认不附加到父容器
     */
    public static View inflate(Context context, int resId) {
        return inflateAndTag(context, resId, null, null);
    }

    /**
     * 加载一个布局资源到指定Context中，并可选择被附加到父容器
     */
    public static View inflate(Context context, int resId, ViewGroup parent) {
        return inflateAndTag(context, resId, parent, null);
    }

    /**
     * 加载一个布局资源到指定Context中，不附加到父容器，并设置点击区域类型
     */
    public static View inflate(Context context, int resId, ClickAreaType clickAreaType) {
        return inflateAndTag(context, resId, null, clickAreaType);
    }

    /**
     * 加载一个布局资源到指定Context中，父容器不为空时附加到父容器，并设置点击区域类型
     */
    public static View inflateAndTag(Context context, int resId, ViewGroup parent, ClickAreaType clickAreaType) {
        // The two-argument inflate attaches to parent when it is non-null and then returns the
        // parent, which is what gets tagged; with a null parent the bare root is returned without
        // layout params.
        View view = LayoutInflater.from(context).inflate(resId, parent);
        if (null != view && clickAreaType != null) {
            setClickAreaType(view, clickAreaType);
        }
        return view;
    }

    /**
     * 根据TextView的宽度和内容判断是否需要截断文本，并调整宽度
     */
    public static void truncateText(TextView view) {
        CharSequence text = view.getText();
        // Null or empty text, or a missing paint, leaves the view unchanged.
        if (text == null)
            return;

        String content = text.toString();
        if (TextUtils.isEmpty(content))
            return;

        TextPaint paint = view.getPaint();
        if (paint == null)
            return;

        // 计算文本实际需要的宽度
        int textWidth = (int) paint.measureText(content);
        // 可用显示宽度（去除左右内边距）
        int viewContentWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();

        // 如果可用宽度大于文本宽度，则不需要截断
        if (viewContentWidth > textWidth)
            return;

        // 如果文本内容超过6个字符，则截断并追加后缀
        if (content.length() > 6) {
            // 截取前6个字符 + 后缀
            content = content.substring(0, 6) + HexDecryptUtils.decrypt(new byte[]{}, 141);
            // 计算截断后文本的宽度
            textWidth = (int) paint.measureText(content);
        }

        // Reaching here means the text needs at least the available width; equal widths count as
        // not fitting. Example: a 10-character string keeps its first 6 characters plus the
        // HexDecryptUtils suffix and is remeasured, while strings of 6 or fewer characters keep
        // their text and full measured width.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (null != layoutParams) {
            // Width becomes text width plus both paddings plus 6 dp, e.g. 120 px of text with 8 px
            // padding each side on a 2x screen gives 148 px.
            layoutParams.width = textWidth + view.getPaddingLeft() + view.getPaddingRight()
                    + Placeholder.dpToPx(view.getContext(), 6.0F); // padding + 间距
        }

        // 重新设置布局参数和文本内容
        view.setLayoutParams(layoutParams);
        // The new params and text both request layout; the listener from truncateTextWhenLaidOut
        // is already removed by then, so no second truncation follows.
        view.setText(content);
    }

    /**
     * 直接执行文本截断处理
     */
    public static void applyTextTruncate(TextView view) {
        // Called from the layout listener once a width exists; behaves exactly like truncateText.
        truncateText(view);
    }

    // Other names the ad views call the same helpers by.

    public static <T extends View> ClickAreaType getClickArea(T view) {
        return getClickAreaType(view);
    }

    public static <T extends View> T findViewWithArea(View parent, int resId, ClickAreaType clickAreaType) {
        return findView(parent, resId, clickAreaType);
    }

    public static <T extends View> T findViewById(View view, int resId) {
        return findView(view, resId);
    }

    public static void applyStyle(TextView view) {
        // Unlike calling truncateText directly, this waits for layout when the width is still 0.
        truncateTextWhenLaidOut(view);
    }
}
