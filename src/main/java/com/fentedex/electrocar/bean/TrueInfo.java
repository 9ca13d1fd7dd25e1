/*
 * Wraps the user's real-name check: a numeric State, the contact, ID card and address that were
 * sent, and the three photo references. It also holds the Remark that explains a refusal.
 */
package com.fentedex.electrocar.bean;

/**
 * Reply of "GetAuthentication": the user's real-name check, its State, the details and photos
 * sent, and the Remark given when it was turned down.
 */
public class TrueInfo {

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
         * State is an int, unlike the text State of OnlineShop, so compare it as a number.
         */
        private int State;
        private String Contact;
        private String IDCard;
        private String Address;
        /**
         * Remark matters mostly when the check was turned down; otherwise it may be empty.
         */
        private String Remark;
        /**
         * ImgHand, ImgFront and ImgBehind are strings that refer to the photos, not image data.
         */
        private String ImgHand;
        private String ImgFront;
        private String ImgBehind;

        public int getState() {
            return State;
        }

        public String getContact() {
            return Contact;
        }

        public String getIDCard() {
            return IDCard;
        }

        public String getAddress() {
            return Address;
        }

        public String getRemark() {
            return Remark;
        }

        public String getImgHand() {
            return ImgHand;
        }

        public String getImgFront() {
            return ImgFront;
        }

        public String getImgBehind() {
            return ImgBehind;
        }
    }
}
