/*
 * Hands its implementer a CarFacility object through one void method.
 */
package com.fentedex.electrocar.bean.hardwareBean;

public interface ICarFacility {
    public void getCarFacility(CarFacility carFacility);
}
