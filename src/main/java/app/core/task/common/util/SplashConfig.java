package app.core.task.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

import app.core.base.common.util.ConfigUtils;
import app.util.Md5Hasher;

/**
 * Reads an encoded config from the assets and joins its value
 * with the given action and params.
 */
public class SplashConfig {
	public static Context appContext;
	public static String baseUrl = Base64DecryptUtils.decrypt(new byte[]{}, 202);
	public static String cachedSuffix = "";

	static {
		HexDecryptUtils.decrypt(new byte[]{}, 142);
		Base64DecryptUtils.decrypt(new byte[]{}, 125);
		Base64DecryptUtils.decrypt(new byte[]{}, 237);
	}

	public static String fetchConfig() {
		String assetFile = Md5Hasher.hash((resolveKey() + Base64DecryptUtils.decrypt(new byte[]{}, 95)));

		Log.d(HexDecryptUtils.decrypt(new byte[]{}, 119), HexDecryptUtils.decrypt(new byte[]{}, 12) + resolveKey());
		Log.d(HexDecryptUtils.decrypt(new byte[]{}, 69), HexDecryptUtils.decrypt(new byte[]{}, 128) + assetFile);

		if (!assetExists(assetFile)) {
			Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 185), Base64DecryptUtils.decrypt(new byte[]{}, 40));
			return "";
		}
		Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 131));

		String assetContent = BaseActivity.decode(readAsset(assetFile));
		if (TextUtils.isEmpty(assetContent)) {
			Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 29));
			return "";
		}
		try {
			JSONObject splashBean = new JSONObject(assetContent);
			return Placeholder.buildResult(splashBean.optString(HexDecryptUtils.decrypt(new byte[]{}, 145), ""), Md5Hasher.hash((splashBean.optString(Base64DecryptUtils.decrypt(new byte[]{}, 64), "") + HexDecryptUtils.decrypt(new byte[]{}, 221) + resolveKey())));
		} catch (Exception e) {
			Log.d(HexDecryptUtils.decrypt(new byte[]{}, 80), HexDecryptUtils.decrypt(new byte[]{}, 177));
			e.printStackTrace();
		}
		return "";
	}

	public static String buildUrlWithMode(Context context, boolean mode, String action, String params) {
		baseUrl = mode ? Base64DecryptUtils.decrypt(new byte[]{}, 170) : Base64DecryptUtils.decrypt(new byte[]{}, 109);
		return buildUrl(context, action, params);
	}

	// Undoes a chained XOR: each byte is XORed with its predecessor, the first with the seed
	public static byte[] xorChain(byte[] data, Integer seed) {
		for (int i = data.length - 1; i > 0; i--) {
			data[i] = (byte) (data[i] ^ data[i - 1]);
		}
		data[0] = (byte) (data[0] ^ seed);
		return data;
	}

	public static String buildUrl(Context context, String action, String params) {
		appContext = context;
		if (TextUtils.isEmpty(action)) {
			Log.d(HexDecryptUtils.decrypt(new byte[]{}, 38), Base64DecryptUtils.decrypt(new byte[]{}, 35));
			return "";
		}
		String serverTag = "";
		if (!TextUtils.isEmpty(cachedSuffix)) {
			baseUrl = cachedSuffix;
		} else {
			serverTag = fetchConfig();
		}
		Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 193), HexDecryptUtils.decrypt(new byte[]{}, 233) + serverTag);

		String apiUrl = "";
		if (!(TextUtils.isEmpty(params) || params.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 113)))) {
			params = Base64DecryptUtils.decrypt(new byte[]{}, 51) + params;
		}
		if (!action.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 28))) {
			action = action + HexDecryptUtils.decrypt(new byte[]{}, 162);
		}

		if (TextUtils.isEmpty(serverTag)) {
			apiUrl = HexDecryptUtils.decrypt(new byte[]{}, 203) + action + baseUrl + params;
		} else {
			if (serverTag.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 88))) {
				apiUrl = Base64DecryptUtils.decrypt(new byte[]{}, 205) + action + serverTag + (TextUtils.isEmpty(params) ? "" : params.substring(1, params.length()));
			} else {
				apiUrl = HexDecryptUtils.decrypt(new byte[]{}, 86) + action + serverTag + params;
			}
		}
		Log.d(HexDecryptUtils.decrypt(new byte[]{}, 23), HexDecryptUtils.decrypt(new byte[]{}, 49) + apiUrl);
		return apiUrl;
	}

	public static String resolveKey() {
		String envKey = ConfigUtils.getString(appContext, HexDecryptUtils.decrypt(new byte[]{}, 255));
		if (TextUtils.isEmpty(envKey)) {
			byte[] keyEnc = {};
			xorChain(keyEnc, Integer.valueOf(112));
			String cfgName = new String(keyEnc);
			envKey = ConfigUtils.getString(appContext, cfgName + HexDecryptUtils.decrypt(new byte[]{}, 175));
		}
		return TextUtils.isEmpty(envKey) ? Base64DecryptUtils.decrypt(new byte[]{}, 207) : envKey;
	}

	public static boolean assetExists(String filename) {
		String[] assetList;
		AssetManager assets = appContext.getAssets();
		try {
			assetList = assets.list("");
			for (int i = 0; i < assetList.length; i++) {
				if (assetList[i].equals(filename.trim())) {
					return true;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e2) {
		}
		return false;
	}

	public static String readAsset(String filename) {
		String res = "";
		try {
			InputStream in = appContext.getAssets().open(filename);
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			res = new String(buffer, Base64DecryptUtils.decrypt(new byte[]{}, 232));
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
}
