/*
 * Single-method callback that hands a finished CarIllegal object to its implementer.
 */
package com.fentedex.electrocar.policeman.bean;

public interface ICarIllegal {
    /**
     * 获取车辆的违章信息
     */
    void getCarIllegal(CarIllegal carIllegal);
}
