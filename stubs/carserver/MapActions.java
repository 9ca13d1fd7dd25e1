package carserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static carserver.CarServer.fail;
import static carserver.CarServer.ok;

/**
 * Car server stand-in, map area (CarLocationInfo.ashx, Businesst.ashx, Equipment.ashx): the car's
 * fresh position from its tracker, its trips, electronic fences, the trip screenshots it shares
 * and the repair points users add. Tracker data (the fresh fix, the trips' raw GPS points, their
 * days counted back from today) and the seed fences and repair points come from
 * stubs/data/map.json; a point's address is that of the nearest place in stubs/data/places.json.
 */
public class MapActions {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static JsonObject seed;
    private static JsonArray places;
    /** The fences the app keeps, and the repair points (all users'), in the order they were added. */
    public static final List<JsonObject> fences = new ArrayList<>();
    public static final List<JsonObject> shops = new ArrayList<>();
    private static int lastId;

    static void register() {
        CarServer.onUser("GetECUCarLocation_Info", (q, u) -> {
            JsonObject car = Store.cars.get(q.get("Imei"));
            JsonObject fix = seed.getAsJsonObject("ecu").getAsJsonObject(q.get("Imei"));
            if (car == null || fix == null) {
                return fail("设备未上线");
            }
            for (Map.Entry<String, JsonElement> e : fix.entrySet()) {
                car.add(e.getKey(), e.getValue());
            }
            car.addProperty("DataTime", LocalDateTime.now().format(TIME));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"Latitude", "Longitude", "IsPosition", "DataTime"}) {
                data.add(key, car.get(key));
            }
            return ok("刷新成功", data);
        });

        // Trips whose day lies in [StartDate, EndDate], newest first, RecordCount a page, grouped by day.
        CarServer.onUser("GetCarTrack_List", (q, u) -> {
            JsonObject car = Store.cars.get(q.get("Imei"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("tracks")) {
                JsonObject trip = trip(e.getAsJsonObject(), car);
                String day = trip.get("DateStart").getAsString().substring(0, 10);
                if (car != null && trip.get("Imei").getAsString().equals(q.get("Imei"))
                        && day.compareTo(q.get("StartDate")) >= 0 && day.compareTo(q.get("EndDate")) <= 0) {
                    found.add(trip);
                }
            }
            found.sort(Comparator.comparing((JsonObject t) -> t.get("DateStart").getAsString()).reversed());
            int size = Math.max(1, q.getInt("RecordCount", 8)), page = Math.max(1, q.getInt("PageCount", 1));
            Map<String, JsonArray> days = new LinkedHashMap<>();
            for (JsonObject trip : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
                trip.remove("points");
                days.computeIfAbsent(trip.get("DateStart").getAsString().substring(0, 10), d -> new JsonArray()).add(trip);
            }
            JsonArray list = new JsonArray();
            days.forEach((day, trips) -> {
                JsonObject o = new JsonObject();
                o.addProperty("Time", day);
                o.add("ListD", trips);
                list.add(o);
            });
            JsonObject data = new JsonObject();
            data.addProperty("PageCount", page);
            data.addProperty("RecordCount", size);
            data.addProperty("AllPageCount", (found.size() + size - 1) / size);
            data.addProperty("AllRecordCount", found.size());
            data.add("DataList", list);
            return ok("", data);
        });

        CarServer.onUser("GetCarTrack_Info", (q, u) -> {
            for (JsonElement e : seed.getAsJsonArray("tracks")) {
                JsonObject trip = trip(e.getAsJsonObject(), Store.cars.get(q.get("Imei")));
                if (trip.get("ID").getAsString().equals(q.get("ID")) && trip.get("Imei").getAsString().equals(q.get("Imei"))) {
                    return ok("", trip.get("points"));
                }
            }
            return fail("没有该轨迹");
        });

        // The shot is kept and served with a page about the trip; Data is the JSON text of its title and link.
        CarServer.onUser("UpLoadShareImg", (q, u) -> {
            byte[] image = q.files.get("image");
            if (image == null || image.length == 0) {
                return fail("请上传截图");
            }
            int id = ++lastId;
            String title = "我在" + q.get("ddate") + "骑行了" + q.get("mileage") + "公里";
            CarServer.file("/Upload/share/" + id + ".jpg", image);
            CarServer.file("/API/Share" + id + ".html", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1><p>用时" + q.get("time") + "秒，平均时速" + q.get("speed")
                    + "公里/小时</p><img src=\"/Upload/share/" + id + ".jpg\"></body></html>").getBytes(StandardCharsets.UTF_8));
            JsonObject share = new JsonObject();
            share.addProperty("Title", title);
            share.addProperty("Url", CarServer.url("/API/Share" + id + ".html"));
            return ok("上传成功", share.toString());
        });

        CarServer.onUser("GetPmFenceList", (q, u) -> {
            JsonArray list = new JsonArray();
            for (JsonObject fence : fences) {
                if (fence.get("Imei").getAsString().equals(q.get("Imei"))) {
                    list.add(fence);
                }
            }
            JsonObject data = new JsonObject();
            data.add("Content", list);
            return ok("", data);
        });

        // A circle has a Radius and a centre, a polygon its points "lng,lat|lng,lat|...".
        CarServer.onUser("AddPmFence", (q, u) -> {
            if (!Store.cars.containsKey(q.get("Imei"))) {
                return fail("设备不存在");
            }
            JsonObject fence = new JsonObject();
            fence.addProperty("Id", ++lastId);
            fence.addProperty("Imei", q.get("Imei"));
            fence.addProperty("State", 1);
            fences.add(fence);
            return setFence(fence, q, "添加成功");
        });

        CarServer.onUser("updatePmFence", (q, u) -> {
            JsonObject fence = find(fences, "Id", q.get("id"));
            return fence == null ? fail("围栏不存在") : setFence(fence, q, "修改成功");
        });

        CarServer.onUser("UpdateStatePmFenceInfo", (q, u) -> {
            JsonObject fence = find(fences, "Id", q.get("id"));
            if (fence == null || !q.get("state").matches("[01]")) {
                return fail("操作失败");
            }
            fence.addProperty("State", q.getInt("state", 0));
            return ok("操作成功", null);
        });

        CarServer.onUser("DePmFenceInfo", (q, u) -> {
            JsonObject fence = find(fences, "Id", q.get("id"));
            return fence != null && fences.remove(fence) ? ok("删除成功", null) : fail("围栏不存在");
        });

        // The keyword that the map tab searches the map's own places for.
        CarServer.onUser("GetMapOwnQuery_Info", (q, u) -> ok("", seed.get("ownQuery").getAsString()));

        // Approved points and the user's own (islogin 1) whose name holds "name", nearest first:
        // Ids names them all, List holds those in "idlist", or the first six when it is empty.
        CarServer.onUser("GetRepairAddressListByType", (q, u) -> {
            double lat = Double.parseDouble(q.get("latitu")), lng = Double.parseDouble(q.get("longit"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject shop : shops) {
                boolean mine = q.get("islogin").equals("1") && shop.get("Uid").getAsString().equals(String.valueOf(u.uid));
                if ((mine || shop.get("State").getAsString().equals("1")) && shop.get("Name").getAsString().contains(q.get("name"))) {
                    JsonObject o = shop.deepCopy();
                    o.addProperty("Distance", String.format(Locale.ROOT, "%.3f", distance(lat, lng,
                            o.get("Latitude").getAsDouble(), o.get("Longtitude").getAsDouble()) / 1000));
                    found.add(o);
                }
            }
            found.sort(Comparator.comparingDouble(o -> o.get("Distance").getAsDouble()));
            List<String> ids = new ArrayList<>();
            for (JsonObject o : found) {
                ids.add(o.get("Id").getAsString());
            }
            List<String> wanted = q.get("idlist").isEmpty() ? ids.subList(0, Math.min(6, ids.size())) : Arrays.asList(q.get("idlist").split(","));
            JsonArray list = new JsonArray();
            for (String id : wanted) {
                JsonObject o = find(found, "Id", id);
                if (o != null) {
                    list.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("List", list);
            data.addProperty("Ids", String.join(",", ids));
            return ok("", data);
        });

        // A new point, or the user's own one named by "rid", waits for review (State "0").
        CarServer.onUser("AddarRepairAddress", (q, u) -> {
            JsonObject shop = q.get("rid").isEmpty() ? new JsonObject() : find(shops, "Id", q.get("rid"));
            if (shop == null || shop.has("Uid") && !shop.get("Uid").getAsString().equals(String.valueOf(u.uid))) {
                return fail("网点不存在");
            }
            if (!shop.has("Id")) {
                shop.addProperty("Id", ++lastId);
                shop.addProperty("Uid", String.valueOf(u.uid));
                shops.add(shop);
            }
            double lat = Double.parseDouble(q.get("Latitude")), lng = Double.parseDouble(q.get("longtitude"));
            JsonObject place = nearest(lat, lng);
            shop.addProperty("Name", q.get("Name"));
            shop.addProperty("State", "0");
            shop.addProperty("Address", q.get("Address"));
            shop.addProperty("Telephone", q.get("Telephone"));
            shop.addProperty("Latitude", q.get("Latitude"));
            shop.addProperty("Longtitude", q.get("longtitude"));
            for (String key : new String[]{"Province", "City", "Area"}) {
                shop.addProperty(key, q.getInt(key, 0));
            }
            shop.addProperty("Dizhi", place.get("province").getAsString() + place.get("city").getAsString() + place.get("district").getAsString());
            shop.addProperty("BrandIds", q.get("BrandIds"));
            shop.addProperty("BackOpinion", "");
            return ok(q.get("rid").isEmpty() ? "添加成功" : "修改成功", null);
        });

        // "id" lists the user's points to delete, "3,7".
        CarServer.onUser("carRepairAddressdDel", (q, u) -> {
            List<JsonObject> gone = new ArrayList<>();
            for (String id : q.get("id").split(",")) {
                JsonObject shop = find(shops, "Id", id);
                if (shop == null || !shop.get("Uid").getAsString().equals(String.valueOf(u.uid))) {
                    return fail("只能删除自己的网点");
                }
                gone.add(shop);
            }
            shops.removeAll(gone);
            return ok("删除成功", null);
        });
    }

    /** Drops what the app sent in this area and reloads its seed. */
    static void reset() {
        seed = Store.data("map.json").getAsJsonObject();
        places = Store.data("places.json").getAsJsonArray();
        fences.clear();
        shops.clear();
        lastId = 1000;
        for (JsonElement e : seed.getAsJsonArray("fences")) {
            JsonObject fence = e.getAsJsonObject().deepCopy();
            fence.addProperty("Id", ++lastId);
            fences.add(fence);
        }
        for (JsonElement e : seed.getAsJsonArray("shops")) {
            JsonObject shop = e.getAsJsonObject().deepCopy();
            shop.addProperty("Id", ++lastId);
            shops.add(shop);
        }
    }

    private static Map<String, Object> setFence(JsonObject fence, CarServer.Req q, String msg) {
        boolean circle = q.get("points").isEmpty();
        fence.addProperty("Name", q.get("Name"));
        fence.addProperty("Radius", circle ? q.get("Radius") : "");
        fence.addProperty("Latitude", circle ? q.get("Latitude") : "");
        fence.addProperty("Longitude", circle ? q.get("Longitude") : "");
        fence.addProperty("Points", q.get("points"));
        fence.addProperty("Region", q.get("Region"));
        return ok(msg, null);
    }

    /**
     * A trip of the seed with its times on its day, its points named after the nearest places,
     * and its length in km, duration in seconds and average speed in km/h worked out from them.
     */
    private static JsonObject trip(JsonObject seedTrip, JsonObject car) {
        LocalDateTime start = LocalDate.now().minusDays(seedTrip.get("daysAgo").getAsInt()).atTime(LocalTime.parse(seedTrip.get("start").getAsString()));
        int step = seedTrip.get("step").getAsInt();
        JsonArray points = new JsonArray();
        double metres = 0, lastLat = 0, lastLng = 0;
        for (JsonElement e : seedTrip.getAsJsonArray("points")) {
            double lat = e.getAsJsonArray().get(0).getAsDouble(), lng = e.getAsJsonArray().get(1).getAsDouble();
            metres += points.size() == 0 ? 0 : distance(lastLat, lastLng, lat, lng);
            JsonObject place = nearest(lat, lng), p = new JsonObject();
            p.addProperty("Latitude", String.valueOf(lat));
            p.addProperty("Longitude", String.valueOf(lng));
            p.addProperty("Address", place.get("province").getAsString() + place.get("city").getAsString()
                    + place.get("district").getAsString() + place.get("address").getAsString());
            p.addProperty("IsPosition", seedTrip.get("IsPosition").getAsString());
            p.addProperty("DataTime", start.plusSeconds((long) step * points.size()).format(TIME));
            points.add(p);
            lastLat = lat;
            lastLng = lng;
        }
        int seconds = step * (points.size() - 1);
        JsonObject trip = new JsonObject();
        trip.add("ID", seedTrip.get("ID"));
        trip.add("Imei", seedTrip.get("Imei"));
        trip.addProperty("NickName", car == null ? "" : car.get("CarName").getAsString());
        trip.addProperty("DateStart", start.format(TIME));
        trip.addProperty("DateEnd", start.plusSeconds(seconds).format(TIME));
        trip.addProperty("Mileage", String.format(Locale.ROOT, "%.2f", metres / 1000));
        trip.addProperty("Time", seconds);
        trip.addProperty("Speed", String.format(Locale.ROOT, "%.1f", seconds == 0 ? 0 : metres / 1000 / (seconds / 3600.0)));
        trip.add("points", points);
        return trip;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject nearest(double lat, double lng) {
        JsonObject best = null;
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            if (best == null || distance(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble())
                    < distance(lat, lng, best.get("lat").getAsDouble(), best.get("lng").getAsDouble())) {
                best = p;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
