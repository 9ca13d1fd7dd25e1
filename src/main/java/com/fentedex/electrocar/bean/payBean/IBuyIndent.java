package com.fentedex.electrocar.bean.payBean;

/**
 * 购买订单接口
 */

public interface IBuyIndent {
    void getFlowIndent(BuyIndent buyIndent);
}
