/*
 * A callback interface with one method that passes a Car to its implementer.
 */
package com.fentedex.electrocar.bean;

public interface ICar {
    void getcar(Car info);
}
