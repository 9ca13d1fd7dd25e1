package com.fentedex.electrocar.bean.payBean;

/**
 * 认证接口
 */

public interface IAuthentication {
    void getAuthentication(Authentication authentication);
}
