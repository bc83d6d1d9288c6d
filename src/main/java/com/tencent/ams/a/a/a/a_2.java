/*
 * Builds a rewritten tracking URL from a source URL, using device parameters loaded once at
 * initialization and a rule list returned by c_2.a(). Callers take the shared instance, call b
 * with a context so the parameters load and c_2 is prepared, then call a(url). Unless deviceParams
 * has been set by then, a(url) returns null. Initialization runs under the instance lock, sets
 * initialized, and starts a background thread for a second c_2.c step. A rule is picked by suffix
 * match on a key derived from the URL, its enabled actions append parameter segments, and an
 * optional extra tail is added last.
 */
package com.tencent.ams.a.a.a;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.i0.v;
import com.tencent.ams.a.a.b.g;
import com.tencent.ams.a.a.b.h;
import com.tencent.ams.a.a.c.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2
{
    public Map<String, String> deviceParams;
    public boolean             initialized;

    /**
     * Created eagerly and returned by a(); the public constructor still lets other code make
     * separate instances.
     */
    public static a_2 instance = new a_2();

    /**
     * Application context stored on the first successful init and reused by URL building.
     */
    public static Context                 appContext;

    public static a_2 a()
    {
        return instance;

    }

    /**
     * Unlocked quick check; the locked helper checks initialized again, so only one caller
     * performs the setup.
     */
    public void b(Context context,String tag) {
        if (!initialized &&  context != null) {
            a(context,tag);
        }
    }

    private void a(Context context, String tag) {
        synchronized (this) {
            if (!initialized) {
                try {
                    appContext = context.getApplicationContext();
                    // A map that is already present is kept, not reloaded.
                    if (deviceParams == null) {
                        deviceParams = com.tencent.ams.a.a.c.b.a(appContext);
                    }
                    c_2.c(appContext);
                    // Set before the thread starts, so failures inside the thread are swallowed
                    // and still count as initialized; an exception before this line leaves it
                    // false, so a later b call retries.
                    initialized = true;
                    // This second c_2.c call uses the caller's context rather than the application
                    // context, and runs off the calling thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                c_2.c(context, tag);
                            } catch (Exception e) {
                            }
                        }
                    }).start();

                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * Returns null for an empty url, missing device params, an empty derived key, no rules or no
     * matching rule; any Throwable is logged, reported with code 100182 and also yields null.
     */
    public String a(String url)
    {
        com.tencent.ams.a.b.a_2.a(Base64DecryptUtils.decrypt(new byte[]{}, 134) + url);
        com.tencent.ams.a.a.b.b rule = null;
        String value = "";
        try
        {
            if (TextUtils.isEmpty(url) || deviceParams == null)
            {
                return null;
            }
            String sourceKey = com.tencent.ams.a.a.c.a_2.b(url);
            if (TextUtils.isEmpty(sourceKey))
            {
                return null;
            }

            StringBuilder url0 = new StringBuilder();
            String url2 = "";
            g config1 = c_2.a();
            if (config1 == null || config1.b == null || config1.b.size() == 0)
            {
                return null;
            }

            // Copied so rule-specific additions do not touch the shared deviceParams.
            HashMap<String, String> params = new HashMap<>(deviceParams);
            long currTime = System.currentTimeMillis();
            boolean hit = false;
            // Pick the first rule whose key matches the end of the source key
            for (com.tencent.ams.a.a.b.b rule0 : config1.b)
            {
                if (rule0.b != null && !TextUtils.isEmpty(rule0.b.a) && sourceKey
                    .endsWith(rule0.b.a))
                {
                    rule = rule0;
                    hit = true;
                    break;
                }
            }
            if (!hit)
            {
                return null;
            }
            // Rule parameters overwrite device parameters that share a key.
            params.putAll(com.tencent.ams.a.a.c.b.d(appContext, rule.a, rule.i));
            List<String> me = new ArrayList<>();
            String str = "";
            String str2 = "";
            // str and str2 become the rule's f and g once any action is enabled and stay empty
            // otherwise; me collects each enabled action's b, e.g. enabled b values x and y give
            // [x, y].
            if (rule.e != null && rule.e.a != null)
            {
                for (com.tencent.ams.a.a.b.a_2 action0 : rule.e.a)
                {
                    if (action0 != null && action0.d)
                    {
                        str = rule.f;
                        str2 = rule.g;
                        me.add(action0.b);
                    }
                }
            }
            Map from = com.tencent.ams.a.a.c.a_2.a(url, me, str, str2, "");

            url0.append((String) from.get(HexDecryptUtils.decrypt(new byte[]{}, 88)));

            // Each enabled action appends f + b + g (null g becomes empty) + a value: currTime, a
            // value computed from the empty url2, or the params entry under the action's a, passed
            // through a_2.a. With f "&", b "t", g "=" and time 1000 this adds "&t=1000".
            if (rule.e != null && rule.e.a != null)
            {
                for (com.tencent.ams.a.a.b.a_2 action0 : rule.e.a)
                {
                    if (action0 != null && action0.d)
                    {
                        final String s = HexDecryptUtils.decrypt(new byte[]{}, 103);
                        if (s.equals(action0.a))
                        {
                            url0.append(rule.f).append(action0.b)
                                .append(rule.g == null ? "" : rule.g).append(currTime);
                        }
                        else if (Base64DecryptUtils.decrypt(new byte[]{}, 207).equals(action0.a))
                        {
                            url0.append(rule.f).append(action0.b)
                                    .append(rule.g == null ? "" : rule.g).append(com.tencent.ams.a.a.c.a_2.a(url2, action0, rule));
                        }
                        else
                        {
                            url0.append(rule.f).append(action0.b)
                                .append(rule.g == null ? "" : rule.g)
                                .append(com.tencent.ams.a.a.c.a_2.a(params.get(action0.a), action0, rule));
                        }
                    }
                }
            }

            String finalUrl = com.tencent.ams.a.a.c.a_2.a(url0.toString(), new ArrayList<String>(), str, str2);
            StringBuilder urlB = new StringBuilder(finalUrl);
            // value is never changed from the empty string, so this appends nothing.
            urlB.append(value);

            h reportExtra = rule.c;
            // The extra tail is computed over the URL built so far, so it has to be appended last.
            if (reportExtra != null && reportExtra.b != null)
            {
                String encryptedMac = com.tencent.ams.a.a.c.a_2.a(appContext, urlB.toString());
                String extra =  reportExtra.b + (rule.g == null ? "" : rule.g) + com.tencent.ams.a.a.c.a_2
                    .a(encryptedMac);
                urlB.append(rule.f + extra);
            }
            com.tencent.ams.a.b.a_2.a(Base64DecryptUtils.decrypt(new byte[]{}, 43) + urlB.toString());
            return urlB.toString();
        }
        catch (Throwable e)
        {
            com.tencent.ams.a.b.a_2.a(Base64DecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 126), e);
            v.a(100182, null);
        }
        return null;
    }
}
