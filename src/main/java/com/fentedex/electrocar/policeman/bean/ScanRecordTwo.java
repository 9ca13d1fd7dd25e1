/*
 * Holds a scan record listing in which a Result flag and Msg text wrap a Data block. That block
 * pairs page and record counts with a DataList of entries. The object reaches consumers through
 * IScanRecordTwo.getScanRecordTwo and is read through plain accessors that do no checking. Each
 * entry keeps every value as text except its ID.
 */
package com.fentedex.electrocar.policeman.bean;

import java.util.List;

public class ScanRecordTwo {
    private boolean Result;
    private String Msg;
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

    public static class DataBean {
        /**
         * PageCount and RecordCount are Strings, while AllPageCount and AllRecordCount are ints,
         * so comparing them needs a parse. For example, Integer.parseInt turns "3" into 3 but
         * throws NumberFormatException on null or non-numeric text.
         */
        private String PageCount;
        private String RecordCount;
        private int AllPageCount;
        private int AllRecordCount;
        /**
         * The list stays null until it is set, so iterate only after a null check. Nothing ties
         * its size to RecordCount or AllRecordCount.
         */
        private List<DataListBean> DataList;

        public String getPageCount() {
            return PageCount;
        }

        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        public int getAllPageCount() {
            return AllPageCount;
        }

        public void setAllPageCount(int AllPageCount) {
            this.AllPageCount = AllPageCount;
        }

        public int getAllRecordCount() {
            return AllRecordCount;
        }

        public void setAllRecordCount(int AllRecordCount) {
            this.AllRecordCount = AllRecordCount;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this object.
         */
        public List<DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        /**
         * It is a static nested class, so list entries are created without a DataBean instance.
         */
        public static class DataListBean {
            private int ID;
            private String Imei;
            private String CarFrame;
            private String UseAccName;
            private String UseNickName;
            /**
             * ScanDate is kept as raw text; no parsing or time zone handling happens here.
             */
            private String ScanDate;
            private String Operation;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getImei() {
                return Imei;
            }

            public void setImei(String Imei) {
                this.Imei = Imei;
            }

            public String getCarFrame() {
                return CarFrame;
            }

            public void setCarFrame(String CarFrame) {
                this.CarFrame = CarFrame;
            }

            public String getUseAccName() {
                return UseAccName;
            }

            public void setUseAccName(String UseAccName) {
                this.UseAccName = UseAccName;
            }

            public String getUseNickName() {
                return UseNickName;
            }

            public void setUseNickName(String UseNickName) {
                this.UseNickName = UseNickName;
            }

            public String getScanDate() {
                return ScanDate;
            }

            public void setScanDate(String ScanDate) {
                this.ScanDate = ScanDate;
            }

            public String getOperation() {
                return Operation;
            }

            public void setOperation(String Operation) {
                this.Operation = Operation;
            }
        }
    }
}
