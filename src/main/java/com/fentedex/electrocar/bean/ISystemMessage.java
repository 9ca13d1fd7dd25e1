/*
 * Hands its implementer a SystemMessage object through one void method.
 */
package com.fentedex.electrocar.bean;

public interface ISystemMessage {
    public void getSystemMessage(SystemMessage systemMessage);
}
