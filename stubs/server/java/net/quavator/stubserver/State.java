/*
 * Part of the stub server: a stand-in for the app's backend, which can't be had, written from the
 * requests the app sends and the replies its code parses.
 *
 * State: everything the app has sent (study progress, downloads, uploaded DB rows, device
 * registrations, push registrations, basket, agreements, points, photos, file uploads, logins).
 * Each change is one JSON line appended to <workDir>/events.jsonl and applied in memory; at start
 * the file is replayed, so a restarted stub answers from what it stored before. Uploaded files
 * are kept under <workDir>/uploads/.
 */
package net.quavator.stubserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {

    // event kinds
    static final String PROGRESS = "progress";          // lecture.php action=progress, dbupload.php rows
    static final String DOWNLOAD = "download";          // lecture.php action=download_lecture
    static final String DEVICE_ADD = "device_add";      // loginDeviceApp.asp
    static final String DEVICE_REMOVE = "device_remove"; // cancelDeviceApp.asp
    static final String PUSH = "push";                  // registration.aspx
    static final String BASKET = "basket";              // myclassroom.php action=add_basket_book
    static final String AGREEMENT = "agreement";        // myclassroom.php action=confirm_agreement
    static final String POINT = "point";                // SavePoint.aspx
    static final String CERTIFY = "certify";            // userpic_upload.php
    static final String POPFILE = "popfile";            // PopFileUp.aspx
    static final String DBUPLOAD = "dbupload";          // dbupload.php (the upload itself)
    static final String LOGIN = "login";                // login.php (successful logins)

    final File workDir;
    final File uploads;
    private final File log;
    private final Map<String, List<Map<String, Object>>> byKind = new LinkedHashMap<>();
    /** member number -> registered device ids, in registration order */
    private final Map<String, List<String>> devices = new LinkedHashMap<>();
    /** device_id (the app's memberUuid) -> latest push registration */
    private final Map<String, Map<String, Object>> pushByDevice = new LinkedHashMap<>();
    /** identities of PLAYER rows already taken from uploaded DB files */
    private final Set<String> takenRows = new HashSet<>();

    State(File workDir) throws IOException {
        this.workDir = workDir;
        this.uploads = new File(workDir, "uploads");
        if (!uploads.isDirectory() && !uploads.mkdirs()) {
            throw new IOException("cannot create " + uploads);
        }
        log = new File(workDir, "events.jsonl");
        if (log.isFile()) {
            for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) {
                    apply(Json.parseObject(line));
                }
            }
        }
    }

    /** Stores one event: appended to events.jsonl, then applied in memory. */
    synchronized void record(String kind, Map<String, Object> fields) throws IOException {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("kind", kind);
        event.put("time", Text.now());
        event.putAll(fields);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(log, true), StandardCharsets.UTF_8)) {
            w.write(Json.write(event));
            w.write("\n");
        }
        apply(event);
    }

    private void apply(Map<String, Object> event) {
        String kind = Json.str(event, "kind", "");
        byKind.computeIfAbsent(kind, k -> new ArrayList<>()).add(event);
        String member = Json.str(event, "member", "");
        switch (kind) {
            case DEVICE_ADD:
                devices.computeIfAbsent(member, k -> new ArrayList<>()).add(Json.str(event, "device_id", ""));
                break;
            case DEVICE_REMOVE:
                List<String> list = devices.get(member);
                if (list != null) {
                    list.remove(Json.str(event, "device_id", ""));
                }
                break;
            case PUSH:
                pushByDevice.put(Json.str(event, "device_id", ""), event);
                break;
            case PROGRESS:
                if (!Json.str(event, "row_key", "").isEmpty()) {
                    takenRows.add(Json.str(event, "row_key", ""));
                }
                break;
            default:
                break;
        }
    }

    /** Events of a kind whose "member" is the given member number (all members if null). */
    synchronized List<Map<String, Object>> events(String kind, String member) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : byKind.getOrDefault(kind, new ArrayList<>())) {
            if (member == null || member.equals(Json.str(e, "member", ""))) {
                out.add(e);
            }
        }
        return out;
    }

    synchronized int count(String kind) {
        return byKind.getOrDefault(kind, new ArrayList<>()).size();
    }

    synchronized List<String> devices(String member) {
        return new ArrayList<>(devices.getOrDefault(member, new ArrayList<>()));
    }

    synchronized Map<String, Object> pushRegistration(String deviceId) {
        return pushByDevice.get(deviceId);
    }

    synchronized boolean rowTaken(String rowKey) {
        return takenRows.contains(rowKey);
    }

    /** A new file under uploads/<area>/ holding the bytes; returns it. */
    synchronized File store(String area, String name, byte[] bytes) throws IOException {
        File dir = new File(uploads, area);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File f = new File(dir, name);
        Files.write(f.toPath(), bytes);
        return f;
    }
}
