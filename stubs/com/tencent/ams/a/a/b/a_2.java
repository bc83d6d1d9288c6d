/*
 * Stand-in for an AMS monitor rule action: a = kind, b = parameter name, d = enabled.
 */
package com.tencent.ams.a.a.b;

public class a_2 {
    public String a;
    public String b;
    public boolean d;
}
