/*
 * Wraps a result flag, a message and a list of checked items, with each item holding four text
 * values.
 */
package com.fentedex.electrocar.bean.hardwareBean;

import java.util.List;

public class CarChecked {

    private boolean Result;
    private String Msg;
    private List<DataBean> Data;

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

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this object. The list is null until setData runs.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Every item value, including both state fields, is a String. Nothing here compares State with
     * VarState or interprets either of them.
     */
    public static class DataBean {

        private String Text;
        private String State;
        private String Value;
        private String VarState;

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        public String getVarState() {
            return VarState;
        }

        public void setVarState(String VarState) {
            this.VarState = VarState;
        }
    }
}
