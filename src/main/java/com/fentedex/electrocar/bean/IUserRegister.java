/*
 * Hands its implementer a result as a plain String rather than as a typed object.
 */
package com.fentedex.electrocar.bean;

public interface IUserRegister {
    void getUserRegister(String result);

}
