/*
 * Stand-in for com.example.login.LoginActivity, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.example.login;

public class LoginActivity {
}
