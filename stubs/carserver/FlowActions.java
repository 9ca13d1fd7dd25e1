package carserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import static carserver.CarServer.fail;
import static carserver.CarServer.ok;

/**
 * The car server stand-in's actions for data flow: each car's SIM service (data used
 * of its allowance, service end date, from stubs/data/flow.json into the car's fields
 * ServiceEndDate, TotalFlow, UsedFlow), the packages on sale, and the package orders kept in
 * memory (State "0" unpaid, "1" paid). Payment goes through InsuranceActions' ALiPay / WxPay;
 * nothing is ever paid here, so no order is paid and no service is extended.
 */
class FlowActions {

    static JsonObject seed;
    /** Package orders by Id, in the order they were made. */
    static final Map<Integer, JsonObject> orders = new LinkedHashMap<>();

    static void register() {
        // the service, its packages and its orders are shown to the car's user too (who may not buy)
        CarServer.onUser("GetFlowPercent", (q, u) -> {
            JsonObject car = usableCar(u, q.get("Imei"));
            if (car == null) {
                return fail("您不是车主，无法查看");
            }
            // a car without a SIM service on record: no end date ("-") and nothing used
            String end = car.has("ServiceEndDate") ? car.get("ServiceEndDate").getAsString() : "-";
            JsonObject d = new JsonObject();
            d.addProperty("Imei", q.get("Imei"));
            d.addProperty("EndDate", end);
            if (!end.equals("-") && LocalDate.parse(end).isBefore(LocalDate.now())) {
                Map<String, Object> expired = fail("服务已到期，请续费");
                expired.put("Data", d);
                return expired;
            }
            double used = car.has("UsedFlow") ? car.get("UsedFlow").getAsDouble() : 0;
            double total = car.has("TotalFlow") ? car.get("TotalFlow").getAsDouble() : 0;
            d.addProperty("usedFlow", String.valueOf(used));
            d.addProperty("flowPercent", String.format("%.1f", total > 0 ? 100 * used / total : 0));
            return ok("", d);
        });

        CarServer.onUser("GetData", (q, u) -> usableCar(u, q.get("Imei")) != null
                ? ok("", seed.getAsJsonArray("packages")) : fail("您不是车主，无法购买。"));

        CarServer.onUser("BuyData", (q, u) -> {
            JsonObject car = InsuranceActions.ownCar(u, q.get("Imei"));
            JsonObject p = null;
            for (JsonElement e : seed.getAsJsonArray("packages")) {
                if (e.getAsJsonObject().get("Id").getAsString().equals(q.get("DataId"))) {
                    p = e.getAsJsonObject();
                }
            }
            if (car == null) {
                return fail("您不是车主，无法购买。");
            }
            if (p == null) {
                return fail("您未选择流量套餐");
            }
            int id = Store.nextId();
            LocalDateTime now = LocalDateTime.now();
            JsonObject o = new JsonObject();
            o.addProperty("Id", id);
            o.addProperty("OrderNumber", "LL" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id);
            o.addProperty("Uid", u.uid);
            o.addProperty("Imei", q.get("Imei"));
            o.addProperty("Name", p.get("Name").getAsString());
            o.addProperty("Paid", p.get("AllPaid").getAsString());
            o.addProperty("Year", p.get("Data").getAsString());
            o.addProperty("Description", p.get("Description").getAsString());
            o.addProperty("DateCreated", now.format(InsuranceActions.TIME));
            o.addProperty("DateBegin", "");
            o.addProperty("DateEnd", "");
            o.addProperty("State", "0");
            o.addProperty("SIM", car.get("SIM").getAsString());
            o.addProperty("ICCID", car.get("ICCID").getAsString());
            orders.put(id, o);
            JsonObject d = new JsonObject();
            d.addProperty("Id", id);
            d.addProperty("OrderNumber", o.get("OrderNumber").getAsString());
            return ok("下单成功", d);
        });

        CarServer.onUser("GetBuyData", (q, u) -> {
            if (usableCar(u, q.get("Imei")) == null) {
                return fail("您不是车主，无法查看");
            }
            JsonArray list = new JsonArray();
            for (JsonObject o : orders.values()) {
                if (o.get("Imei").getAsString().equals(q.get("Imei"))) {
                    list.add(o);
                }
            }
            return ok("", list);
        });
    }

    /** The car with this Imei when the user may use it (own, or lent to the user now), else null. */
    private static JsonObject usableCar(Store.User u, String imei) {
        JsonObject car = Store.cars.get(imei);
        return car != null && ShareActions.usable(car, u) ? car : null;
    }

    /** Drops what the app sent in this area and reloads its seed (the cars' service fields too). */
    static void reset() {
        seed = Store.data("flow.json").getAsJsonObject();
        orders.clear();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("services").entrySet()) {
            JsonObject car = Store.cars.get(e.getKey());
            if (car != null) {
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                    car.add(f.getKey(), f.getValue());
                }
            }
        }
    }

    /** A package order of this user waiting for payment, by its Id, else null. */
    static JsonObject payable(Store.User u, String id) {
        try {
            JsonObject o = orders.get(Integer.parseInt(id));
            return o != null && o.get("Uid").getAsInt() == u.uid && o.get("State").getAsString().equals("0") ? o : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
