/*
 * Holds a reply made of a success flag, a message and a DataBean with one vehicle's identifiers,
 * region values, dates, position, document images and status values. Setters store each argument
 * unchanged and getters return it; nothing is validated, shared or ordered. It overlaps VisitorCar
 * in field names but differs in several types, so the two cannot be swapped field for field.
 */
package com.fentedex.electrocar.bean.visitorBean;

public class VisitorCarInfo {

    /**
     * False by default, so an unfilled instance reports failure.
     */
    private boolean Result;
    private String Msg;
    /**
     * Null until setData runs; guard against it before reading vehicle fields.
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
     * Unlike VisitorCar, this record also has CarName, BrandId, CyID and buDate, keeps Province,
     * City and Area as Strings, and has no State, DateCreated, DateModified or GPSDate fields.
     */
    public static class DataBean {

        /**
         * int with default 0, so a missing Id and an Id of 0 look the same.
         */
        private int Id;
        private String CarNumber;
        private String Imei;
        private String Name;
        private int CarId;
        private String CarName;
        private String CarFrame;
        private String BrandId;
        private String CyID;
        /**
         * Region values are text here; VisitorCar stores them as int, so turning "12" into the int
         * 12 used there needs Integer.parseInt.
         */
        private String Province;
        private String City;
        private String Area;
        private String DateBuy;
        /**
         * Starts with a lowercase b while its accessors are getBuDate and setBuDate; lookups by
         * field name must use buDate.
         */
        private String buDate;
        /**
         * Coordinates stay as text; numeric use needs Double.parseDouble, which throws on
         * malformed text or null.
         */
        private String Latitude;
        private String Longitude;
        private String IsPosition;
        private String Address;
        private String InvoiceImg;
        private String QualifiedImg;
        private String InsuranceNumber;
        private String InsuranceKey;
        private String OrderNumber;
        private String GPSPhone;
        private String DrivingArea;
        /**
         * Declared Object, so check its runtime type with instanceof before casting.
         */
        private Object FactoryDateTime;
        /**
         * String here, but Object in VisitorCar, so moving that value into this field needs a type
         * check and cast.
         */
        private String LoseNoteSate;
        /**
         * Object here, but a String in VisitorInfo's record.
         */
        private Object Authentication;
        private String Img;

        public int getId() {
            return Id;
        }

        /**
         * The parameter shadows the field, so this. is required; a bare assignment would leave Id
         * at 0.
         */
        public void setId(int Id) {
            this.Id = Id;
        }

        public String getCarNumber() {
            return CarNumber;
        }

        public void setCarNumber(String CarNumber) {
            this.CarNumber = CarNumber;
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

        public String getCarName() {
            return CarName;
        }

        /**
         * CarName has no counterpart in VisitorCar's record.
         */
        public void setCarName(String CarName) {
            this.CarName = CarName;
        }

        public String getCarFrame() {
            return CarFrame;
        }

        public void setCarFrame(String CarFrame) {
            this.CarFrame = CarFrame;
        }

        public String getBrandId() {
            return BrandId;
        }

        public void setBrandId(String BrandId) {
            this.BrandId = BrandId;
        }

        public String getCyID() {
            return CyID;
        }

        public void setCyID(String CyID) {
            this.CyID = CyID;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String Area) {
            this.Area = Area;
        }

        public String getDateBuy() {
            return DateBuy;
        }

        public void setDateBuy(String DateBuy) {
            this.DateBuy = DateBuy;
        }

        public String getBuDate() {
            return buDate;
        }

        /**
         * Writes field buDate; the capital B exists only in the accessor name.
         */
        public void setBuDate(String buDate) {
            this.buDate = buDate;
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

        public String getLoseNoteSate() {
            return LoseNoteSate;
        }

        /**
         * Stores the text as given, null included.
         */
        public void setLoseNoteSate(String LoseNoteSate) {
            this.LoseNoteSate = LoseNoteSate;
        }

        public Object getAuthentication() {
            return Authentication;
        }

        /**
         * Accepts any object, null included, with no type check.
         */
        public void setAuthentication(Object Authentication) {
            this.Authentication = Authentication;
        }

        public String getImg() {
            return Img;
        }

        /**
         * The parameter is spelled img, so the bare assignment reaches the field Img without this.
         */
        public void setImg(String img) {
            Img = img;
        }
    }
}
