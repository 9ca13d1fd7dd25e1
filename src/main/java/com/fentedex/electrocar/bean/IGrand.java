/*
 * Implementers receive a Grand object through its one void method.
 */
package com.fentedex.electrocar.bean;

public interface IGrand {
    void getGrand(Grand grand);
}
