/*
 * Single-method interface whose implementer is handed an Equipment object.
 */
package com.fentedex.electrocar.bean;

public interface IEquipment {
    public void getEquipment(Equipment equipment);
}
