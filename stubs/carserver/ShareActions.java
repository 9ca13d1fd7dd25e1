package carserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static carserver.CarServer.fail;
import static carserver.CarServer.ok;

/**
 * Car server stand-in, sharing a car (UserManage.ashx): applications to use someone's car and the
 * owner's answers to them (authorisations), the owner's sub-accounts, and who may use a car.
 * An authorisation is {ID, Imei, Uid, WarrantyState, DateAccredit}, WarrantyState 0 waiting, 1 in
 * use, 2 ended, 3 refused; a car has one in use at most, and while it is in use the car is that
 * user's and not the owner's (AccCarUser_Info: UState 1 owner, 2 authorised, 3 neither; UCar 1
 * for the one who may drive it now).
 */
class ShareActions {

    private static final String[] STATES = {"待审核", "使用中", "解除授权", "拒绝授权"};
    static final List<JsonObject> accredits = new ArrayList<>();
    static final List<JsonObject> subAccounts = new ArrayList<>();
    private static int lastId;

    static void register() {
        CarServer.onUser("AccCar_List", (q, u) -> {
            JsonArray list = new JsonArray();
            for (JsonObject car : Store.cars.values()) {
                if (usable(car, u)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("Name", car.get("CarName").getAsString());
                    row.addProperty("Imei", car.get("Imei").getAsString());
                    list.add(row);
                }
            }
            return ok("", page(q, list));
        });

        CarServer.onUser("Accredit_Apply", (q, u) -> {
            JsonObject car = Store.cars.get(q.get("Imei"));
            if (car == null) {
                return fail("该设备不存在");
            }
            if (car.get("Uid").getAsInt() == u.uid) {
                return fail("这是您自己的车辆");
            }
            for (JsonObject a : of(q.get("Imei"))) {
                int state = a.get("WarrantyState").getAsInt();
                if (a.get("Uid").getAsInt() == u.uid && state <= 1) {
                    return fail(state == 0 ? "您已申请，请耐心等待授权信息" : "您已获得该车辆的授权");
                }
            }
            accredits.add(accredit(q.get("Imei"), u.uid, 0));
            return ok("申请成功", "");
        });

        CarServer.onUser("Accredit_List", (q, u) -> {
            if (!owns(q, u)) {
                return fail("您不是该车辆的车主");
            }
            JsonArray list = new JsonArray();
            List<JsonObject> all = of(q.get("Imei"));
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject a = all.get(i);
                Store.User applicant = Store.byId(a.get("Uid").getAsInt());
                JsonObject row = a.deepCopy();
                row.remove("Imei");
                row.addProperty("AccPhone", applicant.phone);
                row.addProperty("NickName", applicant.info.get("NickName").getAsString());
                row.addProperty("WarrStateT", STATES[a.get("WarrantyState").getAsInt()]);
                list.add(row);
            }
            return ok("", page(q, list));
        });

        CarServer.onUser("Accredit_Info", (q, u) -> {
            if (!owns(q, u)) {
                return fail("您不是该车辆的车主");
            }
            String imei = q.get("Imei");
            int id = q.getInt("ID", 0), uid = q.getInt("Uid", 0), op = q.getInt("Op_Flag", 0);
            JsonObject a = null;
            for (JsonObject x : of(imei)) {
                // ID 0 is a grant to or the end of a sub-account's use, found by its Uid
                if (id != 0 ? x.get("ID").getAsInt() == id : x.get("Uid").getAsInt() == uid && x.get("WarrantyState").getAsInt() == 1) {
                    a = x;
                }
            }
            if (op == 1 && inUse(imei) != null) {
                return fail("该车辆已授权给其他账号，请先结束授权");
            }
            if (op == 1 && id == 0) {
                if (subAccount(imei, uid) == null) {
                    return fail("该账号不是本车的分账号");
                }
                accredits.add(accredit(imei, uid, 1));
                return ok("授权成功", "");
            }
            if (a == null || op < 1 || op > 3) {
                return fail("授权信息不存在");
            }
            if (a.get("WarrantyState").getAsInt() != (op == 3 ? 1 : 0)) {
                return fail("当前状态：" + STATES[a.get("WarrantyState").getAsInt()]);
            }
            a.addProperty("WarrantyState", op == 1 ? 1 : op == 2 ? 3 : 2);
            return ok(op == 1 ? "授权成功" : op == 2 ? "已拒绝授权" : "已结束授权", "");
        });

        CarServer.onUser("DelAccredit_Info", (q, u) -> {
            if (!owns(q, u)) {
                return fail("您不是该车辆的车主");
            }
            List<String> ids = Arrays.asList(q.get("ID").split(","));
            return accredits.removeIf(a -> a.get("Imei").getAsString().equals(q.get("Imei")) && ids.contains(a.get("ID").getAsString()))
                    ? ok("删除成功", "") : fail("授权信息不存在");
        });

