/*
 * A callback interface with one method that passes an AccountList to its implementer.
 */
package com.fentedex.electrocar.bean;

/*
* 账户收支列表
* */
public interface IAccountList {
    void getAccountList(AccountList info);
}
