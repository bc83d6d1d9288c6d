/*
 * Stand-in for com.sapphire.SapphireComponent, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.sapphire;

public class SapphireComponent {
}
