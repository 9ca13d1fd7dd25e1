/*
 * Wraps a boolean Result, a Msg string and one nested DataBean record, each with a plain getter
 * and setter. DataBean carries identifier, date, location, insurance and image fields. Its numeric
 * ones are ints, a few are Strings, and many are typed Object and stored with no conversion, so
 * callers must check the runtime type before using them. No method validates or derives anything:
 * each getter returns exactly what the last setter stored, or the Java default (false, 0 or null)
 * before that.
 */
package com.fentedex.electrocar.bean;

public class CarCode {

    /**
     * Reads false until setResult is called.
     */
    private boolean Result;
    private String Msg;
    /**
     * Stays null until setData is called, so getData().getX() on an unset instance throws
     * NullPointerException.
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

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Being a static nested class, it can be created and filled without a CarCode instance.
     */
    public static class DataBean {

        /**
         * An unset Id reads 0, which cannot be told apart from a real Id of 0.
         */
        private int Id;
        private String Imei;
        private String Name;
        /**
         * Object fields accept any reference, and their getters hand back that same reference, so
         * callers must cast.
         */
        private Object CarId;
        private Object CarNumber;
        private Object Province;
        private Object City;
        private Object Area;
        /**
         * DateBuy and DateCreated are plain Strings with no parsing or format check, while
         * DateModified, GPSDate and FactoryDateTime are Object, so the date fields do not share
         * one type.
         */
        private String DateBuy;
        /**
         * State is a bare int; the meaning of its values is not defined in this class.
         */
        private int State;
        private String DateCreated;
        private Object DateModified;
        /**
         * Latitude and Longitude are Object, so no numeric type is enforced here.
         */
        private Object Latitude;
        private Object Longitude;
        private Object IsPosition;
        private Object Address;
        private Object GPSDate;
        /**
         * Most image fields are Strings, but Img and DrivingImg are Object.
         */
        private String InvoiceImg;
        private String QualifiedImg;
        private String InsuranceNumber;
        private String InsuranceKey;
        private String OrderNumber;
        private String GPSPhone;
        private String DrivingArea;
        private Object FactoryDateTime;
        private Object CarFrame;
        private Object Img;
        private Object LoseNoteSate;
        private Object Authentication;
        private Object DrivingImg;
        private String QRCodeImg;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getImei() {
            return Imei;
        }

        public void setImei(String Imei) {
            this.Imei = Imei;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        /**
         * The getter does no cast, so a caller expecting a number or a string must check the
         * stored type first.
         */
        public Object getCarId() {
            return CarId;
        }

        public void setCarId(Object CarId) {
            this.CarId = CarId;
        }

        public Object getCarNumber() {
            return CarNumber;
        }

        public void setCarNumber(Object CarNumber) {
            this.CarNumber = CarNumber;
        }

        public Object getProvince() {
            return Province;
        }

        public void setProvince(Object Province) {
            this.Province = Province;
        }

        public Object getCity() {
            return City;
        }

        public void setCity(Object City) {
            this.City = City;
        }

        public Object getArea() {
            return Area;
        }

        public void setArea(Object Area) {
            this.Area = Area;
        }

        public String getDateBuy() {
            return DateBuy;
        }

        public void setDateBuy(String DateBuy) {
            this.DateBuy = DateBuy;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public void setDateCreated(String DateCreated) {
            this.DateCreated = DateCreated;
        }

        public Object getDateModified() {
            return DateModified;
        }

        public void setDateModified(Object DateModified) {
            this.DateModified = DateModified;
        }

        public Object getLatitude() {
            return Latitude;
        }

        public void setLatitude(Object Latitude) {
            this.Latitude = Latitude;
        }

        public Object getLongitude() {
            return Longitude;
        }

        public void setLongitude(Object Longitude) {
            this.Longitude = Longitude;
        }

        public Object getIsPosition() {
            return IsPosition;
        }

        public void setIsPosition(Object IsPosition) {
            this.IsPosition = IsPosition;
        }

        public Object getAddress() {
            return Address;
        }

        public void setAddress(Object Address) {
            this.Address = Address;
        }

        public Object getGPSDate() {
            return GPSDate;
        }

        public void setGPSDate(Object GPSDate) {
            this.GPSDate = GPSDate;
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

        public String getInsuranceNumber() {
            return InsuranceNumber;
        }

        public void setInsuranceNumber(String InsuranceNumber) {
            this.InsuranceNumber = InsuranceNumber;
        }

        public String getInsuranceKey() {
            return InsuranceKey;
        }

        public void setInsuranceKey(String InsuranceKey) {
            this.InsuranceKey = InsuranceKey;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public String getGPSPhone() {
            return GPSPhone;
        }

        public void setGPSPhone(String GPSPhone) {
            this.GPSPhone = GPSPhone;
        }

        public String getDrivingArea() {
            return DrivingArea;
        }

        public void setDrivingArea(String DrivingArea) {
            this.DrivingArea = DrivingArea;
        }

        public Object getFactoryDateTime() {
            return FactoryDateTime;
        }

        public void setFactoryDateTime(Object FactoryDateTime) {
            this.FactoryDateTime = FactoryDateTime;
        }

        public Object getCarFrame() {
            return CarFrame;
        }

        public void setCarFrame(Object CarFrame) {
            this.CarFrame = CarFrame;
        }

        public Object getImg() {
            return Img;
        }

        public void setImg(Object Img) {
            this.Img = Img;
        }

        public Object getLoseNoteSate() {
            return LoseNoteSate;
        }

        public void setLoseNoteSate(Object LoseNoteSate) {
            this.LoseNoteSate = LoseNoteSate;
        }

        public Object getAuthentication() {
            return Authentication;
        }

        public void setAuthentication(Object Authentication) {
            this.Authentication = Authentication;
        }

        public Object getDrivingImg() {
            return DrivingImg;
        }

        public void setDrivingImg(Object DrivingImg) {
            this.DrivingImg = DrivingImg;
        }

        public String getQRCodeImg() {
            return QRCodeImg;
        }

        public void setQRCodeImg(String QRCodeImg) {
            this.QRCodeImg = QRCodeImg;
        }
    }
}
