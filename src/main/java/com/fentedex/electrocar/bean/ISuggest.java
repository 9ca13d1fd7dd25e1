/*
 * Hands its implementer a Suggest object through one void method.
 */
package com.fentedex.electrocar.bean;

public interface ISuggest {
    public void getSuggest(Suggest suggest);
}
