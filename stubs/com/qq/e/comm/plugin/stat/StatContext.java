/*
 * Stand-in for the ad plugin's statistics context.
 */
package com.qq.e.comm.plugin.stat;

public class StatContext {
}
