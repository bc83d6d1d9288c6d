/*
 * Stand-in for an AMS monitor rule's signed-extra setting: b = parameter name.
 */
package com.tencent.ams.a.a.b;

public class h {
    public String b;
}
