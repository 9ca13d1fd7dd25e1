/*
 * Holds one parsed reply for nearby repair shops. The outer object carries the success flag and
 * the message, and Data holds the matched shops as ListBean rows plus the joined id text. Every
 * class here offers getters only, so its fields are filled by code that writes them directly, and
 * any field left unfilled keeps its Java default: false, 0 or null.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "GetRepairAddressListByType": repair shops near a place. Ids lists the ids of
 * all matches ("1,2,3"). A shop's State is "0" waiting for review, "3" sent back with BackOpinion;
 * Province, City and Area are region ids and Dizhi the region text.
 */
public class OnlineShop {

    /**
     * False when the request failed; Msg then holds the text to show and Data may be null, so read
     * Result before touching Data.
     */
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

        private List<ListBean> List;
        /**
         * A single comma-separated string, not a list: three matches give "1,2,3", so callers must
         * split it to reach one id.
         */
        private String Ids;

        public List<ListBean> getList() {
            return List;
        }

        public String getIds() {
            return Ids;
        }

        public static class ListBean {

            private int Id;
            private String Uid;
            private String Name;
            /**
             * Kept as text, so compare it with "0" or "3" as strings, not as numbers.
             */
            private String State;
            /**
             * Distance, Latitude and Longtitude all arrive as strings and need parsing before any
             * arithmetic.
             */
            private String Distance;
            private String Address;
            private String Telephone;
            private String Latitude;
            private String Longtitude;
            /**
             * Province, City and Area are numeric ids, while Dizhi carries the readable region
             * text.
             */
            private int Province;
            private int City;
            private int Area;
            private String Dizhi;
            /**
             * BrandIds is one string rather than a list of ids.
             */
            private String BrandIds;
            private String BackOpinion;

            public int getId() {
                return Id;
            }

            public String getUid() {
                return Uid;
            }

            public String getName() {
                return Name;
            }

            public String getState() {
                return State;
            }

            public String getDistance() {
                return Distance;
            }

            public String getAddress() {
                return Address;
            }

            public String getTelephone() {
                return Telephone;
            }

            public String getLatitude() {
                return Latitude;
            }

            public String getLongtitude() {
                return Longtitude;
            }

            public int getProvince() {
                return Province;
            }

            public int getCity() {
                return City;
            }

            public int getArea() {
                return Area;
            }

            public String getDizhi() {
                return Dizhi;
            }

            public String getBrandIds() {
                return BrandIds;
            }

            public String getBackOpinion() {
                return BackOpinion;
            }
        }
    }
}
