/*
 * Hands its implementer a PayBean object through a method named getPayway.
 */
package com.fentedex.electrocar.bean;

public interface IPayBean {

     public void getPayway(PayBean payBean);

}
