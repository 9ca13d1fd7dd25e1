/*
 * Hands its implementer a UserLogin object through one void method.
 */
package com.fentedex.electrocar.bean;

public interface IUserLogin {
    void getUserLogin(UserLogin userLogin);
}
