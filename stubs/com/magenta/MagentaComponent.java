/*
 * Stand-in for com.magenta.MagentaComponent, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.magenta;

public class MagentaComponent {
}
