/*
 * Stand-in for com.app.init.AppInitializer, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.app.init;

public class AppInitializer {
}
