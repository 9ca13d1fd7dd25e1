/*
 * A callback interface with one method that passes an EmergencyPhoneBean to its implementer.
 */
package com.fentedex.electrocar.bean;

public interface IEmergencyPhone {
    void getEmergencyPhone (EmergencyPhoneBean info);
}
