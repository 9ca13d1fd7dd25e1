package carserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static carserver.CarServer.fail;
import static carserver.CarServer.ok;

/**
 * Car server stand-in, police area (Car.ashx, ScanRecord.ashx and User.ashx's jinchaUpdatePhone):
 * a policeman's password, the cars he looks up and scans, the violation types, and the violations
 * recorded on a car with their photos (served back at /Upload/...). Seeded from
 * stubs/data/police.json beside carserver.json. A scan and a violation are one kind of record: the
 * app sends the ID that ScanRecord_Info answers to UpdateIcarDeductLog, so a violation recorded
 * right after a scan fills that scan's record; AddIcarDeductLog makes a record of its own.
 */
class PoliceActions {

    /** Violations on one page of carDeductLogListTo. */
    static final int PAGE = 10;
    /** Newest first. */
    static final List<JsonObject> records = new ArrayList<>();
    private static JsonObject seed;
    private static int lastId;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register() {
        CarServer.onUser("jinchaUpdatePhone", (q, u) -> {
            if (!u.password.equalsIgnoreCase(q.get("oldpwd"))) {
                return fail("旧密码错误");
            }
            u.password = q.get("newpwd");
            return ok("修改成功", "");
        });

        CarServer.onUser("ImeiInfo", (q, u) -> Store.cars.containsKey(q.get("Imei")) ? ok("", q.get("Imei")) : fail("该设备不存在"));

        CarServer.onUser("UserCarInfo", (q, u) -> {
            JsonObject car = Store.cars.get(q.get("Imei"));
            if (car == null) {
                return fail("该设备不存在");
            }
            Store.User owner = Store.byId(car.get("Uid").getAsInt());
            List<JsonObject> found = violations(q.get("Imei"));
            int points = 0;
            for (JsonObject r : found) {
                points += score(r);
            }
            JsonObject d = new JsonObject();
            d.addProperty("Imei", q.get("Imei"));
            d.addProperty("CarName", str(car, "CarName"));
            d.addProperty("CarSting", str(car, "CarNumber"));
            d.addProperty("DateEnd", str(extra(q.get("Imei")), "DateEnd"));
            d.addProperty("AccointName", owner.phone);
            d.addProperty("Name", str(car, "Name"));
            d.addProperty("Contact", str(car, "Name"));
            d.addProperty("ShenfenZheng", str(owner.info, "IDCard"));
            d.addProperty("Address", str(owner.info, "PCA"));
            d.addProperty("Count", found.size());
            d.addProperty("SumCount", points);
            d.addProperty("WeizhangID", found.isEmpty() ? 0 : found.get(0).get("ID").getAsInt());
            return ok("", d);
        });

        CarServer.onUser("ScanRecord_Info", (q, u) -> {
            if (!Store.cars.containsKey(q.get("Imei"))) {
                return fail("该设备不存在");
            }
            JsonObject r = record(q.get("Imei"), q.getInt("GongAnId", u.uid));
            r.addProperty("Scan", true);
            r.addProperty("ScanDate", LocalDateTime.now().format(TIME));
            JsonObject d = new JsonObject();
            d.addProperty("ID", r.get("ID").getAsInt());
            return ok("", d);
        });

        CarServer.onUser("ScanRecord_List", (q, u) -> {
            int police = q.getInt("GongAnId", u.uid), page = Math.max(1, q.getInt("PageCount", 1)), size = Math.max(1, q.getInt("RecordCount", 7));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : records) {
                if (r.get("Scan").getAsBoolean() && r.get("GongAnId").getAsInt() == police) {
                    rows.add(r);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject r : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))) {
                JsonObject car = Store.cars.get(r.get("Imei").getAsString());
                Store.User owner = car == null ? null : Store.byId(car.get("Uid").getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("ID", r.get("ID").getAsInt());
                row.addProperty("Imei", r.get("Imei").getAsString());
                row.addProperty("CarFrame", str(extra(r.get("Imei").getAsString()), "CarFrame"));
                row.addProperty("UseAccName", owner == null ? "" : owner.phone);
                row.addProperty("UseNickName", owner == null ? "" : str(owner.info, "NickName"));
                row.addProperty("ScanDate", str(r, "ScanDate"));
                row.addProperty("Operation", type(str(r, "Viid")) == null ? "查看" : str(type(str(r, "Viid")), "Title"));
                list.add(row);
            }
            JsonObject d = new JsonObject();
            d.addProperty("PageCount", String.valueOf(page));
            d.addProperty("RecordCount", String.valueOf(size));
            d.addProperty("AllPageCount", (rows.size() + size - 1) / size);
            d.addProperty("AllRecordCount", rows.size());
            d.add("DataList", list);
            return ok("", d);
        });

        CarServer.onUser("GetcfgViolationTos", (q, u) -> {
            JsonObject d = new JsonObject();
            d.add("Content", seed.getAsJsonArray("violationTypes").deepCopy());
            return ok("", d);
        });

        CarServer.onUser("AddIcarDeductLog", (q, u) -> {
            if (!Store.cars.containsKey(q.get("Imei"))) {
                return fail("该设备不存在");
            }
            if (type(q.get("viid")) == null) {
                return fail("请选择违规类型");
            }
            JsonObject r = record(q.get("Imei"), u.uid);
            r.addProperty("Phone", q.get("phone"));
            fill(r, q);
            return ok("添加成功", r.get("ID").getAsInt());
        });

