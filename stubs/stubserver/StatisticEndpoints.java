/*
 * Stand-in for the program's statistics server: keeps every event posted to statistic/event in
 * memory, in the order they came.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatisticEndpoints {
    /** The events received, each {"event_code": ..., "params": {...}}. */
    public static final List<JsonObject> EVENTS = new CopyOnWriteArrayList<>();

    static void register(StubServer s) {
        EVENTS.clear();
        s.handle("/statistic/event", r -> {
            EVENTS.add(new Gson().fromJson(r.body, JsonObject.class));
            return AccountEndpoints.answer(0, "ok", null);
        });
    }
}
