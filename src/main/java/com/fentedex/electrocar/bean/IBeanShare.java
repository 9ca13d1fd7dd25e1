/*
 * A callback interface with one method that passes a BeanShare to its implementer.
 */
package com.fentedex.electrocar.bean;

public interface IBeanShare {
    void getBeanShare (BeanShare info);
}
