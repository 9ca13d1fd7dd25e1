/*
 * Holds a text string, an int colour and three int fields for confirm, cancel and end, each with a
 * plain getter and setter. Nothing is validated; every int reads as 0 until it is set.
 */
package com.fentedex.electrocar.bean;

public class Bean_Kid_Account_Manager {
    private String TextStr;
    private int TextColor;
    /**
     * The three …IsGone fields are bare ints; which values they take is left to callers.
     */
    private int comfirmIsGone;
    private int cancleIsGone;
    private int endIsGone;

    public String getTextStr() {
        return TextStr;
    }

    public void setTextStr(String textStr) {
        TextStr = textStr;
    }

    public int getTextColor() {
        return TextColor;
    }

    public void setTextColor(int textColor) {
        TextColor = textColor;
    }

    public int getComfirmIsGone() {
        return comfirmIsGone;
    }

    public void setComfirmIsGone(int comfirmIsGone) {
        this.comfirmIsGone = comfirmIsGone;
    }

    public int getCancleIsGone() {
        return cancleIsGone;
    }

    public void setCancleIsGone(int cancleIsGone) {
        this.cancleIsGone = cancleIsGone;
    }

    public int getEndIsGone() {
        return endIsGone;
    }

    public void setEndIsGone(int endIsGone) {
        this.endIsGone = endIsGone;
    }
}
