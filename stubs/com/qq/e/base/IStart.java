/*
 * Stand-in for the ad plugin's start marker interface (outside code); it has no members.
 */
package com.qq.e.base;

public interface IStart {
}
