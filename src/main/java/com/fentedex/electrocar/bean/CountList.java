/*
 * Parsed usage-count reply whose Data carries three counters. A caller must check getData() for
 * null before reading them.
 */
package com.fentedex.electrocar.bean;

/**
 * Reply of "RiJImun": how often the user shared, had repairs and started the car.
 */
public class CountList {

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

        /**
         * The counts are ints, so a counter missing from the reply reads as 0 rather than null.
         */
        private int ShareNum;
        private int RepairNum;
        private int StartingNum;

        public int getShareNum() {
            return ShareNum;
        }

        public int getRepairNum() {
            return RepairNum;
        }

        public int getStartingNum() {
            return StartingNum;
        }
    }
}
