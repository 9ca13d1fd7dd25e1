package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "GetPmFenceList": the car's electronic fences. A round fence has a Radius, centre
 * (Latitude, Longitude) and Region; a polygon has an empty Radius and its Points ("lon,lat|lon,lat...").
 * State 1 is on; the list screen flips it when the user switches a fence.
 */
public class FenceList {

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

        public List<ContentBean> getContent() {
            return Content;
        }

        public static class ContentBean {

            private int Id;
            private String Name;
            private String Radius;
            private String Latitude;
            private String Longitude;
            private String Points;
            private String Region;
            private int State;

            public int getId() {
                return Id;
            }

            public String getName() {
                return Name;
            }

            public String getRadius() {
                return Radius;
            }

            public String getLatitude() {
                return Latitude;
            }

            public String getLongitude() {
                return Longitude;
            }

            public String getPoints() {
                return Points;
            }

            public String getRegion() {
                return Region;
            }

            public int getState() {
                return State;
            }

            public void setState(int State) {
                this.State = State;
            }
        }
    }
}
