/*
 * Stand-in for com.servicetable.ServiceRegistry, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.servicetable;

public class ServiceRegistry {
}
