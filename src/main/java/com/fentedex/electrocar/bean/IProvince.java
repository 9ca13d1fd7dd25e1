/*
 * Hands its implementer a Province object through one void method.
 */
package com.fentedex.electrocar.bean;

public interface IProvince {
    void getProvince(Province province);
}
