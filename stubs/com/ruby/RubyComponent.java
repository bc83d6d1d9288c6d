/*
 * Stand-in for com.ruby.RubyComponent, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.ruby;

public class RubyComponent {
}
