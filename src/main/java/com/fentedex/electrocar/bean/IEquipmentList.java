/*
 * Implementers receive an EquipmentList object through one void method.
 */
package com.fentedex.electrocar.bean;

public interface IEquipmentList {
    public void getEquipmentList(EquipmentList equipmentList);
}
