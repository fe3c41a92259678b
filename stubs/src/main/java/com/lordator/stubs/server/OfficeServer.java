// Stand-in for the app's backend server (the wxoffice API): a small
// in-memory replacement on com.sun.net.httpserver, seeded from stubs/seed.json. Every POST answers
// HTTP 200 with {"error_code":..,"result":{..}}; uploaded files and the few web pages are served by GET.
package com.lordator.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OfficeServer {

    interface Api { Object call(Req r) throws Exception; }

    /** A logical error: answered as {"error_code":code,"result":{}}. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code) { super("error " + code); this.code = code; }
    }

    /** One request: trimmed params from query and body, the token's user, an uploaded file. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        JSONObject user;
        byte[] file;
        String fileName;
        String s(String k) { String v = p.get(k); return v == null ? "" : v; }
        String opt(String k) { return p.get(k); }
        String uid() { return user == null ? "" : user.getString("uId"); }
        int i(String k, int def) {
            try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; }
        }
    }

    private static OfficeServer running;
    private HttpServer http;
    private ExecutorService pool;
    private final Map<String, Api> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    final Map<String, JSONObject> files = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100);
    final People people;
    final Office office;
    final Work work;
    final Duty duty;

    OfficeServer(JSONObject seed) {
        people = new People(this, seed);
        office = new Office(this, seed);
        work = new Work(this, seed);
        duty = new Duty(this, seed);
        on("api/file/upload.do", r -> {
            if (r.file == null) throw new Fail(10505);
            return o("url", saveFile(r.fileName, r.file));
        });
    }

    public static OfficeServer start(int port) {
        try {
            String path = System.getProperty("wxoffice.seed", "stubs/seed.json");
            OfficeServer s = new OfficeServer(JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::handle);
            s.pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "office-server"); t.setDaemon(true); return t; });
            s.http.setExecutor(s.pool);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts once per JVM (class loader) on the port of wxoffice.port (8089) and returns the running instance. */
    public static synchronized OfficeServer startDefault() {
        if (running == null) running = start(Integer.getInteger("wxoffice.port", 8089));
        return running;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (OfficeServer.class) { if (running == this) running = null; }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("office server on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    /** The verification code last "sent by SMS" to this login name (password reset), or null. */
    public synchronized String sentCode(String logonName) { return people.codes.get(logonName); }

    void on(String path, Api api) { routes.put(path, api); }

    void onOpen(String path, Api api) { routes.put(path, api); open.add(path); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            Req r = new Req();
            form(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) multipart(body, ct, r);
            else form(new String(body, StandardCharsets.UTF_8), r.p);
            Api api = routes.get(path);
            if (api == null) {
                get(ex, path, r);
                return;
            }
            JSONObject env = new JSONObject(true);
            synchronized (this) {
                try {
                    r.user = people.byToken(r.s("token"));
                    if (r.user == null && !open.contains(path)) throw new Fail(99999);
                    Object res = api.call(r);
                    env.put("error_code", 0);
                    env.put("result", res == null ? new JSONObject() : res);
                } catch (Fail f) {
                    env.put("error_code", f.code);
                    env.put("result", new JSONObject());
                } catch (Exception e) {
                    e.printStackTrace();
                    env.put("error_code", 50000);
                    env.put("result", new JSONObject());
                }
            }
            send(ex, 200, "application/json;charset=UTF-8",
                    JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** GET of stored files and the few web pages (notice detail, affairs pages). */
    private void get(HttpExchange ex, String path, Req r) throws IOException {
        String title = null, text = null;
        synchronized (this) {
            JSONObject f = files.get(path);
            if (f != null) {
                String type = URLConnection.guessContentTypeFromName(f.getString("name"));
                send(ex, 200, type == null ? "application/octet-stream" : type, (byte[]) f.get("data"));
                return;
            }
            if (path.equals("news/getNewsDetail.do")) {
                JSONObject it = "1".equals(r.s("type")) ? office.resource(r.s("Id")) : office.notice(r.s("Id"));
                if (it != null) {
                    title = it.getString(it.containsKey("newsTitle") ? "newsTitle" : "resourceName");
                    text = it.getString("content");
                }
            } else if (path.equals("api/affairapi/affairDetails.do")) {
                JSONObject a = work.approval(r.s("processInstanceId"));
                if (a != null) {
                    title = a.getString("title");
                    text = "申请人：" + people.name(a.getString("applicant")) + "\n提交时间：" + a.getString("date");
                }
            } else if (path.startsWith("api/affairapi/") || path.startsWith("activiti/")) {
                // the affairs home (by token) and my approvals (by uid) list the user's pending approvals
                JSONObject u = path.equals("api/affairapi/affairMain.do") ? people.byToken(r.s("token"))
                        : path.equals("activiti/affair/myApproval.html") ? people.user(r.s("uid")) : null;
                List<String> l = new ArrayList<>();
                if (u != null) for (JSONObject a : work.approvals(u.getString("uId"))) l.add(a.getString("title"));
                title = "事务办理";
                text = l.isEmpty() ? "暂无待办事务" : "待审批：\n" + String.join("\n", l);
            }
        }
        if (title == null) {
            send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3><div>" + esc(text == null ? "" : text) + "</div></body></html>";
        send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        OutputStream os = ex.getResponseBody();
        os.write(b);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8").trim());
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private static void multipart(byte[] body, String ct, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int he = indexOf(body, crlf2, start);
            if (next < 0 || he < 0 || he > next) break;
            String head = new String(body, start, he - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, he + 4, Math.max(he + 4, next - 2));
            Matcher n = NAME.matcher(head), f = FILENAME.matcher(head);
            if (f.find()) {
                r.file = content;
                r.fileName = f.group(1);
            } else if (n.find()) {
                r.p.put(n.group(1), new String(content, StandardCharsets.UTF_8).trim());
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- shared helpers for the handlers ----

    String id() { return String.valueOf(ids.incrementAndGet()); }

    int seq() { return ids.incrementAndGet(); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String today() { return new SimpleDateFormat("yyyy/MM/dd").format(new Date()); }

    /** A date as the app sends it, trimmed and with '/' separators. */
    static String day(String s) { return s == null ? "" : s.trim().replace('-', '/'); }

    /** Milliseconds of "yyyy/MM/dd[ HH:mm[:ss]]" (either separator), or -1. */
    static long millis(String s) {
        s = day(s);
        for (String f : new String[]{"yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"}) {
            try { return new SimpleDateFormat(f).parse(s).getTime(); } catch (Exception ignored) { }
        }
        return -1;
    }

    static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty() && !out.contains(x.trim())) out.add(x.trim());
        return out;
    }

    /** One page (pageNo 1-based, pageRow default 20) of a list already ordered newest first. */
    static <T> List<T> page(List<T> all, Req r) {
        int size = r.i("pageRow", 20), no = Math.max(1, r.i("pageNo", 1));
        if (size <= 0) size = 20;
        int from = Math.min(all.size(), (no - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return j;
    }

    /** The list stored under k in a record (created when absent). */
    @SuppressWarnings("unchecked")
    static <T> List<T> list(JSONObject rec, String k) {
        Object v = rec.get(k);
        if (v == null) rec.put(k, v = new ArrayList<T>());
        return (List<T>) v;
    }

    static JSONObject find(List<JSONObject> l, String key, String value) {
        for (JSONObject j : l) if (value != null && value.equals(j.getString(key))) return j;
        return null;
    }

    /** Stores a file and returns its relative url (unique last segment, no comma). */
    String saveFile(String name, byte[] data) {
        String ext = ext(name);
        if (ext.isEmpty() && data.length > 3) {
            if ((data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) ext = "jpg";
            else if ((data[0] & 0xff) == 0x89 && data[1] == 'P') ext = "png";
            else if (data[0] == 'G' && data[1] == 'I') ext = "gif";
        }
        String url = "upload/f" + id() + (ext.isEmpty() ? "" : "." + ext);
        files.put(url, o("name", name == null || name.isEmpty() ? url.substring(7) : name, "data", data));
        return url;
    }

    static String ext(String name) {
        int i = name == null ? -1 : name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i + 1).toLowerCase().replaceAll("[^a-z0-9]", "");
    }

    /** 1 image, 2 audio, 3 video, 4 doc, 5 xls, 6 ppt, 7 pdf, 8 txt, 9 other. */
    static int fileType(String url) {
        String e = ext(url.substring(url.lastIndexOf('/') + 1));
        String[][] kinds = {{}, {"jpg", "jpeg", "png", "gif", "bmp", "webp"}, {"mp3", "amr", "wav", "aac", "m4a"},
                {"mp4", "3gp", "avi", "mov"}, {"doc", "docx"}, {"xls", "xlsx"}, {"ppt", "pptx"}, {"pdf"}, {"txt"}};
        for (int t = 1; t < kinds.length; t++) if (Arrays.asList(kinds[t]).contains(e)) return t;
        return 9;
    }

    String fileName(String url) {
        JSONObject f = files.get(url);
        return f != null ? f.getString("name") : url.substring(url.lastIndexOf('/') + 1);
    }

    /** Image urls of a comma list as PhotoData/PictureData rows. */
    List<JSONObject> photos(String urls) {
        List<JSONObject> out = new ArrayList<>();
        for (String u : ids(urls)) if (fileType(u) == 1) out.add(o("fileUrl", u, "url", u));
        return out;
    }

    /** The other urls of a comma list as FileData/AppendixData rows. */
    List<JSONObject> docs(String urls) {
        List<JSONObject> out = new ArrayList<>();
        for (String u : ids(urls)) {
            if (fileType(u) == 1) continue;
            String n = fileName(u);
            out.add(o("fileUrl", u, "url", u, "fileName", n, "appendixName", n, "fileType", fileType(u)));
        }
        return out;
    }

    static String cover(String urls) {
        for (String u : ids(urls)) if (fileType(u) == 1) return u;
        return "";
    }
}
