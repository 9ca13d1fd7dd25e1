/*
 * A callback interface with one method that passes an AccountManager to its implementer.
 */
package com.fentedex.electrocar.bean;

/*
* 账户信息
* */
public interface IAccountManager {
    void getAccountManager(AccountManager info);
}
