/*
 * Implementers receive a FenceList object through one void method.
 */
package com.fentedex.electrocar.bean;

public interface IFenceList {
    public void getFenceList(FenceList fenceList);
}
