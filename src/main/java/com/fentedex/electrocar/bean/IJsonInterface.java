/*
 * Has the same signature as IJsonInterface2, so one method in a class can satisfy both.
 */
package com.fentedex.electrocar.bean;

//获取json字符串回调方法
public interface IJsonInterface {
    void getJsonString(String json);
}
