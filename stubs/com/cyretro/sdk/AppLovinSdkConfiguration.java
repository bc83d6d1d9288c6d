/*
 * Stand-in for AppLovin MAX's SDK configuration (com.applovin.sdk.AppLovinSdkConfiguration of the
 * AppLovin SDK, outside code); the Unity plugin only hands it to its init listener, so it has no members.
 */
package com.cyretro.sdk;

public class AppLovinSdkConfiguration {
}
