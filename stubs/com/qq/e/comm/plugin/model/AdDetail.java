/*
 * Stand-in for the ad plugin's ad detail card.
 */
package com.qq.e.comm.plugin.model;

public class AdDetail {
    public String title;
    public String url;
    public String desc;
    public String icon;
    public String label;
    public String[] tags;
}
