/*
 * Hands its implementer a CarMessageManager object through one void method.
 */
package com.fentedex.electrocar.bean.hardwareBean;

public interface ICarMessageManager {
    public void getCarMessageManager(CarMessageManager carMessageManager);
}
