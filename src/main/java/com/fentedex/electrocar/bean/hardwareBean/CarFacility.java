/*
 * Serializable holder of a result flag, a message and one nested record of vehicle readings stored
 * as text.
 */
package com.fentedex.electrocar.bean.hardwareBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Changing the
 * fields alters it, and serialized data from the earlier shape no longer deserializes.
 */
public class CarFacility implements Serializable {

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
     * Must stay Serializable too, because serializing a CarFacility whose Data is non-null would
     * otherwise throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Readings are Strings, so units and number formats pass through untouched. Convert them
         * before comparing or summing.
         */
        private String Voltage;
        private String KeepMileage;
        private String Mileage;
        private String Temperature;
        private String ChargeNum;

        public String getVoltage() {
            return Voltage;
        }

        public void setVoltage(String Voltage) {
            this.Voltage = Voltage;
        }

        public String getKeepMileage() {
            return KeepMileage;
        }

        public void setKeepMileage(String KeepMileage) {
            this.KeepMileage = KeepMileage;
        }

        public String getMileage() {
            return Mileage;
        }

        public void setMileage(String Mileage) {
            this.Mileage = Mileage;
        }

        public String getTemperature() {
            return Temperature;
        }

        public void setTemperature(String Temperature) {
            this.Temperature = Temperature;
        }

        public String getChargeNum() {
            return ChargeNum;
        }

        public void setChargeNum(String ChargeNum) {
            this.ChargeNum = ChargeNum;
        }
    }
}
