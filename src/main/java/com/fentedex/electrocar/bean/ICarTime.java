/*
 * A callback interface with one method that passes a CarTime to its implementer.
 */
package com.fentedex.electrocar.bean;

public interface ICarTime {
    void getCarTime(CarTime info);
}
