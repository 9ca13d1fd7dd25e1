/*
 * A callback interface with one method that passes a JsonBean to cancelInsurance.
 */
package com.fentedex.electrocar.bean;

public interface ICancelInsurance {
    void cancelInsurance(JsonBean jsonBean);
}
