/*
 * A callback interface with one method that passes a Dealer to its implementer.
 */
package com.fentedex.electrocar.bean;

public interface IDealer {
    void getDealer(Dealer info);
}
