/*
 * Stores a platform string in a static AgentListLoader and reads an agent list back from it,
 * passing an empty string as the fallback.
 */
package app.ads.core.sdk.impl.common.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ads.core.AgentListLoader;

public class Placeholder {
    public static AgentListLoader loader = new AgentListLoader(Base64DecryptUtils.decrypt(new byte[]{}, 137));

    public static void load(String platform) {
        loader.putString(Base64DecryptUtils.decrypt(new byte[]{}, 73), platform);

    }

    public static String getAgentList() {
        return loader.getString(HexDecryptUtils.decrypt(new byte[]{}, 69), "");
    }
}
