package app.sdk.api;

import android.content.Context;

import app.sdk.internal.IdHelper;
import app.sdk.internal.SdkState;

public class SdkFacade {

    /**
     * SDK功能是否启用
     */
    public static boolean isSdkEnabled() {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SdkState.sdkEnabled;
    }

    /**
     * SDK初始化
     */
    public static void init(Context context) {
        SdkState.sdkEnabled = IdHelper.Holder.INSTANCE.isSupported(context.getApplicationContext());
        SdkState.initialized = true;
    }

    /**
     * 查询OUID
     */
    public static String getOuid(Context context) {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return IdHelper.Holder.INSTANCE.getId(context.getApplicationContext(),
                "OUID");
    }
}
