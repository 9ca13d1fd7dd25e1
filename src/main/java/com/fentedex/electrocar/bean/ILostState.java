/*
 * Hands its implementer a LostState object through one void method.
 */
package com.fentedex.electrocar.bean;

public interface ILostState {
    public void getLostState(LostState lostState);
}
