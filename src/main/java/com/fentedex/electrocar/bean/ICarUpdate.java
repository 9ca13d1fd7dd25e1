/*
 * A callback interface with one method that passes a CarUpdate to its implementer.
 */
package com.fentedex.electrocar.bean;

public interface ICarUpdate {
    void getCarUpdate(CarUpdate info);
}
