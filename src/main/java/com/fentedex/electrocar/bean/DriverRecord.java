/*
 * Parsed trip history in three levels: the reply holds a page (Content plus TotalPages), each page
 * entry is one day with its Time label and trip list, and each trip is a ListsBean. Unlike the
 * other levels, ListsBean has setters, so a screen can copy server rows and fill the display
 * fields. Its three display getters substitute defaults for unset values, so a caller can bind
 * them without null or zero checks.
 */
package com.fentedex.electrocar.bean;

import android.text.TextUtils;

import com.fentedex.electrocar.R;

import java.util.List;

/**
 * Reply of "GetCarTakRenl": one page of trips grouped by day (Time). Each trip row (ListsBean)
 * is copied by the history screen, which adds the day header (TimeItem, WeekName, IsGone) and the
 * timeline image, the same way as DriverRecordTwo does.
 */
public class DriverRecord {

    private boolean Result;
    private String Msg;
    private DataBean Data;

    public boolean isResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private List<ContentBean> Content;
        private int TotalPages;

        public List<ContentBean> getContent() {
            return Content;
        }

        public int getTotalPages() {
            return TotalPages;
        }

        public static class ContentBean {

            /**
             * The day label is a String here, while the trip's own Time below is an int. The two
             * share a name but not a type.
             */
            private String Time;
            private List<ListsBean> Lists;

            public String getTime() {
                return Time;
            }

            public List<ListsBean> getLists() {
                return Lists;
            }

            /**
             * Each server field and each display field has a matching setter. None validates its
             * input, so a copy carries over whatever the source held, nulls included.
             */
            public static class ListsBean {

                private int Id;
                private String Imei;
                private String DateStart;
                private String DateEnd;
                private String Mileage;
                private int Time;
                private String Speed;
                private String DateCreated;
                private String NickName;
                /**
                 * IsGone is an int defaulting to 0. Its getter returns it unchanged, with no
                 * fallback, unlike the three display getters below.
                 */
                private int IsGone;
                private String timeItem;
                private String weekName;
                private int leftImage;

                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }

                public String getImei() {
                    return Imei;
                }

                public void setImei(String Imei) {
                    this.Imei = Imei;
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

                public String getDateCreated() {
                    return DateCreated;
                }

                public void setDateCreated(String DateCreated) {
                    this.DateCreated = DateCreated;
                }

                public String getNickName() {
                    return NickName;
                }

                public void setNickName(String NickName) {
                    this.NickName = NickName;
                }

                public int getIsGone() {
                    return IsGone;
                }

                public void setIsGone(int IsGone) {
                    this.IsGone = IsGone;
                }

                /**
                 * TextUtils.isEmpty treats null and "" alike, so an unset timeItem reads as "" and
                 * a caller never receives null. Any non-empty value, even a single space, is
                 * returned as it is.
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
                 * This follows the same rule as getTimeItem: null becomes "", so a row never given
                 * a week name binds as blank text.
                 */
                public String getWeekName() {
                    if (TextUtils.isEmpty(weekName))
                        return "";
                    return weekName;
                }

                public void setWeekName(String weekName) {
                    this.weekName = weekName;
                }

                /**
                 * 0 stands for unset, because an int field starts at 0. A fresh row, or one given
                 * setLeftImage(0), returns the ic_cranelocus_line2 mipmap, while
                 * setLeftImage(R.mipmap.x) returns that id. A caller therefore cannot store 0 to
                 * mean no image.
                 */
                public int getLeftImage() {
                    if (leftImage == 0)
                        return R.mipmap.ic_cranelocus_line2;
                    return leftImage;
                }

                public void setLeftImage(int leftImage) {
                    this.leftImage = leftImage;
                }
            }
        }
    }
}
