package com.fentedex.electrocar.bean.payBean;

/**
 * 列表接口
 */

public interface IFlowList {
    void getFlowList(FlowList flowList);
}
