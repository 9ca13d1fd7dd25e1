package com.fentedex.electrocar.bean;

/**
 * Checked state of one brand row when a repair shop picks its brands.
 */
public class Bean_Add_Online {

    private boolean check;
    private int position;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
