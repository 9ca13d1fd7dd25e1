package com.fentedex.electrocar.bean;

/**
 * How one repair shop row shows its review state: the text, its colour and whether it is the user's own.
 */
public class Bean_Online {

    private String state;
    private int textColor;
    private int isMy;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getIsMy() {
        return isMy;
    }

    public void setIsMy(int isMy) {
        this.isMy = isMy;
    }
}
