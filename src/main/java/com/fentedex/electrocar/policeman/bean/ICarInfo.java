/*
 * Single-method callback that passes a finished CarInfo object to its implementer.
 */
package com.fentedex.electrocar.policeman.bean;

public interface ICarInfo {
    /**
     * 获取车辆信息
     */
    void getCarInfo(CarInfo carInfo);
}
