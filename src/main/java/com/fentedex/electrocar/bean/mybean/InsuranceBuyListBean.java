/*
 * Holds two int flags and one boolean flag with plain accessors. The ints start at 0 and the
 * boolean at false until set, and the boolean's accessors are named isClickable and setClickable
 * rather than after the field.
 */
package com.fentedex.electrocar.bean.mybean;

public class InsuranceBuyListBean {
    private int IsVisible;
    private boolean IsClickable;
    private int IsGone;

    public int getIsVisible() {
        return IsVisible;
    }

    public void setIsVisible(int isVisible) {
        IsVisible = isVisible;
    }

    public boolean isClickable() {
        return IsClickable;
    }

    public void setClickable(boolean clickable) {
        IsClickable = clickable;
    }

    public int getIsGone() {
        return IsGone;
    }

    public void setIsGone(int isGone) {
        IsGone = isGone;
    }
}
