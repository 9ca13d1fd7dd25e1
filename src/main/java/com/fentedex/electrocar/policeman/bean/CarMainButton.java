/*
 * Carries default switch states for a car: a Result flag, a Msg text and a Data block of four
 * independent booleans, delivered through ICarMainButton.getCarMainButton.
 */
package com.fentedex.electrocar.policeman.bean;

public class CarMainButton {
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
         * An instance whose flags were never set reports every switch as false, because primitive
         * booleans default to false.
         */
        private boolean KeyON;
        private boolean CarStart;
        private boolean ReFortify;
        private boolean ReOutage;

        public boolean isKeyON() {
            return KeyON;
        }

        public void setKeyON(boolean KeyON) {
            this.KeyON = KeyON;
        }

        public boolean isCarStart() {
            return CarStart;
        }

        public void setCarStart(boolean CarStart) {
            this.CarStart = CarStart;
        }

        public boolean isReFortify() {
            return ReFortify;
        }

        public void setReFortify(boolean ReFortify) {
            this.ReFortify = ReFortify;
        }

        public boolean isReOutage() {
            return ReOutage;
        }

        public void setReOutage(boolean ReOutage) {
            this.ReOutage = ReOutage;
        }
    }
}
