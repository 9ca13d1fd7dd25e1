/*
 * A callback interface with one method that passes a CarMessage to its implementer.
 */
package com.fentedex.electrocar.bean;

public interface ICarMessage {
    void getCarMessage(CarMessage info);
}
