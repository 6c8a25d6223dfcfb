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
        server.authed("/resources/topic_bank/get_bank_by_subjectId", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject bank : banks(store, call.num("subjectId", 0), call.str("type"))) {
                if (id(bank, "parentId") != 0) continue;
                progress(store, call.user, bank);
                if ("CHAPTER".equals(call.str("type"))) {
                    com.google.gson.JsonArray child = new com.google.gson.JsonArray();
                    for (JsonObject c : rows(store, "banks", b -> id(b, "parentId") == id(bank, "id"))) child.add(progress(store, call.user, c));
                    bank.add("child", child);
                }
                list.add(bank);
            }
            return Home.page(list, call);
        });
        server.authed("/resources/topic/get_topic_by_topic_bank", call -> {
            int bankId = call.num("topicBank", 0);
            if (call.num("state", 3) == 2) { // restart: the bank's answers, time and hand-in are dropped
                List<Integer> ids = topicIds(store, rows(store, "banks", b -> withChildren(store, bankId).contains(id(b, "id"))));
                store.restart(call.user, bankId, ids);
            }
            return Home.page(topicsFor(store, call.user, bankId), call);
        });
        server.authed("/resources/topic/add_user_topic_record", call -> {
            if (call.num("topicId", 0) == -1) store.handIn(call.user, call.num("topicBank", 0));
            else store.answer(call.user, call.num("topicId", 0), call.str("answer"), call.num("result", 0), LocalDate.now());
            return "";
        });
        server.authed("/resources/topic/add_user_analysis_topic_record", call -> {
            store.answer(call.user, call.num("topicAnalysisId", 0), call.str("answer"), call.num("result", 0), LocalDate.now());
            return "";
        });
        server.authed("/resources/topic/add_user_collection", call -> {
            boolean add = call.num("state", 1) == 1;
            store.book(call.user, 2, call.num("topicId", 0), add);
            if (!add) store.requestExplain(call.user, call.num("topicId", 0), false);
            return add ? "收藏成功" : "取消收藏";
        });
        server.authed("/resources/topic/add_video_explain", call -> {
            store.book(call.user, 2, call.num("topicId", 0), true);
            store.requestExplain(call.user, call.num("topicId", 0), true);
            return "";
        });
        server.authed("/resources/topic_bank/add_topic_bank_viewers", call -> "");
        server.authed("/resources/topic/get_day_topic_by_subject", call -> {
            LocalDate day = java.time.Instant.ofEpochMilli(Long.parseLong(call.str("date").isEmpty() ? "0" : call.str("date")))
                    .atZone(java.time.ZoneId.systemDefault()).toLocalDate();
            for (JsonObject d : rows(store, "dayTopics", x -> id(x, "subjectId") == call.num("subjectId", 0))) {
                for (JsonObject topic : dayTopic(store, call.user, id(d, "topicId"))) {
                    Store.Record answer = store.dayAnswer(call.user, id(d, "topicId"), day);
                    topic.addProperty("userAnswer", answer == null ? "" : answer.answer);
                    topic.addProperty("result", answer == null ? 0 : answer.result);
                    return topic;
                }
            }
            return null;
        });
        server.authed("/resources/topic/add_user_day_topic_record", call -> {
            store.answer(call.user, call.num("topicId", 0), call.str("answer"), call.num("result", 0), LocalDate.now());
            return "";
        });
        server.authed("/resources/topic/get_user_day_topic_history", call -> {
            Set<Integer> daily = new TreeSet<>();
            for (JsonObject d : rows(store, "dayTopics", x -> id(x, "subjectId") == call.num("subjectId", 0))) daily.add(id(d, "topicId"));
            Map<LocalDate, Integer> days = new java.util.TreeMap<>();
            synchronized (store.records) {
                for (Store.Record r : store.records) {
                    if (r.userId == call.user.id && daily.contains(r.topicId) && r.day.getYear() == call.num("year", 0)
                            && r.day.getMonthValue() == call.num("month", 0)) days.put(r.day, r.result);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<LocalDate, Integer> e : days.entrySet()) {
                Map<String, Object> day = new HashMap<>();
                day.put("date", e.getKey().toString());
                day.put("state", e.getValue());
                list.add(day);
            }
            return list;
        });
        server.authed("/resources/topic/get_user_topic_record", call -> {
            boolean finished = call.num("type", 1) == 1;
            Map<Integer, Store.Record> latest = store.latestAnswers(call.user);
            Map<LocalDate, List<JsonObject>> byDay = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
            for (JsonObject bank : rows(store, "banks", b -> id(b, "subjectId") == call.num("subjectId", 0))) {
                if (!rows(store, "banks", b -> id(b, "parentId") == id(bank, "id")).isEmpty()) continue;
                LocalDate last = null;
                for (int topic : topicIds(store, java.util.Collections.singletonList(bank))) {
                    Store.Record r = latest.get(topic);
                    if (r != null && (last == null || r.day.isAfter(last))) last = r.day;
                }
                if (last == null) continue;
                progress(store, call.user, bank);
                String kind = bank.get("type").getAsString();
                boolean done = "CHAPTER".equals(kind) ? id(bank, "finishNum") == id(bank, "topicNum") : store.handedIn(call.user, id(bank, "id"));
                if (done != finished) continue;
                bank.addProperty("bankId", id(bank, "id"));
                bank.addProperty("topicBankType", "CHAPTER".equals(kind) ? 1 : "OLD_EXAM".equals(kind) ? 2 : 3);
                byDay.computeIfAbsent(last, d -> new ArrayList<>()).add(bank);
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map.Entry<LocalDate, List<JsonObject>> e : byDay.entrySet()) {
                Map<String, Object> group = new HashMap<>();
                group.put("createDate", String.valueOf(e.getKey().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
                group.put("tempCreateDate", e.getKey().toString());
                group.put("finishNum", e.getValue().stream().mapToInt(b -> id(b, "finishNum")).sum());
                group.put("rightNum", e.getValue().stream().mapToInt(b -> id(b, "rightNum")).sum());
                group.put("child", e.getValue());
                groups.add(group);
            }
            return Home.page(groups, call);
        });
        server.authed("/education/subject/user_error_topic_bank_collection_subject", call -> {
            Set<Integer> subjects = new TreeSet<>();
            for (int topicId : store.bookOf(call.user, call.num("type", 1))) subjects.add(subjectOf(store, topicId));
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (JsonObject subject : rows(store, "subjects", x -> id(x, "intentionId") == call.num("intentionId", 0) && subjects.contains(id(x, "id")))) {
                Map<String, Object> tab = new HashMap<>();
                tab.put("id", id(subject, "id"));
                tab.put("name", subject.get("name").getAsString());
                tabs.add(tab);
            }
            return tabs;
        });
        server.authed("/resources/topic/get_user_error_topic_collection_count", call -> {
            int type = call.num("type", 1);
            int subjectId = call.num("subjectId", 0);
            Map<String, Object> counts = new HashMap<>();
            counts.put("chapterCount", book(store, call.user, type, subjectId, "CHAPTER").size());
            counts.put("oldExamCount", book(store, call.user, type, subjectId, "OLD_EXAM").size());
            counts.put("simulationCount", book(store, call.user, type, subjectId, "SIMULATION").size());
            counts.put("dayCount", book(store, call.user, type, subjectId, "DAY").size());
            return counts;
        });
        server.authed("/resources/topic_bank/get_user_error_collection_topic_bank", call -> {
            Map<Integer, Integer> perBank = new java.util.TreeMap<>();
            for (int topicId : book(store, call.user, call.num("type", 1), call.num("subjectId", 0), call.str("topicBankType"))) {
                perBank.merge(bankOf(store, topicId), 1, Integer::sum);
            }
            List<JsonObject> banks = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : perBank.entrySet()) {
                for (JsonObject bank : rows(store, "banks", x -> id(x, "id") == e.getKey())) {
                    progress(store, call.user, bank);
                    bank.addProperty("topicNum", e.getValue());
                    banks.add(bank);
                }
            }
            return Home.page(banks, call);
        });
        server.authed("/resources/topic/get_user_error_collection_topic_by_topic_bank", call -> {
            int bankId = call.num("topicBank", 0);
            List<Integer> ids = book(store, call.user, call.num("type", 1), call.num("subjectId", 0), call.str("topicBankType"));
            List<JsonObject> topics = new ArrayList<>();
            for (JsonObject topic : topicsFor(store, call.user, bankId)) if (ids.contains(id(topic, "id"))) topics.add(topic);
            if (bankId == 0) {
                for (int topicId : ids) topics.addAll(dayTopic(store, call.user, topicId));
            }
            return Home.page(topics, call);
        });
        server.authed("/resources/topic/remove_error_collection", call -> {
            int type = call.num("type", 1);
            int topicId = call.num("topicId", 0);
            if (topicId == -1) {
                for (int t : store.bookOf(call.user, type)) if (bankOf(store, t) == call.num("topicBank", 0)) store.book(call.user, type, t, false);
            } else {
                store.book(call.user, type, topicId, false);
            }
            return "移除成功";
        });
        server.authed("/resources/topic/add_topic_error", call -> {
            store.topicErrors.add(call.num("topicId", 0) + ": " + call.str("content"));
            return "感谢您的纠错";
        });
        server.authed("/resources/topic_bank/add_topic_bank_record", call -> {
            store.keepElapsed(call.user, call.num("topicBankId", 0), call.num("time", 0));
            return "";
        });
        server.authed("/resources/topic/hand_in", call -> {
            store.keepElapsed(call.user, call.num("topicBankId", 0), call.num("time", 0));
            store.handIn(call.user, call.num("topicBankId", 0));
            return "交卷成功";
        });
    }

    /** A bank and its child chapters' ids. */
    static Set<Integer> withChildren(Store store, int bankId) {
        Set<Integer> ids = new TreeSet<>();
        ids.add(bankId);
        for (JsonObject child : rows(store, "banks", b -> id(b, "parentId") == bankId)) ids.add(id(child, "id"));
        return ids;
    }

    /** A bank as the lists read it, with the user's progress on its questions. */
    static JsonObject progress(Store store, Store.User user, JsonObject bank) {
        List<Integer> topics = topicIds(store, rows(store, "banks", b -> withChildren(store, id(bank, "id")).contains(id(b, "id"))));
        Map<Integer, Store.Record> latest = store.latestAnswers(user);
        bank.addProperty("topicNum", topics.size());
        bank.addProperty("finishNum", count(latest, topics, false));
        bank.addProperty("rightNum", count(latest, topics, true));
        // 1 handed in, 2 begun (answers or saved time), 0 not begun.
        int begun = store.elapsed(user, id(bank, "id")) > 0 || count(latest, topics, false) > 0 ? 2 : 0;
        bank.addProperty("topicBankState", store.handedIn(user, id(bank, "id")) ? 1 : begun);
        bank.addProperty("duration", store.elapsed(user, id(bank, "id")));
        return bank;
    }

    /** The questions of a bank (and its children) with this user's answers, collections and requests. */
    static List<JsonObject> topicsFor(Store store, Store.User user, int bankId) {
        Set<Integer> banks = withChildren(store, bankId);
        Map<Integer, Store.Record> latest = store.latestAnswers(user);
        List<JsonObject> topics = rows(store, "topics", t -> banks.contains(id(t, "bankId")));
        for (JsonObject topic : topics) {
            Store.Record answer = latest.get(id(topic, "id"));
            topic.addProperty("userAnswer", answer == null ? "" : answer.answer);
            topic.addProperty("result", answer == null ? 0 : answer.result);
            topic.addProperty("state", store.inBook(user, 2, id(topic, "id")) ? 1 : 0);
            topic.addProperty("needExplain", store.explainRequested(user, id(topic, "id")) ? 1 : 0);
            if (topic.has("topicList")) {
                for (com.google.gson.JsonElement e : topic.getAsJsonArray("topicList")) {
                    JsonObject item = e.getAsJsonObject();
                    Store.Record part = latest.get(id(item, "id"));
                    item.addProperty("userAnswer", part == null ? "" : part.answer);
                    item.addProperty("result", part == null ? 0 : part.result);
                }
            }
        }
        return topics;
    }

    /** A daily question with the user's answer, as a one-element list (empty when unknown). */
    static List<JsonObject> dayTopic(Store store, Store.User user, int topicId) {
        List<JsonObject> list = new ArrayList<>();
        Map<Integer, Store.Record> latest = store.latestAnswers(user);
        for (JsonObject topic : rows(store, "topics", x -> id(x, "id") == topicId)) {
            Store.Record answer = latest.get(topicId);
            topic.addProperty("userAnswer", answer == null ? "" : answer.answer);
            topic.addProperty("result", answer == null ? 0 : answer.result);
            topic.addProperty("state", store.inBook(user, 2, topicId) ? 1 : 0);
            topic.addProperty("needExplain", store.explainRequested(user, topicId) ? 1 : 0);
            list.add(topic);
        }
        return list;
    }

    /** The bank a question sits in (0 for a daily question) and that bank's kind. */
    static int bankOf(Store store, int topicId) {
        for (JsonObject t : rows(store, "topics", x -> id(x, "id") == topicId)) return id(t, "bankId");
        return 0;
    }

    static String kindOf(Store store, int bankId) {
        for (JsonObject b : rows(store, "banks", x -> id(x, "id") == bankId)) return b.get("type").getAsString();
        return "DAY";
    }

    static int subjectOf(Store store, int topicId) {
        int bankId = bankOf(store, topicId);
        for (JsonObject b : rows(store, "banks", x -> id(x, "id") == bankId)) return id(b, "subjectId");
        for (JsonObject d : rows(store, "dayTopics", x -> id(x, "topicId") == topicId)) return id(d, "subjectId");
        return 0;
    }

    /** The user's wrong (1) or favourite (2) questions of one subject and kind. */
    static List<Integer> book(Store store, Store.User user, int type, int subjectId, String kind) {
        List<Integer> ids = new ArrayList<>();
        for (int topicId : store.bookOf(user, type)) {
            if (subjectOf(store, topicId) == subjectId && kindOf(store, bankOf(store, topicId)).equals(kind)) ids.add(topicId);
        }
        return ids;
    }

    private static int count(Map<Integer, Store.Record> latest, List<Integer> topics, boolean rightOnly) {
        int n = 0;
        for (int topic : topics) {
            Store.Record r = latest.get(topic);
            if (r != null && r.result != 0 && (!rightOnly || r.result == 1)) n++;
        }
        return n;
    }

    private static int handedIn(Store store, Store.User user, List<JsonObject> banks) {
        int n = 0;
        for (JsonObject bank : banks) if (store.handedIn(user, id(bank, "id"))) n++;
        return n;
    }
}
