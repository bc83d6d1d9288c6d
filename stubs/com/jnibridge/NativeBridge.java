/*
 * Stand-in for com.jnibridge.NativeBridge, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.jnibridge;

public class NativeBridge {
}
