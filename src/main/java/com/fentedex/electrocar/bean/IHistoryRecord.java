/*
 * Hands its implementer a HistoryRecord object through one void method.
 */
package com.fentedex.electrocar.bean;

public interface IHistoryRecord {
    public void getHistoryRecord(HistoryRecord record);
}
