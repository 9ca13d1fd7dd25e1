/*
 * Hands its implementer an OnlineShop object through one void method.
 */
package com.fentedex.electrocar.bean;

public interface IOnlineShop {
    public void getOnlineShop(OnlineShop onlineShop);
}
