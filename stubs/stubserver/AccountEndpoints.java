/*
 * Stand-in for the program's account server: the signed-in users (token -> user), loaded from
 * stubs/data/accounts.json and kept in memory, and the token check; one-key phone and WeChat
 * login, user info, bind phone, bind WeChat, logout and log off. A one-key token carries the SIM
 * number the stand-in one-key login service read (base64 of "number|ANDROID_ID|time").
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class AccountEndpoints {
    /** The server's users by their token. */
    public static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    /** Every account, signed in or not. */
    public static final List<JsonObject> ACCOUNTS = new CopyOnWriteArrayList<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(20001);

    static void register(StubServer s) throws IOException {
        USERS.clear();
        ACCOUNTS.clear();
        for (JsonElement user : new Gson().fromJson(StubServer.data("accounts.json"), JsonArray.class)) {
            USERS.put(user.getAsJsonObject().get("token").getAsString(), user.getAsJsonObject());
            ACCOUNTS.add(user.getAsJsonObject());
        }
        s.handle("/account/syLogin", r -> {
            String phone = phoneOf(body(r, "token"));
            if (phone == null) {
                return answer(1001, "一键登录失败，请重试", null);
            }
            JsonObject user = account("phone", phone);
            if (user == null) {
                user = newAccount("用户" + phone.substring(Math.max(0, phone.length() - 4)), "");
                user.addProperty("phone", phone);
            }
            return answer(0, "登录成功", signIn(user));
        });
        s.handle("/account/wxLogin", r -> {
            String openId = body(r, "openId");
            if (openId == null) {
                return answer(1002, "微信授权失败，请重试", null);
            }
            JsonObject user = account("wechat", openId);
            if (user == null) {
                user = newAccount(body(r, "nickName"), body(r, "avatar"));
                user.addProperty("wechat", openId);
            }
            return answer(0, "登录成功", signIn(user));
        });
        s.handle("/account/userInfo", r -> user(r) == null ? rejected() : answer(0, "ok", user(r)));
        s.handle("/account/bindPhone", r -> {
            JsonObject user = user(r);
            String phone = phoneOf(body(r, "token"));
            return user == null ? rejected() : phone == null ? answer(1001, "绑定失败，请重试！", null) : bind(user, "phone", phone);
        });
        s.handle("/account/bindWechat", r -> {
            JsonObject user = user(r);
            String openId = body(r, "openId");
            return user == null ? rejected() : openId == null ? answer(1002, "微信授权失败，请重试", null) : bind(user, "wechat", openId);
        });
        s.handle("/account/logout", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return rejected();
            }
            USERS.remove(user.get("token").getAsString());
            return answer(0, "退出成功", "");
        });
        s.handle("/account/logoff", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return rejected();
            }
            USERS.remove(user.get("token").getAsString());
            ACCOUNTS.remove(user);
            return answer(0, "注销成功", "");
        });
        s.handle("/account/checkToken", r -> user(r) != null
                ? answer(0, "ok", r.header("token"))
                : answer(401, "登录已失效", null));
    }

    /** The user whose token the request carries, else null. */
    public static JsonObject user(StubServer.Request r) {
        String token = r.header("token");
        return token == null || token.isEmpty() ? null : USERS.get(token);
    }

    private static String rejected() {
        return answer(401, "登录已失效", null);
    }

    /** A field of the request's JSON body; null when missing or empty. */
    private static String body(StubServer.Request r, String name) {
        JsonObject o = r.body.isEmpty() ? null : new Gson().fromJson(r.body, JsonObject.class);
        JsonElement v = o == null ? null : o.get(name);
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? null : v.getAsString();
    }

    /** The number a one-key login token carries, else null. */
    private static String phoneOf(String token) {
        try {
            String phone = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8).split("\\|")[0];
            return phone.matches("\\+?\\d+") ? phone : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject account(String field, String value) {
        for (JsonObject user : ACCOUNTS) {
            if (user.has(field) && value.equals(user.get(field).getAsString())) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject newAccount(String nickname, String avatar) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(NEXT_ID.getAndIncrement()));
        user.addProperty("nickname", nickname == null ? "" : nickname);
        user.addProperty("avatar", avatar == null ? "" : avatar);
        user.addProperty("phone", "");
        user.addProperty("wechat", "");
        ACCOUNTS.add(user);
        return user;
    }

    /** Opens a new session for the user, ending its old one. */
    private static JsonObject signIn(JsonObject user) {
        if (user.has("token")) {
            USERS.remove(user.get("token").getAsString());
        }
        String token = UUID.randomUUID().toString();
        user.addProperty("token", token);
        USERS.put(token, user);
        return user;
    }

    /** Binds the phone or WeChat to the user unless another account holds it. */
    private static String bind(JsonObject user, String field, String value) {
        JsonObject holder = account(field, value);
        if (holder != null && holder != user) {
            return answer(1003, "phone".equals(field) ? "该手机号已绑定其他账号" : "该微信已绑定其他账号", null);
        }
        user.addProperty(field, value);
        return answer(0, "绑定成功", user);
    }

    /** The answer every endpoint gives: code (0 is success), msg and data. */
    public static String answer(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", new Gson().toJsonTree(data));
        return o.toString();
    }
}
