/*
 * Stand-in for com.realnameauth.RealNameAuthManager, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.realnameauth;

public class RealNameAuthManager {
}
