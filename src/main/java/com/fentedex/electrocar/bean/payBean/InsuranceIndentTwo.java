/*
 * Wraps a response with a success flag, a message and a single order record rather than a list.
 * Compared with the list entries in InsuranceIndentList, this record types DateStart, DateEnd and
 * DateModified as String and gives LastMessageDate its own nested class. It also has no
 * isHideJiHuoEdit or name field. Every accessor just stores or returns its field.
 */
package com.fentedex.electrocar.bean.payBean;

public class InsuranceIndentTwo {

    /**
     * Primitive boolean, false until set; Data stays null independently of it.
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
     * Its nested DateCreatedBean is a separate class from
     * InsuranceIndentList.DataBean.DateCreatedBean even though the fields match. An instance of
     * one cannot be assigned to a field of the other without copying values across.
     */
    public static class DataBean {

        /**
         * Id, Year, State, MessageTimes and Type are ints that read 0 when never set, the same as
         * an explicit 0.
         */
        private int Id;
        private String OrderNumber;
        private String InsuranceKey;
        private String InsuranceNumber;
        private int Year;
        /**
         * Held as a double, so an amount such as 19.9 is stored as a nearby binary value rather
         * than exactly.
         */
        private double Paid;
        private int State;
        /**
         * DateStart, DateEnd and DateModified are Strings here, so their setters accept any text,
         * and no format is enforced.
         */
        private String DateStart;
        private String DateEnd;
        private String HeTong;
        private String Remark;
        private String PaidNo;
        private DateCreatedBean DateCreated;
        private String DateModified;
        private String Imei;
        private String RemarOrder;
        private int MessageTimes;
        private LastMessageDateBean LastMessageDate;
        private int Type;

        public int getId() {
            return Id;
        }

        /**
         * Setters here spell the parameter exactly like the field, so this. is required; without
         * it, the assignment would only rewrite the parameter.
         */
        public void setId(int Id) {
            this.Id = Id;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public String getInsuranceKey() {
            return InsuranceKey;
        }

        public void setInsuranceKey(String InsuranceKey) {
            this.InsuranceKey = InsuranceKey;
        }

        public String getInsuranceNumber() {
            return InsuranceNumber;
        }

        public void setInsuranceNumber(String InsuranceNumber) {
            this.InsuranceNumber = InsuranceNumber;
        }

        public int getYear() {
            return Year;
        }

        public void setYear(int Year) {
            this.Year = Year;
        }

        public double getPaid() {
            return Paid;
        }

        public void setPaid(double Paid) {
            this.Paid = Paid;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getDateStart() {
            return DateStart;
        }

        public void setDateStart(String DateStart) {
            this.DateStart = DateStart;
        }

        public String getDateEnd() {
            return DateEnd;
        }

        public void setDateEnd(String DateEnd) {
            this.DateEnd = DateEnd;
        }

        public String getHeTong() {
            return HeTong;
        }

        public void setHeTong(String HeTong) {
            this.HeTong = HeTong;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getPaidNo() {
            return PaidNo;
        }

        public void setPaidNo(String PaidNo) {
            this.PaidNo = PaidNo;
        }

        public DateCreatedBean getDateCreated() {
            return DateCreated;
        }

        public void setDateCreated(DateCreatedBean DateCreated) {
            this.DateCreated = DateCreated;
        }

        public String getDateModified() {
            return DateModified;
        }

        public void setDateModified(String DateModified) {
            this.DateModified = DateModified;
        }

        public String getImei() {
            return Imei;
        }

        public void setImei(String Imei) {
            this.Imei = Imei;
        }

        public String getRemarOrder() {
            return RemarOrder;
        }

        public void setRemarOrder(String RemarOrder) {
            this.RemarOrder = RemarOrder;
        }

        public int getMessageTimes() {
            return MessageTimes;
        }

        public void setMessageTimes(int MessageTimes) {
            this.MessageTimes = MessageTimes;
        }

        public LastMessageDateBean getLastMessageDate() {
            return LastMessageDate;
        }

        public void setLastMessageDate(LastMessageDateBean LastMessageDate) {
            this.LastMessageDate = LastMessageDate;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        /**
         * Has the same four fields as DateCreatedBean below but is a distinct type, so neither can
         * be passed where the other is expected. IsNull and Value are set separately, and nothing
         * ties them together.
         */
        public static class LastMessageDateBean {

            private boolean IsNull;
            private String Value;
            private int DayTicks;
            private int TimeTicks;

            /**
             * The doubled Is comes from adding the boolean getter prefix to the field name IsNull.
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

            /**
             * DayTicks and TimeTicks are ints; nothing here derives them from Value or checks that
             * they agree.
             */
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
         * Type of DataBean.DateCreated; its fields and accessors mirror LastMessageDateBean above
         * one for one.
         */
        public static class DateCreatedBean {

            private boolean IsNull;
            private String Value;
            private int DayTicks;
            private int TimeTicks;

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
    }
}
