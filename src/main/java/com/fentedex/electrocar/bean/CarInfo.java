/*
 * Holds one record as a Result flag, a Msg text and a nested DataBean. DataBean keeps its many
 * fields exactly as they are set, mostly as Strings, and does no parsing or checking of its own.
 * Only two getters change what they hand back. getMountingPoint puts a placeholder in place of an
 * empty value. getTypeTong turns a stored code into a display label. For these two fields, reading
 * the value back does not return what was stored. ICarInfo in this package passes a CarInfo to
 * whatever implements it.
 */
package com.fentedex.electrocar.bean;

import android.text.TextUtils;

public class CarInfo {

    /**
     * This is a primitive, so it reads false until it is set and has no way to show that the value
     * is missing.
     */
    private boolean Result;
    private String Msg;
    /**
     * This stays null until setData is called, so code that calls getData must handle null before
     * it touches any DataBean field.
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
     * This is the payload under Data. Apart from the fallbacks in getMountingPoint and
     * getTypeTong, every accessor reads or writes its field directly. String fields that are never
     * set therefore come back as null, and int fields come back as 0.
     */
    public static class DataBean {

        private int Id;
        private String CarNumber;
        private String Imei;
        private String Name;
        private int CarId;
        private String CarName;
        private String CarFrame;
        private String BrandId;
        private String CyID;
        private String Province;
        private String City;
        private String Area;
        private String DateBuy;
        private String buDate;
        /**
         * Latitude and Longitude are kept as text. Code that needs numbers must parse them itself
         * and must cope with null or non-numeric content.
         */
        private String Latitude;
        private String Longitude;
        private String Address;
        private String Img;
        private String InvoiceImg;
        private String QualifiedImg;
        private String InsuranceNumber;
        private String InsuranceKey;
        private String OrderNumber;
        private String GPSPhone;
        private String MountingPoint;
        private String DrivingArea;
        private String FactoryDateTime;
        private String LoseNoteSate;
        private String Authentication;
        private int IsWei;//0 未维修  1已维修
        private String IsPosition;  //是否开启免定位
        //终端编号
        private String SIM;
        private String ICCID;
        //是否能够更改IMei
        private boolean UserCanUpdate;
        /**
         * This starts as "" rather than null, so getTypeTong returns the "其他" label until a code
         * is set.
         */
        private String TypeTong="";

        public String getSIM() {
            return SIM;
        }

        public void setSIM(String SIM) {
            this.SIM = SIM;
        }

        public String getICCID() {
            return ICCID;
        }

        public void setICCID(String ICCID) {
            this.ICCID = ICCID;
        }

        public int getId() {
            return Id;
        }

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

        public void setIsPosition(String isPosition) {
            IsPosition = isPosition;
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

        public String getFactoryDateTime() {
            return FactoryDateTime;
        }

        public void setFactoryDateTime(String FactoryDateTime) {
            this.FactoryDateTime = FactoryDateTime;
        }

        public String getLoseNoteSate() {
            return LoseNoteSate;
        }

        public void setLoseNoteSate(String LoseNoteSate) {
            this.LoseNoteSate = LoseNoteSate;
        }

        public String getAuthentication() {
            return Authentication;
        }

        public void setAuthentication(String Authentication) {
            this.Authentication = Authentication;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public int getIsWei() {
            return IsWei;
        }

        public void setIsWei(int isWei) {
            IsWei = isWei;
        }

        /**
         * TextUtils.isEmpty is true for both null and zero-length text, so this getter never
         * returns null or "". For example, a MountingPoint of null or "" reads as "无", and "A1"
         * reads as "A1".
         */
        public String getMountingPoint() {
            if (TextUtils.isEmpty(MountingPoint))
                return "无";
            return MountingPoint;
        }

        /**
         * Values are stored as given. Passing getMountingPoint() back in on an empty field stores
         * the literal "无", which is then no longer empty.
         */
        public void setMountingPoint(String mountingPoint) {
            MountingPoint = mountingPoint;
        }

        /**
         * This maps the stored code to a label. Only the exact strings "0" to "7" get their own
         * label. Anything else, including "", " 1" and "10", falls through to "其他".
         */
        public String getTypeTong() {
            // A switch on a null String throws NullPointerException, so null is turned into "".
            // That value then reaches the default branch after setTypeTong(null).
            switch (TypeTong == null ? "" : TypeTong) {
                case "0":
                    return "默认";

                case "1":
                    return "安行宝 V1";
                case "2":
                    return "安行宝 V2";
                case "3":
                    return "GPS V1";
                case "4":
                    return "GSM";
                case "5":
                    return "RFID";
                case "6":
                    return "GPS V2";
                case "7":
                    return "安行宝 V3";
                default:
                    return "其他";
            }
        }

        /**
         * This stores the raw code, while the getter returns a label, so copying get into set is
         * not a round trip. With "3" stored, getTypeTong gives "GPS V1". Storing that string
         * through this setter makes the getter return "其他".
         */
        public void setTypeTong(String typeTong) {
            TypeTong = typeTong;
        }

        public boolean isUserCanUpdate() {
            return UserCanUpdate;
        }

        public void setUserCanUpdate(boolean userCanUpdate) {
            UserCanUpdate = userCanUpdate;
        }
    }
}
