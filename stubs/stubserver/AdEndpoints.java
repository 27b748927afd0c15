/*
 * Stand-in for the ad SDK's strategy and statistics server (not to be had here): answers a
 * position's strategy (ad type, serial layers of parallel sources with union, ad id, app id, weight
 * and daily show cap) from stubs/data/ad_strategy.json, and records what the SDK's strategy
 * reporter and statistics send.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdEndpoints {
    /** Every report and statistics event received, each as its form fields plus "path". */
    public static final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<>());

    static void register(StubServer s) {
        s.handle("/ad/strategy", AdEndpoints::strategy);
        s.handle("/ad/strategy/report", AdEndpoints::record);
        s.handle("/ad/statistics", AdEndpoints::record);
    }

    /**
     * data file: {"positions": {id: {"adType", "include": [ids sharing one cache], "real": id whose
     * cache they share, "layers": [[{"union","adId","appId","weight","showNum"}]]}}}
     */
    static String strategy(StubServer.Request r) throws Exception {
        String positionId = r.param("positionId");
        JsonObject positions = new Gson().fromJson(StubServer.data("ad_strategy.json"), JsonObject.class)
                .getAsJsonObject("positions");
        JsonObject position = positionId == null ? null : positions.getAsJsonObject(positionId);
        JsonObject answer = new JsonObject();
        if (position == null) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", "no strategy for position " + positionId);
            return answer.toString();
        }
        JsonObject data = new JsonObject();
        data.addProperty("adType", position.get("adType").getAsString());
        if (position.has("include")) {
            data.add("includeList", position.get("include"));
            data.add("realPositionId", position.get("real"));
        }
        JsonArray strategyList = new JsonArray();
        JsonArray layers = position.getAsJsonArray("layers");
        for (int i = 0; i < layers.size(); i++) {
            JsonArray adList = new JsonArray();
            for (JsonElement e : layers.get(i).getAsJsonArray()) {
                JsonObject source = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("adUnion", source.get("union"));
                item.add("adId", source.get("adId"));
                item.add("appId", source.get("appId"));
                item.add("weight", source.get("weight"));
                item.addProperty("showNum", source.has("showNum") ? source.get("showNum").getAsInt() : 0);
                adList.add(item);
            }
            JsonObject layer = new JsonObject();
            layer.addProperty("requestOrder", String.valueOf(i + 1));
            layer.add("adList", adList);
            strategyList.add(layer);
        }
        data.add("strategyList", strategyList);
        answer.addProperty("code", 0);
        answer.add("data", data);
        return answer.toString();
    }

    static String record(StubServer.Request r) {
        Map<String, String> fields = new LinkedHashMap<>(StubServer.parse(r.body));
        fields.put("path", r.path);
        received.add(fields);
        return "{\"code\":0}";
    }
}
