/*
 * Exercises a_2's URL rewrite against a config placed in the static c_2.config field. Without a
 * config, a returns null both before and after b is called with the application. With one rule in
 * place, only a URL that matches the rule is rewritten. The static field is cleared in finally so
 * other tests start with no rule.
 */
package com.tencent.ams.a.a.a;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.ams.a.a.b.b;
import com.tencent.ams.a.a.b.g;
import com.tencent.ams.a.a.b.h;
import com.tencent.ams.a.a.c.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The AMS exposure-monitor URL rewrite. */
@RunWith(RobolectricTestRunner.class)
public class a_2Test {

    @Test
    public void j21MonitorRewritesMatchingUrl() {
        a_2 monitor = new a_2();
        assertNull(monitor.a("http://127.0.0.1/imp"));
        monitor.b(RuntimeEnvironment.getApplication(), "tag1");
        c_2.config = null;
        assertNull(monitor.a("http://127.0.0.1/imp"));

        // The host's monitor config: one rule for URLs whose source key ends in "/imp".
        b rule = new b();
        rule.b = new b.Key();
        rule.b.a = "/imp";
        rule.f = "&";
        rule.g = "=";
        rule.c = new h();
        rule.c.b = "sign";
        com.tencent.ams.a.a.b.a_2 time = new com.tencent.ams.a.a.b.a_2();
        time.a = "";
        time.b = "ts";
        time.d = true;
        rule.e = new b.Actions();
        rule.e.a = List.of(time);
        g config = new g();
        config.b = new ArrayList<>(List.of(rule));
        c_2.config = config;
        try {
            // A URL that does not end in the rule's "/imp" key gives null.
            assertNull(monitor.a("http://127.0.0.1/other"));
            String rewritten = monitor.a("http://127.0.0.1/imp?id=1");
            // The result must end with "&ts=", digits, then "&sign=" with an empty value. The
            // regex accepts any prefix, so how the original query is kept is not checked.
            assertTrue(rewritten, rewritten.matches(".*&ts=\\d+&sign=$"));
        } finally {
            c_2.config = null;
        }
    }
}
