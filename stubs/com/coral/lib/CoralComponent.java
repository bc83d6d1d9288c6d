/*
 * Stand-in for com.coral.lib.CoralComponent, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.coral.lib;

public class CoralComponent {
}
