/*
 * Single-method listener interface: implementers receive one VisitorCarInfo object per call.
 */
package com.fentedex.electrocar.bean.visitorBean;

public interface IVisitorCarInfo {
    void getVisitorCarInfo(VisitorCarInfo visitorCarInfo);
}
