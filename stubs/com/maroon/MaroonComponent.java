/*
 * Stand-in for com.maroon.MaroonComponent, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.maroon;

public class MaroonComponent {
}
