/*
 * Stand-in for the program's user center and operate (self-run ad) config server: the user center
 * groups and the configs of the ads, from stubs/data/usercenter.json. Image paths in the data are
 * answered as addresses on this server.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class UserCenterEndpoints {

    static void register(StubServer s) throws IOException {
        JsonObject data = new Gson().fromJson(StubServer.data("usercenter.json"), JsonObject.class);
        JsonArray templates = data.getAsJsonArray("templates");
        JsonArray contents = data.getAsJsonArray("contents");
        s.handle("/usercenter/list", r -> AccountEndpoints.answer(0, "ok", templates.toString()));
        s.handle("/operate/config", r -> {
            String scene = r.param("scene");
            if (scene == null || scene.trim().isEmpty()) {
                return AccountEndpoints.answer(400, "scene is empty", null);
            }
            List<String> ids = Arrays.asList(scene.split(","));
            JsonArray configs = new JsonArray();
            for (JsonElement e : contents) {
                JsonObject content = e.getAsJsonObject().deepCopy();
                if (!ids.contains(content.get("id").getAsString())) continue;
                JsonArray images = new JsonArray();
                for (JsonElement img : content.getAsJsonArray("imgUrls")) {
                    images.add("http://" + r.header("host") + "/" + img.getAsString());
                }
                content.add("imgUrls", images);
                configs.add(content);
            }
            return AccountEndpoints.answer(0, "ok", configs.toString());
        });
    }
}
