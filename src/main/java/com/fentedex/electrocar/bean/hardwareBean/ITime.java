/*
 * Declares one void method that hands a Time instance to the implementer.
 */
package com.fentedex.electrocar.bean.hardwareBean;

/**
 * 时间接口
 */

public interface ITime {
    void getTime(Time time);
}
