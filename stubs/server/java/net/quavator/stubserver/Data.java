/*
 * Part of the stub server: a stand-in for the app's backend, which can't be had, written from the
 * requests the app sends and the replies its code parses.
 *
 * Data: the read-only facts the stub starts from, read from its data directory
 * (stubs/server/data): members.json (accounts and their enrolments), courses.json, lectures.json,
 * menu.json (side menu), banners.json (promotion banners), version.txt (current app version per
 * package) and lecture files under mobile/.
 */
package net.quavator.stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Data {

    final File dir;
    final List<Map<String, Object>> members;
    final Map<String, Map<String, Object>> courses = new LinkedHashMap<>();
    final List<Map<String, Object>> lectures;
    final List<Map<String, Object>> menu;
    final List<Map<String, Object>> banners;
    final Map<String, String> versions = new LinkedHashMap<>();

    Data(File dir) throws IOException {
        this.dir = dir;
        members = objects(Json.parseArray(read("members.json")));
        for (Map<String, Object> c : objects(Json.parseArray(read("courses.json")))) {
            courses.put(Json.str(c, "course_id", ""), c);
        }
        lectures = objects(Json.parseArray(read("lectures.json")));
        menu = objects(Json.parseArray(read("menu.json")));
        banners = objects(Json.parseArray(read("banners.json")));
        // version.txt: "<package>=<x.y.z>" per line, '#' starts a comment.
        for (String line : read("version.txt").split("\n")) {
            int hash = line.indexOf('#');
            if (hash >= 0) {
                line = line.substring(0, hash);
            }
            int eq = line.indexOf('=');
            if (eq > 0) {
                versions.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> objects(List<Object> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list) {
            out.add((Map<String, Object>) o);
        }
        return out;
    }

    Map<String, Object> memberById(String id) {
        for (Map<String, Object> m : members) {
            if (Json.str(m, "id", "").equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** The member whose key (the app's memberKey, sent as app_uuid / APP_UUID) is given. */
    Map<String, Object> memberByKey(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        for (Map<String, Object> m : members) {
            if (Json.str(m, "key", "").equals(key)) {
                return m;
            }
        }
        return null;
    }

    /** The member whose number (the app's memberNumber, sent as MEMBER_NO / user_id) is given. */
    Map<String, Object> memberByNumber(String number) {
        if (number == null || number.isEmpty()) {
            return null;
        }
        for (Map<String, Object> m : members) {
            if (Json.str(m, "number", "").equals(number)) {
                return m;
            }
        }
        return null;
    }

    /** The member's enrolment in a course, or null. */
    static Map<String, Object> enrolment(Map<String, Object> member, String courseId) {
        for (Map<String, Object> e : Json.list(member, "courses")) {
            if (Json.str(e, "course_id", "").equals(courseId)) {
                return e;
            }
        }
        return null;
    }

    Map<String, Object> lecture(String lectureId, String courseId) {
        for (Map<String, Object> l : lectures) {
            if (Json.str(l, "lecture_id", "").equals(lectureId) && Json.str(l, "course_id", "").equals(courseId)) {
                return l;
            }
        }
        return null;
    }

    List<Map<String, Object>> lecturesOf(String courseId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : lectures) {
            if (Json.str(l, "course_id", "").equals(courseId)) {
                out.add(l);
            }
        }
        out.sort((a, b) -> Long.compare(Long.parseLong(Json.str(a, "number", "0")), Long.parseLong(Json.str(b, "number", "0"))));
        return out;
    }

    /** A file under data/mobile or data/banner for a request path "/mobile/..." or "/banner/...", or null. */
    File mobileFile(String path) {
        // lecture files under /mobile/, banner pictures under /banner/
        String folder = path.substring(1, path.indexOf('/', 1));
        File root = new File(dir, folder);
        File f = new File(root, path.substring(folder.length() + 2));
        try {
            if (!f.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator) || !f.isFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return f;
    }
}
