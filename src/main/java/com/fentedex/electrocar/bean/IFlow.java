/*
 * Implementers receive a Flow object through its single void method.
 */
package com.fentedex.electrocar.bean;

public interface IFlow {
    public void getFlow(Flow flow);
}
