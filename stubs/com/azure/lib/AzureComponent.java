/*
 * Stand-in for com.azure.lib.AzureComponent, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.azure.lib;

public class AzureComponent {
}
