/*
 * Declares one void method that passes a GSMGPSSignal instance to the implementer.
 */
package com.fentedex.electrocar.bean.hardwareBean;

/**
 * 信号状态接口
 */

public interface IGSMGPSSignal {
    void getGSMGPSSignal(GSMGPSSignal status);
}
