// Stand-in backend (see OfficeServer): work reports, tasks with the pending workflow approvals,
// "my discussions" and citizen events.
package com.lordator.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.lordator.stubs.server.OfficeServer.Fail;
import static com.lordator.stubs.server.OfficeServer.Req;
import static com.lordator.stubs.server.OfficeServer.cover;
import static com.lordator.stubs.server.OfficeServer.day;
import static com.lordator.stubs.server.OfficeServer.find;
import static com.lordator.stubs.server.OfficeServer.ids;
import static com.lordator.stubs.server.OfficeServer.list;
import static com.lordator.stubs.server.OfficeServer.millis;
import static com.lordator.stubs.server.OfficeServer.now;
import static com.lordator.stubs.server.OfficeServer.o;
import static com.lordator.stubs.server.OfficeServer.page;
import static com.lordator.stubs.server.OfficeServer.today;

/**
 * Keeps reports, tasks and events in in-memory lists, takes approvals from the seed, and answers
 * the report, task, event and my-discussions requests through handlers registered with s.on in the
 * constructor. A report save that carries a rid stores the caller's reply on their recipient
 * entry; without a rid it puts a new report at the head of the list. Opening a report marks the
 * caller's recipient entry as read. A task's role for a user comes from its creator, du and cu,
 * and its state is worked out on each read: finished when its state field is "2", overdue once its
 * deadline has passed. A task finishes when its creator completes it or when every du member has a
 * done entry. The discussion list merges Office's entries with report replies and task talk,
 * sorted by seq with the newest first, and an unknown rid, tid or eventId raises Fail(10505).
 */
class Work {
    static final String[] RTYPES = {"", "日报", "周报", "月报", "年报"};
    static final String[] TASK_CATS = {"今日待办", "最近七天", "全部", "分配给我的", "我创建的", "抄送我的"};
    static final String[] TSTATES = {"", "进行中", "已完成", "已逾期"};
    final OfficeServer s;
    final People p;
    final List<JSONObject> reports = new ArrayList<>();
    final List<JSONObject> tasks = new ArrayList<>();
    final List<JSONObject> events = new ArrayList<>();
    final List<JSONObject> approvals;

    Work(OfficeServer s, JSONObject seed) {
        this.s = s;
        this.p = s.people;
        approvals = list(seed, "approvals");
        reports();
        tasks();
        events();
        s.on("api/discuss/my.do", r -> {
            List<JSONObject> all = new ArrayList<>();
            s.office.discuss(r.uid(), r.s("rvMode"), all);
            discuss(r.uid(), r.s("rvMode"), all);
            all.sort(Comparator.comparingInt((JSONObject j) -> j.getIntValue("seq")).reversed());
            for (JSONObject j : all) {
                String u = j.getString("uId");
                j.putAll(o("name", p.name(u), "urlColour", p.colour(u), "organ", p.organ(u), "date", j.get("createAt")));
            }
            return o("listN", String.valueOf(all.size()), "list", page(all, r));
        });
    }

    // ---- reports ----

    private JSONObject report(Req r) {
        JSONObject x = find(reports, "rid", r.s("rid"));
        if (x == null) throw new Fail(10505);
        return x;
    }

    private static JSONObject recip(JSONObject x, String uId) { return find(list(x, "recips"), "uId", uId); }

    int unreadReports(String uId) {
        int n = 0;
        for (JSONObject x : reports) {
            JSONObject me = recip(x, uId);
            if (me != null && !me.getBooleanValue("read")) n++;
        }
        return n;
    }

    private JSONObject reportRow(JSONObject x) {
        String a = x.getString("author");
        return o("rid", x.get("rid"), "cdate", x.get("rcDate"), "title", p.name(a) + "的" + RTYPES[Math.max(0, Math.min(4, x.getIntValue("rtype")))],
                "uname", p.name(a), "orname", p.organ(a), "rtype", x.get("rtype"));
    }

