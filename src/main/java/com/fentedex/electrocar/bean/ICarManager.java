/*
 * A callback interface with one method that passes a CarManager to its implementer.
 */
package com.fentedex.electrocar.bean;

/*
* 车辆管理列表
* */
public interface ICarManager {
    void getCarManager(CarManager info);
}
