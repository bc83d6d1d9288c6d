/*
 * Stand-in for an AMS monitor rule: a = rule name, i = rule scope, b.a = source-key suffix it matches, c = signed extra, e.a = actions, f = parameter separator, g = name/value separator.
 */
package com.tencent.ams.a.a.b;

import java.util.List;

public class b {
    public String a;
    public String i;
    public Key b;
    public h c;
    public Actions e;
    public String f;
    public String g;

    /** The source-key suffix the rule matches. */
    public static class Key {
        public String a;
    }

    /** The rule's actions. */
    public static class Actions {
        public List<a_2> a;
    }
}
