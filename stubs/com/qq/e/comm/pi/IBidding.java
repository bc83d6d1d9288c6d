/*
 * Stand-in for the ad SDK's bidding interface (a marker here).
 */
package com.qq.e.comm.pi;

public interface IBidding {
}
