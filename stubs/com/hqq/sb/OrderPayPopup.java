/*
 * Stand-in for com.hqq.sb.OrderPayPopup, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.hqq.sb;

public class OrderPayPopup {
}
