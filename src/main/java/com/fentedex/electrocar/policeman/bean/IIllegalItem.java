/*
 * Callback interface whose only method passes an IllegalItem to its implementer.
 */
package com.fentedex.electrocar.policeman.bean;

public interface IIllegalItem {
    void getIllegalItem(IllegalItem illegalItem);
}
