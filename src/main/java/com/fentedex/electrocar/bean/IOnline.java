/*
 * Hands its implementer an Online object through one void method.
 */
package com.fentedex.electrocar.bean;

public interface IOnline {

     public void getOnline(Online online);

}
