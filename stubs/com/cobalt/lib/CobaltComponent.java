/*
 * Stand-in for com.cobalt.lib.CobaltComponent, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.cobalt.lib;

public class CobaltComponent {
}
