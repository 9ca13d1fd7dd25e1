/*
 * Parsed car-condition reply whose Data is a single object rather than a list. Callers must check
 * getData() for null before reading any figure from it.
 */
package com.fentedex.electrocar.bean;

/**
 * Reply of "VehicleCondition": speeds, mileage, temperature and charge of a car, as text.
 */
public class Car {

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
         * Every figure is held as a String, so a caller must parse it before doing arithmetic. A
         * missing value reads as null rather than 0, and no unit is attached to any figure here.
         */
        private String NowSpeed;
        private String AverageSpeed;
        private String MaxSpeed;
        private String Allmileage;
        private String Mileage;
        private String Temperature;
        private String Elec;

        public String getNowSpeed() {
            return NowSpeed;
        }

        public String getAverageSpeed() {
            return AverageSpeed;
        }

        public String getMaxSpeed() {
            return MaxSpeed;
        }

        public String getAllmileage() {
            return Allmileage;
        }

        public String getMileage() {
            return Mileage;
        }

        public String getTemperature() {
            return Temperature;
        }

        public String getElec() {
            return Elec;
        }
    }
}
