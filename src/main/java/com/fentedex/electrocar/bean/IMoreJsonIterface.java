/*
 * Delivers an int count together with a JSON String in a single call.
 */
package com.fentedex.electrocar.bean;

//获取json字符串
public interface IMoreJsonIterface {
    void getMoreJsonIterface(int count, String json);
}
