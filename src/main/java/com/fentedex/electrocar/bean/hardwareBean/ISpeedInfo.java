/*
 * Declares one void method that passes a SpeedInfo instance to the implementer.
 */
package com.fentedex.electrocar.bean.hardwareBean;

/**
 * 速度里程接口
 */

public interface ISpeedInfo {
    void getSpeedInfo(SpeedInfo info);
}
