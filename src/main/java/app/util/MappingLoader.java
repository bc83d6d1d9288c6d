package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.banner.cache.store.page.Logger2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class MappingLoader {
    public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 131);

    public HashMap<String, String> values = new HashMap<>();
    public HashMap<String, HashMap> subMaps = new HashMap<>();

    public static MappingLoader instance;

    public MappingLoader(Context context) {
        Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 173) + toHashedPath(AppContextHolder.getKey(context)));
        String jsonFindPath = findPath(toHashedPath(AppContextHolder.getKey(context)), context);
        String mapContent = new String(DownloadCallback.readBytes(jsonFindPath));

        if (!TextUtils.isEmpty(mapContent)) {
            InputStream inputStream = new ByteArrayInputStream(mapContent.getBytes(Charset.forName(HexDecryptUtils.decrypt(new byte[]{}, 60))));
            BufferedReader bufferedReader = null;

            bufferedReader = new BufferedReader(
                    new InputStreamReader(inputStream, Charset.forName(HexDecryptUtils.decrypt(new byte[]{}, 21))));

            String line = "";
            String lastkey = "";
            try {
                // 每行为一对键值；带特定前缀的行归入上一个普通键下的子表
                while (bufferedReader.ready()) {
                    line = bufferedReader.readLine();
                    if (TextUtils.isEmpty(line)) {
                        continue;
                    }

                    String[] split = line.split(HexDecryptUtils.decrypt(new byte[]{}, 111));
                    if (split == null || split.length != 2) {
                        continue;
                    }

                    if (split[0].startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 107)) && lastkey != "") {
                        HashMap subMap = null;
                        if (!this.subMaps.containsKey(lastkey)) {
                            subMap = new HashMap();
                            this.subMaps.put(lastkey, subMap);
                        } else {
                            subMap = this.subMaps.get(lastkey);
                        }
                        subMap.put(split[0], split[1]);
                    } else {
                        lastkey = split[0].replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 205), "");
                        this.values.put(lastkey, split[1].replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 208), ""));
                    }
                }

                Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 250) + this.values.size());
            } catch (IOException e) {
            }
        } else {
            Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 160));
        }
    }

    public static MappingLoader getInstance(Context context) {
        if (instance == null) {
            instance = new MappingLoader(context);
        }
        return instance;
    }

    public static String findPath(String hashedPath, Context context) {
        if (context == null) {
            return "";
        }
        return FileLocator.locate(context, hashedPath);
    }

    public String lookup(String key, boolean keyOrValue) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 48) + key + HexDecryptUtils.decrypt(new byte[]{}, 158) + keyOrValue);
        if (!keyOrValue) {
            Set keySet = this.values.keySet();
            Iterator iterator = keySet.iterator();

            String entryKey;
            while (iterator.hasNext()) {
                entryKey = (String) iterator.next();
                if (entryKey.contains(Base64DecryptUtils.decrypt(new byte[]{}, 128)) && key.contains(HexDecryptUtils.decrypt(new byte[]{}, 111))) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 41), HexDecryptUtils.decrypt(new byte[]{}, 132) + entryKey);
                    String[] split1 = key.split(Base64DecryptUtils.decrypt(new byte[]{}, 250));
                    String[] split2 = entryKey.split(HexDecryptUtils.decrypt(new byte[]{}, 63));
                    if (split1.length >= 2 && split2.length >= 2 && split1[0].equals(split2[0]) && split1[1].equals(split2[1])) {
                        return this.values.get(entryKey);
                    }
                }
            }

            return key;
        } else {
            return !this.values.containsKey(key) ? key : this.values.get(key);
        }
    }

    /**
     * 用摘要的第一、第二个字符作为两级目录
     */
    public final String toHashedPath(String jsonPath) {
        String jsonMd5 = Md5Hasher.hash(jsonPath);
        return jsonMd5.substring(0, 1) + File.separator + jsonMd5.substring(1, 2) + File.separator + jsonMd5.substring(2);
    }

    public String getValue(String key) {
        String value = key;
        if (this.values.containsKey(key)) {
            value = this.values.get(key);
        }
        return value;
    }

    public String getSubValue(String config, String id) {

        if (TextUtils.isEmpty(config) || TextUtils.isEmpty(id)) {
            return "";
        }

        String urlText = "";
        if (!this.subMaps.containsKey(config)) {
            return "";
        }

        HashMap subMap = this.subMaps.get(config);
        Iterator iterator = subMap.keySet().iterator();
        String entryKey;
        while (iterator.hasNext()) {
            entryKey = (String) iterator.next();
            if (entryKey.contains(id)) {
                urlText = (String) subMap.get(entryKey);
                break;
            }
        }
        return urlText;
    }

}
