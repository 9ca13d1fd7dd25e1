package com.fentedex.electrocar.bean.payBean;

/**
 * 认证接口
 */

public interface IAuthentication2 {
    void getAuthentication2(Authentication authentication2);

    void onFail(String status);
}
