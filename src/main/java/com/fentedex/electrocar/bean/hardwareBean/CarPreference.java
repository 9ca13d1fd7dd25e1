/*
 * Holds a result flag, a message and one nested record of vehicle preference settings. Most of the
 * settings are on/off switches and the rest are text values. Every accessor is a direct field read
 * or write, and no method checks ranges, converts types or keeps two settings consistent. Whatever
 * the setters store is returned unchanged by the getters.
 */
package com.fentedex.electrocar.bean.hardwareBean;

public class CarPreference {

    /**
     * Defaults to false, so isResult reports false until setResult(true) is called.
     */
    private boolean Result;
    private String Msg;
    /**
     * Null until setData is called, so reading any preference requires checking it first.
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
     * Static nested class, so instances exist independently of a CarPreference and can be built
     * and filled on their own.
     */
    public static class DataBean {

        /**
         * Boolean switches default to false, so an unset switch cannot be told apart from one that
         * was explicitly turned off.
         */
        private boolean StartingMode;
        private boolean ControlThrust;
        /**
         * Text-valued settings stay null when unset. Any numbers or options they hold are never
         * parsed or range-checked here.
         */
        private String CarSelfMotion;
        private String AirspeedCalibration;
        private String ControlLimiting;
        private boolean IntelligentMove;
        /**
         * Stored like every other switch: true goes in and comes out as true, with no inversion
         * despite the OFF in its name.
         */
        private boolean SoundOFF;
        private boolean CruiseFunction;
        /**
         * The theme is free text, and no list of allowed values is enforced.
         */
        private String ThemeSet;
        private boolean TurnLightAuto;
        private boolean TurntheSound;
        private boolean AutoHeadlamp;
        private boolean TaillightSharpFlash;
        /**
         * The color is kept as a String, with no format check on what the setter receives.
         */
        private String MeterBackLightColor;
        /**
         * Stored as a flag only: setting it true resets nothing, since the class has no logic
         * beyond storing it.
         */
        private boolean MeterMileageReset;
        private boolean HeadlampDelayed;
        private boolean ShiftersFaultAuto;
        private boolean RestorationSystem;
        private boolean BatteryWatch;
        /**
         * Paired with RestrictChargeProtect below, which is text rather than boolean. The two are
         * set independently and never cross-checked.
         */
        private boolean BreakChargeProtect;
        private String RestrictChargeProtect;
        private boolean RestorationGPS;
        private boolean UnderVoltageDriving;
        /**
         * Voltage and tyre size are Strings, so any comparison on them is textual until a caller
         * parses them.
         */
        private String BatteryVoltage;
        private String TyreSize;
        /**
         * The two angle values and the class value are text with no bounds. A caller must parse
         * and range-check them before use.
         */
        private String OutSideAngle;
        private String ShakeAngle;
        private String ShakeClass;

        /**
         * Boolean properties use the is prefix for their getters, following the JavaBeans
         * convention, while String properties use get.
         */
        public boolean isStartingMode() {
            return StartingMode;
        }

        public void setStartingMode(boolean StartingMode) {
            this.StartingMode = StartingMode;
        }

        public boolean isControlThrust() {
            return ControlThrust;
        }

        public void setControlThrust(boolean ControlThrust) {
            this.ControlThrust = ControlThrust;
        }

        public String getCarSelfMotion() {
            return CarSelfMotion;
        }

        public void setCarSelfMotion(String CarSelfMotion) {
            this.CarSelfMotion = CarSelfMotion;
        }

        public String getAirspeedCalibration() {
            return AirspeedCalibration;
        }

        public void setAirspeedCalibration(String AirspeedCalibration) {
            this.AirspeedCalibration = AirspeedCalibration;
        }

        public String getControlLimiting() {
            return ControlLimiting;
        }

        public void setControlLimiting(String ControlLimiting) {
            this.ControlLimiting = ControlLimiting;
        }

        public boolean isIntelligentMove() {
            return IntelligentMove;
        }

        public void setIntelligentMove(boolean IntelligentMove) {
            this.IntelligentMove = IntelligentMove;
        }

        public boolean isSoundOFF() {
            return SoundOFF;
        }

        public void setSoundOFF(boolean SoundOFF) {
            this.SoundOFF = SoundOFF;
        }

        public boolean isCruiseFunction() {
            return CruiseFunction;
        }

        public void setCruiseFunction(boolean CruiseFunction) {
            this.CruiseFunction = CruiseFunction;
        }

        public String getThemeSet() {
            return ThemeSet;
        }

