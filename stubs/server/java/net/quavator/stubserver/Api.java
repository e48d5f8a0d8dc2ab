/*
 * Part of the stub server: a stand-in for the app's backend, which can't be had, written from the
 * requests the app sends and the replies its code parses.
 *
 * Api: one method per endpoint the app calls (http/HttpConnection.java), computing each reply
 * from the data files (Data) and from what the app sent before (State). Reply formats follow the
 * code that parses them; the parsing line is named at each method.
 */
package net.quavator.stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

final class Api {

    static final String JSON = "application/json; charset=utf-8";
    static final String TEXT = "text/plain; charset=utf-8";

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }
    }

    private final Data data;
    private final State state;

    Api(Data data, State state) {
        this.data = data;
        this.state = state;
    }

    static Reply json(Object o) {
        return new Reply(200, JSON, Json.write(o));
    }

    static Reply text(String s) {
        return new Reply(200, TEXT, s);
    }

    private static Reply fail(String message) {
        // Callers test result with "true".equals / contains("true"), so a refusal never holds "true".
        return json(Json.obj("result", "false", "message", message));
    }

    // ------------------------------------------------------------------ menu.aspx

    /** POST /App/menu.aspx, no fields. Parsed by SplashActivity:126-149 and MainActivity.getSlideMenu. */
    Reply menu(Request r) {
        List<Object> menus = new ArrayList<>();
        for (Map<String, Object> g : data.menu) {
            List<Object> child = new ArrayList<>();
            for (Map<String, Object> c : Json.list(g, "child")) {
                child.add(Json.obj("title", c.get("title"), "url", c.get("url")));
            }
            menus.add(Json.obj("title", Json.str(g, "title", ""), "url", Json.str(g, "url", ""), "child", child));
        }
        return json(Json.obj("menus", menus));
    }

    // ------------------------------------------------------------------ login.php

    /**
     * userID, userPass (Base64 of UTF-8, android Base64.DEFAULT so with line breaks), ca, type.
     * Reply "Success:<id>:<name>:<grade>:<login count>:<number>:<key>" or "Fail:<reason>";
     * SplashActivity:188-197 reads fields 0, 2, 5 and 6, LoginActivity also field 3.
     */
    Reply login(Request r) throws IOException {
        String id;
        String pw;
        try {
            id = new String(Base64.getMimeDecoder().decode(r.get("userID")), StandardCharsets.UTF_8);
            pw = new String(Base64.getMimeDecoder().decode(r.get("userPass")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text("Fail:bad_encoding");
        }
        Map<String, Object> m = data.memberById(id);
        if (id.isEmpty() || m == null) {
            return text("Fail:no_member");
        }
        if (!Json.str(m, "password", "").equals(pw)) {
            return text("Fail:password");
        }
        String number = Json.str(m, "number", "");
        state.record(State.LOGIN, Json.obj("member", number, "type", r.get("type"), "ca", r.get("ca")));
        int count = state.events(State.LOGIN, number).size();
        return text("Success:" + id + ":" + Json.str(m, "name", "") + ":" + Json.str(m, "grade", "") + ":"
                + count + ":" + number + ":" + Json.str(m, "key", ""));
    }

    // ------------------------------------------------------------------ myclassroom.php

    /** The field "action" selects: get_course, get_lecture, add_basket_book, confirm_agreement. */
    Reply myclassroom(Request r) throws IOException {
        Map<String, Object> m = data.memberByKey(r.get("app_uuid"));
        if (m == null) {
            return fail("unknown app_uuid");
        }
        switch (r.get("action")) {
            case "get_course":
                return getCourse(m, r.get("type"));
            case "get_lecture":
                return getLecture(m, r.get("course_id"));
            case "add_basket_book":
                return addBasketBook(m, r.get("course_id"));
            case "confirm_agreement":
                return confirmAgreement(m, r.get("course_id"), r.get("type"));
            default:
                return fail("unknown action");
        }
    }

    /**
     * app_uuid, type (grade "H"/"M"). The member's courses of that grade:
     * {"result","course":[{course_id, course_name, progress_rate, attend_start_date,
     * attend_end_date, course_type_code, sale_status_code, ordinal, delete_yn, last_study_date}],
     * "hasRelPackage":"true"|"false", "package":[{product_id, name, attend_start_date, attend_end_date}]}
     * — db/Course(JSONObject):83-110, db/Package(JSONObject), SplashActivity.InsertDBCourse and getCourseList.
     * hasRelPackage: the member also holds a live course of another grade. The member's packages
     * come with the reply for the member's own grade only (the app asks again for the other grade).
     */
    private Reply getCourse(Map<String, Object> m, String grade) {
        String number = Json.str(m, "number", "");
        List<Object> list = new ArrayList<>();
        boolean related = false;
        for (Map<String, Object> e : Json.list(m, "courses")) {
            String courseId = Json.str(e, "course_id", "");
            Map<String, Object> c = data.courses.get(courseId);
            if (c == null) {
                continue;
            }
            String deleteYn = deleteYn(e);
            if (!Json.str(c, "grade", "").equals(grade)) {
                related |= "N".equals(deleteYn);
                continue;
            }
            list.add(Json.obj(
                    "course_id", courseId,
                    "course_name", Json.str(c, "course_name", ""),
                    "progress_rate", Text.number(courseProgress(m, courseId)),
                    "attend_start_date", Json.str(e, "attend_start_date", ""),
                    "attend_end_date", Json.str(e, "attend_end_date", ""),
                    "course_type_code", Json.str(c, "course_type_code", ""),
                    "sale_status_code", Json.str(c, "sale_status_code", ""),
                    "ordinal", Json.str(c, "ordinal", "10000"),
                    "delete_yn", deleteYn,
                    "last_study_date", lastStudyDate(number, courseId)));
        }
        return json(Json.obj("result", "true", "course", list, "hasRelPackage", related ? "true" : "false",
                "package", grade.equals(Json.str(m, "grade", "")) ? Json.list(m, "packages") : new ArrayList<>()));
    }

    /** "Y" when the enrolment is cancelled in the data or its attend_end_date has passed. */
    private static String deleteYn(Map<String, Object> enrolment) {
        if ("Y".equals(Json.str(enrolment, "delete_yn", "N"))) {
            return "Y";
        }
        String end = Json.str(enrolment, "attend_end_date", "");
        return !end.isEmpty() && end.compareTo(Text.today()) < 0 ? "Y" : "N";
    }

    /**
     * app_uuid, course_id, type. {"result","is_sampler":bool,"cnt":int,"lecture":[{lecture_name,
     * lecture_id, mobile_url, lecture_time, number, use_type_code, use_type_name, course_id,
     * image_thumbnail, progress_rate, pc_play_time, play_time, app_play_time,
     * time_index:[{index_name, sims "HH:mm:ss"}]}]} — MainCoursefragment:354-355 and 494-495 (is_sampler, cnt),
     * InsertDBLecture 1100-1194, InsertDBIndex 1196-1223, db/Lecture(JSONObject):109-151.
     * Only a live enrolment gives lectures.
     */
    private Reply getLecture(Map<String, Object> m, String courseId) {
        Map<String, Object> e = Data.enrolment(m, courseId);
        Map<String, Object> c = data.courses.get(courseId);
        if (e == null || c == null || !"N".equals(deleteYn(e))) {
            return json(Json.obj("result", "false", "message", "not enrolled", "is_sampler", Boolean.FALSE,
                    "cnt", 0L, "lecture", new ArrayList<>()));
        }
        boolean sampler = Json.bool(c, "is_sampler");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> l : data.lecturesOf(courseId)) {
            double[] p = lectureProgress(m, l);
            List<Object> index = new ArrayList<>();
            for (Map<String, Object> i : Json.list(l, "time_index")) {
                index.add(Json.obj("index_name", Json.str(i, "index_name", ""), "sims", Json.str(i, "sims", "")));
            }
            list.add(Json.obj(
                    "lecture_name", Json.str(l, "lecture_name", ""),
                    "lecture_id", Json.str(l, "lecture_id", ""),
                    "mobile_url", Json.str(l, "mobile_url", ""),
                    "lecture_time", Json.str(l, "lecture_time", ""),
                    "number", Json.str(l, "number", ""),
                    "use_type_code", Json.str(l, "use_type_code", ""),
                    "use_type_name", Json.str(l, "use_type_name", ""),
                    "course_id", courseId,
                    "image_thumbnail", Json.str(l, "image_thumbnail", ""),
                    "progress_rate", Text.number(p[0]),
                    "pc_play_time", Text.number(p[1]),
                    "play_time", String.valueOf((long) Math.ceil(p[1] + p[2])),
                    "app_play_time", Text.number(p[2]),
                    "time_index", index));
        }
        return json(Json.obj("result", "true", "is_sampler", sampler, "cnt", (long) samplerCount(m, courseId, sampler),
                "lecture", list));
    }

    /**
     * Sampler plays the server knows of: 0 until the member agreed to the sampler terms for the
     * course (PopupActivity type "first" -> confirm_agreement), then the number of plays reported
     * for the course (at least 1, the app's own count after agreeing, MainCoursefragment:1055-1057).
     */
    private int samplerCount(Map<String, Object> m, String courseId, boolean sampler) {
        if (!sampler) {
            return 0;
        }
        String number = Json.str(m, "number", "");
        boolean agreed = false;
        for (Map<String, Object> a : state.events(State.AGREEMENT, number)) {
            agreed |= courseId.equals(Json.str(a, "course_id", "")) && "first".equals(Json.str(a, "type", ""));
        }
        if (!agreed) {
            return 0;
        }
        int plays = 0;
        for (Map<String, Object> p : state.events(State.PROGRESS, number)) {
            if (courseId.equals(Json.str(p, "course_id", ""))) {
                plays++;
            }
        }
        return Math.max(1, plays);
    }

    /**
     * {progress %, pc seconds, app seconds} of one lecture for a member: pc seconds from the
     * enrolment's pc_play_time (study done on the web site), app seconds from the stored progress
     * reports; progress against lecture_time (or the last reported DURATION_TIME), capped at 100,
     * computed as the player does (ExoPlayerActivity:1814-1848).
     */
    private double[] lectureProgress(Map<String, Object> m, Map<String, Object> l) {
        String lectureId = Json.str(l, "lecture_id", "");
        String courseId = Json.str(l, "course_id", "");
        Map<String, Object> e = Data.enrolment(m, courseId);
        double pcSec = Text.parseDouble(Json.str(Json.map(e, "pc_play_time"), lectureId, "0"), 0);
        double appMs = 0;
        double durationMs = Text.lectureSeconds(Json.str(l, "lecture_time", "")) * 1000.0;
        double reportedMs = 0;
        for (Map<String, Object> p : state.events(State.PROGRESS, Json.str(m, "number", ""))) {
            if (lectureId.equals(Json.str(p, "lecture_id", "")) && courseId.equals(Json.str(p, "course_id", ""))) {
                appMs += Text.parseDouble(Json.str(p, "play_ms", "0"), 0);
                double d = Text.parseDouble(Json.str(p, "duration_ms", "0"), 0);
                if (d > 0) {
                    reportedMs = d;
                }
            }
        }
        if (durationMs <= 0) {
            durationMs = reportedMs;
        }
        double rate = durationMs > 0 ? Math.min(100.0, (pcSec * 1000 + appMs) / durationMs * 100) : 0;
        return new double[] {rate, pcSec, appMs / 1000.0};
    }

    /** Mean progress of the course's lectures. */
    private double courseProgress(Map<String, Object> m, String courseId) {
        List<Map<String, Object>> lectures = data.lecturesOf(courseId);
        if (lectures.isEmpty()) {
            return 0;
        }
        double total = 0;
        for (Map<String, Object> l : lectures) {
            total += lectureProgress(m, l)[0];
        }
        return total / lectures.size();
    }

    /** Date (yyyy-MM-dd) of the member's last stored study of the course, "" if none. */
    private String lastStudyDate(String number, String courseId) {
        String last = "";
        for (Map<String, Object> p : state.events(State.PROGRESS, number)) {
            String day = Json.str(p, "time", "");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if (courseId.equals(Json.str(p, "course_id", "")) && day.compareTo(last) > 0) {
                last = day;
            }
        }
        return last;
    }

    /**
     * course_id, app_uuid, type. The course's textbook goes into the member's basket:
     * {"result":"true","book":...,"basket_count":n}; MainCoursefragment:280 tests contains("true").
     * Refused (no "true" in the reply) for a course without a book or not held by the member.
     */
    private Reply addBasketBook(Map<String, Object> m, String courseId) throws IOException {
        Map<String, Object> e = Data.enrolment(m, courseId);
        Map<String, Object> c = data.courses.get(courseId);
        String book = Json.str(c, "book", "");
        if (e == null || c == null || book.isEmpty()) {
            return fail("no book for this course");
        }
        String number = Json.str(m, "number", "");
        boolean already = false;
        for (Map<String, Object> b : state.events(State.BASKET, number)) {
            already |= courseId.equals(Json.str(b, "course_id", ""));
        }
        if (!already) {
            state.record(State.BASKET, Json.obj("member", number, "course_id", courseId, "book", book));
        }
        return json(Json.obj("result", "true", "book", book, "basket_count", (long) state.events(State.BASKET, number).size()));
    }

    /** app_uuid, type (PopupActivity type: "first"/"sample_over"), course_id. Reply ignored (PopupActivity:91-101). */
    private Reply confirmAgreement(Map<String, Object> m, String courseId, String type) throws IOException {
        state.record(State.AGREEMENT, Json.obj("member", Json.str(m, "number", ""), "course_id", courseId, "type", type));
        return json(Json.obj("result", "true"));
    }

    // ------------------------------------------------------------------ lecture.php

    /** The field "action" selects: progress, download_lecture. Replies are only logged by the app. */
    Reply lecture(Request r) throws IOException {
        Map<String, Object> m = data.memberByKey(r.get("APP_UUID"));
        if (m == null) {
            return fail("unknown APP_UUID");
        }
        String number = Json.str(m, "number", "");
        String lectureId = r.get("LECTURE_ID");
        String courseId = r.get("COURSE_ID");
        switch (r.get("action")) {
            case "progress": {
                // PLAY_TIME, DURATION_TIME (ms), PLAY_SECTION "start:end,...", SPEED_FLAG, ... (HttpConnection.sendPlayTime)
                if (!r.get("MEMBER_NO").isEmpty() && !number.equals(r.get("MEMBER_NO"))) {
                    return fail("MEMBER_NO does not match APP_UUID");
                }
                state.record(State.PROGRESS, Json.obj("member", number, "lecture_id", lectureId, "course_id", courseId,
                        "play_ms", r.get("PLAY_TIME"), "duration_ms", r.get("DURATION_TIME"),
                        "section", r.get("PLAY_SECTION"), "speed_flag", r.get("SPEED_FLAG"),
                        "attend_history_id", r.get("ATTEND_HISTORY_ID"), "device_uuid", r.get("DEVICE_UUID"),
                        "type", r.get("type"), "course_progress", r.get("COURSE_PROGRESS"), "source", "progress"));
                Map<String, Object> l = data.lecture(lectureId, courseId);
                return json(Json.obj("result", "true",
                        "progress_rate", l == null ? "0" : Text.number(lectureProgress(m, l)[0])));
            }
            case "download_lecture":
                state.record(State.DOWNLOAD, Json.obj("member", number, "lecture_id", lectureId, "course_id", courseId,
                        "type", r.get("type")));
                return json(Json.obj("result", "true"));
            default:
                return fail("unknown action");
        }
    }

    // ------------------------------------------------------------------ dbupload.php

    /**
     * multipart file1 (the app's quavator.db), app_uuid, type, device_uuid. Takes the PLAYER rows
     * not yet sent (HTTP_FLAG other than "Y") that belong to the member, stores them as progress,
     * and answers {"result":"true","update_key":"<their ID>,<ID>..."}; SplashActivity:392-406 and
     * LearningPopupActivity:191-204 then set those rows' httpFlag to "Y". Rows taken before (same
     * device and content) are named again but not stored twice. The logout upload
     * (LearningPopupActivity:164-173) comes after memberKey was cleared, so without app_uuid the
     * member is the one whose push registration (registration.aspx) has this device_uuid.
     */
    Reply dbupload(Request r) throws IOException {
        Map<String, Object> m = data.memberByKey(r.get("app_uuid"));
        String deviceUuid = r.get("device_uuid");
        if (m == null && r.get("app_uuid").isEmpty() && !deviceUuid.isEmpty()) {
            Map<String, Object> push = state.pushRegistration(deviceUuid);
            m = push == null ? null : data.memberByNumber(Json.str(push, "member", ""));
        }
        if (m == null) {
            return fail("unknown app_uuid");
        }
        Request.Part file = r.files.get("file1");
        if (file == null) {
            return fail("no file1");
        }
        String number = Json.str(m, "number", "");
        File stored = state.store("dbupload", number + "_" + Text.stamp() + ".db", file.bytes);

        List<Map<String, String>> rows;
        try {
            rows = playerRows(stored);
        } catch (SQLException e) {
            state.record(State.DBUPLOAD, Json.obj("member", number, "file", stored.getName(), "device_uuid", deviceUuid,
                    "error", String.valueOf(e.getMessage())));
            return fail("not a readable database: " + e.getMessage());
        }

        List<String> keys = new ArrayList<>();
        int taken = 0;
        for (Map<String, String> row : rows) {
            if ("Y".equals(row.get("HTTPFLAG")) || !number.equals(row.get("MEMBERNO"))) {
                continue;
            }
            String rowKey = deviceUuid + "|" + row.get("ID") + "|" + row.get("LECTUREID") + "|" + row.get("COURSEID")
                    + "|" + row.get("PLAYTIME") + "|" + row.get("DURATIONTIME") + "|" + row.get("PLAYSECTION");
            if (!state.rowTaken(rowKey)) {
                state.record(State.PROGRESS, Json.obj("member", number, "lecture_id", Text.empty(row.get("LECTUREID")),
                        "course_id", Text.empty(row.get("COURSEID")), "play_ms", Text.empty(row.get("PLAYTIME")),
                        "duration_ms", Text.empty(row.get("DURATIONTIME")), "section", Text.empty(row.get("PLAYSECTION")),
                        "speed_flag", Text.empty(row.get("SPEEDFLAG")), "attend_history_id", Text.empty(row.get("ATTENDHISTORYID")),
                        "device_uuid", deviceUuid, "type", r.get("type"), "source", "dbupload", "row_key", rowKey));
                taken++;
            }
            keys.add(row.get("ID"));
        }
        state.record(State.DBUPLOAD, Json.obj("member", number, "file", stored.getName(), "device_uuid", deviceUuid,
                "rows", (long) rows.size(), "taken", (long) taken, "update_key", String.join(",", keys)));
        return json(Json.obj("result", "true", "update_key", String.join(",", keys)));
    }

    /** All PLAYER rows of an SQLite file, column names upper-cased without '_' (ID, PLAYTIME, HTTPFLAG...). */
    private static List<Map<String, String>> playerRows(File db) throws SQLException {
        List<Map<String, String>> rows = new ArrayList<>();
        Properties props = new Properties();
        // The file is the stub's own copy, opened read-write so a WAL-mode file opens too.
        // The driver is called directly, not through DriverManager, so it works from any class loader.
        try (Connection c = new org.sqlite.JDBC().connect("jdbc:sqlite:" + db.getAbsolutePath(), props);
             Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("SELECT * FROM PLAYER ORDER BY 1")) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    String name = md.getColumnName(i).replace("_", "").toUpperCase(Locale.ROOT);
                    row.put(name, rs.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    // ------------------------------------------------------------------ userpic_upload.php

    /**
     * multipart file1 (photo), comment, type, app_uuid, study_date. Stores the photo and answers
     * {"result":"true","file_name":"<stored name>"} — CertifyWriteActivity:367-384.
     */
    Reply userpicUpload(Request r) throws IOException {
        Map<String, Object> m = data.memberByKey(r.get("app_uuid"));
        if (m == null) {
            return fail("unknown app_uuid");
        }
        Request.Part file = r.files.get("file1");
        if (file == null || file.bytes.length == 0) {
            return fail("no file1");
        }
        String number = Json.str(m, "number", "");
        String name = number + "_" + Text.stamp() + "_" + (state.count(State.CERTIFY) + 1) + extension(file.fileName);
        state.store("userpic", name, file.bytes);
        state.record(State.CERTIFY, Json.obj("member", number, "file_name", name, "original", file.fileName,
                "comment", r.get("comment"), "study_date", r.get("study_date"), "type", r.get("type"),
                "size", (long) file.bytes.length));
        return json(Json.obj("result", "true", "file_name", name));
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot).toLowerCase(Locale.ROOT);
        return ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".bin";
    }

    // ------------------------------------------------------------------ PopFileUp.aspx

    /**
     * multipart file1 (query fName, policy). Reply "TRUE,<imageID>,<fileID>,<time>":
     * HomeIntentActivity:396-401 splits on ',' and passes fields 1-3 to the page's IFSetFiles.
     * imageID is the stored file name, fileID its number, time the upload time.
     */
    Reply popFileUp(Request r) throws IOException {
        Request.Part file = r.files.get("file1");
        if (file == null || file.bytes.length == 0) {
            return text("FALSE,no file");
        }
        long fileId = state.count(State.POPFILE) + 1;
        String name = "pop_" + Text.stamp() + "_" + fileId + extension(file.fileName);
        state.store("popfile", name, file.bytes);
        String time = Text.now();
        state.record(State.POPFILE, Json.obj("file_id", fileId, "image_id", name, "original", file.fileName,
                "fName", r.get("fName"), "policy", r.get("policy"), "size", (long) file.bytes.length));
        return text("TRUE," + name + "," + fileId + "," + time);
    }

    // ------------------------------------------------------------------ banner.php

    /**
     * action=top3: the three best-ranked banners live today, as a JSON list of {image, url}
     * (HttpConnection.getPromotionBannerData has no caller; the fields are those of
     * model.PromotionData as HomePromotionViewpagerAdapter uses them).
     */
    Reply banner(Request r) {
        if (!"top3".equals(r.get("action"))) {
            return fail("unknown action");
        }
        String today = Text.today();
        List<Map<String, Object>> live = new ArrayList<>();
        for (Map<String, Object> b : data.banners) {
            String start = Json.str(b, "start_date", "");
            String end = Json.str(b, "end_date", "");
            if ((start.isEmpty() || start.compareTo(today) <= 0) && (end.isEmpty() || end.compareTo(today) >= 0)) {
                live.add(b);
            }
        }
        live.sort((a, b) -> Long.compare(Long.parseLong(Json.str(a, "rank", "0")), Long.parseLong(Json.str(b, "rank", "0"))));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < live.size() && i < 3; i++) {
            out.add(Json.obj("image", Json.str(live.get(i), "image", ""), "url", Json.str(live.get(i), "url", "")));
        }
        return json(out);
    }

    // ------------------------------------------------------------------ hardstudy.php

    /**
     * member_no, action=get_main, type (grade). {"hardstudy":[...]} with the fields of
     * vo/HardStudyArrayBean: one entry per lecture the member studied in courses of that grade,
     * latest first, with its points (SavePoint.aspx), for the home tab's coach box (MainIndexfragment).
     */
    Reply hardstudy(Request r) {
        if (!"get_main".equals(r.get("action"))) {
            return fail("unknown action");
        }
        Map<String, Object> m = data.memberByNumber(r.get("member_no"));
        List<Object> out = new ArrayList<>();
        if (m == null) {
            return json(Json.obj("hardstudy", out));
        }
        String number = Json.str(m, "number", "");
        // lecture key -> latest progress event, in order of last study (latest last)
        Map<String, Map<String, Object>> last = new LinkedHashMap<>();
        Map<String, Set<String>> days = new HashMap<>();
        for (Map<String, Object> p : state.events(State.PROGRESS, number)) {
            String key = Json.str(p, "course_id", "") + "|" + Json.str(p, "lecture_id", "");
            last.remove(key);
            last.put(key, p);
            days.computeIfAbsent(key, k -> new LinkedHashSet<>()).add(Json.str(p, "time", "").substring(0, 10));
        }
        List<String> keys = new ArrayList<>(last.keySet());
        for (int i = keys.size() - 1; i >= 0; i--) {
            Map<String, Object> p = last.get(keys.get(i));
            String courseId = Json.str(p, "course_id", "");
            String lectureId = Json.str(p, "lecture_id", "");
            Map<String, Object> c = data.courses.get(courseId);
            Map<String, Object> l = data.lecture(lectureId, courseId);
            if (c == null || l == null || Data.enrolment(m, courseId) == null || !Json.str(c, "grade", "").equals(r.get("type"))) {
                continue;
            }
            long p1 = 0;
            long p2 = 0;
            long total = 0;
            for (Map<String, Object> pt : state.events(State.POINT, number)) {
                if (lectureId.equals(Json.str(pt, "lecture_id", "")) && courseId.equals(Json.str(pt, "course_id", ""))) {
                    long point = Long.parseLong(Json.str(pt, "point", "0"));
                    total += point;
                    if (point == 1) {
                        p1++;
                    } else if (point == 2) {
                        p2++;
                    }
                }
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("ATTEND_HISTORY_ID", Json.str(p, "attend_history_id", ""));
            e.put("MEMBER_NO", number);
            e.put("LECTURE_ID", lectureId);
            e.put("LECTURE_NAME", Json.str(l, "lecture_name", ""));
            e.put("LAST_PLAY_SECTION", Json.str(p, "section", ""));
            e.put("TOTAL_POINT", String.valueOf(total));
            e.put("POINT1_COUNT", String.valueOf(p1));
            e.put("POINT2_COUNT", String.valueOf(p2));
            e.put("CREATE_DATE", Json.str(p, "time", ""));
            e.put("POINT1_LOG_COUNT", String.valueOf(p1));
            e.put("POINT2_LOG_COUNT", String.valueOf(p2));
            e.put("PROGRESS_RATE", Text.number(lectureProgress(m, l)[0]));
            e.put("MOBILE_URL", Json.str(l, "mobile_url", ""));
            e.put("COURSE_NAME", Json.str(c, "course_name", ""));
            e.put("PACKAGE_NAME", "");
            e.put("COURSE_ID", courseId);
            e.put("DAY", String.valueOf(days.get(keys.get(i)).size()));
            e.put("PACKAGE_TYPE", "");
            e.put("COURSE_TYPE", Json.str(c, "course_type_code", ""));
            e.put("IMAGE_URL", Json.str(l, "image_thumbnail", ""));
            out.add(e);
        }
        return json(Json.obj("hardstudy", out));
    }

    // ------------------------------------------------------------------ version.php

    /**
     * package. Plain "x.y.z" with no line break (MainActivity.updateVersionCheck:1351-1358 reads
     * three numeric parts); "" for a package the data does not know.
     */
    Reply version(Request r) {
        return text(data.versions.getOrDefault(r.get("package"), ""));
    }

    // ------------------------------------------------------------------ registration.aspx

    /**
     * app_id, device_id (memberUuid), registration_id, app_ver, version_name, phone_number,
     * member_no, os_type, var. Stored per device_id; reply "OK" (only logged, MainActivity:899-907).
     */
    Reply pushRegistration(Request r) throws IOException {
        String deviceId = r.get("device_id");
        if (deviceId.isEmpty()) {
            return text("FAIL");
        }
        Map<String, Object> reg = Json.obj("device_id", deviceId, "registration_id", r.get("registration_id"),
                "member", r.get("member_no"), "app_id", r.get("app_id"), "app_ver", r.get("app_ver"),
                "version_name", r.get("version_name"), "os_type", r.get("os_type"),
                "phone_number", r.get("phone_number"), "var", r.get("var"));
        Map<String, Object> prev = state.pushRegistration(deviceId);
        boolean same = prev != null;
        for (Map.Entry<String, Object> f : reg.entrySet()) {
            same &= f.getValue().equals(prev == null ? null : prev.get(f.getKey()));
        }
        if (!same) {
            // MainActivity.onResume posts on every resume; only a change is stored.
            state.record(State.PUSH, reg);
        }
        return text("OK");
    }

    // ------------------------------------------------------------------ SavePoint.aspx

    /**
     * MEMBER_NO, DAY, LECTURE_ID, COURSE_ID, POINT, CREATE_DATE, CARDINAL, SSO, APP_UUID.
     * Reply exactly "OK" when stored (PlayerActivity:2787), "FAIL" otherwise.
     */
    Reply savePoint(Request r) throws IOException {
        Map<String, Object> m = data.memberByKey(r.get("APP_UUID"));
        long point;
        try {
            point = Long.parseLong(r.get("POINT"));
        } catch (NumberFormatException e) {
            point = 0;
        }
        if (m == null || !Json.str(m, "number", "").equals(r.get("MEMBER_NO")) || point <= 0) {
            return text("FAIL");
        }
        state.record(State.POINT, Json.obj("member", r.get("MEMBER_NO"), "lecture_id", r.get("LECTURE_ID"),
                "course_id", r.get("COURSE_ID"), "point", String.valueOf(point), "day", r.get("DAY"),
                "cardinal", r.get("CARDINAL"), "create_date", r.get("CREATE_DATE")));
        return text("OK");
    }

    // ------------------------------------------------------------------ device pages

    /**
     * loginDeviceApp.asp: user_id (memberNumber), device_id (DeviceIdChecker). Registers the device
     * if the member has a free place (max_devices, default 1): "Y,<device_id>"; an already
     * registered device: "Y,<device_id>"; a further device: "N,<registered device ids>".
     * MainCoursefragment.checkDeviceRegist:1080-1083 stores field 0 as device_regist.
     */
    Reply loginDevice(Request r) throws IOException {
        Map<String, Object> m = data.memberByNumber(r.get("user_id"));
        String deviceId = r.get("device_id");
        if (m == null || deviceId.isEmpty()) {
            return text("N,");
        }
        String number = Json.str(m, "number", "");
        List<String> devices = state.devices(number);
        if (devices.contains(deviceId)) {
            return text("Y," + deviceId);
        }
        long max = Long.parseLong(Json.str(m, "max_devices", "1"));
        if (devices.size() >= max) {
            return text("N," + String.join("|", devices));
        }
        state.record(State.DEVICE_ADD, Json.obj("member", number, "device_id", deviceId));
        return text("Y," + deviceId);
    }

    /** cancelDeviceApp.asp: userId, deviceId. "Y" when that registration was removed, else "N" (only logged, LearningPopupActivity:251). */
    Reply cancelDevice(Request r) throws IOException {
        String number = r.get("userId");
        String deviceId = r.get("deviceId");
        if (data.memberByNumber(number) == null || !state.devices(number).contains(deviceId)) {
            return text("N");
        }
        state.record(State.DEVICE_REMOVE, Json.obj("member", number, "device_id", deviceId));
        return text("Y");
    }

    /**
     * selectDeviceApp.asp: MEMBER_NO. "<registered device id>,<offline days>" — MainActivity
     * .getDeviceCheckIdAndDate:1330-1331 splits on ',' (field 0 compared with this device's id,
     * "" = none; field 1 the days offline play stays allowed). Unknown member: ",0".
     */
    Reply selectDevice(Request r) {
        Map<String, Object> m = data.memberByNumber(r.get("MEMBER_NO"));
        if (m == null) {
            return text(",0");
        }
        List<String> devices = state.devices(Json.str(m, "number", ""));
        return text((devices.isEmpty() ? "" : devices.get(0)) + "," + Json.str(m, "offline_days", "30"));
    }
}
