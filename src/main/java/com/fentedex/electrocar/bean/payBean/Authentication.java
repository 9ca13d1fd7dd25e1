/*
 * Wraps a response made of a success flag, a message and one record about a vehicle and its
 * device: identifiers, region numbers, dates, position, image fields and insurance references.
 * Nothing is validated or converted. Each setter stores its argument and each getter returns it
 * unchanged. Dates and coordinates stay Strings, and three fields are typed Object, so they accept
 * any value.
 */
package com.fentedex.electrocar.bean.payBean;

public class Authentication {

    /**
     * Starts false and Data starts null. The two are set independently, so a true Result does not
     * by itself guarantee a non-null Data.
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
     * Static nested, so a DataBean can be created and filled without any outer Authentication
     * instance.
     */
    public static class DataBean {

        /**
         * Id, CarId, Province, City, Area and State are ints that read 0 until set, so a record
         * with them unset looks the same as one holding an explicit 0.
         */
        private int Id;
        private String Imei;
        private String Name;
        private int CarId;
        private String CarNumber;
        /**
         * Province, City and Area are bare ints with no range check or lookup done here.
         */
        private int Province;
        private int City;
        private int Area;
        /**
         * Every date field in this record is a String stored as given, so its format depends
         * wholly on whoever sets it, and no parsing or comparison is offered.
         */
        private String DateBuy;
        private int State;
        private String DateCreated;
        private String DateModified;
        /**
         * IsPosition is a String, not a boolean, so any text is accepted. Longitude and Latitude
         * are Strings too and must be parsed before any numeric use.
         */
        private String IsPosition;
        private String Longitude;
        private String Latitude;
        private String Address;
        /**
         * Typed Object, like LoseNoteSate and Authentication below, so whatever value is assigned
         * is kept as is, and callers must check its runtime type before casting.
         */
        private Object GPSDate;
        /**
         * InvoiceImg, QualifiedImg, Img, DrivingImg, CarImg1 and CarImg2 are plain Strings;
         * nothing here loads, decodes or checks them.
         */
        private String InvoiceImg;
        private String QualifiedImg;
        /**
         * InsuranceNumber, InsuranceKey and OrderNumber pass through untouched and are treated as
         * opaque text.
         */
        private String InsuranceNumber;
        private String InsuranceKey;
        private String OrderNumber;
        private String GPSPhone;
        private String DrivingArea;
        private String FactoryDateTime;
        private String CarFrame;
        private String Img;
        private Object LoseNoteSate;
        /**
         * Shares its name with the outer class. Java resolves the name by context, so where a type
         * is expected it still means the class. Inside DataBean, a qualified name such as
         * Authentication.x resolves against this field rather than the class, because a variable
         * obscures a type of the same name.
         */
        private Object Authentication;
        private String DrivingImg;
        private String CarImg1;
        private String CarImg2;

        /**
         * These accessors assign without this because the parameter carImg1 differs in case from
         * the field CarImg1. If the parameter were renamed to match the field exactly, the line
         * would only assign the parameter to itself.
         */
        public String getCarImg1() {
            return CarImg1;
        }

        public void setCarImg1(String carImg1) {
            CarImg1 = carImg1;
        }

        public String getCarImg2() {
            return CarImg2;
        }

        public void setCarImg2(String carImg2) {
            CarImg2 = carImg2;
        }

        /**
         * Most setters in this record spell the parameter exactly like the field, which is why
         * they need this. to reach the field.
         */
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

        public int getCarId() {
            return CarId;
        }

        public void setCarId(int CarId) {
            this.CarId = CarId;
        }

        public String getCarNumber() {
            return CarNumber;
        }

        public void setCarNumber(String CarNumber) {
            this.CarNumber = CarNumber;
        }

        public int getProvince() {
            return Province;
        }

        public void setProvince(int Province) {
            this.Province = Province;
        }

        public int getCity() {
            return City;
        }

        public void setCity(int City) {
            this.City = City;
        }

        public int getArea() {
            return Area;
        }

        public void setArea(int Area) {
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

        public String getDateModified() {
            return DateModified;
        }

        public void setDateModified(String DateModified) {
            this.DateModified = DateModified;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public String getIsPosition() {
            return IsPosition;
        }

        public void setIsPosition(String IsPosition) {
            this.IsPosition = IsPosition;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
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

        public String getFactoryDateTime() {
            return FactoryDateTime;
        }

        public void setFactoryDateTime(String FactoryDateTime) {
            this.FactoryDateTime = FactoryDateTime;
        }

        public String getCarFrame() {
            return CarFrame;
        }

        public void setCarFrame(String CarFrame) {
            this.CarFrame = CarFrame;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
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

        public String getDrivingImg() {
            return DrivingImg;
        }

        public void setDrivingImg(String DrivingImg) {
            this.DrivingImg = DrivingImg;
        }
    }
}
