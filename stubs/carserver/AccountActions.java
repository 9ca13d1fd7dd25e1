/*
 * Registers CarServer handlers for accounts against the shared Store. SendPhoneCode checks an MD5
 * of the action, time and SALT against Code, and checks whether the phone is registered. Register
 * spends a code and copies newUserInfo. LoginV2 counts logins and returns a new token. LoginOut
 * removes the token.
 */
package carserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static carserver.CarServer.fail;
import static carserver.CarServer.ok;

/**
 * Car server stand-in, account area (User.ashx and the ads of SecondaryInfo.ashx): phone codes,
 * register, login, forgotten password, logout, user info and the launch ads.
 */
public class AccountActions {

    /** The salt NetWorkController signs SendPhoneCode with. */
    private static final String SALT = "#YOUR_SALT";

    static void register() {
        CarServer.on("SendPhoneCode", q -> {
            String phone = q.get("phone");
            if (!Store.md5("SendPhoneCode#" + q.get("time") + SALT).equalsIgnoreCase(q.get("Code"))) {
                return fail("验证失败");
            }
            boolean known = Store.users.containsKey(phone);
            String name = q.get("name");
            if (known && (name.equals("注册账号") || name.equals("账号变更"))) {
                return fail("该手机号已注册，请直接登录！");
            }
            if (!known && !name.equals("注册账号") && !name.equals("账号变更")) {
                return fail("该手机号未注册");
            }
            Store.newCode(phone);
            return ok("发送成功", "");
        });

        CarServer.on("Register", q -> {
            String phone = q.get("username");
            if (Store.users.containsKey(phone)) {
                return fail("该手机号已注册，请直接登录！");
            }
            if (!Store.useCode(phone, q.get("code"))) {
                return fail("验证码错误");
            }
            Store.User u = new Store.User();
            u.phone = phone;
            u.password = q.get("password");
            u.type = q.getInt("Type", 1);
            u.uid = Store.nextId();
            u.info = Store.seed.getAsJsonObject("newUserInfo").deepCopy();
            u.info.addProperty("NickName", phone);
            Store.users.put(phone, u);
            return ok("注册成功", String.valueOf(u.uid));
        });

        CarServer.on("LoginV2", q -> {
            Store.User u = Store.users.get(q.get("username"));
            if (u == null) {
                return fail("该账号未注册");
            }
            if (!u.password.equalsIgnoreCase(q.get("password"))) {
                return fail("密码错误");
            }
            u.logins++;
            u.putNe = q.get("PutNe");
            JsonObject d = new JsonObject();
            d.addProperty("Token", Store.newToken(u));
            d.addProperty("Id", u.uid);
            d.addProperty("AccountName", u.phone);
            d.addProperty("AccountPassword", u.password);
            d.addProperty("Type", u.type);
            d.addProperty("PutNe", u.putNe);
            d.addProperty("Logins", u.logins);
            return ok("登录成功", d);
        });

        CarServer.on("WangJiPassWord", q -> {
            Store.User u = Store.users.get(q.get("phone"));
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!Store.useCode(u.phone, q.get("code"))) {
                return fail("验证码错误");
            }
            u.password = q.get("pwNew");
            return ok("修改成功", "");
        });

        CarServer.onUser("LoginOut", (q, u) -> {
            Store.tokens.remove(q.get("Token"));
            return ok("退出成功", "");
        });

        CarServer.onUser("GetUserInfo", (q, u) -> ok("", u.info()));

        CarServer.onUser("AppAdvertisement", (q, u) -> {
            JsonArray ads = new JsonArray();
            for (JsonElement e : Store.seed.getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                ad.addProperty("Url", CarServer.url(ad.get("Url").getAsString()));
                ads.add(ad);
            }
            return ok("", ads);
        });
    }
}
