/*
 * Hands its implementer a Message object through one void method.
 */
package com.fentedex.electrocar.bean;

public interface IMessage {
    public void getMessage(Message message);
}
