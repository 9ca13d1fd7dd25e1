/*
 * Hands its implementer a TrueInfo object through one void method.
 */
package com.fentedex.electrocar.bean;

public interface ITrueInfo {

     void getTrueInfo(TrueInfo trueInfo);

}
