// Part of the school backend's stand-in: what it keeps in memory (users, sessions, SMS codes and the
// data of each area), first read from seed.json.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {

    public static final class User {
        public int id;
        public String phone;
        public String password;
        public String nickname = "";
        public int sex = 2;
        public String birthday = "";
        public String head_portrait = "";
        public int buyClass;
        public List<Binding> bindings = new ArrayList<>();
    }

    public static final class Binding {
        public int type;
        public String unionId;
    }

    public final List<User> users = new ArrayList<>();
    final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The seed's other parts, for the areas that read them. */
    public JsonObject seed;

    static Store seeded() {
        Store store = new Store();
        try (InputStreamReader reader = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            store.seed = new Gson().fromJson(reader, JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (User u : new Gson().fromJson(store.seed.get("users"), User[].class)) store.users.add(u);
        return store;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    private final Map<Integer, java.util.Set<Integer>> subscriptions = new ConcurrentHashMap<>();
    private final java.util.Set<Integer> confirmedOrders = java.util.concurrent.ConcurrentHashMap.newKeySet();

    boolean subscribed(User user, int roomId) {
        return subscriptions.getOrDefault(user.id, java.util.Collections.emptySet()).contains(roomId);
    }

    void subscribe(User user, int roomId, boolean on) {
        java.util.Set<Integer> rooms = subscriptions.computeIfAbsent(user.id, k -> ConcurrentHashMap.newKeySet());
        if (on) rooms.add(roomId);
        else rooms.remove(roomId);
    }

    /** An answer to a question: result 1 right, 0 wrong, 2 not judged. */
    public static final class Record {
        public int userId;
        public int topicId;
        public String answer;
        public int result;
        public java.time.LocalDate day;
    }

    /** Error reports on questions, as "topicId: content". */
    public final List<String> topicErrors = java.util.Collections.synchronizedList(new ArrayList<>());
    public final List<Record> records = java.util.Collections.synchronizedList(new ArrayList<>());
    private final Map<Integer, java.util.Set<Integer>> handIns = new ConcurrentHashMap<>();

    public void answer(User user, int topicId, String answer, int result, java.time.LocalDate day) {
        Record r = new Record();
        r.userId = user.id;
        r.topicId = topicId;
        r.answer = answer;
        r.result = result;
        r.day = day;
        records.add(r);
        if (result == 2) book(user, 1, topicId, true);
    }

    /** The user's answer to a question on one day, or null. */
    Record dayAnswer(User user, int topicId, java.time.LocalDate day) {
        Record found = null;
        synchronized (records) {
            for (Record r : records) if (r.userId == user.id && r.topicId == topicId && r.day.equals(day)) found = r;
        }
        return found;
    }

    /** Each question's latest answer by this user. */
    Map<Integer, Record> latestAnswers(User user) {
        Map<Integer, Record> latest = new java.util.HashMap<>();
        synchronized (records) {
            for (Record r : records) if (r.userId == user.id) latest.put(r.topicId, r);
        }
        return latest;
    }

    java.util.TreeSet<java.time.LocalDate> answerDays(User user) {
        java.util.TreeSet<java.time.LocalDate> days = new java.util.TreeSet<>();
        synchronized (records) {
            for (Record r : records) if (r.userId == user.id) days.add(r.day);
        }
        return days;
    }

    /** All users' share of right latest answers among these questions, in whole percent. */
    int averageCorrectRate(List<Integer> topics) {
        int answered = 0;
        int right = 0;
        for (User u : users) {
            Map<Integer, Record> latest = latestAnswers(u);
            for (int t : topics) {
                Record r = latest.get(t);
                if (r == null) continue;
                answered++;
                if (r.result == 1) right++;
            }
        }
        return answered == 0 ? 0 : right * 100 / answered;
    }

    /** Per user: book 1 (wrong) and 2 (favourites) as sets of question ids. */
    private final Map<String, java.util.Set<Integer>> books = new ConcurrentHashMap<>();
    private final Map<Integer, java.util.Set<Integer>> explains = new ConcurrentHashMap<>();
    private final Map<String, Integer> elapsed = new ConcurrentHashMap<>();

    void book(User user, int type, int topicId, boolean in) {
        java.util.Set<Integer> book = books.computeIfAbsent(user.id + "/" + type, k -> ConcurrentHashMap.newKeySet());
        if (in) book.add(topicId);
        else book.remove(topicId);
    }

    java.util.Set<Integer> bookOf(User user, int type) {
        return new TreeSet<>(books.getOrDefault(user.id + "/" + type, java.util.Collections.emptySet()));
    }

    public boolean inBook(User user, int type, int topicId) {
        return books.getOrDefault(user.id + "/" + type, java.util.Collections.emptySet()).contains(topicId);
    }

    void requestExplain(User user, int topicId, boolean on) {
        java.util.Set<Integer> asked = explains.computeIfAbsent(user.id, k -> ConcurrentHashMap.newKeySet());
        if (on) asked.add(topicId);
        else asked.remove(topicId);
    }

    boolean explainRequested(User user, int topicId) {
        return explains.getOrDefault(user.id, java.util.Collections.emptySet()).contains(topicId);
    }

    void keepElapsed(User user, int bankId, int seconds) {
        elapsed.put(user.id + "/" + bankId, seconds);
    }

    int elapsed(User user, int bankId) {
        return elapsed.getOrDefault(user.id + "/" + bankId, 0);
    }

    void restart(User user, int bankId, List<Integer> topicIds) {
        records.removeIf(r -> r.userId == user.id && topicIds.contains(r.topicId));
        handIns.getOrDefault(user.id, java.util.Collections.emptySet()).remove(bankId);
        elapsed.remove(user.id + "/" + bankId);
    }

    private final Map<String, Integer> watched = new ConcurrentHashMap<>();

    /** The last position, in seconds, the user reached in a video (0 once finished). */
    public int watched(User user, int mediaId) {
        return watched.getOrDefault(user.id + "/" + mediaId, 0);
    }

    public void watchedFor(User user, int mediaId, int seconds) {
        watch(user, mediaId, seconds);
    }

    void watch(User user, int mediaId, int seconds) {
        watched.put(user.id + "/" + mediaId, seconds);
    }

    public void handIn(User user, int bankId) {
        handIns.computeIfAbsent(user.id, k -> ConcurrentHashMap.newKeySet()).add(bankId);
    }

    public boolean handedIn(User user, int bankId) {
        return handIns.getOrDefault(user.id, java.util.Collections.emptySet()).contains(bankId);
    }

    /** The user's orders, newest first, with their confirmations. */
    List<JsonObject> ordersOf(User user) {
        List<JsonObject> list = new ArrayList<>();
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject().deepCopy();
            if (order.get("userId").getAsInt() != user.id) continue;
            if (confirmedOrders.contains(order.get("id").getAsInt())) order.addProperty("isConfirm", "YES");
            list.add(order);
        }
        return list;
    }

    void confirmOrder(int orderId) {
        confirmedOrders.add(orderId);
    }

    synchronized User userById(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    synchronized User newUser(String phone, String password) {
        User user = new User();
        user.id = users.stream().mapToInt(u -> u.id).max().orElse(0) + 1;
        user.phone = phone;
        user.password = password;
        user.nickname = "用户" + phone.substring(phone.length() - 4);
        users.add(user);
        return user;
    }

    User userOfToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : userById(id);
    }

    String openSession(User user) {
        String token = Crypto.newToken(user.id);
        sessions.put(token, user.id);
        return token;
    }

    void closeSessions(User user) {
        sessions.values().removeIf(id -> id == user.id);
    }

    /** How many sessions are open. */
    public int sessionCount() {
        return sessions.size();
    }

    /** Ends every session, as when the tokens expire. */
    public void closeAllSessions() {
        sessions.clear();
    }

    void closeSession(String token) {
        if (token != null) sessions.remove(token);
    }

    /** Makes a code for (phone, type); the SMS gateway isn't rebuilt, so the code is printed instead. */
    String sendCode(String phone, String type) {
        String code = Crypto.newCode();
        codes.put(phone + "/" + type, code);
        System.out.println("[sms] " + type + " code for " + phone + ": " + code);
        return code;
    }

    /** The last code sent for (phone, type), as a person would read it off the SMS. */
    public String lastCode(String phone, String type) {
        return codes.get(phone + "/" + type);
    }

    /** Checks and uses up the code. */
    boolean useCode(String phone, String type, String code) {
        String expected = codes.get(phone + "/" + type);
        if (expected == null || !expected.equals(code)) return false;
        codes.remove(phone + "/" + type);
        return true;
    }

    static Map<String, Object> profile(User user, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("id", user.id);
        map.put("phone", user.phone);
        map.put("nickname", user.nickname);
        map.put("sex", user.sex);
        map.put("birthday", user.birthday);
        map.put("head_portrait", user.head_portrait);
        map.put("buyClass", user.buyClass);
        return map;
    }
}
