/*
 * Callback interface whose only method passes a ScanRecord to its implementer.
 */
package com.fentedex.electrocar.policeman.bean;

public interface IScanRecord {
    void getScanRecord(ScanRecord scanRecord);
}
