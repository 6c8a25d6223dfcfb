// Part of the school backend's stand-in: the course side (exam seasons with their classes, the
// chapters and videos of a class, play addresses and the user's watch positions).
package schoolserver;

import java.util.HashMap;
import java.util.Map;

import static schoolserver.Home.id;
import static schoolserver.Home.rows;

final class Courses {
    private Courses() {
    }

    static void register(SchoolServer server) {
        Store store = server.store;
        server.authed("/education/exam_season/user_exam_season", call -> rows(store, "seasons", s -> id(s, "subjectId") == call.num("subjectId", 0)));
        server.authed("/education/chapter/by_parent", call -> rows(store, "chapters", c -> id(c, "sectionId") == call.num("sectionId", 0)));
        server.authed("/resources/media/get_media_url", call -> {
            Map<String, Object> play = new HashMap<>();
            play.put("media_url", call.str("url"));
            play.put("time", store.watched(call.user, call.num("mediaId", 0)));
            return play;
        });
        server.authed("/resources/media/add_user_media_record", call -> {
            store.watch(call.user, call.num("mediaId", 0), call.num("status", 1) == 2 ? 0 : call.num("duration", 0));
            return "";
        });
        server.authed("/resources/media/add_media_download_record", call -> "");
    }
}
