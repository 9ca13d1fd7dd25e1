/*
 * Single-method listener interface: implementers receive one VisitorInfo object per call.
 */
package com.fentedex.electrocar.bean.visitorBean;

public interface IVisitorInfo {
    void  getVisitorInfo(VisitorInfo visitorInfo);
}
