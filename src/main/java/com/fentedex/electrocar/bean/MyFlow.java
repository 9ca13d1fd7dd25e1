/*
 * Holds a result flag, a message and one nested record of usage figures for a device. All of these
 * are reached only through plain getters and setters. No method validates or derives anything:
 * each setter overwrites its field and each getter returns it unchanged. The record therefore
 * holds exactly what the last setter calls stored.
 */
package com.fentedex.electrocar.bean;

public class MyFlow {

    /**
     * Starts false, so an instance whose result was never set reads as false through isResult.
     */
    private boolean Result;
    private String Msg;
    /**
     * Null until setData is called, so callers must check it before reading any nested value.
     */
    private DataBean Data;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static, so it can be created without an enclosing MyFlow instance and then set on any of
     * them.
     */
    public static class DataBean { 

            private int Id;
            private int PackageId;
            private String Imei;
            private String MobileNumber;
            /**
             * The four data counts are ints with no unit or bounds check. An unset count reads as
             * 0, and nothing ensures that a surplus stays at or below its total.
             */
            private int DataTotal;
            private int DataSurplus;
            private int DataOtherTotal;
            private int DataOtherSurplus;
            /**
             * Date-like values stay as text and are never parsed here, so their format is whatever
             * the setter received.
             */
            private String DataOtherTime;
            private String DateCreated;
            /**
             * Typed as Object, so any value can be stored, and callers reading it must test its
             * runtime type before casting.
             */
            private Object DateModified;
            private String LastMessageDate;
            /**
             * Plain int counter, and setting it does not touch LastMessageDate or any other field.
             */
            private int MessageTimes;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getPackageId() {
                return PackageId;
            }

            public void setPackageId(int PackageId) {
                this.PackageId = PackageId;
            }

            public String getImei() {
                return Imei;
            }

            public void setImei(String Imei) {
                this.Imei = Imei;
            }

            public String getMobileNumber() {
                return MobileNumber;
            }

            public void setMobileNumber(String MobileNumber) {
                this.MobileNumber = MobileNumber;
            }

            public int getDataTotal() {
                return DataTotal;
            }

            public void setDataTotal(int DataTotal) {
                this.DataTotal = DataTotal;
            }

            public int getDataSurplus() {
                return DataSurplus;
            }

            public void setDataSurplus(int DataSurplus) {
                this.DataSurplus = DataSurplus;
            }

            public int getDataOtherTotal() {
                return DataOtherTotal;
            }

            public void setDataOtherTotal(int DataOtherTotal) {
                this.DataOtherTotal = DataOtherTotal;
            }

            public int getDataOtherSurplus() {
                return DataOtherSurplus;
            }

            public void setDataOtherSurplus(int DataOtherSurplus) {
                this.DataOtherSurplus = DataOtherSurplus;
            }

            public String getDataOtherTime() {
                return DataOtherTime;
            }

            public void setDataOtherTime(String DataOtherTime) {
                this.DataOtherTime = DataOtherTime;
            }

            public String getDateCreated() {
                return DateCreated;
            }

            public void setDateCreated(String DateCreated) {
                this.DateCreated = DateCreated;
            }

            public Object getDateModified() {
                return DateModified;
            }

            public void setDateModified(Object DateModified) {
                this.DateModified = DateModified;
            }

            public String getLastMessageDate() {
                return LastMessageDate;
            }

            public void setLastMessageDate(String LastMessageDate) {
                this.LastMessageDate = LastMessageDate;
            }

            public int getMessageTimes() {
                return MessageTimes;
            }

            public void setMessageTimes(int MessageTimes) {
                this.MessageTimes = MessageTimes;
            }
        }
    }
