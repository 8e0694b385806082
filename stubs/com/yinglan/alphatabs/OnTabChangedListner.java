/*
 * Stand-in for the listener type of the AlphaTabsIndicator tab bar library, which no registry
 * here serves; the README names it. Only the member this app calls.
 */
package com.yinglan.alphatabs;

public interface OnTabChangedListner {
    void onTabSelected(int tabNum);
}
