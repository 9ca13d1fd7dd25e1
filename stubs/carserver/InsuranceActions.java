package carserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static carserver.CarServer.fail;
import static carserver.CarServer.ok;

/**
 * The car server stand-in's actions for insurance: companies and products from
 * stubs/data/insurance.json, orders kept in memory (State 3 unpaid, 4 paid but not activated,
 * 0 documents under review, 1 reviewed, 2 returned, 6 cancelled), activation codes, the
 * underwriting documents and the payment orders handed to Alipay and WeChat (for the data
 * packages of {@link FlowActions} too). Nothing is ever paid
 * here: payment happens in those apps, which are stand-ins answering unpaid.
 */
class InsuranceActions {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static JsonObject seed;
    /** Orders by Id, in the order they were made. */
    static final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    /** Activation codes not used yet, to the product each one stands for. */
    static final Map<String, Integer> keys = new LinkedHashMap<>();

    static void register() {
        CarServer.on("SecondaryInfo", "GetInsurance", q -> q.user() == null ? fail(CarServer.STALE)
                : ok("", seed.getAsJsonArray("companies")));

        CarServer.on("Order", "GetInsurance", q -> {
            Store.User u = q.user();
            if (u == null) {
                return fail(CarServer.STALE);
            }
            JsonObject car = ownCar(u, q.get("Imei"));
            if (car == null) {
                return fail("您不是本车的车主，无法查看本车保险信息。");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("CompanyId").getAsString().equals(q.get("companyId"))) {
                    JsonObject row = p.deepCopy();
                    row.addProperty("State", covered(car, p.get("Id").getAsInt()) ? 0 : 1);
                    list.add(row);
                }
            }
            return list.size() == 0 ? fail("该公司暂无险种") : ok("", list);
        });

        CarServer.onUser("BuyInsurance", (q, u) -> {
            JsonObject car = ownCar(u, q.get("Imei"));
            if (car == null) {
                return fail("您不是本车的车主，无法购买保险。");
            }
            List<JsonObject> chosen = new ArrayList<>();
            for (String id : q.get("DataId").split(",")) {
                JsonObject p = product(id.trim());
                if (p == null || covered(car, p.get("Id").getAsInt())) {
                    return fail("请选择险种");
                }
                chosen.add(p);
            }
            JsonObject o = newOrder(u, car, chosen, 3);
            JsonObject d = new JsonObject();
            d.addProperty("Id", o.get("Id").getAsInt());
            d.addProperty("OrderNumber", o.get("OrderNumber").getAsString());
            return ok("下单成功", d);
        });

        CarServer.onUser("GetBuyInsuranceList", (q, u) -> {
            JsonObject car = ownCar(u, q.get("Imei"));
            if (car == null) {
                return fail("您不是本车的车主，无法查看本车保险信息。");
            }
            JsonArray rows = new JsonArray();
            boolean canBuy = true;
            for (JsonObject o : orders.values()) {
                if (o.get("Imei").getAsString().equals(q.get("Imei"))) {
                    rows.add(row(o));
                    // under review or insured: nothing to buy, and no documents to change
                    canBuy &= o.get("State").getAsInt() != 0 && o.get("State").getAsInt() != 1;
                }
            }
            if (rows.size() == 0) {
                return fail("没有购买信息");
            }
            JsonObject d = new JsonObject();
            d.addProperty("canBuyInsurance", canBuy);
            d.addProperty("cantBuyInsuranceTips", canBuy ? "" : "该车辆已有保险在审核或保障中，无需重复购买");
            d.add("dataList", rows);
            return ok("", d);
        });

        CarServer.onUser("GetInsuranceItem", (q, u) -> {
            JsonObject o = orders.get(q.getInt("OrderId", -1));
            if (o == null || o.get("Uid").getAsInt() != u.uid) {
                return fail("订单不存在");
            }
            return ok("", item(o));
        });

