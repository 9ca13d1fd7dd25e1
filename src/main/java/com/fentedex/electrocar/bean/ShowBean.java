/*
 * Holds display settings for one item: two visibility values, a background value and button text,
 * each set and read directly.
 */
package com.fentedex.electrocar.bean;

public class ShowBean {

    //状态是否隐藏
    private int stateIsGone;
    //删除按钮是否隐藏
    private int deleteIsGone;
    //按钮背景样式
    private int buttonBackground;
    //按钮文字
    private String buttonStr;


    public int getStateIsGone() {
        return stateIsGone;
    }

    /**
     * The visibility and background values are ints, not booleans. Any int is stored as given,
     * with no check against a fixed set of values.
     */
    public void setStateIsGone(int stateIsGone) {
        this.stateIsGone = stateIsGone;
    }

    public int getDeleteIsGone() {
        return deleteIsGone;
    }

    public void setDeleteIsGone(int deleteIsGone) {
        this.deleteIsGone = deleteIsGone;
    }

    public int getButtonBackground() {
        return buttonBackground;
    }

    public void setButtonBackground(int buttonBackground) {
        this.buttonBackground = buttonBackground;
    }

    public String getButtonStr() {
        return buttonStr;
    }

    public void setButtonStr(String buttonStr) {
        this.buttonStr = buttonStr;
    }
}
