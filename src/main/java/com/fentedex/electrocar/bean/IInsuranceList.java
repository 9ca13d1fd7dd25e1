/*
 * Passes an InsuranceList, so a class implementing both this and IInsurance gets two overloads.
 */
package com.fentedex.electrocar.bean;

public interface IInsuranceList {
    public void getInsuranceList(InsuranceList insuranceList);
}
