/*
 * Holds one int flag, IsGone, with a plain getter and setter.
 */
package com.fentedex.electrocar.policeman.bean;

public class Bean_History {
    private int IsGone;

    public int getIsGone() {
        return IsGone;
    }

    public void setIsGone(int isGone) {
        IsGone = isGone;
    }
}
