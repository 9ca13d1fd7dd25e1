/*
 * Passes an Insurance object, using the same method name as IInsuranceList but a different
 * parameter type.
 */
package com.fentedex.electrocar.bean;

public interface IInsurance {
    public void getInsuranceList(Insurance insurance);
}
