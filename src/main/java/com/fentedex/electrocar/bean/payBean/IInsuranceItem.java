package com.fentedex.electrocar.bean.payBean;

/**
 * 车险列表子项接口
 */

public interface IInsuranceItem {
    void getInsuranceItem(InsuranceItem insuranceItem);
}
