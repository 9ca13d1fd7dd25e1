/*
 * Hands its implementer a Carlocation object through one void method.
 */
package com.fentedex.electrocar.bean.hardwareBean;

public interface ICarlocation {
    public void getCarlocation(Carlocation carlocation);
}
