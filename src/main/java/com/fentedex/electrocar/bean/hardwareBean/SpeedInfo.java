/*
 * Holds a result flag, a message and a nested record of ride figures, all reached through plain
 * getters and setters that store and return values without checks or conversion. Both classes
 * implement Serializable. DataBean has to be Serializable as well, because serializing a SpeedInfo
 * whose Data is non-null would otherwise throw NotSerializableException.
 */
package com.fentedex.electrocar.bean.hardwareBean;

import java.io.Serializable;

/**
 * 速度里程bean
 */

public class SpeedInfo implements Serializable {

    /**
     * Primitive boolean, so it reads false until set, while Data stays null until setData is
     * called; the two are not tied together.
     */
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

    /**
     * Neither class declares a serialVersionUID, so adding, removing or retyping a field changes
     * the computed ID, and copies serialized before the change can no longer be read back.
     */
    public static class DataBean implements Serializable{
        /**
         * Allmileage : 当前总里程
         * Mileage : 当次骑行里程
         * KeepMileage : 续航
         * NowSpeed : 当前速度
         * AvgSpeed : 平均速度
         * MaxSpeed : 最大速度
         */

        private String Allmileage;
        /**
         * Like Allmileage, every figure is kept as the String it was set to, so callers must parse
         * it before doing arithmetic, and a figure that was never set stays null.
         */
        private String Mileage;
        private String KeepMileage;
        private String NowSpeed;
        private String AvgSpeed;
        private String MaxSpeed;

        public String getAllmileage() {
            return Allmileage;
        }

        public void setAllmileage(String Allmileage) {
            this.Allmileage = Allmileage;
        }

        public String getMileage() {
            return Mileage;
        }

        public void setMileage(String Mileage) {
            this.Mileage = Mileage;
        }

        public String getKeepMileage() {
            return KeepMileage;
        }

        public void setKeepMileage(String KeepMileage) {
            this.KeepMileage = KeepMileage;
        }

        public String getNowSpeed() {
            return NowSpeed;
        }

        public void setNowSpeed(String NowSpeed) {
            this.NowSpeed = NowSpeed;
        }

        public String getAvgSpeed() {
            return AvgSpeed;
        }

        public void setAvgSpeed(String AvgSpeed) {
            this.AvgSpeed = AvgSpeed;
        }

        public String getMaxSpeed() {
            return MaxSpeed;
        }

        public void setMaxSpeed(String MaxSpeed) {
            this.MaxSpeed = MaxSpeed;
        }
    }
}
