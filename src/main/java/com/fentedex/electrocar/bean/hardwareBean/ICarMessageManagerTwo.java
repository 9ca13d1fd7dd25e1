/*
 * Adds an int position to ICarMessageManager's call. Because the method name is the same, one
 * class can hold both as overloads.
 */
package com.fentedex.electrocar.bean.hardwareBean;

//扩展
public interface ICarMessageManagerTwo {
    public void getCarMessageManager(int position,CarMessageManager messageManager);
}