        CarServer.onUser("CancelInsurance", (q, u) -> {
            JsonObject o = orders.get(q.getInt("orderId", -1));
            if (o == null || o.get("Uid").getAsInt() != u.uid) {
                return fail("订单不存在");
            }
            int state = o.get("State").getAsInt();
            if (state != 2 && state != 3 && state != 4) {
                return fail("该订单不能取消");
            }
            o.addProperty("State", 6);
            o.addProperty("DateModified", LocalDateTime.now().format(TIME));
            return ok("已取消该订单", "");
        });

        CarServer.onUser("InsuranceKey", (q, u) -> {
            Integer productId = keys.get(q.get("InsuranceKey").trim());
            List<JsonObject> cars = Store.carsOf(u.uid);
            if (productId == null) {
                return fail("激活码错误");
            }
            if (cars.isEmpty()) {
                return fail("请先添加车辆");
            }
            keys.remove(q.get("InsuranceKey").trim());
            JsonObject o = newOrder(u, cars.get(0), List.of(product(String.valueOf(productId))), 4);
            o.addProperty("InsuranceKey", q.get("InsuranceKey").trim());
            return ok("激活成功", "");
        });

        // Photos for the underwriting documents: kept and served, their paths handed back.
        CarServer.on("ImgOperate", "UploadCarImg", q -> {
            if (q.user() == null) {
                return fail(CarServer.STALE);
            }
            JsonArray names = new JsonArray();
            for (String path : keepAll(q, "Files")) {
                JsonObject n = new JsonObject();
                n.addProperty("name", path);
                names.add(n);
            }
            return names.size() == 0 ? fail("请选择图片") : ok("上传成功", names);
        });

        CarServer.on("Additional", "GetAuthenticationV2", q -> {
            Store.User u = q.user();
            if (u == null) {
                return fail(CarServer.STALE);
            }
            JsonObject car = ownCar(u, q.get("Imei"));
            return car == null ? fail("获取信息失败") : ok("", documents(car));
        });

        CarServer.on("Additional", "AuthenticationV2", q -> {
            Store.User u = q.user();
            if (u == null) {
                return fail(CarServer.STALE);
            }
            JsonObject o = orderOf(u, q.get("OrderNumber"), q.get("imei"));
            if (o == null) {
                return fail("订单不存在");
            }
            for (String k : new String[]{"QualifiedImg", "InvoiceImg", "DrivingImg", "CarImg1", "CarImg2"}) {
                o.addProperty(k, q.get(k));
            }
            o.addProperty("Province", q.getInt("Province", 0));
            o.addProperty("City", q.getInt("City", 0));
            o.addProperty("Area", q.getInt("Area", 0));
            return submitted(o, q.get("date"));
        });

        // The certification documents sent right after paying (with the order's number).
        CarServer.on("Additional", "Authentication", q -> {
            Store.User u = q.user();
            if (u == null) {
                return fail(CarServer.STALE);
            }
            JsonObject o = orderOf(u, q.get("OrderNumber"), q.get("imei"));
            if (o == null) {
                return fail("订单不存在");
            }
            List<String> photos = keepAll(q, "image");
            String[] fields = {"QualifiedImg", "InvoiceImg", "DrivingImg"};
            for (int i = 0; i < fields.length; i++) {
                o.addProperty(fields[i], i < photos.size() ? photos.get(i) : "");
            }
            o.addProperty("DrivingArea", q.get("DrivingArea"));
            return submitted(o, q.get("date"));
        });

        CarServer.onUser("ALiPay", (q, u) -> {
            JsonObject o = payable(u, q.get("orderId"));
            if (o == null) {
                return fail("订单不存在或已支付");
            }
            return ok("", "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
                    + o.get("OrderNumber").getAsString() + "&total_amount=" + o.get("Paid").getAsString()
                    + "&subject=" + o.get("Name").getAsString());
        });

