/*
 * Declares two static native methods with no Java body, and its private constructor means no other
 * class can instantiate it.
 */
package com.prinevel;

public final class wdeyng {

    public static native void UriFbxGVVWkirSkSnRiO();
    private wdeyng(){

    }
    public static native void 欚矘聰矘纒(int first, int second, int third, String text);
}
