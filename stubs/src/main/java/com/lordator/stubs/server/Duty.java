// Stand-in backend (see OfficeServer): regular attendance, duty shifts and punches, duty files and the
// home dashboard counters.
package com.lordator.stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.lordator.stubs.server.OfficeServer.Req;
import static com.lordator.stubs.server.OfficeServer.day;
import static com.lordator.stubs.server.OfficeServer.find;
import static com.lordator.stubs.server.OfficeServer.ids;
import static com.lordator.stubs.server.OfficeServer.list;
import static com.lordator.stubs.server.OfficeServer.millis;
import static com.lordator.stubs.server.OfficeServer.o;
import static com.lordator.stubs.server.OfficeServer.today;

class Duty {
    static final String[] CATS = {"正常", "迟到", "早退", "外勤", "缺卡"};
    static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    final OfficeServer s;
    final People p;
    final JSONObject atten;
    final JSONObject duty;
    /** Punch records {id, kind ("atten"/"duty"), atype, uId, date, gtw..., gow...}, newest first. */
    final List<JSONObject> recs = new ArrayList<>();
    final List<JSONObject> files = new ArrayList<>();

    Duty(OfficeServer s, JSONObject seed) {
        this.s = s;
        this.p = s.people;
        atten = seed.getJSONObject("attendance");
        duty = seed.getJSONObject("duty");
        for (JSONObject f : OfficeServer.<JSONObject>list(duty, "files")) {
            String url = s.saveFile(f.getString("fileName"), f.getString("text").getBytes(StandardCharsets.UTF_8));
            files.add(o("fileName", f.getString("fileName"), "filePath", url, "fileType", OfficeServer.fileType(url)));
        }
        s.on("api/atten/today.do", r -> view(r, "atten"));
        s.on("api/duty/today.do", r -> view(r, "duty"));
        s.on("api/atten/punch.do", r -> punch(r, "atten"));
        s.on("api/duty/punch.do", r -> punch(r, "duty"));
        s.on("api/atten/stats.do", r -> stats(r, "atten", "", "1".equals(r.s("stype"))));
        s.on("api/duty/stats.do", r -> stats(r, "duty", atype(r), false));
        s.on("api/atten/myMonth.do", r -> month(r, "atten"));
        s.on("api/duty/myMonth.do", r -> month(r, "duty"));
        s.on("api/duty/files.do", r -> o("learningFilelist", files));
        s.on("api/home/info.do", r -> {
            String me = r.uid();
            int ev = s.work.openEvents(me);
            List<JSONObject> news = new ArrayList<>();
            for (JSONObject n : s.office.notices) if (news.size() < 5) news.add(Office.noticeRow(n));
            return o("total", String.valueOf(s.office.unread(me, null).size()), "meetingUInteger", s.office.unviewedMeetings(me),
                    "reportUInteger", s.work.unreadReports(me), "taskUInteger", s.work.unreadTasks(me), "eventflag", ev > 0 ? 1 : 0,
                    "eventcount", ev, "newlist", news, "dutyDayInfoList", shifts("1"), "dutyNightInfoList", shifts("2"), "listu", new ArrayList<>());
        });
    }

