/*
 * A callback interface with one method that passes a BaseBean to checkCanChangeImei.
 */
package com.fentedex.electrocar.bean;

public interface ICanChangeImei {
    void checkCanChangeImei(BaseBean baseBean);
}
