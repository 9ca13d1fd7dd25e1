/*
 * A callback interface with one method that passes a DriverRecord to its implementer.
 */
package com.fentedex.electrocar.bean;

/*
 * 行车轨迹列表
 * */
public interface IDriverRecord {
    void getDriverRecord (DriverRecord info);
}
