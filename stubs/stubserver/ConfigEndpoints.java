/*
 * Stand-in for the program's config server (not to be had here): the app config (lock show type)
 * and the ad switch config (switch and style per ad position), answered for the requesting app's
 * package from stubs/data/app_config.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ConfigEndpoints {

    static void register(StubServer s) {
        s.handle("/config/app", r -> answer(r, "appConfig"));
        s.handle("/config/adSwitch", r -> answer(r, "adSwitch"));
    }

    /** data file: {section: {packageName or "default": config}}; the request's package, else "default". */
    static String answer(StubServer.Request r, String section) throws Exception {
        JsonObject configs = new Gson().fromJson(StubServer.data("app_config.json"), JsonObject.class)
                .getAsJsonObject(section);
        String packageName = r.param("packageName");
        JsonElement config = packageName != null && configs.has(packageName) ? configs.get(packageName) : configs.get("default");
        return AccountEndpoints.answer(0, "ok", config);
    }
}
