/*
 * Declares one void method through which an implementer is handed an EquipmentInfo instance.
 */
package com.fentedex.electrocar.bean.hardwareBean;

/**
 * 设备信息接口
 */

public interface IEquipmentInfo {
    void getEquipmentInfo(EquipmentInfo info);
}
