/*
 * A callback interface with one method that passes a DriverRecordTwo to its implementer.
 */
package com.fentedex.electrocar.bean;

public interface IDriverRecordTwo {
    void getDriverRecordTwo (DriverRecordTwo info);
}
