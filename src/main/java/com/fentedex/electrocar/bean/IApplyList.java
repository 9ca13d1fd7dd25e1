/*
 * A callback interface with one method that passes an ApplyList to its implementer.
 */
package com.fentedex.electrocar.bean;

/*
* 申请列表
* */
public interface IApplyList {
    void getApplyList(ApplyList info);
}
