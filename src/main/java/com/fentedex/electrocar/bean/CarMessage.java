/*
 * Holds one record as a Result flag, a Msg text and a nested DataBean whose fields are all
 * Strings. Every accessor reads or writes its field directly, with no defaults, trimming or format
 * checks. Any field the sender leaves out therefore reads as null. ICarMessage in this package
 * passes a CarMessage to whatever implements it.
 */
package com.fentedex.electrocar.bean;

public class CarMessage {

    /**
     * This is a primitive, so it is false until it is set.
     */
    private boolean Result;
    private String Msg;
    /**
     * This stays null until setData is called, so callers of getData must check it before reading
     * any nested field.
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
     * This is the payload type. Each getter can return null, and no field is derived from another.
     * Changing one value never updates a related one, such as GPSImei and ECUImei, or a start
     * value and its end value.
     */
    public static class DataBean {

        private String CarNumber;
        private String GPSImei;
        private String GPSPhone;
        private String ECUImei;
        private String SIM;
        private String ECUV;
        private String DateBin;
        /**
         * These start/end pairs are plain text. Nothing here parses them or checks that a start
         * comes before its end, so any comparison is left to the caller.
         */
        private String InsuranceStart;
        private String InsuranceEnd;
        private String FlowStart;
        private String FlowEnd;
        private String DianChe;
        private String DianChi;
        private String KongZhiQi;
        private String ChongDianQi;
        private String YiBiao;
        private String CheJia;
        /**
         * This is a String here, while CarTime.DataBean stores LuanTai as an int. Code that moves
         * the value between the two types has to convert it and must decide what to do with null
         * or non-numeric text.
         */
        private String LuanTai;
        private String QiTa;

        public String getCarNumber() {
            return CarNumber;
        }

        public void setCarNumber(String CarNumber) {
            this.CarNumber = CarNumber;
        }

        public String getGPSImei() {
            return GPSImei;
        }

        public void setGPSImei(String GPSImei) {
            this.GPSImei = GPSImei;
        }

        public String getGPSPhone() {
            return GPSPhone;
        }

        public void setGPSPhone(String GPSPhone) {
            this.GPSPhone = GPSPhone;
        }

        public String getECUImei() {
            return ECUImei;
        }

        public void setECUImei(String ECUImei) {
            this.ECUImei = ECUImei;
        }

        public String getSIM() {
            return SIM;
        }

        public void setSIM(String SIM) {
            this.SIM = SIM;
        }

        public String getECUV() {
            return ECUV;
        }

        public void setECUV(String ECUV) {
            this.ECUV = ECUV;
        }

        public String getDateBin() {
            return DateBin;
        }

        public void setDateBin(String DateBin) {
            this.DateBin = DateBin;
        }

        public String getInsuranceStart() {
            return InsuranceStart;
        }

        public void setInsuranceStart(String InsuranceStart) {
            this.InsuranceStart = InsuranceStart;
        }

        public String getInsuranceEnd() {
            return InsuranceEnd;
        }

        public void setInsuranceEnd(String InsuranceEnd) {
            this.InsuranceEnd = InsuranceEnd;
        }

        public String getFlowStart() {
            return FlowStart;
        }

        public void setFlowStart(String FlowStart) {
            this.FlowStart = FlowStart;
        }

        public String getFlowEnd() {
            return FlowEnd;
        }

        public void setFlowEnd(String FlowEnd) {
            this.FlowEnd = FlowEnd;
        }

        public String getDianChe() {
            return DianChe;
        }

        public void setDianChe(String DianChe) {
            this.DianChe = DianChe;
        }

        public String getDianChi() {
            return DianChi;
        }

        public void setDianChi(String DianChi) {
            this.DianChi = DianChi;
        }

        public String getKongZhiQi() {
            return KongZhiQi;
        }

        public void setKongZhiQi(String KongZhiQi) {
            this.KongZhiQi = KongZhiQi;
        }

        public String getChongDianQi() {
            return ChongDianQi;
        }

        public void setChongDianQi(String ChongDianQi) {
            this.ChongDianQi = ChongDianQi;
        }

        public String getYiBiao() {
            return YiBiao;
        }

        public void setYiBiao(String YiBiao) {
            this.YiBiao = YiBiao;
        }

        public String getCheJia() {
            return CheJia;
        }

        public void setCheJia(String CheJia) {
            this.CheJia = CheJia;
        }

        public String getLuanTai() {
            return LuanTai;
        }

        public void setLuanTai(String LuanTai) {
            this.LuanTai = LuanTai;
        }

        public String getQiTa() {
            return QiTa;
        }

        public void setQiTa(String QiTa) {
            this.QiTa = QiTa;
        }
    }
}
