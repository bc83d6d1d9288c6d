/*
 * Stand-in for com.confirm.ConfirmDialogActivity, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.confirm;

public class ConfirmDialogActivity {
}
