package carserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static carserver.CarServer.fail;
import static carserver.CarServer.ok;

/**
 * The car server stand-in's actions for vehicles: the user's cars, adding one by its
 * tracker's IMEI with brand, model and dealer, editing it, changing its tracker, part warranty
 * dates, its QR code, repair / violation / loss records, ECU preferences, the self-inspection and
 * the tips articles. Trackers not bound to a car, the catalogue, the records and the ECU settings
 * come from stubs/data/vehicle.json; the commands "sent" to a tracker are kept on its car.
 */
class VehicleActions {

    /** Fields of a car that belong to its owner, not to its tracker. */
    private static final List<String> OWNER_FIELDS = Arrays.asList("Uid", "Name", "CarNumber", "CarFrame",
            "CarName", "DateBuy", "BrandId", "CarId", "cyid");
    private static final int PAGE = 10;
    private static JsonObject seed;
    /** Every known tracker by IMEI (its own data); one is free while no car holds its IMEI. */
    private static final Map<String, JsonObject> devices = new LinkedHashMap<>();

    static void register() {
        // the user's own cars and the cars lent to the user now
        CarServer.onUser("GetUaerCarListTo", (q, u) -> {
            JsonArray list = new JsonArray();
            for (JsonObject car : Store.cars.values()) {
                if (!ShareActions.usable(car, u)) {
                    continue;
                }
                JsonObject o = new JsonObject();
                for (String k : new String[]{"Imei", "Name", "PortType", "ShareTrack"}) {
                    o.add(k, car.get(k));
                }
                list.add(o);
            }
            return ok("", list);
        });

        CarServer.onUser("DelCar_Operate", (q, u) -> {
            if (own(q.get("Imei"), u) == null) {
                return fail("删除失败，您不是该车辆的车主");
            }
            Store.cars.remove(q.get("Imei"));
            return ok("删除成功", "");
        });

        CarServer.onUser("GetEmergencyPhone", (q, u) -> {
            String phone = str(u.info, "EmergencyPhone");
            return phone.isEmpty() ? fail("请先添加紧急联系人") : ok("", phone);
        });

        CarServer.onUser("Shifoucunzai", (q, u) -> {
            String why = notFree(q.get("Imei"));
            return why != null ? fail(why) : ok("该设备可以添加", "");
        });

        CarServer.onUser("cfgCategory", (q, u) -> ok("", seed.get("brands")));

        CarServer.onUser("carStandard", (q, u) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("models")) {
                if (str(e.getAsJsonObject(), "BrandId").equals(q.get("BrandId"))) {
                    list.add(e);
                }
            }
            return ok("", list);
        });

        // the dealers of a brand, searched by Company, Contact or Telephone; or the dealer "cyid"
        CarServer.onUser("cyCompanyInfo", (q, u) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("dealers")) {
                JsonObject d = e.getAsJsonObject();
                boolean hit = q.f.containsKey("cyid") ? str(d, "Cyid").equals(q.get("cyid"))
                        : str(d, "BrandId").equals(q.get("BrandId"))
                        && str(d, "Company").contains(q.get("Company")) && str(d, "Contact").contains(q.get("Contact"))
                        && str(d, "Telephone").contains(q.get("Telephone"));
                if (hit) {
                    list.add(d);
                }
            }
            return ok("", page(list, q.getInt("page", 1)));
        });

        CarServer.onUser("CheLiangAdd", (q, u) -> {
            String imei = q.get("Imei");
            String why = notFree(imei);
            if (why != null) {
                return fail(why);
            }
            for (String k : new String[]{"Name", "CarFrame", "CarNumber", "DateBuy"}) {
                if (q.get(k).trim().isEmpty()) {
                    return fail("车辆信息不完整");
                }
            }
            JsonObject car = devices.get(imei).deepCopy();
            car.addProperty("Uid", u.uid);
            car.addProperty("Name", q.get("Name"));
            car.addProperty("CarFrame", q.get("CarFrame"));
            car.addProperty("CarNumber", q.get("CarNumber"));
            car.addProperty("DateBuy", date(q.get("DateBuy")).toString());
            car.addProperty("DateBin", LocalDate.now().toString());
            car.addProperty("BrandId", q.get("BrandId"));
            car.addProperty("CarId", q.get("CarId"));
            car.addProperty("cyid", q.get("cyid"));
            car.addProperty("ShareTrack", false);
            Store.cars.put(imei, car);
            return ok("添加成功", "");
        });

        CarServer.onUser("carInfo", (q, u) -> {
            JsonObject car = Store.cars.get(q.get("Imei"));
            if (car == null) {
                return fail("车辆不存在");
            }
            JsonObject d = new JsonObject();
            for (String k : new String[]{"Imei", "Name", "CarNumber", "CarFrame", "DateBuy", "SIM", "ICCID",
                    "MountingPoint", "TypeTong", "IsPosition", "Latitude", "Longitude", "Address"}) {
                d.addProperty(k, str(car, k));
            }
            JsonObject model = find("models", "ID", str(car, "CarId"));
            d.addProperty("CarId", model == null ? 0 : model.get("ID").getAsInt());
            d.addProperty("CarName", model == null ? str(car, "CarName") : str(model, "ModelNumber"));
            d.addProperty("BrandId", name(find("brands", "ID", str(car, "BrandId")), "Name"));
            d.addProperty("CyID", name(find("dealers", "Cyid", str(car, "cyid")), "Company"));
            JsonArray lose = list(car, "Lose");
            d.addProperty("LoseNoteSate", lose.size() > 0
                    && lose.get(lose.size() - 1).getAsJsonObject().get("State").getAsInt() == 1 ? "丢失" : "正常");
            d.addProperty("IsWei", list(car, "WeiXiu").size() > 0 ? 1 : 0);
            d.addProperty("UserCanUpdate", car.get("Uid").getAsInt() == u.uid);
            return ok("", d);
        });

        // the fields named by the edit screen (Name, CarNumber, CarFrame), owner only
        CarServer.onUser("UpdateCarInfo", (q, u) -> {
            JsonObject car = own(q.get("Imei"), u);
            if (car == null) {
                return fail("您不是车主，不能修改车辆信息");
            }
            for (String k : new String[]{"Name", "CarNumber", "CarFrame"}) {
                if (q.f.containsKey(k) && q.get(k).trim().isEmpty()) {
                    return fail("修改内容不能为空");
                }
            }
            for (String k : new String[]{"Name", "CarNumber", "CarFrame"}) {
                car.addProperty(k, q.get(k));
            }
            return ok("修改成功", "");
        });

        CarServer.onUser("UpdatePinPai", (q, u) -> {
            JsonObject car = own(q.get("Imei"), u);
            if (car == null) {
                return fail("您不是车主，不能修改车辆信息");
            }
            if (list(car, "WeiXiu").size() > 0) {
                return fail("车辆已维修，品牌不能修改");
            }
            car.addProperty("CarId", q.get("Carid"));
            car.addProperty("cyid", q.get("cyid"));
            car.addProperty("BrandId", q.get("BrandId"));
            return ok("修改成功", "");
        });

        CarServer.onUser("CanChangeImei", (q, u) ->
                own(q.get("Imei"), u) == null ? fail("您不是车主，不能更换设备") : ok("", ""));

        // the car keeps its own data and takes the new tracker's
        CarServer.onUser("changeImei", (q, u) -> {
            JsonObject car = own(q.get("oImei"), u);
            if (car == null) {
                return fail("您不是车主，不能更换设备");
            }
            String imei = q.get("nImei");
            String why = notFree(imei);
            if (why != null) {
                return fail(why);
            }
            for (Map.Entry<String, JsonElement> e : devices.get(imei).entrySet()) {
                car.add(e.getKey(), e.getValue().deepCopy());
            }
            Store.cars.remove(q.get("oImei"));
            Store.cars.put(imei, car);
            return ok("更换成功", "");
        });

        CarServer.onUser("CompleteCarInfo", (q, u) -> {
            JsonObject car = Store.cars.get(q.get("Imei"));
            if (car == null) {
                return fail("车辆不存在");
            }
            JsonObject d = seed.getAsJsonObject("warranty").deepCopy();
            d.addProperty("CarNumber", str(car, "CarNumber"));
            d.addProperty("GPSImei", str(car, "Imei"));
            d.addProperty("GPSPhone", str(car, "SIM"));
            d.addProperty("SIM", str(car, "SIM"));
            d.addProperty("ECUImei", car.has("ECUImei") ? str(car, "ECUImei") : str(car, "Imei"));
            d.addProperty("ECUV", str(car, "SW"));
            d.addProperty("DateBin", str(car, "DateBin"));
            for (String k : new String[]{"InsuranceStart", "InsuranceEnd", "FlowStart", "FlowEnd"}) {
                d.addProperty(k, str(car, k));
            }
            return ok("", d);
        });

        // the day each part's warranty ends: the purchase date plus its years or months
        CarServer.onUser("CarTime", (q, u) -> {
            JsonObject car = Store.cars.get(q.get("Imei"));
            if (car == null) {
                return fail("车辆不存在");
            }
            JsonObject w = seed.getAsJsonObject("warranty");
            LocalDate buy = date(str(car, "DateBuy"));
            JsonObject d = new JsonObject();
            for (String k : new String[]{"DianChe", "DianChi", "KongZhiQi"}) {
                d.addProperty(k, buy.plusYears(w.get(k).getAsInt()) + " 00:00:00");
            }
            for (String k : new String[]{"ChongDianQi", "YiBiao", "CheJia", "QiTa"}) {
                d.addProperty(k, buy.plusMonths(w.get(k).getAsInt()) + " 00:00:00");
            }
            d.add("LuanTai", w.get("LuanTai"));
            return ok("", d);
        });

        // the QR code holds the IMEI (what a police scan reads)
        CarServer.onUser("ERWerM", (q, u) -> {
            JsonObject car = Store.cars.get(q.get("Imei"));
            if (car == null) {
                return fail("车辆不存在");
            }
            String path = "/Upload/QRCode/" + str(car, "Imei") + ".png";
            CarServer.file(path, qr(str(car, "Imei")));
            JsonObject d = new JsonObject();
            for (String k : new String[]{"Imei", "Name", "DateBuy"}) {
                d.addProperty(k, str(car, k));
            }
            d.addProperty("QRCodeImg", path);
            return ok("", d);
        });

        CarServer.onUser("WeiXiuList", (q, u) -> {
            JsonObject car = Store.cars.get(q.get("imei"));
            if (car == null) {
                return fail("车辆不存在");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : list(car, "WeiXiu")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                r.addProperty("CarNumber", str(car, "CarNumber"));
                r.addProperty("AccountName", Store.byId(car.get("Uid").getAsInt()).phone);
                rows.add(r);
            }
            return ok("", page(rows, q.getInt("page", 1)));
        });

        CarServer.onUser("WeiGuiList", (q, u) -> {
            JsonObject car = Store.cars.get(q.get("imei"));
            return car == null ? fail("车辆不存在") : ok("", page(list(car, "WeiGui"), q.getInt("page", 1)));
        });

        CarServer.onUser("GetpmLoseNote", (q, u) -> {
            JsonObject car = Store.cars.get(q.get("Imei"));
            return car == null ? fail("车辆不存在") : ok("", list(car, "Lose"));
        });

        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("lists").entrySet()) {
            CarServer.onUser("Get" + e.getKey() + "_List", (q, u) -> ok("", e.getValue()));
        }

        CarServer.onUser("GetECUPreference_Info", (q, u) -> {
            JsonObject car = Store.cars.get(q.get("Imei"));
            return car == null ? fail("车辆不存在") : ok("", settings(car, "preference"));
        });

        CarServer.onUser("GetECUPSendInterval_Info", (q, u) -> {
            JsonObject car = Store.cars.get(q.get("Imei"));
            return car == null ? fail("车辆不存在") : ok("", settings(car, "interval"));
        });

        // a setting sent to the tracker: kept on the car when it is online and the user owns it
        String[][] sends = {{"BatteryVoltage"}, {"TyreSize"}, {"CarSelfMotion"}, {"AirspeedCalibration"},
                {"ControlLimiting"}, {"OutSideAngle"}, {"ShakeAngle"}, {"MeterBackLightColor"}, {"StartingMode"},
                {"ControlThrust"}, {"ShiftersFaultAuto"}, {"UnderVoltageDriving"}, {"IntelligentMove"},
                {"CruiseFunction"}, {"SoundOFF"}, {"TurnLightAuto"}, {"TurntheSound"}, {"HeadlampDelayed"},
                {"AutoHeadlamp"}, {"TaillightSharpFlash"}, {"SetShakeClass", "ShakeClass"},
                {"SetRestrictChargeProtect", "RestrictChargeProtect"}, {"SetBreakChargeProtect", "BreakChargeProtect"},
                {"SetRestorationSystem", "RestorationSystem"}, {"SetRestorationGPS", "RestorationGPS"},
                {"SetBatteryWatch", "BatteryWatch"},
                {"GPSSpaInt", "GPSSpaInt", "interval"}, {"ECUReTime", "ECUReTime", "interval"},
                {"HeartBeatTime", "HeartBeatTime", "interval"}};
        for (String[] s : sends) {
            CarServer.onUser("SendECU_" + s[0], (q, u) -> {
                JsonObject car = own(q.get("Imei"), u);
                String why = car == null ? "您不是车主，不能设置" : !car.get("Online").getAsBoolean() ? "设备不在线" : null;
                if (why != null) {
                    return fail(why);
                }
                JsonObject set = settings(car, s.length > 2 ? s[2] : "preference");
                String field = s.length > 1 ? s[1] : s[0];
                if (set.get(field).getAsJsonPrimitive().isBoolean()) {
                    set.addProperty(field, q.get("MsgData").equals("1"));
                } else {
                    set.addProperty(field, q.get("MsgData"));
                }
                return ok("设置成功", "");
            });
        }

        // every part in the tracker's order; those in the car's "Faults" report a fault
        CarServer.onUser("SendECU_SelfInspection", (q, u) -> {
            JsonObject car = Store.cars.get(q.get("Imei"));
            if (car == null || !car.get("Online").getAsBoolean()) {
                return fail("设备处于离线状态");
            }
            JsonArray faults = list(car, "Faults");
            JsonArray parts = new JsonArray();
            for (JsonElement p : seed.getAsJsonArray("parts")) {
                boolean bad = faults.contains(p);
                JsonObject o = new JsonObject();
                o.add("Text", p);
                o.addProperty("State", bad ? "故障" : "正常");
                o.addProperty("Value", bad ? "1" : "0");
                o.addProperty("VarState", bad ? "1" : "0");
                parts.add(o);
            }
            return ok("检测完成", parts);
        });

        // tips: one category (CategoryId) or all of them
        CarServer.on("GetinfoArticleList", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("articles")) {
                if (!q.f.containsKey("CategoryId") || str(e.getAsJsonObject(), "CategoryId").equals(q.get("CategoryId"))) {
                    list.add(e);
                }
            }
            return ok("", page(list, q.getInt("page", 1)));
        });
    }

    /** Drops what the app sent in this area and reloads its seed. */
    static void reset() {
        seed = Store.data("vehicle.json").getAsJsonObject();
        devices.clear();
        for (JsonObject car : Store.cars.values()) {
            JsonObject device = car.deepCopy();
            OWNER_FIELDS.forEach(device::remove);
            devices.put(str(car, "Imei"), device);
            JsonObject own = seed.getAsJsonObject("cars").getAsJsonObject(str(car, "Imei"));
            if (own != null) {
                own.entrySet().forEach(e -> car.add(e.getKey(), e.getValue().deepCopy()));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("devices")) {
            devices.put(str(e.getAsJsonObject(), "Imei"), e.getAsJsonObject());
        }
        CarServer.file("/Upload/illegal1.png", CarServer.png(120, 90, 0xB71C1C));
    }

    /** Why this IMEI can't take a car, or null when it is a free tracker. */
    private static String notFree(String imei) {
        if (!devices.containsKey(imei)) {
            return "设备不存在，请核对IMEI号";
        }
        return Store.cars.containsKey(imei) ? "该设备已被绑定" : null;
    }

    /** The car when the user owns it, else null. */
    private static JsonObject own(String imei, Store.User u) {
        JsonObject car = Store.cars.get(imei);
        return car != null && car.get("Uid").getAsInt() == u.uid ? car : null;
    }

    /** The car's ECU settings of one kind ("preference", "interval"), made at first use. */
    private static JsonObject settings(JsonObject car, String kind) {
        if (!car.has(kind)) {
            car.add(kind, seed.getAsJsonObject(kind).deepCopy());
        }
        return car.getAsJsonObject(kind);
    }

    private static JsonArray list(JsonObject car, String key) {
        return car.has(key) ? car.getAsJsonArray(key) : new JsonArray();
    }

    /** One page (from 1) of rows, as {Content, TotalPages}. */
    private static JsonObject page(JsonArray rows, int page) {
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < Math.min(rows.size(), page * PAGE); i++) {
            content.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("Content", content);
        o.addProperty("TotalPages", (rows.size() + PAGE - 1) / PAGE);
        return o;
    }

    private static JsonObject find(String table, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(table)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String name(JsonObject o, String key) {
        return o == null ? "" : str(o, key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A date as the app's picker writes it ("2024-5-7") or padded. */
    private static LocalDate date(String s) {
        return LocalDate.parse(s.trim().split(" ")[0], DateTimeFormatter.ofPattern("y-M-d"));
    }

    private static byte[] qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
