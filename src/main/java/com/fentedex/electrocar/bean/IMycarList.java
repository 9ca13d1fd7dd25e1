/*
 * Hands its implementer a MyCarList object through the getMyCarList method.
 */
package com.fentedex.electrocar.bean;

public interface IMycarList {
    public void getMyCarList(MyCarList myCarList);
}
