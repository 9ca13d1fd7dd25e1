/*
 * Hands its implementer a UserWallt object through a method named getPmWallt.
 */
package com.fentedex.electrocar.bean;

public interface IUserWallt {
    void getPmWallt(UserWallt userWallt);
}
