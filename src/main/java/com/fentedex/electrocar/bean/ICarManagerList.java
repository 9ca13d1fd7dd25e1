/*
 * A callback interface with one method that passes a CarManagerList to its implementer.
 */
package com.fentedex.electrocar.bean;

/*
* 查询车辆信息列表
* */
public interface ICarManagerList {
    void getCarManagerList(CarManagerList info);
}
