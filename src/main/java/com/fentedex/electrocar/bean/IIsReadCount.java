/*
 * Hands its implementer a plain String, not an IsReadCount object.
 */
package com.fentedex.electrocar.bean;

public interface IIsReadCount {
    void getIsReadCount(String  string);
}
