/*
 * Stand-in for the ad plugin's material info.
 */
package com.qq.e.comm.plugin.material.info;

public class MaterialBaseInfo {
    public int type;

    public int getType() {
        return type;
    }
}
