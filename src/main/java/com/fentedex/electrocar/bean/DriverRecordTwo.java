/*
 * Holds a paged, grouped list as a Result flag, a Msg text and a nested DataBean. DataBean carries
 * four page and record counters plus DataList. Each DataListBean pairs a Time string with a ListD
 * list of ListDBean entries, which gives a three-level structure: page, group and entry. Callers
 * walk Data, then DataList, then ListD, and any of these levels can be null because nothing here
 * creates them. ListDBean also carries display helpers that fall back to defaults when unset.
 * IDriverRecordTwo passes the whole object to whatever implements it.
 */
package com.fentedex.electrocar.bean;

import android.text.TextUtils;

import com.fentedex.electrocar.R;

import java.util.List;

public class DriverRecordTwo {

    private boolean Result;
    private String Msg;
    /**
     * This stays null until setData is called, so callers must check it before reading the counts
     * or lists.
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

    public static class DataBean {

        /**
         * The counters are stored as given. Nothing here checks that PageCount or RecordCount stay
         * within AllPageCount or AllRecordCount, or that they match the size of DataList.
         */
        private int PageCount;
        private int RecordCount;
        private int AllPageCount;
        private int AllRecordCount;
        /**
         * The list is stored by reference and is never created here, so it is null until set.
         * Changes made to the list returned by getDataList are seen by this bean.
         */
        private List<DataListBean> DataList;

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(int RecordCount) {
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

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        /**
         * This is one group. The Time string labels the group, and ListD holds its entries. Both
         * are null until set.
         */
        public static class DataListBean {

            private String Time;
            private List<ListDBean> ListD;

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public List<ListDBean> getListD() {
                return ListD;
            }

            public void setListD(List<ListDBean> ListD) {
                this.ListD = ListD;
            }

            /**
             * This is one entry in a group. The server-style fields pass through unchanged.
             * leftImage, IsGone, weekName and timeItem hold display state and have defaults that
             * their getters rely on.
             */
            public static class ListDBean {

                private int ID;
                private String Imei;
                private String NickName;
                private String DateStart;
                private String DateEnd;
                private String Mileage;
                /**
                 * This int Time is separate from the String Time of the enclosing DataListBean,
                 * and each has its own getter and setter.
                 */
                private int Time;
                private String Speed;
                /**
                 * Here 0 means "unset". Android resource ids are never 0, so the getter can safely
                 * swap in a default drawable.
                 */
                private int leftImage=0;
                /**
                 * This defaults to 0 and is returned as stored, with no fallback.
                 */
                private int IsGone=0;
                private String weekName;//显示周几
                private String timeItem;//显示时间

                /**
                 * This returns "" in place of null so callers can hand it straight to text
                 * setters. A stored "" also comes back as "".
                 */
                public String getTimeItem() {
                    if (TextUtils.isEmpty(timeItem))
                        return "";
                    return timeItem;
                }

                public void setTimeItem(String timeItem) {
                    this.timeItem = timeItem;
                }

                /**
                 * This has the same fallback as getTimeItem: null or "" becomes "".
                 */
                public String getWeekName() {
                    if (TextUtils.isEmpty(weekName))
                        return "";
                    return weekName;
                }

                public void setWeekName(String weekName) {
                    this.weekName = weekName;
                }

                public int getIsGone() {
                    return IsGone;
                }

                public void setIsGone(int isGone) {
                    IsGone = isGone;
                }

                /**
                 * This resolves to R.mipmap.ic_cranelocus_line2 while leftImage is 0. Calling
                 * setLeftImage(0) therefore restores the default rather than clearing the image.
                 * Any non-zero id is returned exactly as stored.
                 */
                public int getLeftImage() {
                    if (leftImage==0)
                        return  R.mipmap.ic_cranelocus_line2;
                    return leftImage;
                }

                public void setLeftImage(int leftImage) {
                    this.leftImage = leftImage;
                }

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

                public String getNickName() {
                    return NickName;
                }

                public void setNickName(String NickName) {
                    this.NickName = NickName;
                }

                public String getDateStart() {
                    return DateStart;
                }

                public void setDateStart(String DateStart) {
                    this.DateStart = DateStart;
                }

                public String getDateEnd() {
                    return DateEnd;
                }

                public void setDateEnd(String DateEnd) {
                    this.DateEnd = DateEnd;
                }

                public String getMileage() {
                    return Mileage;
                }

                public void setMileage(String Mileage) {
                    this.Mileage = Mileage;
                }

                public int getTime() {
                    return Time;
                }

                public void setTime(int Time) {
                    this.Time = Time;
                }

                public String getSpeed() {
                    return Speed;
                }

                public void setSpeed(String Speed) {
                    this.Speed = Speed;
                }
            }
        }
    }
}
