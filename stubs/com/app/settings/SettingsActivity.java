/*
 * Stand-in for com.app.settings.SettingsActivity, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.app.settings;

public class SettingsActivity {
}