        CarServer.onUser("PointsAcc_List", (q, u) -> {
            if (!owns(q, u)) {
                return fail("您不是该车辆的车主");
            }
            JsonArray list = new JsonArray();
            JsonObject a = inUse(q.get("Imei"));
            for (JsonObject s : subAccounts) {
                if (s.get("Imei").getAsString().equals(q.get("Imei"))) {
                    JsonObject row = s.deepCopy();
                    row.addProperty("AccPhone", Store.byId(s.get("Uid").getAsInt()).phone);
                    row.addProperty("UserState", a != null && a.get("Uid").equals(s.get("Uid")) ? "1" : "0");
                    list.add(row);
                }
            }
            return ok("", page(q, list));
        });

        CarServer.onUser("AddPointsAcc_Info", (q, u) -> {
            if (!owns(q, u)) {
                return fail("您不是该车辆的车主");
            }
            Store.User sub = Store.users.get(q.get("AccPhone"));
            if (sub == null) {
                return fail("该手机号未注册");
            }
            if (sub == u) {
                return fail("不能添加自己为分账号");
            }
            if (subAccount(q.get("Imei"), sub.uid) != null) {
                return fail("该账号已是本车的分账号");
            }
            JsonObject s = new JsonObject();
            s.addProperty("ID", ++lastId);
            s.addProperty("Uid", sub.uid);
            s.addProperty("Imei", q.get("Imei"));
            subAccounts.add(s);
            return ok("添加成功", "");
        });

        CarServer.onUser("DelPointsAcc_Info", (q, u) -> {
            if (!owns(q, u)) {
                return fail("您不是该车辆的车主");
            }
            // one sub-account as "Id", or several joined with commas as "ID"
            List<String> ids = Arrays.asList((q.f.containsKey("Id") ? q.get("Id") : q.get("ID")).split(","));
            JsonObject a = inUse(q.get("Imei"));
            boolean found = false;
            for (JsonObject s : new ArrayList<>(subAccounts)) {
                if (s.get("Imei").getAsString().equals(q.get("Imei")) && ids.contains(s.get("ID").getAsString())) {
                    subAccounts.remove(s);
                    found = true;
                    if (a != null && a.get("Uid").equals(s.get("Uid"))) {
                        a.addProperty("WarrantyState", 2);
                    }
                }
            }
            return found ? ok("删除成功", "") : fail("分账号不存在");
        });

        CarServer.onUser("AccCarUser_Info", (q, u) -> {
            JsonObject car = Store.cars.get(q.get("Imei"));
            if (car == null) {
                return fail("该设备不存在");
            }
            JsonObject a = inUse(q.get("Imei"));
            boolean owner = car.get("Uid").getAsInt() == u.uid;
            boolean authorised = a != null && a.get("Uid").getAsInt() == u.uid;
            JsonObject d = new JsonObject();
            d.addProperty("UState", owner ? "1" : authorised ? "2" : "3");
            d.addProperty("UCar", owner && a == null || authorised ? "1" : "0");
            return ok("", d);
        });
    }

    /** Drops what the app sent in this area and reloads its seed. */
    static void reset() {
        accredits.clear();
        subAccounts.clear();
        lastId = 0;
    }

    private static boolean owns(CarServer.Req q, Store.User u) {
        JsonObject car = Store.cars.get(q.get("Imei"));
        return car != null && car.get("Uid").getAsInt() == u.uid;
    }

    private static List<JsonObject> of(String imei) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : accredits) {
            if (a.get("Imei").getAsString().equals(imei)) {
                list.add(a);
            }
        }
        return list;
    }

    /** The authorisation in use on this car, or null while its owner has it. */
    private static JsonObject inUse(String imei) {
        for (JsonObject a : of(imei)) {
            if (a.get("WarrantyState").getAsInt() == 1) {
                return a;
            }
        }
        return null;
    }

    /** True when the car is the user's own or lent to the user now (an authorisation in use). */
    static boolean usable(JsonObject car, Store.User u) {
        JsonObject a = inUse(car.get("Imei").getAsString());
        return car.get("Uid").getAsInt() == u.uid || a != null && a.get("Uid").getAsInt() == u.uid;
    }

    private static JsonObject subAccount(String imei, int uid) {
        for (JsonObject s : subAccounts) {
            if (s.get("Imei").getAsString().equals(imei) && s.get("Uid").getAsInt() == uid) {
                return s;
            }
        }
        return null;
    }

    private static JsonObject accredit(String imei, int uid, int state) {
        JsonObject a = new JsonObject();
        a.addProperty("ID", ++lastId);
        a.addProperty("Imei", imei);
        a.addProperty("Uid", uid);
        a.addProperty("WarrantyState", state);
        a.addProperty("DateAccredit", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return a;
    }

    /** Page PageCount (from 1) of RecordCount rows, with the number of pages. */
    private static JsonObject page(CarServer.Req q, JsonArray all) {
        int size = Math.max(1, q.getInt("RecordCount", 1000)), from = (Math.max(1, q.getInt("PageCount", 1)) - 1) * size;
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            rows.add(all.get(i));
        }
        JsonObject d = new JsonObject();
        d.add("DataList", rows);
        d.addProperty("AllPageCount", (all.size() + size - 1) / size);
        return d;
    }
}
