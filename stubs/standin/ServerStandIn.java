// Stand-in for the app's server and the map servers, which this project can't have: a small working replacement for the calls the app makes.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import javax.imageio.ImageIO;

/**
 * Answers every call from what it holds: members, hubs and centres, open manage numbers, care
 * recipients, visits and calls, notices and their reads, surveys and answers, emergency reports.
 * It starts from stubs/standin/seed.json and keeps what the app sends in memory. The map tile
 * server draws a plain placeholder tile; the map data API refuses every API key, as a licence
 * server would. It listens on 127.0.0.1 at the port that config.properties names for the map
 * servers; the app's own server address reaches it through the JVM's proxy settings.
 */
public class ServerStandIn {
    public static final int PORT = 18089;
    private static final String SEED = "stubs/standin/seed.json";

    private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
    private final Gson gson = new Gson();
    public final JsonObject data;
    /** Paths that answer HTTP 500, as the server does when it fails; the tests add to it. */
    public final java.util.Set<String> failing = new java.util.HashSet<>();
    /** The request URIs in the order they came, query strings included. */
    public final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private int nextId = 1000;

    public ServerStandIn() throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        routes.put("/login.do", this::login);
        routes.put("/memberAppVerUpdateMobile.do", this::updateAppver);
        routes.put("/angelMemberRegMobile.do", this::register);
        routes.put("/kujumSelectMobile.do", q -> data.get("hubs"));
        routes.put("/bokgiSelectMobile.do", q -> filter("centres", c -> str(c, "hub").equals(q.get("searchKeyword"))));
        routes.put("/selectCareMngMobile.do", q -> filter("cares", c -> str(c, "angel").equals(q.get("angelInfo"))));
        routes.put("/selectManagerByCareSumListMobile.do", this::careSums);
        routes.put("/selectCareVisitListMobile.do", q -> inRange("visits", "visitDate", q, r -> str(r, "careInfoKey").equals(q.get("careInfoKey"))));
        routes.put("/selectCareCallListMobile.do", q -> inRange("calls", "callDate", q, r -> str(r, "careInfoKey").equals(q.get("careInfoKey"))));
        routes.put("/selectCareVisitDetailMobile.do", q -> filter("visits", r -> str(r, "visitId").equals(q.get("visit_id"))));
        routes.put("/selectCareCallMobile.do", q -> filter("calls", r -> str(r, "phoneCallId").equals(q.get("phone_call_id"))));
        routes.put("/selectCareVistAllInfoMobile.do", this::schedule);
        routes.put("/insertVisitInfoMobile.do", q -> insert("visits", "visitId", "V", q));
        routes.put("/insertPhoneCallMobile.do", q -> insert("calls", "phoneCallId", "P", q));
        routes.put("/updateCareInfo.do", this::updateCare);
        routes.put("/selectNotiMobile.do", this::notices);
        routes.put("/notiReadMobile.do", this::readNotice);
        routes.put("/angelSurveyQsSelectMobile.do", this::surveys);
        routes.put("/angelSurveySelectMobile.do", this::answers);
        routes.put("/insertAngelSurveyMobile.do", q -> rst(insert("answers", "surveyAId", "A", q), "s"));
        routes.put("/updateAngelSurveyMobile.do", this::updateAnswer);
        routes.put("/insertEmergencyInfoMobile.do", q -> insert("emergencies", "emergencyId", "E", q));
    }

    /** Starts the stand-in and points the JVM's HTTP proxy at it, as the app's phone would reach its server. */
    public ServerStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(PORT));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** What the stand-in holds under a name, for a look at what the app sent. */
    public JsonArray records(String name) {
        return data.getAsJsonArray(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestURI().toString());
        try {
            if (failing.contains(path)) {
                reply(exchange, 500, "text/plain", "failed".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/tms/")) {
                reply(exchange, 200, "image/png", tile());
            } else if (path.startsWith("/tmap/")) {
                reply(exchange, 401, "application/json", "{\"error\":{\"message\":\"등록되지 않은 appKey입니다.\"}}".getBytes(StandardCharsets.UTF_8));
            } else if (routes.containsKey(path)) {
                Object answer;
                Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
                q.putAll(query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                synchronized (this) {
                    answer = routes.get(path).apply(q);
                }
                reply(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    /** A light tile with a darker border, the same for every z/x/y. */
    private static byte[] tile() throws IOException {
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x7CB342));
        g.fillRect(0, 0, 256, 256);
        g.setColor(new Color(0xDCEDC8));
        g.fillRect(3, 3, 250, 250);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- the calls ----

    private Object login(Map<String, String> q) {
        JsonObject member = member(q.get("logid"));
        JsonObject repo = new JsonObject();
        if (member == null || !str(member, "pw").equals(q.get("logpw"))) {
            for (String key : new String[]{"name", "gijaName", "angelCode", "auth", "apprYn", "gijaCode", "bokgiName", "userCode", "appver"}) {
                repo.addProperty(key, "");
            }
            repo.addProperty("cnt", "0");
        } else {
            for (String key : new String[]{"name", "gijaName", "angelCode", "auth", "apprYn", "gijaCode", "bokgiName", "userCode", "appver"}) {
                repo.addProperty(key, str(member, key));
            }
            repo.addProperty("cnt", "1");
            counts(repo, member);
        }
        repo.addProperty("realAppver", str(data, "realAppver"));
        return repo;
    }

    private Object updateAppver(Map<String, String> q) {
        JsonObject member = member(q.get("id"));
        JsonObject repo = new JsonObject();
        repo.addProperty("realAppver", str(data, "realAppver"));
        if (member == null) {
            repo.addProperty("rst", "실패");
            return repo;
        }
        member.addProperty("appver", q.get("appver"));
        repo.addProperty("rst", "성공");
        counts(repo, member);
        return repo;
    }

    /** Notices the member has not read and that have not expired, and the open surveys. */
    private void counts(JsonObject repo, JsonObject member) {
        String now = now("yyyy-MM-dd HH:mm");
        int noti = 0;
        for (JsonElement n : records("notices")) {
            JsonObject notice = n.getAsJsonObject();
            if (str(notice, "notiExpiredate").compareTo(now) >= 0 && !notice.getAsJsonObject("reads").has(str(member, "userCode"))) noti++;
        }
        repo.addProperty("notiCnt", String.valueOf(noti));
        repo.addProperty("surveyCnt", String.valueOf(filter("surveys", s -> str(s, "surveyExpiraDate").compareTo(now("yyyyMMddHHmm")) >= 0).size()));
    }

    private Object register(Map<String, String> q) {
        JsonObject reply = new JsonObject();
        JsonArray open = records("manageNumbers");
        JsonElement manageNo = gson.toJsonTree(q.get("angelCode"));
        if (!open.contains(manageNo)) {
            reply.addProperty("cnt", "2");
        } else if (member(q.get("id")) != null) {
            reply.addProperty("cnt", "1");
        } else {
            JsonObject member = new JsonObject();
            member.addProperty("id", q.get("id"));
            member.addProperty("pw", q.get("pw"));
            member.addProperty("name", q.get("name"));
            member.addProperty("gijaCode", q.get("gijaCode"));
            member.addProperty("angelCode", q.get("angelCode"));
            member.addProperty("phone", q.get("phone"));
            member.addProperty("email", q.get("email"));
            for (JsonElement c : records("centres")) {
                if (str(c.getAsJsonObject(), "code").equals(q.get("gijaCode"))) {
                    member.addProperty("bokgiName", str(c.getAsJsonObject(), "gijaGroup"));
                    member.addProperty("gijaName", hubName(str(c.getAsJsonObject(), "hub")));
                }
            }
            member.addProperty("auth", "A");
            member.addProperty("apprYn", "F");
            member.addProperty("userCode", "U" + (nextId++));
            member.addProperty("appver", "");
            records("members").add(member);
            open.remove(manageNo);
            reply.addProperty("cnt", "0");
        }
        return reply;
    }

    private String hubName(String code) {
        for (JsonElement h : records("hubs")) {
            if (str(h.getAsJsonObject(), "code").equals(code)) return str(h.getAsJsonObject(), "gijaGroup");
        }
        return "";
    }

    private Object careSums(Map<String, String> q) {
        JsonArray sums = new JsonArray();
        for (JsonObject care : filter("cares", c -> str(c, "angel").equals(q.get("angelInfo")))) {
            String key = str(care, "careInfoKey");
            JsonObject sum = new JsonObject();
            sum.addProperty("name", str(care, "name"));
            sum.addProperty("angel", str(care, "angel"));
            sum.addProperty("careInfoKey", key);
            sum.addProperty("gender", str(care, "gender"));
            sum.addProperty("visitSum", String.valueOf(inRange("visits", "visitDate", q, r -> str(r, "careInfoKey").equals(key)).size()));
            sum.addProperty("phoneCallSum", String.valueOf(inRange("calls", "callDate", q, r -> str(r, "careInfoKey").equals(key)).size()));
            sums.add(sum);
        }
        return sums;
    }

    /** The worker's visits and calls in the range, oldest first. */
    private Object schedule(Map<String, String> q) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject visit : inRange("visits", "visitDate", q, r -> str(r, "userCode").equals(q.get("angel")))) {
            all.add(scheduleRow(visit, "visitId", "visitDate", "visitAuto", "방문"));
        }
        for (JsonObject call : inRange("calls", "callDate", q, r -> str(r, "userCode").equals(q.get("angel")))) {
            all.add(scheduleRow(call, "phoneCallId", "callDate", "phoneAuto", "전화"));
        }
        all.sort((a, b) -> str(a, "startTime").compareTo(str(b, "startTime")));
        return all;
    }

    private JsonObject scheduleRow(JsonObject record, String id, String date, String auto, String gubun) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(record, id));
        row.addProperty("careInfoKey", str(record, "careInfoKey"));
        for (JsonObject care : filter("cares", c -> str(c, "careInfoKey").equals(str(record, "careInfoKey")))) {
            row.addProperty("name", str(care, "name"));
        }
        // The schedule's reader splits its visitDate on "-", so it comes as yyyy-MM-dd.
        String day = str(record, date);
        row.addProperty("visitDate", day.length() == 8 ? day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6) : day);
        row.addProperty("startTime", str(record, "startTime"));
        row.addProperty("endTime", str(record, "endTime"));
        row.addProperty("visitAuto", str(record, auto));
        row.addProperty("gubun", gubun);
        return row;
    }

    /** Stores what the app sent under camelCase keys, with a new id and the times as the lists show them. */
    private JsonObject insert(String name, String idKey, String prefix, Map<String, String> q) {
        JsonObject record = new JsonObject();
        for (Map.Entry<String, String> e : q.entrySet()) {
            record.addProperty(camel(e.getKey()), e.getValue());
        }
        for (String time : new String[]{"startTime", "endTime"}) {
            String t = str(record, time);
            if (t.length() == 12) {
                record.addProperty(time, t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8) + " " + t.substring(8, 10) + ":" + t.substring(10, 12));
            }
        }
        String id = prefix + (nextId++);
        record.addProperty(idKey, id);
        record.addProperty(idKey + "Org", id);
        record.addProperty("regDate", now("yyyy-MM-dd HH:mm"));
        records(name).add(record);
        return rst(record.deepCopy(), "성공");
    }

    private Object updateCare(Map<String, String> q) {
        List<JsonObject> found = filter("cares", c -> str(c, "careInfoKey").equals(q.get("care_info_key")));
        if (found.isEmpty()) return rst(new JsonObject(), "실패");
        JsonObject care = found.get(0);
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (!e.getKey().equals("care_info_key")) care.addProperty(camel(e.getKey()), e.getValue());
        }
        care.addProperty("modDate", now("yyyy-MM-dd HH:mm"));
        return rst(care.deepCopy(), "성공");
    }

    private Object notices(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonElement n : records("notices")) {
            JsonObject notice = n.getAsJsonObject().deepCopy();
            JsonObject reads = notice.getAsJsonObject("reads");
            notice.remove("reads");
            notice.addProperty("readdate", reads.has(q.get("userCode")) ? reads.get(q.get("userCode")).getAsString() : "");
            list.add(notice);
        }
        return list;
    }

    private Object readNotice(Map<String, String> q) {
        List<JsonObject> found = filter("notices", n -> str(n, "notiKey").equals(q.get("noti_key")));
        if (found.isEmpty()) return rst(new JsonObject(), "실패");
        found.get(0).getAsJsonObject("reads").addProperty(q.get("visitor_userid"), now("yyyy-MM-dd HH:mm"));
        return rst(new JsonObject(), "성공");
    }

    /** The surveys with this member's answers counted in all and today. */
    private Object surveys(Map<String, String> q) {
        JsonArray list = new JsonArray();
        String today = now("yyyy-MM-dd");
        for (JsonElement s : records("surveys")) {
            JsonObject survey = s.getAsJsonObject().deepCopy();
            List<JsonObject> answers = filter("answers", a -> str(a, "surveyQId").equals(str(survey, "surveyId")) && str(a, "users").equals(q.get("logid")));
            survey.addProperty("cntTotal", String.valueOf(answers.size()));
            survey.addProperty("cntDay", String.valueOf(answers.stream().filter(a -> str(a, "surveySummitDate").startsWith(today)).count()));
            list.add(survey);
        }
        return list;
    }

    /** The member's answers to the survey; for a daily survey ("D"), today's. */
    private Object answers(Map<String, String> q) {
        String today = "D".equals(q.get("survey_class")) ? now("yyyy-MM-dd") : "";
        return filter("answers", a -> str(a, "surveyQId").equals(q.get("survey_q_id")) && str(a, "users").equals(q.get("users"))
                && str(a, "surveySummitDate").startsWith(today));
    }

    private Object updateAnswer(Map<String, String> q) {
        List<JsonObject> found = filter("answers", a -> str(a, "surveyAId").equals(q.get("survey_a_id")));
        if (found.isEmpty()) return rst(new JsonObject(), "f");
        for (Map.Entry<String, String> e : q.entrySet()) {
            found.get(0).addProperty(camel(e.getKey()), e.getValue());
        }
        return rst(found.get(0).deepCopy(), "s");
    }

    // ---- helpers ----

    private JsonObject member(String id) {
        List<JsonObject> found = filter("members", m -> str(m, "id").equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    private List<JsonObject> filter(String name, java.util.function.Predicate<JsonObject> keep) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : records(name)) {
            if (keep.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        }
        return found;
    }

    /** Records whose date (yyyyMMdd) lies from start_date to end_date, both included. */
    private List<JsonObject> inRange(String name, String dateKey, Map<String, String> q, java.util.function.Predicate<JsonObject> keep) {
        String start = q.getOrDefault("start_date", ""), end = q.getOrDefault("end_date", "");
        return filter(name, r -> keep.test(r) && str(r, dateKey).compareTo(start) >= 0 && str(r, dateKey).compareTo(end) <= 0);
    }

    private static JsonObject rst(JsonObject reply, String rst) {
        reply.addProperty("rst", rst);
        return reply;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** care_info_key to careInfoKey, conrect2_n to conrect2N; a few keys keep their snake name. */
    static String camel(String key) {
        if (key.equals("act_care_info") || key.equals("act_register") || key.equals("survey_class")) return key;
        StringBuilder out = new StringBuilder();
        boolean upper = false;
        for (char c : key.toCharArray()) {
            if (c == '_') {
                upper = true;
            } else {
                out.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return out.toString();
    }

    private static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }
}
