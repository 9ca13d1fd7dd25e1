package carserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static carserver.CarServer.ok;

/**
 * Car server stand-in, messages area (Additional.ashx): each user's alarm (TypeInfo 1), review (2),
 * system (3) and activity (4) messages, seeded from stubs/data/messages.json beside carserver.json;
 * a page of one kind with the unread count of every kind, and the read state the app sets.
 */
class MessageActions {

    /** Messages on one page. */
    static final int PAGE = 10;
    static final List<JsonObject> messages = new ArrayList<>();

    static void register() {
        CarServer.onUser("GetpmWarningList", (q, u) -> {
            int type = q.getInt("TypeInfo", 1), page = Math.max(1, q.getInt("page", 1));
            boolean forCar = q.f.containsKey("Imei");
            int[] unread = new int[5];
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : of(u)) {
                int t = m.get("TypeInfo").getAsInt();
                if (!m.get("IsRead").getAsBoolean()) {
                    unread[t]++;
                }
                String imei = m.get("Imei").getAsString();
                if (t == type && (!forCar || imei.isEmpty() || imei.equals(q.get("Imei")))) {
                    rows.add(m);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject m : rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE))) {
                list.add(m);
            }
            JsonObject data = new JsonObject();
            data.addProperty("TotalPages", (rows.size() + PAGE - 1) / PAGE);
            if (forCar) {
                data.add("Content", list);
            } else {
                JsonObject content = new JsonObject();
                content.add("List", list);
                for (int t = 1; t <= 4; t++) {
                    content.addProperty("Count" + t, unread[t]);
                }
                JsonArray one = new JsonArray();
                one.add(content);
                data.add("Content", one);
            }
            return ok("", data);
        });

        CarServer.onUser("IsRead", (q, u) -> {
            for (JsonObject m : of(u)) {
                if (m.get("Id").getAsString().equals(q.get("id"))) {
                    m.addProperty("IsRead", true);
                }
            }
            return ok("操作成功", "");
        });

        CarServer.onUser("IsReadList", (q, u) -> {
            for (JsonObject m : of(u)) {
                m.addProperty("IsRead", true);
            }
            return ok("操作成功", "");
        });

        CarServer.onUser("ShifouNoRead", (q, u) -> {
            int n = 0;
            for (JsonObject m : of(u)) {
                n += m.get("IsRead").getAsBoolean() ? 0 : 1;
            }
            return ok("", n);
        });
    }

    /** The user's messages, newest first. */
    private static List<JsonObject> of(Store.User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages) {
            if (m.get("Uid").getAsInt() == u.uid) {
                list.add(m);
            }
        }
        return list;
    }

    /** Drops what the app sent in this area and reloads its seed. */
    static void reset() {
        messages.clear();
        for (JsonElement e : Store.data("messages.json").getAsJsonObject().getAsJsonArray("messages")) {
            messages.add(e.getAsJsonObject());
        }
    }
}
