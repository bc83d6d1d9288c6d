/*
 * Stand-in for com.pearl.PearlComponent, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.pearl;

public class PearlComponent {
}
