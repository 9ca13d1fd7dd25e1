package carserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static carserver.CarServer.fail;
import static carserver.CarServer.ok;

/**
 * Car server stand-in, profile, identity and settings (User.ashx, Additional.ashx regions,
 * SecondaryInfo.ashx settings): avatar, nickname, password, region, email, emergency contact,
 * phone change, real-name authentication, sharing switches, location authorisation, blacklist and
 * alarm mode. Profile fields go into the user's info (what GetUserInfo answers); the regions, the
 * seeded authorisations and positions come from stubs/data/profile.json.
 */
public class ProfileActions {

    private static JsonObject seed;
    private static final Map<Integer, JsonObject> regions = new HashMap<>();
    /** Location authorisations: Uid lets Protege see Uid's position. */
    private static final JsonArray proteges = new JsonArray();
    /** Blacklisted accounts per car: Imei, BackAccount, Uid. */
    private static final JsonArray blacklist = new JsonArray();
    /** Real-name records by uid, in the shape of GetAuthentication's Data. */
    public static final Map<Integer, JsonObject> authentications = new HashMap<>();
    private static int lastId;
    private static int uploads;

    static void register() {
        CarServer.onUser("UpdateHeadImg", (q, u) -> {
            String path = upload(u, "head", q.files.get("image"));
            if (path == null) {
                return fail("上传失败");
            }
            u.info.addProperty("HeadImg", path);
            return ok("上传成功", path);
        });

        CarServer.onUser("EditUserInfos", (q, u) -> {
            String acic = q.get("Acic");
            if (acic.equals("Provinc")) {
                JsonObject p = regions.get(q.getInt("Province", -1)), c = regions.get(q.getInt("City", -1));
                JsonObject a = regions.get(q.getInt("Area", -1));
                if (p == null || c == null) {
                    return fail("请选择地区");
                }
                String area = a == null ? "" : a.get("NodeName").getAsString();
                u.info.addProperty("Province", p.get("NodeName").getAsString());
                u.info.addProperty("City", c.get("NodeName").getAsString());
                u.info.addProperty("Area", area);
                u.info.addProperty("PCA", (p.get("NodeName").getAsString() + " " + c.get("NodeName").getAsString() + " " + area).trim());
            } else if (acic.equals("NickName")) {
                u.info.addProperty("NickName", q.get("NickName"));
            } else if (acic.equals("MobilePhone")) {
                if (Store.users.containsKey(q.get("MobilePhone"))) {
                    return fail("该手机号已注册");
                }
                rename(u, q.get("MobilePhone"));
            } else {
                return fail("修改失败");
            }
            return ok("修改成功", "");
        });

        CarServer.onUser("EditPassWord", (q, u) -> {
            if (!Store.useCode(u.phone, q.get("code"))) {
                return fail("验证码错误");
            }
            u.password = q.get("pwNew");
            return ok("修改成功", "");
        });

        CarServer.onUser("BUserEmail", (q, u) -> {
            // an empty Msg is what makes the app read Result (else it only closes its dialog)
            if (!q.get("Email").contains("@") || !Store.useCode(u.phone, q.get("code"))) {
                return fail("");
            }
            u.info.addProperty("Email", q.get("Email"));
            return ok("", "");
        });

        CarServer.onUser("EmergencyPhone", (q, u) -> {
            u.info.addProperty("Emergency", q.get("Emergency"));
            u.info.addProperty("EmergencyPhone", q.get("EmergencyPhone"));
            return ok("添加成功", "");
        });

        CarServer.onUser("GetEmergencyPhone", (q, u) -> {
            if (u.info.get("EmergencyPhone").getAsString().isEmpty()) {
                return fail("请先添加紧急联系人");
            }
            JsonObject d = new JsonObject();
            d.add("Emergency", u.info.get("Emergency"));
            d.add("EmergencyPhone", u.info.get("EmergencyPhone"));
            return ok("", d);
        });

        CarServer.onUser("UpdatePhone", (q, u) -> {
            String phone = q.get("Name");
            if (Store.users.containsKey(phone)) {
                return fail("该手机号已注册");
            }
            if (!Store.useCode(phone, q.get("code"))) {
                return fail("验证码错误");
            }
            rename(u, phone);
            return ok("账号变更成功", "");
        });

        CarServer.onUser("Certification", (q, u) -> {
            // the photos come in the order hand-held (unless ImgHandIsNull), front, back
            String[] slots = q.get("ImgHandIsNull").equals("1") ? new String[]{"ImgFront", "ImgBehind"}
                    : new String[]{"ImgHand", "ImgFront", "ImgBehind"};
            JsonObject record = new JsonObject();
            record.addProperty("State", 0);
            record.addProperty("Contact", q.get("contact"));
            record.addProperty("IDCard", q.get("idcard"));
            record.addProperty("Address", q.get("Address"));
            record.addProperty("Remark", "");
            for (int i = 0; i < slots.length; i++) {
                String path = upload(u, slots[i], q.files.get(i == 0 ? "image" : "image" + (i + 1)));
                record.addProperty(slots[i], path == null ? "" : path);
            }
            authentications.put(u.uid, record);
            return ok("提交成功", 0);
        });

        CarServer.on("User", "GetAuthentication", q -> {
            Store.User u = q.user();
            return u == null ? fail(CarServer.STALE) : ok("", authentications.get(u.uid));
        });

        CarServer.onUser("Province", (q, u) -> ok("", children(0)));

        CarServer.onUser("City", (q, u) -> {
            JsonArray list = children(q.getInt("id", -1));
            return regions.containsKey(q.getInt("id", -1)) ? ok("", list.size() == 0 ? null : list) : fail("参数错误");
        });

        CarServer.onUser("GetCarQuan", (q, u) -> {
            JsonObject car = Store.cars.get(q.get("imei")), d = new JsonObject();
            if (car == null) {
                return fail("请先添加车辆");
            }
            d.addProperty("AuthorizationSetting", car.has("AuthorizationSetting") && car.get("AuthorizationSetting").getAsBoolean());
            return ok("", d);
        });

        CarServer.onUser("UpdateCarQuan", (q, u) -> carSwitch(q.get("imei"), "AuthorizationSetting", q.get("yesno")));
        CarServer.onUser("UpdateShareTrack", (q, u) -> carSwitch(q.get("imei"), "ShareTrack", q.get("yesno")));

        CarServer.onUser("UpdatePmUserInfo", (q, u) -> {
            u.info.addProperty("ShareLocation", Boolean.parseBoolean(q.get("yesno")));
            return ok("设置成功", "");
        });

        CarServer.onUser("AlarmSet", (q, u) -> {
            int mode = q.getInt("alarmSet", -1);
            if (mode < 0 || mode > 3) {
                return fail("设置失败");
            }
            u.info.addProperty("AlarmSet", mode);
            return ok("设置成功", "");
        });

        CarServer.onUser("GetpmProtege", (q, u) -> {
            // tab 1: who lets me see their position; tab 2: whom I let see mine
            boolean mine = q.get("pmy").equals("2");
            JsonArray list = new JsonArray();
            for (JsonElement e : proteges) {
                JsonObject r = e.getAsJsonObject();
                if (r.get(mine ? "Uid" : "Protege").getAsInt() == u.uid) {
                    Store.User other = Store.byId(r.get(mine ? "Protege" : "Uid").getAsInt());
                    JsonObject row = new JsonObject();
                    row.add("Id", r.get("Id"));
                    row.addProperty("Uid", other.uid);
                    row.addProperty("UserName", other.phone);
                    list.add(row);
                }
            }
            return ok("", list);
        });

        CarServer.onUser("AddpmProtege", (q, u) -> {
            Store.User other = Store.users.get(q.get("accountName"));
            if (other == null) {
                return fail("该账号未注册");
            }
            if (other == u) {
                return fail("不能授权给自己");
            }
            for (JsonElement e : proteges) {
                if (e.getAsJsonObject().get("Uid").getAsInt() == u.uid && e.getAsJsonObject().get("Protege").getAsInt() == other.uid) {
                    return fail("该账号已授权");
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("Id", ++lastId);
            r.addProperty("Uid", u.uid);
            r.addProperty("Protege", other.uid);
            proteges.add(r);
            return ok("授权成功", "");
        });

        CarServer.onUser("deleteProtege", (q, u) -> {
            for (JsonElement e : proteges) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("Id").getAsString().equals(q.get("id")) && (r.get("Uid").getAsInt() == u.uid || r.get("Protege").getAsInt() == u.uid)) {
                    proteges.remove(e);
                    return ok("删除成功", "");
                }
            }
            return fail("删除失败");
        });

        CarServer.onUser("GetLocation", (q, u) -> {
            int uid = q.getInt("uid", -1);
            boolean allowed = false;
            for (JsonElement e : proteges) {
                allowed |= e.getAsJsonObject().get("Uid").getAsInt() == uid && e.getAsJsonObject().get("Protege").getAsInt() == u.uid;
            }
            if (!allowed) {
                return fail("对方未向您授权位置");
            }
            // the last position the person's phone sent, else where their car is
            JsonObject at = seed.getAsJsonObject("locations").getAsJsonObject(String.valueOf(uid));
            if (at == null && !Store.carsOf(uid).isEmpty()) {
                at = Store.carsOf(uid).get(0);
            }
            if (at == null) {
                return fail("暂无位置信息");
            }
            JsonObject d = new JsonObject();
            d.add("Latitude", at.get("Latitude"));
            d.add("Longitude", at.get("Longitude"));
            d.add("Address", at.get("Address"));
            return ok("", d);
        });

        CarServer.onUser("GetBlacklist", (q, u) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : blacklist) {
                if (e.getAsJsonObject().get("Imei").getAsString().equals(q.get("imei"))) {
                    list.add(e);
                }
            }
            return ok("", list);
        });

        CarServer.onUser("AddpmBackList", (q, u) -> {
            Store.User other = Store.users.get(q.get("accounts"));
            if (!Store.cars.containsKey(q.get("Imei"))) {
                return fail("请先添加车辆");
            }
            if (other == null) {
                return fail("该账号未注册");
            }
            for (JsonElement e : blacklist) {
                if (e.getAsJsonObject().get("Imei").getAsString().equals(q.get("Imei")) && e.getAsJsonObject().get("Uid").getAsInt() == other.uid) {
                    return fail("该账号已在黑名单中");
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("Id", ++lastId);
            r.addProperty("Uid", other.uid);
            r.addProperty("BackAccount", other.phone);
            r.addProperty("Imei", q.get("Imei"));
            blacklist.add(r);
            return ok("添加成功", "");
        });

        CarServer.onUser("DeleteBlacklist", (q, u) -> {
            for (JsonElement e : blacklist) {
                if (e.getAsJsonObject().get("Id").getAsString().equals(q.get("id"))) {
                    blacklist.remove(e);
                    return ok("删除成功", "");
                }
            }
            return fail("删除失败");
        });
    }

    /** The review of a real-name record (state 1 passed, 2 returned with a remark), made by the server's staff. */
    public static void review(String phone, int state, String remark) {
        synchronized (Store.class) {
            Store.User u = Store.users.get(phone);
            JsonObject record = authentications.get(u.uid);
            record.addProperty("State", state);
            record.addProperty("Remark", remark);
            if (state == 1) {
                u.info.add("Contact", record.get("Contact"));
                u.info.add("IDCard", record.get("IDCard"));
            }
        }
    }

    /** Drops what the app sent in this area and reloads its seed. */
    static void reset() {
        seed = Store.data("profile.json").getAsJsonObject();
        regions.clear();
        for (JsonElement e : seed.getAsJsonArray("regions")) {
            regions.put(e.getAsJsonObject().get("ID").getAsInt(), e.getAsJsonObject());
        }
        while (proteges.size() > 0) {
            proteges.remove(0);
        }
        proteges.addAll(seed.getAsJsonArray("proteges").deepCopy());
        while (blacklist.size() > 0) {
            blacklist.remove(0);
        }
        blacklist.addAll(seed.getAsJsonArray("blacklist").deepCopy());
        authentications.clear();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("authentications").entrySet()) {
            authentications.put(Integer.parseInt(e.getKey()), e.getValue().getAsJsonObject().deepCopy());
        }
        lastId = 100;
    }

    private static JsonArray children(int parent) {
        JsonArray list = new JsonArray();
        for (JsonObject r : regions.values()) {
            if (r.get("Parent").getAsInt() == parent) {
                JsonObject node = new JsonObject();
                node.add("ID", r.get("ID"));
                node.add("NodeName", r.get("NodeName"));
                list.add(node);
            }
        }
        return list;
    }

    private static Object carSwitch(String imei, String field, String yesno) {
        JsonObject car = Store.cars.get(imei);
        if (car == null) {
            return fail("请先添加车辆");
        }
        car.addProperty(field, Boolean.parseBoolean(yesno));
        return ok("设置成功", "");
    }

    /** Keeps an uploaded image where the app loads it from (ip + path); null when nothing came. */
    private static String upload(Store.User u, String name, byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        String path = "/Upload/u" + u.uid + "_" + name + "_" + (++uploads) + ".jpg";
        CarServer.file(path, bytes);
        return path;
    }

    /** Moves the account to another phone number (the login name); sessions stay. */
    private static void rename(Store.User u, String phone) {
        Store.users.remove(u.phone);
        u.phone = phone;
        Store.users.put(phone, u);
    }
}
