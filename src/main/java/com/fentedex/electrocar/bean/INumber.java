/*
 * Hands its implementer a Number value through one void method.
 */
package com.fentedex.electrocar.bean;

public interface INumber {
    public void getNumber(Number number);
}