        CarServer.onUser("WxPay", (q, u) -> {
            JsonObject o = payable(u, q.get("orderId"));
            if (o == null) {
                return fail("订单不存在或已支付");
            }
            JsonObject req = new JsonObject();
            req.addProperty("appid", "wx_app_id");
            req.addProperty("partnerid", "stand-in");
            req.addProperty("prepayid", "wx" + o.get("OrderNumber").getAsString());
            req.addProperty("package", "Sign=WXPay");
            req.addProperty("noncestr", Store.md5(o.get("OrderNumber").getAsString()).substring(0, 16));
            req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.addProperty("sign", Store.md5(req.toString()).toUpperCase());
            return ok("", req.toString());
        });
    }

    /** Drops what the app sent in this area and reloads its seed. */
    static void reset() {
        seed = Store.data("insurance.json").getAsJsonObject();
        orders.clear();
        keys.clear();
        for (JsonElement e : seed.getAsJsonArray("keys")) {
            keys.put(e.getAsJsonObject().get("InsuranceKey").getAsString(), e.getAsJsonObject().get("Product").getAsInt());
        }
    }

    /** The car with this Imei when it is the user's own, else null. */
    static JsonObject ownCar(Store.User u, String imei) {
        JsonObject car = Store.cars.get(imei);
        return car != null && car.get("Uid").getAsInt() == u.uid ? car : null;
    }

    /**
     * The main page's notice for the owner's car: "1" while a bought insurance waits for its
     * documents (paid or activated, or returned for changes), "2" the same while the owner's
     * real-name record was returned, "3" while the owner has none; "0" when nothing waits.
     */
    static String notice(JsonObject car) {
        for (JsonObject o : orders.values()) {
            int state = o.get("State").getAsInt();
            if (o.get("Imei").equals(car.get("Imei")) && (state == 4 || state == 2)) {
                JsonObject record = ProfileActions.authentications.get(car.get("Uid").getAsInt());
                return record == null ? "3" : record.get("State").getAsInt() == 2 ? "2" : "1";
            }
        }
        return "0";
    }

    /** An order of this user waiting for payment (insurance State 3, or a data package's), by its Id, else null. */
    static JsonObject payable(Store.User u, String id) {
        try {
            JsonObject o = orders.get(Integer.parseInt(id));
            return o != null && o.get("Uid").getAsInt() == u.uid && o.get("State").getAsInt() == 3 ? o : FlowActions.payable(u, id);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject product(String id) {
        for (JsonElement e : seed.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Paid and not cancelled: activated, under review, reviewed or returned for changes. */
    private static boolean inForce(JsonObject o) {
        int state = o.get("State").getAsInt();
        return state == 0 || state == 1 || state == 2 || state == 4;
    }

    /** True when an order in force for this car covers the product. */
    private static boolean covered(JsonObject car, int productId) {
        for (JsonObject o : orders.values()) {
            if (o.get("Imei").getAsString().equals(car.get("Imei").getAsString()) && inForce(o)
                    && Arrays.asList(o.get("Products").getAsString().split(",")).contains(String.valueOf(productId))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject newOrder(Store.User u, JsonObject car, List<JsonObject> products, int state) {
        int id = Store.nextId();
        LocalDateTime now = LocalDateTime.now();
        StringBuilder names = new StringBuilder(), ids = new StringBuilder(), texts = new StringBuilder();
        double paid = 0;
        int year = 0;
        for (JsonObject p : products) {
            names.append(names.length() > 0 ? "，" : "").append(p.get("Name").getAsString());
            ids.append(ids.length() > 0 ? "," : "").append(p.get("Id").getAsInt());
            texts.append(texts.length() > 0 ? "\n" : "").append(p.get("Decription").getAsString());
            paid += p.get("Price").getAsDouble();
            year = Math.max(year, p.get("Year").getAsInt());
        }
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty("OrderNumber", "BX" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id);
        o.addProperty("Uid", u.uid);
        o.addProperty("Imei", car.get("Imei").getAsString());
        o.addProperty("Products", ids.toString());
        o.addProperty("Name", names.toString());
        o.addProperty("Decription", texts.toString());
        o.addProperty("Year", year);
        o.addProperty("Paid", paid);
        o.addProperty("State", state);
        o.addProperty("DateCreated", now.format(TIME));
        orders.put(id, o);
        return o;
    }

    /** The user's order with this number for this car, else null. */
    private static JsonObject orderOf(Store.User u, String orderNumber, String imei) {
        for (JsonObject o : orders.values()) {
            if (o.get("OrderNumber").getAsString().equals(orderNumber) && o.get("Uid").getAsInt() == u.uid
                    && o.get("Imei").getAsString().equals(imei)) {
                return o;
            }
        }
        return null;
    }

    /** Documents in: a paid order (or one returned for changes) goes to review; payment stays as it is. */
    private static Object submitted(JsonObject o, String date) {
        int state = o.get("State").getAsInt();
        if (state == 6 || state == 5) {
            return fail("该订单已取消");
        }
        o.addProperty("FactoryDateTime", date);
        o.addProperty("DateModified", LocalDateTime.now().format(TIME));
        if (state == 4 || state == 2) {
            o.addProperty("State", 0);
        }
        return ok("提交成功", "");
    }

    /**
     * Keeps the photos sent under one part name (repeated parts: name, name2, name3, ...) where the
     * app loads them from (ip + path) and returns their paths in the order sent.
     */
    private static List<String> keepAll(CarServer.Req q, String part) {
        List<String> paths = new ArrayList<>();
        for (int i = 1; q.files.containsKey(i == 1 ? part : part + i); i++) {
            String path = "/Upload/Insurance/" + Store.nextId() + ".jpg";
            CarServer.file(path, q.files.get(i == 1 ? part : part + i));
            paths.add(path);
        }
        return paths;
    }

    /** A row of GetBuyInsuranceList (its own field names: "name" in lower case). */
    private static JsonObject row(JsonObject o) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"Id", "OrderNumber", "Imei", "Year", "Paid", "State", "InsuranceKey", "InsuranceNumber"}) {
            if (o.has(k)) {
                r.add(k, o.get(k));
            }
        }
        r.addProperty("name", o.get("Name").getAsString());
        JsonObject created = new JsonObject();
        created.addProperty("IsNull", false);
        created.addProperty("Value", o.get("DateCreated").getAsString());
        r.add("DateCreated", created);
        return r;
    }

    /** GetInsuranceItem's Data: the order with its car and documents. */
    private static JsonObject item(JsonObject o) {
        JsonObject d = o.deepCopy();
        d.remove("Uid");
        d.remove("Products");
        JsonObject car = Store.cars.get(o.get("Imei").getAsString());
        if (car != null) {
            d.addProperty("CarName", car.get("CarName").getAsString());
            d.addProperty("CarNo", car.get("CarNumber").getAsString());
        }
        return d;
    }

    /** GetAuthenticationV2's Data: the car with the documents of its latest order that has some. */
    private static JsonObject documents(JsonObject car) {
        JsonObject d = new JsonObject();
        d.addProperty("Imei", car.get("Imei").getAsString());
        d.addProperty("Name", car.get("CarName").getAsString());
        d.addProperty("CarNumber", car.get("CarNumber").getAsString());
        for (JsonObject o : orders.values()) {
            if (o.get("Imei").equals(car.get("Imei")) && o.has("FactoryDateTime")) {
                for (String k : new String[]{"QualifiedImg", "InvoiceImg", "DrivingImg", "CarImg1", "CarImg2",
                        "Province", "City", "Area", "DrivingArea", "FactoryDateTime", "OrderNumber"}) {
                    if (o.has(k)) {
                        d.add(k, o.get(k));
                    }
                }
            }
        }
        return d;
    }
}
