/*
 * A callback interface with one method that passes an AllCarList to its implementer.
 */
package com.fentedex.electrocar.bean;

public interface IAllCarList {
    void getAllCarList(AllCarList info);
}
