/*
 * Holds a reply made of a success flag, a message and a DataBean describing one vehicle:
 * identifiers, region codes, dates, position, document images and status values. Setters store
 * each argument as given and getters return it, with no validation, shared state or call order.
 * Several fields are declared Object, so their runtime type is whatever the filling code put
 * there, and int fields read 0 when never set.
 */
package com.fentedex.electrocar.bean.visitorBean;

public class VisitorCar {

    /**
     * Defaults to false, so an unfilled reply reads as unsuccessful.
     */
    private boolean Result;
    private String Msg;
    /**
     * Null until setData runs; check it before calling any DataBean getter.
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
     * Province, City and Area are ints here, while VisitorCarInfo keeps the same names as Strings;
     * moving a value across needs String.valueOf or Integer.parseInt, and parseInt throws
     * NumberFormatException on non-numeric text.
     */
    public static class DataBean {

        private int Id;
        private String Imei;
        private String Name;
        private int CarId;
        private String CarNumber;
        private int Province;
        private int City;
        private int Area;
        private String DateBuy;
        /**
         * State is an int here, whereas InsuranceItem's record keeps State as a String, so the two
         * cannot be compared without conversion.
         */
        private int State;
        private String DateCreated;
        /**
         * Declared Object: check the runtime type, for example with instanceof String, before
         * casting, since a wrong cast throws ClassCastException.
         */
        private Object DateModified;
        /**
         * Latitude and Longitude are text; Double.parseDouble turns "30.5" into 30.5 but throws
         * NumberFormatException on malformed text and NullPointerException on null.
         */
        private String Latitude;
        private String Longitude;
        /**
         * Kept as a String, not a boolean, so tests on it must compare text.
         */
        private String IsPosition;
        private String Address;
        /**
         * Object like DateModified, so the same instanceof check applies before any cast.
         */
        private Object GPSDate;
        private String InvoiceImg;
        private String QualifiedImg;
        private String InsuranceNumber;
        private String InsuranceKey;
        private String OrderNumber;
        private String GPSPhone;
        private String DrivingArea;
        private Object FactoryDateTime;
        private String CarFrame;
        private String Img;
        /**
         * Object here, but a String of the same name in VisitorCarInfo.
         */
        private Object LoseNoteSate;
        /**
         * Object here, but a String in VisitorInfo's DataBean, so values copied between them need
         * a cast or conversion.
         */
        private Object Authentication;

        public int getId() {
            return Id;
        }

        /**
         * The parameter repeats the field name, so this. is needed for the write to reach the
         * field.
         */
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

        public Object getDateModified() {
            return DateModified;
        }

        /**
         * Accepts any object, so later readers of getDateModified cannot assume one type.
         */
        public void setDateModified(Object DateModified) {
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

        public Object getFactoryDateTime() {
            return FactoryDateTime;
        }

        /**
         * Accepts any object; VisitorCarInfo also keeps FactoryDateTime as Object, while
         * InsuranceItem keeps it as a String.
         */
        public void setFactoryDateTime(Object FactoryDateTime) {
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

        /**
         * Stores whatever object is passed, null included, with no type check.
         */
        public void setAuthentication(Object Authentication) {
            this.Authentication = Authentication;
        }
    }
}
