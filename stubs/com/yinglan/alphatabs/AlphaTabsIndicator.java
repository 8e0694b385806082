/*
 * Stand-in for the AlphaTabsIndicator tab bar library, which no registry here serves; the README
 * names it. Only the members this app calls: the children declared inside it in a layout are the
 * tabs; tapping one makes it current and reports its index; the current tab is highlighted.
 */
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AlphaTabsIndicator extends LinearLayout {
    private static final int CURRENT_COLOR = 0xFFBBDEFB;

    private OnTabChangedListner listener;

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View tab) {
                    int index = indexOfChild(tab);
                    setTabCurrenItem(index);
                    if (listener != null) {
                        listener.onTabSelected(index);
                    }
                }
            });
        }
    }

    public void setOnTabChangedListner(OnTabChangedListner listener) {
        this.listener = listener;
    }

    /** Marks the tab at index as current without calling the listener. */
    public void setTabCurrenItem(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == index);
            tab.setBackgroundColor(i == index ? CURRENT_COLOR : 0);
        }
    }
}
