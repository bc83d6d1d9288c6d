/*
 * Stand-in for com.amber.lib.AmberComponent, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.amber.lib;

public class AmberComponent {
}
