/*
 * Wraps a response holding a success flag, a message and one data object. That object says whether
 * insurance can be bought, carries a tip text for when it cannot, and lists order entries. Each
 * entry carries an amount, state, identifiers and several dates, of which only DateCreated has a
 * structured type. All classes are plain holders: setters store the argument and getters return
 * it, with no checks or copying.
 */
package com.fentedex.electrocar.bean.payBean;

import java.util.List;

public class InsuranceIndentList {

    /**
     * Result reads false and Data null until set. They are independent, so a true Result does not
     * by itself mean Data is present.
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

    /**
     * Unlike the other setters in this class, the parameter is the lower-case data, so the bare
     * assignment reaches the field without this.
     */
    public void setData(DataBean data) {
        Data = data;
    }

    public static class DataBean {
        /**
         * Declared ahead of its accessors, while the other two fields follow them; Java field
         * order has no effect on access. Nothing here keeps this text consistent with
         * canBuyInsurance.
         */
        private String cantBuyInsuranceTips;

        public String getCantBuyInsuranceTips() {
            return cantBuyInsuranceTips;
        }

        public void setCantBuyInsuranceTips(String cantBuyInsuranceTips) {
            this.cantBuyInsuranceTips = cantBuyInsuranceTips;
        }

        /**
         * Defaults to false, so a DataBean whose flag was never set reads as not purchasable.
         */
        private boolean canBuyInsurance;
        private List<DataListBean> dataList;

        public boolean isCanBuyInsurance() {
            return canBuyInsurance;
        }

        public void setCanBuyInsurance(boolean canBuyInsurance) {
            this.canBuyInsurance = canBuyInsurance;
        }

        /**
         * Returns the stored List itself, not a copy, so changes made through the returned list
         * show up in this bean. It is null until setDataList is called, so it needs a null check
         * before iterating.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Static nested class used as the type of DataListBean.DateCreated. IsNull and Value are
         * separate fields, so nothing forces Value to be null when IsNull is true.
         */
        public static class DateCreatedBean {

            private boolean IsNull;
            private String Value;
            /**
             * DayTicks and TimeTicks are ints defaulting to 0, and no conversion between them and
             * Value is done here.
             */
            private int DayTicks;
            private int TimeTicks;

            /**
             * Named isIsNull because the boolean getter prefix is added to the field name IsNull.
             */
            public boolean isIsNull() {
                return IsNull;
            }

            public void setIsNull(boolean IsNull) {
                this.IsNull = IsNull;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }

            public int getDayTicks() {
                return DayTicks;
            }

            public void setDayTicks(int DayTicks) {
                this.DayTicks = DayTicks;
            }

            public int getTimeTicks() {
                return TimeTicks;
            }

            public void setTimeTicks(int TimeTicks) {
                this.TimeTicks = TimeTicks;
            }
        }

        /**
         * One order entry. Its fields mix lower-case names such as isHideJiHuoEdit and name with
         * PascalCase ones, and each accessor follows its own field's spelling.
         */
        public static class DataListBean {
            /**
             * An int rather than a boolean, so any value is accepted; it reads 0 until set.
             */
            private int isHideJiHuoEdit;
            private int Year;
            /**
             * Stored as a double, so fractional amounts are binary approximations; for example,
             * 0.1 + 0.2 yields 0.30000000000000004.
             */
            private double Paid;
            private int State;
            /**
             * DateStart, DateEnd, LastMessageDate and DateModified are typed Object, unlike
             * DateCreated. They keep whatever is assigned and need a runtime type check before
             * casting.
             */
            private Object DateStart;
            private Object DateEnd;
            private int MessageTimes;
            private Object LastMessageDate;
            private String HeTong;
            private String Remark;
            private String PaidNo;
            private DateCreatedBean DateCreated;
            private Object DateModified;
            private String name;
            private int Id;
            private String OrderNumber;
            private String InsuranceKey;
            private String InsuranceNumber;
            private String Imei;
            private String RemarOrder;
            private int Type;

            public int getIsHideJiHuoEdit() {
                return isHideJiHuoEdit;
            }

            public void setIsHideJiHuoEdit(int isHideJiHuoEdit) {
                this.isHideJiHuoEdit = isHideJiHuoEdit;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public String getOrderNumber() {
                return OrderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                OrderNumber = orderNumber;
            }

            public String getInsuranceKey() {
                return InsuranceKey;
            }

            public void setInsuranceKey(String insuranceKey) {
                InsuranceKey = insuranceKey;
            }

            public String getInsuranceNumber() {
                return InsuranceNumber;
            }

            public void setInsuranceNumber(String insuranceNumber) {
                InsuranceNumber = insuranceNumber;
            }

            public int getYear() {
                return Year;
            }

            public void setYear(int year) {
                Year = year;
            }

            public double getPaid() {
                return Paid;
            }

            public void setPaid(double paid) {
                Paid = paid;
            }

            public int getState() {
                return State;
            }

            public void setState(int state) {
                State = state;
            }

            public Object getDateStart() {
                return DateStart;
            }

            public void setDateStart(Object dateStart) {
                DateStart = dateStart;
            }

            public Object getDateEnd() {
                return DateEnd;
            }

            public void setDateEnd(Object dateEnd) {
                DateEnd = dateEnd;
            }

            public String getHeTong() {
                return HeTong;
            }

            public void setHeTong(String heTong) {
                HeTong = heTong;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String remark) {
                Remark = remark;
            }

            public String getPaidNo() {
                return PaidNo;
            }

            public void setPaidNo(String paidNo) {
                PaidNo = paidNo;
            }

            public DateCreatedBean getDateCreated() {
                return DateCreated;
            }

            public void setDateCreated(DateCreatedBean dateCreated) {
                DateCreated = dateCreated;
            }

            public Object getDateModified() {
                return DateModified;
            }

            public void setDateModified(Object dateModified) {
                DateModified = dateModified;
            }

            public String getImei() {
                return Imei;
            }

            public void setImei(String imei) {
                Imei = imei;
            }

            public String getRemarOrder() {
                return RemarOrder;
            }

            public void setRemarOrder(String remarOrder) {
                RemarOrder = remarOrder;
            }

            public int getMessageTimes() {
                return MessageTimes;
            }

            public void setMessageTimes(int messageTimes) {
                MessageTimes = messageTimes;
            }

            public Object getLastMessageDate() {
                return LastMessageDate;
            }

            public void setLastMessageDate(Object lastMessageDate) {
                LastMessageDate = lastMessageDate;
            }

            public int getType() {
                return Type;
            }

            public void setType(int type) {
                Type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
