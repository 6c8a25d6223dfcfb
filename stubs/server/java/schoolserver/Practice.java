// Part of the school backend's stand-in: the practice side (the user's exam intentions and the
// question-bank statistics, computed from the answer records and hand-ins the store keeps).
package schoolserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static schoolserver.Home.id;
import static schoolserver.Home.rows;

final class Practice {
    private Practice() {
    }

    /** The intentions of the user's orders, in the seed's groups: [{type, datas:[{id, name}]}]. */
    static List<Map<String, Object>> intentionsOf(Store store, Store.User user) {
        Set<Integer> bought = new TreeSet<>();
        for (JsonObject order : store.ordersOf(user)) bought.add(id(order, "intentionId"));
        List<Map<String, Object>> groups = new ArrayList<>();
        for (JsonObject group : rows(store, "intentions")) {
            List<JsonObject> datas = new ArrayList<>();
            group.getAsJsonArray("datas").forEach(e -> {
                if (bought.contains(id(e.getAsJsonObject(), "id"))) datas.add(e.getAsJsonObject());
            });
            if (datas.isEmpty()) continue;
            Map<String, Object> kept = new HashMap<>();
            kept.put("type", group.get("type").getAsString());
            kept.put("datas", datas);
            groups.add(kept);
        }
        return groups;
    }

    /** The banks of a subject of one kind (CHAPTER, OLD_EXAM, SIMULATION). */
    static List<JsonObject> banks(Store store, int subjectId, String kind) {
        return rows(store, "banks", b -> id(b, "subjectId") == subjectId && kind.equals(b.get("type").getAsString()));
    }

    static List<Integer> topicIds(Store store, List<JsonObject> banks) {
        Set<Integer> bankIds = new TreeSet<>();
        for (JsonObject bank : banks) bankIds.add(id(bank, "id"));
        List<Integer> ids = new ArrayList<>();
        for (JsonObject topic : rows(store, "topics", t -> bankIds.contains(id(t, "bankId")))) ids.add(id(topic, "id"));
        return ids;
    }

    static void register(SchoolServer server) {
        Store store = server.store;
        server.authed("/education/intention/user_intention", call -> intentionsOf(store, call.user));
        server.authed("/resources/topic_bank/get_user_topic_bank_statistics", call -> {
            int subjectId = call.num("subjectId", 0);
            List<Integer> chapterTopics = topicIds(store, banks(store, subjectId, "CHAPTER"));
            List<Integer> allTopics = new ArrayList<>(chapterTopics);
            allTopics.addAll(topicIds(store, banks(store, subjectId, "OLD_EXAM")));
            allTopics.addAll(topicIds(store, banks(store, subjectId, "SIMULATION")));
            Map<Integer, Store.Record> latest = store.latestAnswers(call.user);
            Map<String, Object> stats = new HashMap<>();
            stats.put("chapterTotal", chapterTopics.size());
            stats.put("chapterStudy", count(latest, chapterTopics, false));
            stats.put("chapterRight", count(latest, chapterTopics, true));
            stats.put("total", allTopics.size());
            stats.put("finishNum", count(latest, allTopics, false));
            stats.put("right", count(latest, allTopics, true));
            stats.put("oldExamTotal", banks(store, subjectId, "OLD_EXAM").size());
            stats.put("oldExamStudy", handedIn(store, call.user, banks(store, subjectId, "OLD_EXAM")));
            stats.put("simulationTotal", banks(store, subjectId, "SIMULATION").size());
            stats.put("simulationStudy", handedIn(store, call.user, banks(store, subjectId, "SIMULATION")));
            stats.put("isExistDayTopic", rows(store, "dayTopics", d -> id(d, "subjectId") == subjectId).size());
            // Days with any answer; continuous when they run without a gap up to today.
            TreeSet<LocalDate> days = store.answerDays(call.user);
            LocalDate day = LocalDate.now();
            int run = 0;
            while (days.contains(day)) {
                run++;
                day = day.minusDays(1);
            }
            boolean continuous = !days.isEmpty() && run == days.size();
            stats.put("signInType", continuous ? 1 : 0);
            stats.put("day", days.size());
            stats.put("correctRate", store.averageCorrectRate(allTopics));
            return stats;
        });
    }

    private static int count(Map<Integer, Store.Record> latest, List<Integer> topics, boolean rightOnly) {
        int n = 0;
        for (int topic : topics) {
            Store.Record r = latest.get(topic);
            if (r != null && (!rightOnly || r.result == 1)) n++;
        }
        return n;
    }

    private static int handedIn(Store store, Store.User user, List<JsonObject> banks) {
        int n = 0;
        for (JsonObject bank : banks) if (store.handedIn(user, id(bank, "id"))) n++;
        return n;
    }
}
