/*
 * Identical to IJsonInterface, so an implementer of both cannot tell which interface delivered a
 * call.
 */
package com.fentedex.electrocar.bean;

//获取json字符串回调方法
public interface IJsonInterface2 {
    void getJsonString(String json);
}
