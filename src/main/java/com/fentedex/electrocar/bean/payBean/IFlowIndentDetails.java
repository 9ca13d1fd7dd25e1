package com.fentedex.electrocar.bean.payBean;

/**
 * 订单详情接口
 */

public interface IFlowIndentDetails {
    void getFlowIndentDetails(FlowIndentDetails flowIndentDetails);
}