    /** Whether a report dated rep (its rcDate) covers the day/month/year q. */
    static boolean inPeriod(String rtype, String rep, String q) {
        rep = day(rep);
        q = day(q);
        if ("3".equals(rtype)) return rep.startsWith(q.length() >= 7 ? q.substring(0, 7) : q);
        if ("4".equals(rtype)) return rep.startsWith(q.length() >= 4 ? q.substring(0, 4) : q);
        if ("2".equals(rtype)) {
            long a = millis(rep), b = millis(q);
            return rep.equals(q) || a >= 0 && b >= a && b < a + 7 * 86400000L;
        }
        return rep.equals(q);
    }

    private static List<String> jsonList(String text, String key) {
        List<String> out = new ArrayList<>();
        try {
            JSONArray a = JSON.parseObject(text).getJSONArray(key);
            if (a != null) for (Object v : a) out.add(String.valueOf(v));
        } catch (Exception ignored) {
            // not JSON: no plan items
        }
        return out;
    }

    private void reports() {
        s.on("api/report/save.do", r -> {
            if (!r.s("rid").isEmpty()) {
                JSONObject me = recip(report(r), r.uid());
                if (me == null) throw new Fail(10505);
                me.putAll(o("content", r.s("content"), "date", now(), "seq", s.seq()));
                return null;
            }
            JSONObject x = o("rid", s.id(), "rtype", r.s("rtype"), "rcDate", day(r.s("rcDate")), "cwContent", r.s("cwContent"),
                    "wsContent", r.s("wsContent"), "wpContent", r.s("wpContent"), "remark", r.s("remark"), "fileUrl", r.s("fileUrl"),
                    "author", r.uid(), "createAt", now());
            List<String> desc = jsonList(r.s("planDesc"), "planDesc"), uids = jsonList(r.s("planuid"), "planuid");
            for (int i = 0; i < desc.size(); i++) list(x, "plans").add(o("ms", desc.get(i), "uids", i < uids.size() ? uids.get(i) : ""));
            for (String u : ids(r.s("reuid"))) if (p.user(u) != null) list(x, "recips").add(o("uId", u, "read", false, "content", ""));
            reports.add(0, x);
            return null;
        });
        s.on("api/report/list.do", r -> {
            String me = r.uid();
            boolean other = "2".equals(r.s("selectType"));
            int[] counts = new int[5];
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : reports) {
                boolean in = other ? x.getString("author").equals(r.s("cid")) && inPeriod(x.getString("rtype"), x.getString("rcDate"), r.s("rcDate"))
                        : (x.getString("author").equals(me) || recip(x, me) != null) && ("1".equals(r.s("returnType"))
                        || r.s("rcDate").isEmpty() || inPeriod(x.getString("rtype"), x.getString("rcDate"), r.s("rcDate")));
                if (!in) continue;
                counts[Math.max(0, Math.min(4, x.getIntValue("rtype")))]++;
                if (x.getString("rtype").equals(r.s("rtype"))) l.add(reportRow(x));
            }
            if ("1".equals(r.s("returnType"))) {
                List<JSONObject> fl = new ArrayList<>();
                for (int t = 1; t <= 4; t++) fl.add(o("listN", String.valueOf(counts[t])));
                return o("listFL", fl);
            }
            String n = String.valueOf(l.size());
            List<JSONObject> bg = page(l, r);
            return o("tnum", n, "znum", n, "listFL", new Object[]{o("listN", n, "listBG", bg)},
                    "listJG", new Object[]{o("listN", n, "tnum", n, "listBG", bg)});
        });
        s.on("api/report/leaderList.do", r -> {
            List<String> staff = p.under(r.user.getString("oId"));
            // also whoever addressed a report to the manager
            for (JSONObject x : reports) if (recip(x, r.uid()) != null && !staff.contains(x.getString("author"))) staff.add(x.getString("author"));
            staff.remove(r.uid());
            List<JSONObject> l = new ArrayList<>();
            int done = 0;
            for (String u : staff) {
                JSONObject hit = null;
                for (JSONObject x : reports) {
                    if (x.getString("author").equals(u) && x.getString("rtype").equals(r.s("rtype"))
                            && inPeriod(r.s("rtype"), x.getString("rcDate"), r.s("rcDate"))) { hit = x; break; }
                }
                if (hit != null) {
                    done++;
                    l.add(reportRow(hit));
                } else {
                    l.add(o("rid", "", "cdate", day(r.s("rcDate")), "title", "", "uname", p.name(u), "orname", p.organ(u)));
                }
            }
            return o("listType", "1", "tnum", String.valueOf(done), "znum", String.valueOf(staff.size()),
                    "listN", String.valueOf(staff.size()), "listBG", page(l, r));
        });
        s.on("api/report/info.do", r -> {
            JSONObject x = report(r), me = recip(x, r.uid());
            if (me != null) me.put("read", true);
            String a = x.getString("author");
            List<JSONObject> jh = new ArrayList<>(), jsr = new ArrayList<>();
            for (JSONObject pl : OfficeServer.<JSONObject>list(x, "plans")) {
                List<String> names = new ArrayList<>();
                for (String u : ids(pl.getString("uids"))) names.add(p.name(u));
                jh.add(o("fname", JSON.toJSONString(names), "ms", pl.get("ms")));
            }
            for (JSONObject c : OfficeServer.<JSONObject>list(x, "recips")) {
                JSONObject row = p.row(c.getString("uId"));
                row.putAll(o("content", c.get("content"), "receiveDataStr", c.get("date")));
                jsr.add(row);
            }
            return o("name", p.name(a), "organ", p.organ(a), "date", x.get("rcDate"), "url", "", "rtype", x.get("rtype"),
                    "cwContent", x.get("cwContent"), "wsContent", x.get("wsContent"), "wpContent", x.get("wpContent"), "remark", x.get("remark"),
                    "role", me != null ? "2" : "1", "isKHF", me != null && me.getString("content").isEmpty() ? "1" : "0",
                    "listJH", jh, "listTP", s.photos(x.getString("fileUrl")), "listFTP", s.docs(x.getString("fileUrl")), "listJSR", jsr);
        });
    }

    // ---- tasks ----

    private JSONObject task(Req r) {
        JSONObject t = find(tasks, "tid", r.s("tid"));
        if (t == null) throw new Fail(10505);
        return t;
    }

    private static String role(JSONObject t, String uId) {
        if (t.getString("creator").equals(uId)) return "1";
        if (list(t, "du").contains(uId)) return "2";
        return list(t, "cu").contains(uId) ? "3" : "0";
    }

    /** 1 in progress, 2 finished, 3 overdue (in progress past the deadline). */
    private static int state(JSONObject t) {
        if ("2".equals(t.getString("state"))) return 2;
        long d = millis(t.getString("time"));
        return d >= 0 && d < System.currentTimeMillis() ? 3 : 1;
    }

    int unreadTasks(String uId) {
        int n = 0;
        for (JSONObject t : tasks) if ("23".contains(role(t, uId)) && !list(t, "readBy").contains(uId)) n++;
        return n;
    }

    private static boolean inCat(JSONObject t, String uId, String cat) {
        String role = role(t, uId);
        if ("0".equals(role)) return false;
        long d = millis(t.getString("time")), t0 = millis(today());
        switch (cat) {
            case "1": return d >= t0 && d < t0 + 86400000L;
            case "2": return d >= t0 && d < t0 + 7 * 86400000L;
            case "4": return "2".equals(role);
            case "5": return "1".equals(role);
            case "6": return "3".equals(role);
            default: return true;
        }
    }

    private JSONObject taskRow(JSONObject t, String uId) {
        String c = t.getString("creator");
        int st = state(t);
        return o("tid", t.get("tid"), "tname", t.get("tname"), "tdTime", t.get("time"), "tsName", TSTATES[st], "tcName", p.name(c),
                "tcOrgan", p.organ(c), "tstate", String.valueOf(st), "role", role(t, uId));
    }

    private List<JSONObject> people(List<String> ids) {
        List<JSONObject> out = new ArrayList<>();
        for (String u : ids) out.add(p.row(u));
        return out;
    }

    private void finish(JSONObject t, String uId, String content) {
        t.putAll(o("state", "2", "finisher", uId, "hfDate", now(), "content", content));
    }

    /** The approvals waiting for the user, newest first. */
    List<JSONObject> approvals(String uId) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : approvals) if (a.getString("uId").equals(uId)) l.add(a);
        l.sort(Comparator.comparing((JSONObject a) -> a.getString("date")).reversed());
        return l;
    }

    JSONObject approval(String proceId) { return find(approvals, "proceId", proceId); }

    private void tasks() {
        s.on("api/task/save.do", r -> {
            if (r.s("tid").isEmpty()) {
                tasks.add(0, o("tid", s.id(), "tname", r.s("tname"), "priority", r.s("priority"), "time", r.s("time"), "taskDesc", r.s("taskDesc"),
                        "fileUrl", r.s("fileUrl"), "du", ids(r.s("tduId")), "cu", ids(r.s("tcuId")), "creator", r.uid(), "tcDate", now(), "state", "1"));
                return null;
            }
            JSONObject t = task(r);
            if (state(t) == 2) throw new Fail(10505);
            if ("1".equals(r.s("cstate")) && "1".equals(role(t, r.uid()))) {
                finish(t, r.uid(), r.s("content"));
                return null;
            }
            List<JSONObject> wc = list(t, "done");
            if (find(wc, "uId", r.uid()) == null) wc.add(0, o("uId", r.uid(), "wcDate", now(), "content", r.s("content")));
            boolean all = true;
            for (String u : OfficeServer.<String>list(t, "du")) if (find(wc, "uId", u) == null) all = false;
            if (all) finish(t, r.uid(), r.s("content"));
            return null;
        });
        s.on("api/task/list.do", r -> {
            List<JSONObject> mine = approvals(r.uid());
            JSONObject rw = o("num", String.valueOf(mine.size()), "taskList", new ArrayList<>(mine.subList(0, Math.min(2, mine.size()))));
            List<JSONObject> fb = new ArrayList<>();
            if ("1".equals(r.s("returnType"))) {
                for (int c = 0; c < TASK_CATS.length; c++) {
                    int n = 0;
                    for (JSONObject t : tasks) if (state(t) != 2 && inCat(t, r.uid(), String.valueOf(c + 1))) n++;
                    fb.add(o("sname", TASK_CATS[c], "listN", String.valueOf(n)));
                }
                return o("listFB", fb, "listRW", rw);
            }
            String cat = r.s("selectType").isEmpty() ? "3" : r.s("selectType"), ts = r.s("tstate");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject t : tasks) {
                boolean done = state(t) == 2;
                if (inCat(t, r.uid(), cat) && (ts.isEmpty() || "2".equals(ts) == done)) l.add(taskRow(t, r.uid()));
            }
            String n = String.valueOf(l.size());
            int ci = Math.max(1, Math.min(6, r.i("selectType", 3)));
            fb.add(o("sname", TASK_CATS[ci - 1], "listN", n, "listS", new Object[]{o("listN", n, "listRW", page(l, r))}));
            return o("listFB", fb, "listRW", rw);
        });
        s.on("api/task/info.do", r -> {
            JSONObject t = task(r);
            if (!list(t, "readBy").contains(r.uid())) list(t, "readBy").add(r.uid());
            String role = role(t, r.uid()), c = t.getString("creator"), f = t.getString("finisher");
            int st = state(t);
            List<JSONObject> wc = new ArrayList<>();
            for (JSONObject d : OfficeServer.<JSONObject>list(t, "done")) {
                JSONObject row = p.row(d.getString("uId"));
                row.putAll(o("wcDate", d.get("wcDate"), "content", d.get("content")));
                wc.add(row);
            }
            if (st == 2 && (wc.isEmpty() || !wc.get(0).getString("uId").equals(f))) {
                JSONObject row = p.row(f);
                row.putAll(o("wcDate", t.get("hfDate"), "content", t.get("content")));
                wc.add(0, row);
            }
            boolean button = st != 2 && ("1".equals(role) || "2".equals(role) && find(list(t, "done"), "uId", r.uid()) == null);
            List<JSONObject> ftp = s.docs(t.getString("fileUrl"));
            return o("taskId", t.get("tid"), "tcName", p.name(c), "tcDate", t.get("tcDate"), "tname", t.get("tname"), "tprio", t.get("priority"),
                    "tdTime", t.get("time"), "descr", t.get("taskDesc"), "listFZ", people(list(t, "du")), "listCS", people(list(t, "cu")),
                    "listTP", s.photos(t.getString("fileUrl")), "listFTP", ftp, "role", role, "isButton", button ? "1" : "0",
                    "cstate", st == 2 ? "2" : "1", "name", f == null ? "" : p.name(f), "hfDate", t.get("hfDate"),
                    "urlColour", f == null ? "" : p.colour(f), "content", t.get("content"), "listWC", wc, "url", "",
                    "reviewList", new ArrayList<>(), "listRWTJ", new ArrayList<>());
        });
        s.on("api/task/count.do", r -> {
            List<List<JSONObject>> by = new ArrayList<>();
            for (int i = 0; i < 4; i++) by.add(new ArrayList<>());
            int total = 0;
            for (JSONObject t : tasks) {
                if ("0".equals(role(t, r.uid()))) continue;
                total++;
                by.get(state(t)).add(taskRow(t, r.uid()));
            }
            List<JSONObject> tj = new ArrayList<>();
            if ("2".equals(r.s("returnType"))) {
                int st = Math.max(1, Math.min(3, r.i("tstate", 1)));
                tj.add(o("tstate", String.valueOf(st), "tstname", TSTATES[st], "listN", String.valueOf(by.get(st).size()), "listRW", page(by.get(st), r)));
            } else {
                for (int st = 1; st <= 3; st++) tj.add(o("tstate", String.valueOf(st), "tstname", TSTATES[st], "listN", String.valueOf(by.get(st).size())));
            }
            return o("listW", String.valueOf(by.get(2).size()), "listZ", String.valueOf(total), "listRWTJ", tj);
        });
        s.on("api/task/talkAdd.do", r -> {
            list(task(r), "talk").add(0, o("uId", r.uid(), "msg", r.s("rmessage"), "date", now(), "seq", s.seq()));
            return null;
        });
        s.on("api/task/talkList.do", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : OfficeServer.<JSONObject>list(task(r), "talk")) {
                String u = m.getString("uId");
                l.add(o("realName", p.name(u), "urlColour", p.colour(u), "replyMessage", m.get("msg"), "replyDateStr", m.get("date")));
            }
            return o("taskReplyMessageList", l);
        });
    }

    // ---- my discussions (report replies and task talk; training comments come from Office) ----

    private void discuss(String uId, String mode, List<JSONObject> out) {
        boolean mine = "2".equals(mode);
        for (JSONObject x : reports) {
            for (JSONObject c : OfficeServer.<JSONObject>list(x, "recips")) {
                boolean byMe = c.getString("uId").equals(uId);
                if (c.getString("content").isEmpty() || (mine ? !byMe : byMe || !x.getString("author").equals(uId))) continue;
                out.add(o("seq", c.get("seq"), "uId", c.get("uId"), "createAt", c.get("date"), "content", c.get("content"), "rvType", "4",
                        "rpid", x.get("rid"), "rpTitle", reportRow(x).get("title"), "rpType", x.get("rtype")));
            }
        }
        for (JSONObject t : tasks) {
            for (JSONObject m : OfficeServer.<JSONObject>list(t, "talk")) {
                boolean byMe = m.getString("uId").equals(uId);
                if (mine ? !byMe : byMe || "0".equals(role(t, uId))) continue;
                out.add(o("seq", m.get("seq"), "uId", m.get("uId"), "createAt", m.get("date"), "content", m.get("msg"), "rvType", "5",
                        "tkid", t.get("tid"), "tkTitle", t.get("tname")));
            }
        }
    }

    // ---- events ----

    private JSONObject event(Req r) {
        JSONObject e = find(events, "eventId", r.s("eventId"));
        if (e == null) throw new Fail(10505);
        return e;
    }

    /** Open events the user handles (the home dashboard's eventcount). */
    int openEvents(String uId) {
        int n = 0;
        for (JSONObject e : events) if ("0".equals(e.getString("state")) && list(e, "handlers").contains(uId)) n++;
        return n;
    }

    private JSONObject eventRow(JSONObject e) {
        String c = e.getString("creator");
        return o("eventId", e.get("eventId"), "eventState", "0".equals(e.getString("state")) ? "未处理" : "已处理",
                "fileCover", cover(e.getString("fileUrls")), "title", e.get("title"), "reportDateStr", e.get("reportDateStr"),
                "organ", p.organ(c), "realName", p.name(c), "preserve04", e.get("preserve04"));
    }

    private void events() {
        s.on("api/event/list.do", r -> {
            List<JSONObject> l = new ArrayList<>();
            String st = "1".equals(r.s("eventState")) ? "1" : "0";
            for (JSONObject e : events) if (st.equals(e.getString("state"))) l.add(eventRow(e));
            return o("eventlist", page(l, r));
        });
        s.on("api/event/my.do", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject e : events) if (e.getString("creator").equals(r.uid())) l.add(eventRow(e));
            return o("eventlist", page(l, r));
        });
        s.on("api/event/add.do", r -> {
            events.add(0, o("eventId", s.id(), "title", r.s("title"), "eventContent", r.s("eventContent"), "preserve02", r.s("preserve02"),
                    "preserve04", r.s("preserve04"), "reportUserId", r.s("reportUserId"), "reportTel", r.s("reportTel"),
                    "handlers", ids(r.s("userIds")), "fileUrls", r.s("fileUrls"), "creator", r.uid(), "reportDateStr", now(), "state", "0"));
            return null;
        });
        s.on("api/event/info.do", r -> {
            JSONObject e = event(r);
            List<JSONObject> hs = new ArrayList<>();
            for (String u : OfficeServer.<String>list(e, "handlers")) hs.add(o("participantUserId", u, "realName", p.name(u), "picture", p.colour(u)));
            return o("event", o("eventId", e.get("eventId"), "eventTitle", e.get("title"), "preserve02", e.get("preserve02"),
                            "preserve04", e.get("preserve04"), "reportUserId", e.get("reportUserId"), "reportTel", e.get("reportTel"),
                            "eventContent", e.get("eventContent"), "handle", e.get("handle"), "proceTime", e.get("proceTime"),
                            "personName", e.get("personName")),
                    "pictureList", s.photos(e.getString("fileUrls")), "eventappendixList", s.docs(e.getString("fileUrls")),
                    "courseList", list(e, "courses"), "eventParticipantInfoList", hs, "flag", "0".equals(e.getString("state")) ? 1 : 0);
        });
        s.on("api/event/handlers.do", r -> {
            JSONObject e = event(r);
            if (ids(r.s("userIds")).isEmpty()) throw new Fail(55551);
            e.put("handlers", ids(r.s("userIds")));
            return null;
        });
        s.on("api/event/finish.do", r -> {
            event(r).putAll(o("state", "1", "handle", r.s("obtainEvidenceDescription"), "proceTime", now(), "personName", p.name(r.uid())));
            return null;
        });
        s.on("api/event/evidence.do", r -> {
            list(event(r), "courses").add(0, o("evidenceId", s.id(), "eventId", r.s("eventId"), "organizationName", p.organ(r.uid()),
                    "obtainEvidenceUserId", r.uid(), "obtainEvidenceUserName", p.name(r.uid()), "preserve01", now(),
                    "obtainEvidenceDescription", r.s("obtainEvidenceDescription"), "obtainEvidencePlace", r.s("obtainEvidencePlace"),
                    "obtainEvidenceLongitude", r.s("obtainEvidenceLongitude"), "obtainEvidenceLatitude", r.s("obtainEvidenceLatitude"),
                    "coursePicture", s.photos(r.s("fileUrls")), "otherCourse", s.docs(r.s("fileUrls"))));
            return null;
        });
    }
}
