package carserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static carserver.CarServer.fail;
import static carserver.CarServer.ok;

/**
 * Car server stand-in, main page and remote control: the user's cars, each car's tracker state
 * (position, signal, voltage, mileage/speed, online, ECU switches) read from its JsonObject in
 * {@link Store#cars}, the remote commands (SendECU_SetDefense / PowerFailure / OpenSeatLock /
 * Start) applied to that state, the owner's rights on it, the visitor's demo car, the operation counts
 * (NumUser / RiJImun), the alarm voices and the app version on AppVer.ashx. Demo car, voices and
 * app version: stubs/data/main.json.
 */
class MainActions {

    private static JsonObject seed;
    /** Operation counts by uid, then by NumUser Type (ShareNum, RepairNum, StartingNum). */
    private static final Map<Integer, Map<String, Integer>> counts = new HashMap<>();

    static void register() {
        CarServer.onUser("getEquipmentDate", (q, u) -> car(q, u, c -> {
            JsonObject d = pick(c, "Imei", "ChargeNum", "Mileage", "Latitude", "Longitude", "Img", "CarFrame",
                    "IsInstall", "SIM");
            d.addProperty("Elec", (int) Double.parseDouble(c.get("Voltage").getAsString()));
            // "0" for the user's own car, else its owner's uid; the insurance notice is the owner's only
            boolean own = c.get("Uid").getAsInt() == u.uid;
            d.addProperty("ParentUid", own ? "0" : c.get("Uid").getAsString());
            d.addProperty("Authentication", own ? InsuranceActions.notice(c) : "0");
            return ok("", d);
        }));
        CarServer.onUser("GetCarLocation_Info", (q, u) -> car(q, u, c -> ok("", pick(c, "Latitude", "Longitude", "IsPosition", "DataTime"))));
        CarServer.onUser("GetGSMGPSSignal_Info", (q, u) -> car(q, u, c -> ok("", pick(c, "GPSSignal", "GSMSignal", "DataTime"))));
        CarServer.onUser("GetCarECU_Info", (q, u) -> car(q, u, c -> ok("", pick(c, "KeyON", "CarStart", "ReFortify", "ReOutage"))));
        CarServer.onUser("GetCarFacility_Info", (q, u) -> car(q, u, c -> ok("", pick(c, "Voltage", "KeepMileage", "Mileage", "Temperature", "ChargeNum"))));
        CarServer.onUser("GetCarFacilityT_Info", (q, u) -> car(q, u, c -> ok("", pick(c, "Allmileage", "Mileage", "KeepMileage", "NowSpeed", "AvgSpeed", "MaxSpeed"))));
        CarServer.onUser("GetCarFacilityECU_Info", (q, u) -> car(q, u, c -> ok("", pick(c, "Online", "OnlineTime", "HW", "SW", "Generation", "GPSSpaInt"))));
        // The tracker carries out a command while it is online.
        command("SendECU_SetDefense", "ReFortify", "设防成功", "撤防成功");
        command("SendECU_PowerFailure", "ReOutage", "断电成功", "供电成功");
        command("SendECU_Start", "CarStart", "启动成功", "熄火成功");
        command("SendECU_OpenSeatLock", null, "坐桶已打开", "坐桶已打开");

        CarServer.onUser("NumUser", (q, u) -> {
            counts.computeIfAbsent(u.uid, k -> new HashMap<>()).merge(q.get("Type"), 1, Integer::sum);
            return ok("", "");
        });
        CarServer.onUser("RiJImun", (q, u) -> {
            Map<String, Integer> c = counts.getOrDefault(u.uid, new HashMap<>());
            JsonObject d = new JsonObject();
            for (String type : new String[]{"ShareNum", "RepairNum", "StartingNum"}) {
                d.addProperty(type, c.getOrDefault(type, 0));
            }
            return ok("", d);
        });

        // The alarm voices the app downloads once each (short silent WAV placeholders).
        CarServer.onUser("GetVoice", (q, u) -> ok("", seed.get("voices")));

        // The visitor's demo car (no Token).
        CarServer.on("DefaultEquipment", q -> ok("", demo("Imei", "Elec", "ChargeNum", "Mileage", "Latitude", "Longitude", "Img", "CarFrame")));
        CarServer.on("DefaultCar", q -> ok("", demo("Id", "Imei", "Name", "CarNumber", "DateBuy", "Latitude", "Longitude", "IsPosition", "Address", "CarFrame", "Img")));
        CarServer.on("DefaultCarInfo", q -> ok("", demo("Id", "Imei", "Name", "CarNumber", "CarName", "CarFrame", "BrandId", "CyID", "DateBuy", "Latitude", "Longitude", "IsPosition", "Address", "LoseNoteSate", "Img")));

        // AppVer.ashx answers the newest version name as bare text, then its update details.
        CarServer.on("appver", "GetAppVer_Info", q -> seed.getAsJsonObject("app").get("Ver").getAsString());
        CarServer.on("appver", "GetUpdateApp_Info", q -> ok("", seed.getAsJsonObject("app")));
    }

    /** Drops the operation counts and reloads the demo car, the voices and the app version. */
    static void reset() {
        counts.clear();
        seed = Store.data("main.json").getAsJsonObject();
        for (JsonElement v : seed.getAsJsonArray("voices")) {
            CarServer.file("/" + v.getAsJsonObject().get("ParentPath").getAsString(), silence());
        }
    }

    /** 0.2 s of 8 kHz, 8-bit mono silence as a WAV file. */
    private static byte[] silence() {
        int n = 1600;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) {
            b.put((byte) 128);
        }
        return b.array();
    }

    interface CarAnswer {
        Object run(JsonObject car);
    }

    /** Answers for the car named by Imei, if it is this user's or lent to this user. */
    private static Object car(CarServer.Req q, Store.User u, CarAnswer a) {
        JsonObject c = Store.cars.get(q.get("Imei"));
        if (c == null) {
            return fail("设备不存在");
        }
        return ShareActions.usable(c, u) ? a.run(c) : fail("您无权查看该车辆");
    }

    private static void command(String action, String state, String on, String off) {
        CarServer.onUser(action, (q, u) -> car(q, u, c -> {
            if (!c.get("Online").getAsBoolean()) {
                return fail("设备不在线");
            }
            if (action.equals("SendECU_PowerFailure") && !u.password.equalsIgnoreCase(q.get("pwd"))) {
                return fail("密码错误");
            }
            boolean value = q.get("MsgData").equals("1");
            if (state != null) {
                c.addProperty(state, value);
            }
            return ok(value ? on : off, "");
        }));
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k));
            }
        }
        return o;
    }

    private static JsonObject demo(String... keys) {
        return pick(seed.getAsJsonObject("demoCar"), keys);
    }
}
