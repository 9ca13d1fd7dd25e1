/*
 * A RecyclerView that checks each new touch before its rows get it. On finger down it walks the
 * rows now on screen and finds the swipe menu inside each. It then smoothly closes every open menu
 * except the one in the row under the finger. The touch is then passed on as usual, so the tap or
 * swipe still reaches its row.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * List of SwipeMenuLayout rows: touching the list closes any open menu except the touched row's.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // findChildViewUnder gives null when the touch lands outside every row, and then every
            // open menu is closed.
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++) {
                // Only the attached children are checked, so a menu open on a row scrolled off
                // screen is not closed here.
                SwipeMenuLayout menu = findMenu(getChildAt(i));
                if (getChildAt(i) != touched && menu != null && menu.isMenuOpened()) {
                    menu.smoothCloseMenu();
                }
            }
        }
        // The result of the parent class is returned, so closing menus never takes the touch away
        // from the row.
        return super.onInterceptTouchEvent(e);
    }

    /**
     * Depth-first search that checks the view itself first and returns the first SwipeMenuLayout
     * found; a row holding none gives null.
     */
    private SwipeMenuLayout findMenu(View view) {
        if (view instanceof SwipeMenuLayout) {
            return (SwipeMenuLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SwipeMenuLayout menu = findMenu(((ViewGroup) view).getChildAt(i));
                if (menu != null) {
                    return menu;
                }
            }
        }
        return null;
    }
}
