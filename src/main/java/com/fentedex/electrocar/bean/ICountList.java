/*
 * A callback interface with one method that passes a CountList to its implementer.
 */
package com.fentedex.electrocar.bean;

public interface ICountList {
    void getCountList(CountList info);
}
