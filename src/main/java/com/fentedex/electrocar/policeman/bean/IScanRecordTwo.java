/*
 * Callback interface whose only method passes a ScanRecordTwo to its implementer.
 */
package com.fentedex.electrocar.policeman.bean;

public interface IScanRecordTwo {
    void getScanRecordTwo(ScanRecordTwo scanRecordTwo);
}