    private List<JSONObject> shifts(String atype) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject sh : OfficeServer.<JSONObject>list(duty, "shifts")) {
            if (atype.equals(sh.getString("atype"))) l.add(o("preserve01", sh.get("preserve01"), "atype", atype));
        }
        return l;
    }

    private static String atype(Req r) { return r.s("atype").isEmpty() ? "1" : r.s("atype"); }

    /** Scheduled times (gtwTime/gowTime) and the fence (place) of a kind and shift. */
    private JSONObject plan(String kind, String atype) {
        if (!"duty".equals(kind)) return atten;
        JSONObject sh = find(list(duty, "shifts"), "atype", atype);
        return sh != null ? sh : OfficeServer.<JSONObject>list(duty, "shifts").get(0);
    }

    private JSONObject place(String kind) { return ("duty".equals(kind) ? duty : atten).getJSONObject("place"); }

    private JSONObject rec(String kind, String atype, String uId, String date) {
        for (JSONObject x : recs) {
            if (x.getString("kind").equals(kind) && x.getString("atype").equals(atype) && x.getString("uId").equals(uId)
                    && x.getString("date").equals(date)) return x;
        }
        return null;
    }

    /** The token user's record of a day (AttenData). */
    private JSONObject view(Req r, String kind) {
        String date = r.s("date").isEmpty() ? today() : day(r.s("date")), atype = "duty".equals(kind) ? atype(r) : "";
        JSONObject pl = plan(kind, atype), pc = place(kind), x = rec(kind, atype, r.uid(), date);
        String me = r.uid();
        JSONObject d = o("uid", me, "name", p.name(me), "organ", p.organ(me), "url", "", "urlColour", p.colour(me), "attendanceDate", date,
                "gtwTime", pl.get("gtwTime"), "gowTime", pl.get("gowTime"), "gsLat", pc.get("lat"), "gsLong", pc.get("long"), "range", pc.get("range"));
        for (String k : new String[]{"gtw", "gow"}) {
            for (String f : new String[]{"TimeZ", "Place", "State", "Re", "aType"}) d.put(k + f, x == null || x.getString(k + f) == null ? "" : x.getString(k + f));
            String pic = x == null ? "" : x.getString(k + "PL");
            List<JSONObject> pics = new ArrayList<>();
            if (pic != null && !pic.isEmpty()) pics.add(o("tpId", x.get("id"), "tpUrl", pic));
            d.put(k + "PL", pics);
            d.put(k + "Id", x == null ? "" : x.getString("id"));
        }
        return d;
    }

    private static int minutes(String hm) {
        try {
            String[] a = hm.trim().split(":");
            return Integer.parseInt(a[0]) * 60 + Integer.parseInt(a[1]);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Metres between two points (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Record an on-duty (cwType 1) or off-duty (cwType 2) punch of the token user. */
    private JSONObject punch(Req r, String kind) {
        String date = r.s("date").isEmpty() ? today() : day(r.s("date")), atype = "duty".equals(kind) ? atype(r) : "";
        JSONObject x = find(recs, "id", r.s("aid"));
        if (x == null || !x.getString("uId").equals(r.uid())) x = rec(kind, atype, r.uid(), date);
        if (x == null) {
            x = o("id", s.id(), "kind", kind, "atype", atype, "uId", r.uid(), "date", date);
            recs.add(0, x);
        }
        String cw = r.s("cwDate"), time = cw.contains(" ") ? cw.substring(cw.lastIndexOf(' ') + 1) : cw;
        if (time.isEmpty()) time = OfficeServer.now().substring(11);
        JSONObject pl = plan(kind, atype), pc = place(kind);
        boolean out;
        try {
            out = distance(Double.parseDouble(r.s("cwlat")), Double.parseDouble(r.s("cwLong")), pc.getDoubleValue("lat"), pc.getDoubleValue("long"))
                    > pc.getDoubleValue("range");
        } catch (NumberFormatException e) {
            out = r.opt("remark") != null;
        }
        String k = "2".equals(r.s("cwType")) ? "gow" : "gtw", st;
        int t = minutes(time), start = minutes(pl.getString("gtwTime")), end = minutes(pl.getString("gowTime"));
        if (out) {
            st = "外勤";
        } else if ("gtw".equals(k)) {
            st = t > start ? "迟到" : "正常";
        } else {
            if (end < start) {
                end += 1440;
                if (t < start) t += 1440;
            }
            st = t < end ? "早退" : "正常";
        }
        x.putAll(o(k + "TimeZ", time, k + "Place", r.s("cwPlace"), k + "State", st, k + "Re", r.s("remark"), k + "PL", r.s("url"),
                k + "aType", out ? "1" : "0", k + "Long", r.s("cwLong"), k + "Lat", r.s("cwlat")));
        return view(r, kind);
    }

    /** Categories of a record: 正常 when both punches are normal, else each other state (缺卡 for a missing punch). */
    private static List<String> states(JSONObject x) {
        List<String> l = new ArrayList<>();
        for (String k : new String[]{"gtw", "gow"}) {
            String v = x.getString(k + "State");
            if (v == null || v.isEmpty()) v = "缺卡";
            if (!"正常".equals(v) && !l.contains(v)) l.add(v);
        }
        if (l.isEmpty()) l.add("正常");
        return l;
    }

    private List<JSONObject> mine(String kind, String atype, String uId, String month) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject x : recs) {
            if (x.getString("kind").equals(kind) && (atype == null || x.getString("atype").equals(atype))
                    && (uId == null || x.getString("uId").equals(uId)) && x.getString("date").startsWith(month)) l.add(x);
        }
        return l;
    }

    private static String month(String date) { date = day(date); return date.length() > 7 ? date.substring(0, 7) : date; }

    private JSONObject person(String uId, String date) {
        return o("uid", uId, "name", p.name(uId), "organ", p.organ(uId), "url", "", "urlColour", p.colour(uId), "date", date);
    }

    /** Punch statistics of a day or a month, per category: the people in it (listN), each with his days in it (listW). */
    private JSONObject stats(Req r, String kind, String atype, boolean oneDay) {
        String q = day(r.s("date"));
        List<String> expected = new ArrayList<>();
        if ("duty".equals(kind)) {
            for (JSONObject sh : OfficeServer.<JSONObject>list(duty, "shifts")) if (atype.equals(sh.getString("atype"))) expected.addAll(ids(sh.getString("uIds")));
        }
        if (expected.isEmpty()) for (JSONObject u : p.users) expected.add(u.getString("uId"));
        List<List<JSONObject>> cats = new ArrayList<>();
        for (String ignored : CATS) cats.add(new ArrayList<>());
        Set<String> punched = new HashSet<>();
        for (JSONObject x : mine(kind, "duty".equals(kind) ? atype : null, null, oneDay ? q : month(q))) {
            if (oneDay && !x.getString("date").equals(q)) continue;
            punched.add(x.getString("uId"));
            for (String st : states(x)) {
                List<JSONObject> c = cats.get(java.util.Arrays.asList(CATS).indexOf(st));
                JSONObject who = find(c, "uid", x.getString("uId"));
                if (who == null) c.add(who = person(x.getString("uId"), x.getString("date")));
                list(who, "listW").add(dayRow(x));
            }
        }
        if (oneDay) for (String u : expected) if (!punched.contains(u)) cats.get(4).add(person(u, q));
        List<JSONObject> fl = new ArrayList<>();
        for (int i = 0; i < CATS.length; i++) {
            fl.add(o("listName", CATS[i], "listN", String.valueOf(cats.get(i).size()), "listType", String.valueOf(i + 1), "listR", cats.get(i)));
        }
        return o("count", String.valueOf(punched.size()), "several", expected.size(), "listFL", fl);
    }

    /** A record as a day row: on-duty (c) and off-duty (p) punch time, place, photo and remark. */
    private static JSONObject dayRow(JSONObject x) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Math.max(0, millis(x.getString("date"))));
        return o("date", x.get("date"), "week", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1],
                "cdata", x.get("gtwTimeZ"), "cplace", x.get("gtwPlace"), "cpictureUrl", x.get("gtwPL"), "cremark", x.get("gtwRe"),
                "pdata", x.get("gowTimeZ"), "pplace", x.get("gowPlace"), "ppictureUrl", x.get("gowPL"), "premark", x.get("gowRe"));
    }

    private static List<JSONObject> groups(List<JSONObject> recs) {
        List<JSONObject> fl = new ArrayList<>();
        for (int i = 0; i < CATS.length; i++) {
            List<JSONObject> days = new ArrayList<>();
            for (JSONObject x : recs) {
                if (states(x).contains(CATS[i])) days.add(dayRow(x));
            }
            fl.add(o("listName", CATS[i], "listN", String.valueOf(days.size()), "listType", String.valueOf(i + 1),
                    "listState", String.valueOf(i + 1), "listR", days));
        }
        return fl;
    }

    /** The token user's month, grouped by category (duty: day shifts in listFL, night shifts in listFR). */
    private JSONObject month(Req r, String kind) {
        String me = r.uid(), m = month(r.s("date"));
        JSONObject d = o("uid", me, "name", p.name(me), "organ", p.organ(me), "url", "", "urlColour", p.colour(me));
        if ("duty".equals(kind)) {
            d.put("listFL", groups(mine(kind, "1", me, m)));
            d.put("listFR", groups(mine(kind, "2", me, m)));
        } else {
            d.put("listFL", groups(mine(kind, null, me, m)));
        }
        return d;
    }
}
