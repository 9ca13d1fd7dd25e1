/*
 * Hands its implementer a CarPreference object through one void method.
 */
package com.fentedex.electrocar.bean.hardwareBean;

public interface ICarPreference {
    public void getCarPreference (CarPreference carPreference);
}
