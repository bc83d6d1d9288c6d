/*
 * Stand-in for com.violet.VioletComponent, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.violet;

public class VioletComponent {
}
