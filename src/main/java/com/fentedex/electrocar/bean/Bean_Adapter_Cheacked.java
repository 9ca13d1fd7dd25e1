/*
 * A plain mutable holder for one row. The screen sets each field through its setter and reads it
 * back, and nothing here checks the values or ties one field to another.
 */
package com.fentedex.electrocar.bean;

/**
 * State of one row of the self-check list: text, its colour, icon and visibility.
 */
public class Bean_Adapter_Cheacked {

    private boolean check;
    private String text;
    /**
     * textColor, isGone and image all start at 0 until their setters run. None of the getters maps
     * 0 to a fallback, so an unset row yields 0 for each.
     */
    private int textColor;
    private int isGone;
    private int image;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getIsGone() {
        return isGone;
    }

    public void setIsGone(int isGone) {
        this.isGone = isGone;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
