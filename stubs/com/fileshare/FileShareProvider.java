/*
 * Stand-in for com.fileshare.FileShareProvider, a component that the app's keep-list (com.dorretix.ComponentList) names and the
 * tree does not have. Empty: nothing else uses it.
 */
package com.fileshare;

public class FileShareProvider {
}
