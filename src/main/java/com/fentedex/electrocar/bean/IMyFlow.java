/*
 * Hands its implementer a MyFlow result object through one void method.
 */
package com.fentedex.electrocar.bean;

public interface IMyFlow {
    public void getMyFlow(MyFlow flow);
}
