package com.fentedex.electrocar.bean;

/**
 * Edit state of one repair shop row: visibility of its check box and whether it is checked.
 */
public class OnlineChangeBean {

    private int isGone;
    private boolean checked;
    private boolean clickable;
    private boolean focusable;

    public int getIsGone() {
        return isGone;
    }

    public void setIsGone(int isGone) {
        this.isGone = isGone;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }
}
