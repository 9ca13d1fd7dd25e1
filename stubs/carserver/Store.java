package carserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The car server stand-in's memory: users by phone (MD5 password, login type 1 owner / 2 police,
 * profile fields), session tokens, cars by Imei with their owner and tracker data, and the SMS
 * codes "sent". Loaded from stubs/data/carserver.json; each area reads its own seed file from the
 * same folder through {@link #data} (relative to the working directory, or the system property
 * "carserver.data").
 */
public class Store {

    public static class User {
        public String phone;
        /** MD5 hex of the password, compared ignoring case. */
        public String password;
        public int type;
        public int uid;
        /** Successful logins so far; the app treats 1 as the first login. */
        public int logins;
        public String putNe = "";
        /** The UserInfo fields besides Uid and MobilePhone (NickName, HeadImg, Email, ...). */
        public JsonObject info = new JsonObject();

        /** The UserInfo Data object. */
        public JsonObject info() {
            JsonObject o = info.deepCopy();
            o.addProperty("Uid", uid);
            o.addProperty("MobilePhone", phone);
            return o;
        }
    }

    public static JsonObject seed;
    public static final Map<String, User> users = new LinkedHashMap<>();
    public static final Map<String, User> tokens = new ConcurrentHashMap<>();
    public static final Map<String, JsonObject> cars = new LinkedHashMap<>();
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Random random = new Random();
    private static int lastId;

    /** A seed file of the stand-in's data folder, parsed. */
    static JsonElement data(String name) {
        try {
            Path path = Paths.get(System.getProperty("carserver.data", "stubs/data")).resolve(name);
            return JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(name + " not found (run from the project root)", e);
        }
    }

    static void load() {
        seed = data("carserver.json").getAsJsonObject();
        users.clear();
        tokens.clear();
        cars.clear();
        codes.clear();
        lastId = 0;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            User u = new User();
            u.uid = o.remove("Uid").getAsInt();
            u.phone = o.remove("MobilePhone").getAsString();
            u.password = md5(o.remove("Password").getAsString());
            u.type = o.remove("Type").getAsInt();
            u.logins = o.remove("Logins").getAsInt();
            u.info = o;
            users.put(u.phone, u);
            lastId = Math.max(lastId, u.uid);
        }
        for (JsonElement e : seed.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject().deepCopy();
            cars.put(car.get("Imei").getAsString(), car);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pages").entrySet()) {
            CarServer.file(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet()) {
            CarServer.file(e.getKey(), CarServer.png(120, 200, Integer.parseInt(e.getValue().getAsString(), 16)));
        }
    }

    public static int nextId() {
        return ++lastId;
    }

    public static User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public static User byId(int uid) {
        for (User u : users.values()) {
            if (u.uid == uid) {
                return u;
            }
        }
        return null;
    }

    public static String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    public static List<JsonObject> carsOf(int uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject car : cars.values()) {
            if (car.get("Uid").getAsInt() == uid) {
                list.add(car);
            }
        }
        return list;
    }

    /** "Sends" a 6-digit code: keeps it for {@link CarServer#lastCode} and prints it. */
    public static String newCode(String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(to, code);
        System.out.println("[CarServer] SMS code for " + to + ": " + code);
        return code;
    }

    /** True when code is the one last sent to this phone; a matched code is used up. */
    public static boolean useCode(String to, String code) {
        return !code.isEmpty() && codes.remove(to, code);
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
