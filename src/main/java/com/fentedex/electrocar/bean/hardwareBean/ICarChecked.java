/*
 * Hands its implementer a CarChecked result together with its list of items.
 */
package com.fentedex.electrocar.bean.hardwareBean;

public interface ICarChecked {
    public void getCarChecked(CarChecked carChecked);
}
