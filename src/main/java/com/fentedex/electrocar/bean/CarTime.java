package com.fentedex.electrocar.bean;

/**
 * Holds one record as a Result flag, a Msg text and a nested DataBean. The accessors read and
 * write their fields directly. ICarTime in this package passes a CarTime to whatever implements
 * it.
 */
public class CarTime {

    private boolean Result;
    private String Msg;
    /**
     * This stays null until setData is called, so callers must check it before use.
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

    public static class DataBean {

        private String DianChe;
        private String KongZhiQi;
        private String ChongDianQi;
        private String DianChi;
        private String YiBiao;
        private String CheJia;
        private String QiTa;
        /**
         * This is the only int among the payload fields. A missing value therefore reads as 0, not
         * null, and cannot be told apart from a real 0. The String fields read as null when unset.
         */
        private int LuanTai;

        public int getLuanTai() {
            return LuanTai;
        }

        public void setLuanTai(int luanTai) {
            LuanTai = luanTai;
        }

        public String getDianChe() {
            return DianChe;
        }

        public void setDianChe(String DianChe) {
            this.DianChe = DianChe;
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

        public String getDianChi() {
            return DianChi;
        }

        public void setDianChi(String DianChi) {
            this.DianChi = DianChi;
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

        public String getQiTa() {
            return QiTa;
        }

        public void setQiTa(String QiTa) {
            this.QiTa = QiTa;
        }
    }
}
