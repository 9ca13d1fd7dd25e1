/*
 * Hands its implementer a UserInfo object through one void method.
 */
package com.fentedex.electrocar.bean;

public interface IUserInfo {
    void getUserInfo(UserInfo userInfo);
}
