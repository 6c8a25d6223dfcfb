// Part of the school backend's stand-in: the catalogue and the home screen's data (ad, version, intentions,
// subjects, banners, news, exam calendars, auditions, live notices, trial papers, orders).
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import schoolserver.SchoolServer.Failure;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * rows deep-copies each seed element, so routes can add fields without altering the seed; filters
 * compare an integer field, 0 when absent, with a request number defaulting to 0. page clamps
 * pageNum and pageSize to at least 1: 25 rows at size 10 give totalPage 3, page 3 holds indices 20
 * to 24 and page 4 is empty. Live notices keep rooms with a non-negative day offset, grouped by
 * date ascending, with subscribe set only for a user found by userId. check_edition answers just
 * newState YES once the client's versionCode reaches the seed's, else the seed version with NO.
 */
final class Home {
    private static final long DAY = 24L * 3600 * 1000;

    private Home() {
    }

    /** The seed's array under key, each element a copy. */
    static List<JsonObject> rows(Store store, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray(key)) list.add(e.getAsJsonObject().deepCopy());
        return list;
    }

    static List<JsonObject> rows(Store store, String key, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(store, key)) if (keep.test(o)) list.add(o);
        return list;
    }

    static int id(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    /** One page: {currentPage, pageSize, totalPage, totalRow, datas}; a page past the end is empty. */
    static Map<String, Object> page(List<?> all, SchoolServer.Call call) {
        int pageNum = Math.max(1, call.num("pageNum", 1));
        int pageSize = Math.max(1, call.num("pageSize", 10));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("currentPage", pageNum);
        page.put("pageSize", pageSize);
        page.put("totalPage", (all.size() + pageSize - 1) / pageSize);
        page.put("totalRow", all.size());
        page.put("datas", all.subList(from, Math.min(all.size(), from + pageSize)));
        return page;
    }

    /** A date that is `days` from today, as yyyy-MM-dd. */
    static String day(int days) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() + days * DAY));
    }

    /** The live rooms with their dates set from the seed's day offsets and this user's subscriptions. */
    static List<JsonObject> lives(Store store, Store.User user, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject live : rows(store, "lives", keep)) {
            live.addProperty("date", day(id(live, "day")));
            live.addProperty("subscribe", user != null && store.subscribed(user, id(live, "roomId")) ? 1 : 0);
            list.add(live);
        }
        return list;
    }

    static void register(SchoolServer server) {
        Store store = server.store;
        server.open("/operate/advertising/get_effective_advertising", call -> {
            JsonObject ad = store.seed.getAsJsonObject("ad").deepCopy();
            ad.addProperty("endDate", System.currentTimeMillis() + ad.get("days").getAsLong() * DAY);
            return ad;
        });
        server.open("/app/version/check_edition", call -> {
            JsonObject latest = store.seed.getAsJsonObject("version").deepCopy();
            if (call.num("versionCode", 0) >= latest.get("versionCode").getAsInt()) {
                JsonObject upToDate = new JsonObject();
                upToDate.addProperty("newState", "YES");
                return upToDate;
            }
            latest.addProperty("newState", "NO");
            return latest;
        });
        server.open("/app/image/banner", call -> rows(store, "banners", b -> id(b, "intentionId") == call.num("categoryId", 0)));
        server.open("/app/generalRegulations/get_general_regulations", call -> {
            Map<String, String> reply = new HashMap<>();
            reply.put("url", "");
            for (JsonObject r : rows(store, "regulations", r -> id(r, "categoryId") == call.num("categoryId", 0))) reply.put("url", r.get("url").getAsString());
            return reply;
        });
        server.open("/education/intention/all_list", call -> store.seed.get("intentions"));
        server.authed("/education/intention/user_intention_for_jpush", call -> {
            List<String> tags = new ArrayList<>();
            for (JsonElement group : store.seed.getAsJsonArray("intentions")) {
                for (JsonElement item : group.getAsJsonObject().getAsJsonArray("datas")) tags.add("intention" + id(item.getAsJsonObject(), "id"));
            }
            return tags;
        });
        server.open("/education/subject/get_subject_by_intention", call -> rows(store, "subjects", s -> id(s, "intentionId") == call.num("intentionId", 0)));
        server.authed("/education/subject/user_subject", call -> {
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (JsonObject subject : rows(store, "subjects", x -> id(x, "intentionId") == call.num("categoryId", 0))) {
                Map<String, Object> tab = new HashMap<>();
                tab.put("id", id(subject, "id"));
                tab.put("subject_name", subject.get("name").getAsString());
                tabs.add(tab);
            }
            return tabs;
        });
        server.authed("/resources/datum/list", call -> page(rows(store, "datums", d -> id(d, "subjectId") == call.num("categoryId", 0)), call));
        server.open("/online/exam_info/list", call -> page(rows(store, "news", n -> id(n, "intentionId") == call.num("intention", 0)), call));
        server.open("/online/exam_calendar/area_list", call -> store.seed.get("areas"));
        server.authed("/online/exam_calendar/area", call -> {
            JsonObject first = store.seed.getAsJsonArray("areas").get(0).getAsJsonObject();
            Map<String, Object> area = new HashMap<>();
            area.put("id", first.get("areaId").getAsInt());
            area.put("name", first.get("areaName").getAsString());
            return area;
        });
        server.authed("/online/exam_calendar/exam_calendar", call -> {
            for (JsonObject c : rows(store, "calendars")) {
                if (id(c, "intention") == call.num("intention", 0) && id(c, "area") == call.num("area", 0)) return c;
            }
            throw new Failure("暂无该地区的考试日历");
        });
        server.authed("/auth/teacher/get_current", call -> store.seed.get("teacher"));
        server.open("/online_live/live/trail_notice", call -> {
            Store.User user = store.userById(call.num("userId", 0));
            Map<String, List<JsonObject>> byDate = new java.util.TreeMap<>();
            for (JsonObject live : lives(store, user, l -> id(l, "intentionId") == call.num("intention", 0) && id(l, "day") >= 0)) {
                byDate.computeIfAbsent(live.get("date").getAsString(), d -> new ArrayList<>()).add(live);
            }
            List<Map<String, Object>> notices = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : byDate.entrySet()) {
                Map<String, Object> notice = new LinkedHashMap<>();
                notice.put("date", e.getKey());
                notice.put("room", e.getValue());
                notices.add(notice);
            }
            return notices;
        });
        server.authed("/online_live/live/subscribe", call -> {
            int roomId = call.num("roomId", 0);
            if (rows(store, "lives", l -> id(l, "roomId") == roomId).isEmpty()) throw new Failure("直播间不存在");
            boolean subscribe = call.num("state", 1) == 1;
            store.subscribe(call.user, roomId, subscribe);
            return subscribe ? "预约成功，开播前会提醒您" : "已取消预约";
        });
        server.open("/resources/media/get_media_auditions", call -> page(rows(store, "auditions", a -> id(a, "intentionId") == call.num("intentionId", 0)), call));
        server.open("/resources/media/get_media_auditions_url", call -> {
            for (JsonObject a : rows(store, "auditions", a -> id(a, "media_id") == call.num("mediaId", 0))) {
                Map<String, Object> url = new HashMap<>();
                url.put("media_url", a.get("media_url").getAsString());
                url.put("time", a.get("time").getAsString());
                return url;
            }
            throw new Failure("访问出错");
        });
        server.open("/resources/topic_bank/get_trial_topic_bank", call -> rows(store, "trialBanks", b -> id(b, "subjectId") == call.num("subjectId", 0)));
        server.open("/resources/topic/get_trial_topic", call ->
                topicPage(rows(store, "topics", t -> id(t, "bankId") == call.num("topicBank", 0))));
        server.authed("/member/order/list", call -> page(store.ordersOf(call.user), call));
        server.authed("/member/order/confirm", call -> {
            for (JsonObject order : store.ordersOf(call.user)) {
                if (id(order, "id") == call.num("id", 0)) {
                    store.confirmOrder(id(order, "id"));
                    return "订单已确认";
                }
            }
            throw new Failure("订单不存在");
        });
    }

    /** Topics as the question screens read them: {datas:[{id, title, answer, topicType, …}]}, unanswered. */
    static Map<String, Object> topicPage(List<JsonObject> topics) {
        for (JsonObject t : topics) {
            t.addProperty("state", 0);
            t.addProperty("result", 0);
            t.addProperty("userAnswer", "");
            t.addProperty("needExplain", 0);
            if (!t.has("imageDomain")) t.addProperty("imageDomain", "");
            if (!t.has("topicList")) t.add("topicList", new JsonArray());
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("datas", topics);
        return page;
    }
}
