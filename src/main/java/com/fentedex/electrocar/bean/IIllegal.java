/*
 * Hands its implementer an Illegal object through one void method.
 */
package com.fentedex.electrocar.bean;

public interface IIllegal {
    public void getIllegal(Illegal illegal);
}
