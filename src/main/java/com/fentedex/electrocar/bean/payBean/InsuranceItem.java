/*
 * Carries one reply as a success flag, a message and a DataBean record holding an int Id and
 * otherwise only String fields for order, policy, payment, date, vehicle and image values. Every
 * setter stores its argument as given and every getter returns it, with no parsing or checks, so
 * callers own all validation. There is no shared state and no required call order. A nested
 * DateCreatedBean pairs a null flag and a text value with two int tick counts.
 */
package com.fentedex.electrocar.bean.payBean;

public class InsuranceItem {

    /**
     * A boolean field defaults to false, so an instance that was never filled in reads as a failed
     * reply through isResult.
     */
    private boolean Result;
    private String Msg;
    /**
     * Stays null until setData runs; read isResult and check getData for null before touching any
     * record field.
     */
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
     * Stores the reference itself, so changes made later through that DataBean are visible from
     * this reply.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Payment, year, count and date values such as Paid, Year, MessageTimes and DateStart are
     * Strings, so comparing or adding them needs explicit parsing, for example
     * Integer.parseInt("3") giving 3, which throws NumberFormatException on non-numeric text.
     */
    public static class DataBean {

        /**
         * An unset Id reads as 0 because int fields default to zero, so 0 cannot tell a missing Id
         * from a real one.
         */
        private int Id;
        private String OrderNumber;
        private String InsuranceKey;
        private String InsuranceNumber;
        private String Year;
        private String Paid;
        private String State;
        private String DateStart;
        private String DateEnd;
        private String HeTong;
        private String Remark;
        private String PaidNo;
        private String DateModified;
        private String Imei;
        private String RemarOrder;
        private String MessageTimes;
        private String LastMessageDate;
        private String Type;
        /**
         * Starts with a lowercase z while its accessors are named getZDateStart and setZDateStart;
         * code that looks fields up by name must use zDateStart, not ZDateStart.
         */
        private String zDateStart;
        private String zDateEnd;
        private String Name;
        private String Decription;
        private String DrivingImg;
        private String InvoiceImg;
        private String QualifiedImg;
        private String DrivingArea;
        private String FactoryDateTime;
        private String CarName;
        private String CarNo;
        private String CarImg1;
        private String CarImg2;

        public String getCarImg1() {
            return CarImg1;
        }

        /**
         * The parameter is spelled carImg1, so the bare assignment reaches the field CarImg1; the
         * setters whose parameter repeats the field name need the this. prefix instead.
         */
        public void setCarImg1(String carImg1) {
            CarImg1 = carImg1;
        }

        public String getCarImg2() {
            return CarImg2;
        }

        public void setCarImg2(String carImg2) {
            CarImg2 = carImg2;
        }

        public String getCarName() {
            return CarName;
        }

        public void setCarName(String carName) {
            CarName = carName;
        }

        public String getCarNo() {
            return CarNo;
        }

        public void setCarNo(String carNo) {
            CarNo = carNo;
        }

        public int getId() {
            return Id;
        }

        /**
         * The parameter shadows the field, so this. is required; a bare Id = Id would assign the
         * parameter to itself and leave the field at 0.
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

        public String getYear() {
            return Year;
        }

        public void setYear(String Year) {
            this.Year = Year;
        }

        public String getPaid() {
            return Paid;
        }

        public void setPaid(String Paid) {
            this.Paid = Paid;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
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

        public String getMessageTimes() {
            return MessageTimes;
        }

        /**
         * Takes MessageTimes as text; a count of 3 arrives as "3" and stays a String.
         */
        public void setMessageTimes(String MessageTimes) {
            this.MessageTimes = MessageTimes;
        }

        public String getLastMessageDate() {
            return LastMessageDate;
        }

        public void setLastMessageDate(String LastMessageDate) {
            this.LastMessageDate = LastMessageDate;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getZDateStart() {
            return zDateStart;
        }

        public void setZDateStart(String zDateStart) {
            this.zDateStart = zDateStart;
        }

        public String getZDateEnd() {
            return zDateEnd;
        }

        /**
         * Writes field zDateEnd; as with zDateStart, the capital Z appears only in the accessor
         * name.
         */
        public void setZDateEnd(String zDateEnd) {
            this.zDateEnd = zDateEnd;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getDecription() {
            return Decription;
        }

        public void setDecription(String Decription) {
            this.Decription = Decription;
        }

        public String getDrivingImg() {
            return DrivingImg;
        }

        public void setDrivingImg(String DrivingImg) {
            this.DrivingImg = DrivingImg;
        }

        public String getInvoiceImg() {
            return InvoiceImg;
        }

        public void setInvoiceImg(String InvoiceImg) {
            this.InvoiceImg = InvoiceImg;
        }

        public String getQualifiedImg() {
            return QualifiedImg;
        }

        public void setQualifiedImg(String QualifiedImg) {
            this.QualifiedImg = QualifiedImg;
        }

        public String getDrivingArea() {
            return DrivingArea;
        }

        public void setDrivingArea(String DrivingArea) {
            this.DrivingArea = DrivingArea;
        }

        public String getFactoryDateTime() {
            return FactoryDateTime;
        }

        public void setFactoryDateTime(String FactoryDateTime) {
            this.FactoryDateTime = FactoryDateTime;
        }

        /**
         * A new instance holds IsNull false, Value null and both tick counts 0 until its setters
         * run.
         */
        public static class DateCreatedBean {

            private boolean IsNull;
            private String Value;
            private int DayTicks;
            private int TimeTicks;

            /**
             * The is prefix is added to the field name IsNull, which yields the doubled name
             * isIsNull.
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

            /**
             * DayTicks is an int, so it holds values from -2147483648 to 2147483647 and a larger
             * number cannot be stored without overflow.
             */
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
