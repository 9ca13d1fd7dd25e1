/*
 * Callback through which a CarMainButton reply reaches the implementing listener.
 */
package com.fentedex.electrocar.policeman.bean;

public interface ICarMainButton {
    /**
     * 获取默认开关状态
     */
    void getCarMainButton(CarMainButton carMainButton);
}
