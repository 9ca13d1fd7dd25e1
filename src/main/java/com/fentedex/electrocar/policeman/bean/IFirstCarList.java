/*
 * Callback whose getCarList method delivers one FirstCarList object to implementers.
 */
package com.fentedex.electrocar.policeman.bean;

public interface IFirstCarList {
    /**
     * 获取第一个车是什么
     */
    void getCarList(FirstCarList firstCarList);
}
