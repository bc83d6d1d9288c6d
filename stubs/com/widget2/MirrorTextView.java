/*
 * Stand-in for com.widget2.MirrorTextView, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.widget2;

public class MirrorTextView {
}
