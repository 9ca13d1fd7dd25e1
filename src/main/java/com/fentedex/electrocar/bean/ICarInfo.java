/*
 * A callback interface with one method that passes a CarInfo to its implementer.
 */
package com.fentedex.electrocar.bean;

public interface ICarInfo {
    void getCarInfo(CarInfo info);
}
