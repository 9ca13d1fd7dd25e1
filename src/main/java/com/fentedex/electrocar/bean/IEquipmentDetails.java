/*
 * Single-method interface that hands its implementer an EquipmentDetails object.
 */
package com.fentedex.electrocar.bean;

public interface IEquipmentDetails {
    public void getEquipmentDetails(EquipmentDetails equipment);
}
