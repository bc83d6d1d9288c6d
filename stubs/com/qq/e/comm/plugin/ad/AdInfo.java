/*
 * Stand-in for the ad plugin's ad info passed to its debug log.
 */
package com.qq.e.comm.plugin.ad;

public class AdInfo {
}