        public void setThemeSet(String ThemeSet) {
            this.ThemeSet = ThemeSet;
        }

        public boolean isTurnLightAuto() {
            return TurnLightAuto;
        }

        public void setTurnLightAuto(boolean TurnLightAuto) {
            this.TurnLightAuto = TurnLightAuto;
        }

        public boolean isTurntheSound() {
            return TurntheSound;
        }

        public void setTurntheSound(boolean TurntheSound) {
            this.TurntheSound = TurntheSound;
        }

        /**
         * Each setter writes only its own field, so toggling one lighting switch leaves the
         * related lighting switches unchanged.
         */
        public boolean isAutoHeadlamp() {
            return AutoHeadlamp;
        }

        public void setAutoHeadlamp(boolean AutoHeadlamp) {
            this.AutoHeadlamp = AutoHeadlamp;
        }

        public boolean isTaillightSharpFlash() {
            return TaillightSharpFlash;
        }

        public void setTaillightSharpFlash(boolean TaillightSharpFlash) {
            this.TaillightSharpFlash = TaillightSharpFlash;
        }

        public String getMeterBackLightColor() {
            return MeterBackLightColor;
        }

        public void setMeterBackLightColor(String MeterBackLightColor) {
            this.MeterBackLightColor = MeterBackLightColor;
        }

        public boolean isMeterMileageReset() {
            return MeterMileageReset;
        }

        public void setMeterMileageReset(boolean MeterMileageReset) {
            this.MeterMileageReset = MeterMileageReset;
        }

        public boolean isHeadlampDelayed() {
            return HeadlampDelayed;
        }

        public void setHeadlampDelayed(boolean HeadlampDelayed) {
            this.HeadlampDelayed = HeadlampDelayed;
        }

        public boolean isShiftersFaultAuto() {
            return ShiftersFaultAuto;
        }

        public void setShiftersFaultAuto(boolean ShiftersFaultAuto) {
            this.ShiftersFaultAuto = ShiftersFaultAuto;
        }

        public boolean isRestorationSystem() {
            return RestorationSystem;
        }

        public void setRestorationSystem(boolean RestorationSystem) {
            this.RestorationSystem = RestorationSystem;
        }

        public boolean isBatteryWatch() {
            return BatteryWatch;
        }

        public void setBatteryWatch(boolean BatteryWatch) {
            this.BatteryWatch = BatteryWatch;
        }

        public boolean isBreakChargeProtect() {
            return BreakChargeProtect;
        }

        public void setBreakChargeProtect(boolean BreakChargeProtect) {
            this.BreakChargeProtect = BreakChargeProtect;
        }

        public String getRestrictChargeProtect() {
            return RestrictChargeProtect;
        }

        /**
         * Any String, including null or empty, is accepted and stored as is.
         */
        public void setRestrictChargeProtect(String RestrictChargeProtect) {
            this.RestrictChargeProtect = RestrictChargeProtect;
        }

        public boolean isRestorationGPS() {
            return RestorationGPS;
        }

        public void setRestorationGPS(boolean RestorationGPS) {
            this.RestorationGPS = RestorationGPS;
        }

        public boolean isUnderVoltageDriving() {
            return UnderVoltageDriving;
        }

        public void setUnderVoltageDriving(boolean UnderVoltageDriving) {
            this.UnderVoltageDriving = UnderVoltageDriving;
        }

        public String getBatteryVoltage() {
            return BatteryVoltage;
        }

        /**
         * Overwrites the stored voltage text without checking it against UnderVoltageDriving or
         * any other setting.
         */
        public void setBatteryVoltage(String BatteryVoltage) {
            this.BatteryVoltage = BatteryVoltage;
        }

        public String getTyreSize() {
            return TyreSize;
        }

        public void setTyreSize(String TyreSize) {
            this.TyreSize = TyreSize;
        }

        public String getOutSideAngle() {
            return OutSideAngle;
        }

        public void setOutSideAngle(String OutSideAngle) {
            this.OutSideAngle = OutSideAngle;
        }

        public String getShakeAngle() {
            return ShakeAngle;
        }

        public void setShakeAngle(String ShakeAngle) {
            this.ShakeAngle = ShakeAngle;
        }

        public String getShakeClass() {
            return ShakeClass;
        }

        /**
         * The class defines no equals, hashCode or toString, so two records with identical
         * settings are still unequal objects under equals.
         */
        public void setShakeClass(String ShakeClass) {
            this.ShakeClass = ShakeClass;
        }
    }
}
