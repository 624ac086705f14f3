/*
 * Holds one drawer row's title text and icon resource id.
 */
package com.fenvevik.reveal.adapter;

public class DrawerMenuItem{

    public String title;
    public int icon;

    public DrawerMenuItem() {
    }
}
