/*
 * Carries a result flag, a message and one nested display record for a device, all as plain fields
 * behind getters and setters. The nested values are already text, so nothing here formats or
 * computes them.
 */
package com.fentedex.electrocar.bean;

public class MyFlowShow {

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

        private String Imei;
        /**
         * The percentage and the used amount are Strings, not numbers. Any arithmetic on them
         * needs a parse first, which fails on null or non-numeric text.
         */
        private String flowPercent;
        private String usedFlow;
        private String EndDate;

        public String getImei() {
            return Imei;
        }

        public void setImei(String Imei) {
            this.Imei = Imei;
        }

        public String getFlowPercent() {
            return flowPercent;
        }

        public void setFlowPercent(String flowPercent) {
            this.flowPercent = flowPercent;
        }

        public String getUsedFlow() {
            return usedFlow;
        }

        public void setUsedFlow(String usedFlow) {
            this.usedFlow = usedFlow;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }
    }
}
