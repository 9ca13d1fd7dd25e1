/*
 * Holds one string and one int value named textColot, read and written through plain getters and
 * setters.
 */
package com.fentedex.electrocar.bean;

public class BeanLost {
    private String lost;
    private int textColot;

    public int getTextColot() {
        return textColot;
    }

    public void setTextColot(int textColot) {
        this.textColot = textColot;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }
}
