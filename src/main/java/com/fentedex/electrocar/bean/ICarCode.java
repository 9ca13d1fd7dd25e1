/*
 * A callback interface with one method that passes a CarCode to its implementer.
 */
package com.fentedex.electrocar.bean;

public interface ICarCode {
    void getCarCode(CarCode info);
}
