/*
 * Single-method listener interface: implementers receive one VisitorCar object per call.
 */
package com.fentedex.electrocar.bean.visitorBean;

public interface IVisitorCar {
    void getVisitorCar(VisitorCar visitorCar);
}
