package com.fentedex.electrocar.bean.payBean;

/**
 * 车险列表接口
 */

public interface IInsuranceIndentList {
    void getInsuranceIndentList(InsuranceIndentList insuranceIndentList);
}