        CarServer.onUser("UpdateIcarDeductLog", (q, u) -> {
            JsonObject r = find(q.getInt("id", -1));
            if (r == null) {
                return fail("违规记录不存在");
            }
            if (type(q.get("viid")) == null) {
                return fail("请选择违规类型");
            }
            fill(r, q);
            return ok("修改成功", "");
        });

        CarServer.onUser("DeteleIcarDeductLog", (q, u) -> {
            JsonObject r = find(q.getInt("id", -1));
            if (r == null || str(r, "Viid").isEmpty()) {
                return fail("违规记录不存在");
            }
            if (r.get("Scan").getAsBoolean()) {
                // the scan stays in the scan history, without its violation
                r.addProperty("Viid", "");
                r.addProperty("Remark", "");
                r.addProperty("Date", "");
                r.add("Img", new JsonArray());
            } else {
                records.remove(r);
            }
            return ok("删除成功", "");
        });

        CarServer.onUser("carDeductLogListTo", (q, u) -> {
            LocalDate from = day(q.get("Star")), to = day(q.get("End"));
            int page = Math.max(1, q.getInt("page", 1));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : violations(q.get("Imei"))) {
                LocalDate on = day(str(r, "Date").split(" ")[0]);
                if ((from == null || !on.isBefore(from)) && (to == null || !on.isAfter(to))) {
                    rows.add(r);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject r : rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE))) {
                Store.User police = Store.byId(r.get("GongAnId").getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("ID", r.get("ID").getAsInt());
                row.addProperty("Viid", str(r, "Viid"));
                row.addProperty("Remark", str(r, "Remark"));
                row.addProperty("Score", score(r));
                row.addProperty("JinCHAName", police == null ? "" : str(police.info, "NickName"));
                row.addProperty("Date", str(r, "Date"));
                row.add("Img", r.getAsJsonArray("Img").deepCopy());
                list.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("Content", list);
            d.addProperty("TotalPages", (rows.size() + PAGE - 1) / PAGE);
            return ok("", d);
        });

        CarServer.onUser("GetsCarDeductLogList", (q, u) -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : records) {
                JsonObject car = Store.cars.get(r.get("Imei").getAsString());
                if (car == null || str(r, "Viid").isEmpty() || r.get("GongAnId").getAsInt() != u.uid) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("CarName", str(car, "CarName"));
                row.addProperty("UserName", Store.byId(car.get("Uid").getAsInt()).phone);
                row.addProperty("ConentName", str(type(str(r, "Viid")), "Title"));
                row.addProperty("Score", score(r));
                list.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("Content", list);
            return ok("", d);
        });
    }

    /** A new record of this policeman on this car, first in the list. */
    private static JsonObject record(String imei, int police) {
        JsonObject r = new JsonObject();
        r.addProperty("ID", ++lastId);
        r.addProperty("Imei", imei);
        r.addProperty("GongAnId", police);
        r.addProperty("Scan", false);
        r.addProperty("ScanDate", "");
        r.addProperty("Viid", "");
        r.addProperty("Remark", "");
        r.addProperty("Date", "");
        r.add("Img", new JsonArray());
        records.add(0, r);
        return r;
    }

    /** Puts the violation the app sent on the record; the photos sent replace its photos. */
    private static void fill(JsonObject r, CarServer.Req q) {
        r.addProperty("Viid", q.get("viid"));
        r.addProperty("Remark", q.get("Remark"));
        if (str(r, "Date").isEmpty()) {
            r.addProperty("Date", LocalDateTime.now().format(TIME));
        }
        Map<String, byte[]> photos = new TreeMap<>();
        for (Map.Entry<String, byte[]> e : q.files.entrySet()) {
            if (e.getKey().startsWith("image")) {
                photos.put(e.getKey(), e.getValue());
            }
        }
        JsonArray img = new JsonArray();
        for (byte[] photo : photos.values()) {
            String path = "/Upload/illegal_" + r.get("ID").getAsInt() + "_" + System.nanoTime() + ".jpg";
            CarServer.file(path, photo);
            img.add(path);
        }
        r.add("Img", img);
    }

    /** The car's violations, newest first. */
    private static List<JsonObject> violations(String imei) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : records) {
            if (r.get("Imei").getAsString().equals(imei) && type(str(r, "Viid")) != null) {
                list.add(r);
            }
        }
        return list;
    }

    private static JsonObject find(int id) {
        for (JsonObject r : records) {
            if (r.get("ID").getAsInt() == id) {
                return r;
            }
        }
        return null;
    }

    /** The violation type with this id, or null. */
    private static JsonObject type(String viid) {
        for (JsonElement e : seed.getAsJsonArray("violationTypes")) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(viid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int score(JsonObject r) {
        JsonObject t = type(str(r, "Viid"));
        return t == null ? 0 : t.get("Score").getAsInt();
    }

    /** The seed's extra fields of a car (service end date, frame number). */
    private static JsonObject extra(String imei) {
        JsonObject cars = seed.getAsJsonObject("cars");
        return cars.has(imei) ? cars.getAsJsonObject(imei) : new JsonObject();
    }

    /** A day as the app writes it ("2024-5-3"), or null when empty or not a date. */
    private static LocalDate day(String s) {
        try {
            return s.isEmpty() ? null : LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    /** Drops what the app sent in this area and reloads its seed. */
    static void reset() {
        records.clear();
        lastId = 0;
        seed = Store.data("police.json").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            records.add(0, r);
            lastId = Math.max(lastId, r.get("ID").getAsInt());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet()) {
            CarServer.file(e.getKey(), CarServer.png(120, 200, Integer.parseInt(e.getValue().getAsString(), 16)));
        }
    }
}
