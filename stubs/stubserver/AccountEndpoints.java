/*
 * Stand-in for the program's account server: the signed-in users (token -> user), loaded from
 * stubs/data/accounts.json and kept in memory, and the token check.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountEndpoints {
    /** The server's users by their token. */
    public static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();

    static void register(StubServer s) throws IOException {
        USERS.clear();
        for (JsonElement user : new Gson().fromJson(StubServer.data("accounts.json"), JsonArray.class)) {
            USERS.put(user.getAsJsonObject().get("token").getAsString(), user.getAsJsonObject());
        }
        s.handle("/account/checkToken", r -> user(r) != null
                ? answer(0, "ok", r.header("token"))
                : answer(401, "登录已失效", null));
    }

    /** The user whose token the request carries, else null. */
    public static JsonObject user(StubServer.Request r) {
        String token = r.header("token");
        return token == null || token.isEmpty() ? null : USERS.get(token);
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
