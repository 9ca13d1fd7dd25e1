/*
 * Holds the signed-in user's profile. Most fields come only from the reply, but the five contact
 * fields that can be edited (NickName, MobilePhone, Email, Emergency, EmergencyPhone) have
 * setters, so the profile screens update this object in memory after an edit instead of reloading
 * it.
 */
package com.fentedex.electrocar.bean;

/**
 * Reply of "GetUserInfo": the user's profile; the profile screens write edited values back into it.
 */
public class UserInfo {

    private boolean Result;
    private String Msg;
    private DataBean Data;

    public boolean isResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * Uid is numeric, unlike the String Uid in OnlineShop.
         */
        private int Uid;
        private String HeadImg;
        private String NickName;
        private String Contact;
        private String IDCard;
        private String MobilePhone;
        private String Email;
        private String Emergency;
        private String EmergencyPhone;
        /**
         * PCA is one text string, kept apart from the separate Province, City and Area strings.
         */
        private String PCA;
        private String Province;
        private String City;
        private String Area;
        /**
         * ShareLocation defaults to false when the reply omits it.
         */
        private boolean ShareLocation;
        /**
         * AlarmSet and Message are ints, so an absent value reads as 0.
         */
        private int AlarmSet;
        private int Message;

        public int getUid() {
            return Uid;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public String getNickName() {
            return NickName;
        }

        /**
         * Setters exist only for the fields that can be edited; the rest are read-only after
         * parsing.
         */
        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getContact() {
            return Contact;
        }

        public String getIDCard() {
            return IDCard;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getEmergency() {
            return Emergency;
        }

        public void setEmergency(String Emergency) {
            this.Emergency = Emergency;
        }

        public String getEmergencyPhone() {
            return EmergencyPhone;
        }

        public void setEmergencyPhone(String EmergencyPhone) {
            this.EmergencyPhone = EmergencyPhone;
        }

        public String getPCA() {
            return PCA;
        }

        public String getProvince() {
            return Province;
        }

        public String getCity() {
            return City;
        }

        public String getArea() {
            return Area;
        }

        public boolean isShareLocation() {
            return ShareLocation;
        }

        public int getAlarmSet() {
            return AlarmSet;
        }

        public int getMessage() {
            return Message;
        }
    }
}
