/*
 * Stand-in for com.serviceindex.ServiceRegistry, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.serviceindex;

public class ServiceRegistry {
}
