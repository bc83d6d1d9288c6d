/*
 * Stand-in for the AMS monitor config: b = rules.
 */
package com.tencent.ams.a.a.b;

import java.util.List;

public class g {
    public List<b> b;
}
