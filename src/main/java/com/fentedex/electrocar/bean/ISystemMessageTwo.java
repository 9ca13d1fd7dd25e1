/*
 * Hands its implementer a SystemMessageTwo object through one void method.
 */
package com.fentedex.electrocar.bean;

public interface ISystemMessageTwo {
    public void getSystemMessageTwo(SystemMessageTwo message);
}
