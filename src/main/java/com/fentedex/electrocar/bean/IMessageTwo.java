/*
 * Hands its implementer a MessageTwo object through one void method.
 */
package com.fentedex.electrocar.bean;

public interface IMessageTwo {
    public void getMessageTwo(MessageTwo message);
}
