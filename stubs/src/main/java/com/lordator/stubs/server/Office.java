// Stand-in backend (see OfficeServer): meetings, notices, trainings, albums and office resources.
package com.lordator.stubs.server;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.List;

import static com.lordator.stubs.server.OfficeServer.Fail;
import static com.lordator.stubs.server.OfficeServer.Req;
import static com.lordator.stubs.server.OfficeServer.cover;
import static com.lordator.stubs.server.OfficeServer.find;
import static com.lordator.stubs.server.OfficeServer.ids;
import static com.lordator.stubs.server.OfficeServer.list;
import static com.lordator.stubs.server.OfficeServer.now;
import static com.lordator.stubs.server.OfficeServer.o;
import static com.lordator.stubs.server.OfficeServer.page;

class Office {
    final OfficeServer s;
    final People p;
    final List<JSONObject> meetings = new ArrayList<>();
    final List<JSONObject> notices;
    final List<JSONObject> trainTypes;
    final List<JSONObject> trains = new ArrayList<>();
    final List<JSONObject> albumTypes;
    final List<JSONObject> albums = new ArrayList<>();
    final JSONObject res;

    Office(OfficeServer s, JSONObject seed) {
        this.s = s;
        this.p = s.people;
        notices = list(seed, "notices");
        trainTypes = list(seed, "trainTypes");
        albumTypes = list(seed, "albumTypes");
        res = seed.getJSONObject("office");
        meetings();
        notices();
        trainings();
        albums();
        resources();
    }

    // ---- meetings ----

    private JSONObject meeting(Req r) {
        JSONObject m = find(meetings, "meetingId", r.s("meetingId"));
        if (m == null) throw new Fail(10505);
        return m;
    }

    private static JSONObject part(JSONObject m, String uId) { return find(list(m, "parts"), "uId", uId); }

    private static boolean viewed(JSONObject m, String uId) { return find(list(m, "views"), "uId", uId) != null; }

    private JSONObject man(JSONObject row) {
        String u = row.getString("uId");
        return o("participantUserId", u, "realName", p.name(u), "picture", p.colour(u), "organizationName", p.organ(u));
    }

    /** Meetings the user takes part in and has not viewed (the home dashboard's meetingUInteger). */
    int unviewedMeetings(String uId) {
        int n = 0;
        for (JSONObject m : meetings) if (part(m, uId) != null && !viewed(m, uId)) n++;
        return n;
    }

    private void meetings() {
        s.on("api/meeting/create.do", r -> {
            JSONObject m = o("meetingId", s.id(), "meetingTitle", r.s("meetingTitle"), "preserve02", r.s("preserve02"),
                    "meetingDataStr", r.s("meetingDataStr"), "meetingPresenter", r.s("meetingPresenter"),
                    "meetingContent", r.s("meetingContent"), "fileUrls", r.s("fileUrls"), "creator", r.uid());
            List<String> members = new ArrayList<>();
            for (String u : ids(r.s("userIds"))) {
                if (p.user(u) == null) continue;
                list(m, "parts").add(o("uId", u, "checkInState", 0));
                members.add(u);
            }
            // the meeting's chat group in the chat service (creator and invitees, named after the meeting); 发起群聊 opens it
            m.put("preserve03", EMGroupManager.createGroup(r.uid(), r.s("meetingTitle"), members.toArray(new String[0])));
            meetings.add(0, m);
            return null;
        });
        s.on("api/meeting/list.do", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : meetings) {
                JSONObject me = part(m, r.uid());
                boolean mine = m.getString("creator").equals(r.uid());
                if (!mine && me == null) continue;
                boolean signed = me != null && me.getIntValue("checkInState") == 1;
                l.add(o("meetingId", m.get("meetingId"), "meetingTitle", m.get("meetingTitle"), "preserve02", m.get("preserve02"),
                        "preserve03", m.get("preserve03"), "meetingPresenter", m.get("meetingPresenter"), "meetingDataStr", m.get("meetingDataStr"),
                        "flag", mine ? 0 : signed ? 2 : 1, "checkInState", me == null ? "2" : signed ? "0" : "1"));
            }
            return o("meetinglist", page(l, r));
        });
        s.on("api/meeting/info.do", r -> {
            JSONObject m = meeting(r), me = part(m, r.uid());
            int go = 0;
            for (JSONObject x : OfficeServer.<JSONObject>list(m, "parts")) if (x.getIntValue("checkInState") == 1) go++;
            JSONObject d = o("meetingId", m.get("meetingId"), "meetingTitle", m.get("meetingTitle"), "preserve02", m.get("preserve02"),
                    "preserve03", m.get("preserve03"), "meetingDataStr", m.get("meetingDataStr"), "meetingPresenter", m.get("meetingPresenter"),
                    "meetingContent", m.get("meetingContent"), "browseCount", list(m, "views").size(), "goCount", go,
                    "noCount", list(m, "parts").size() - go, "checkInState", me == null ? 2 : me.getIntValue("checkInState") == 1 ? 1 : 0,
                    "meetingappendixList", s.photos(m.getString("fileUrls")), "appendixList", s.docs(m.getString("fileUrls")));
            boolean seen = viewed(m, r.uid()) || m.getString("creator").equals(r.uid());
            return o("meetings", d, "isYSEE", seen ? 1 : 0);
        });
        s.on("api/meeting/sign.do", r -> {
            JSONObject me = part(meeting(r), r.uid());
            if (me == null) throw new Fail(10505);
            me.putAll(o("checkInState", 1, "checkInDateStr", now(), "fileUrl", r.s("fileUrl"), "place", r.s("preserve02"), "remark", r.s("preserve01")));
            return null;
        });
        s.on("api/meeting/viewers.do", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject v : OfficeServer.<JSONObject>list(meeting(r), "views")) {
                JSONObject row = man(v);
                row.putAll(o("browseDateStr", v.get("browseDateStr"), "remark", "", "fileUrl", ""));
                l.add(row);
            }
            return o("userList", l);
        });
        s.on("api/meeting/participants.do", r -> {
            List<JSONObject> l = new ArrayList<>();
            int want = "1".equals(r.s("type")) ? 1 : 0;
            for (JSONObject x : OfficeServer.<JSONObject>list(meeting(r), "parts")) {
                if (x.getIntValue("checkInState") != want) continue;
                JSONObject row = man(x);
                row.putAll(o("checkInState", want, "fileUrl", x.get("fileUrl"), "photoPath", x.get("fileUrl"), "place", x.get("place"),
                        "checkInDateStr", x.get("checkInDateStr"), "remark", x.get("remark")));
                l.add(row);
            }
            return o("meetingparticipants", l);
        });
        s.on("api/meeting/browse.do", r -> {
            JSONObject m = meeting(r);
            if (!viewed(m, r.uid())) list(m, "views").add(0, o("uId", r.uid(), "browseDateStr", now()));
            return null;
        });
        s.on("api/meeting/notice.do", r -> null);
    }

    // ---- notices ----

    JSONObject notice(String id) { return find(notices, "newsId", id); }

    private static boolean read(JSONObject n, String uId) { return list(n, "readBy").contains(uId); }

    /** Unread notices of a category ("0"/"1"; null = both). */
    List<JSONObject> unread(String uId, String cat) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject n : notices) {
            if (!read(n, uId) && (cat == null || cat.equals(n.getString("categoryType")))) l.add(n);
        }
        return l;
    }

    static JSONObject noticeRow(JSONObject n) {
        return o("newsId", n.get("newsId"), "newsTitle", n.get("newsTitle"), "categoryType", n.get("categoryType"),
                "trainDateStr", n.get("trainDateStr"), "trainDate", n.get("trainDateStr"), "newsPath", n.get("newsPath"),
                "fileCover", n.get("newsPath"), "organizationName", n.get("organizationName"));
    }

    static List<JSONObject> rows(List<JSONObject> l) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : l) out.add(noticeRow(n));
        return out;
    }

    private void notices() {
        s.on("api/notice/readList.do", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject n : notices) if (read(n, r.uid()) && r.s("categoryType").equals(n.getString("categoryType"))) l.add(n);
            return o("readlist", rows(page(l, r)));
        });
        s.on("api/notice/unreadList.do", r -> o("noReadlist", rows(page(unread(r.uid(), r.s("categoryType")), r)),
                "tong", unread(r.uid(), "0").size(), "gong", unread(r.uid(), "1").size()));
        s.on("api/notice/read.do", r -> {
            JSONObject n = notice(r.s("newsId"));
            if (n != null && !read(n, r.uid())) list(n, "readBy").add(r.uid());
            return null;
        });
    }

    // ---- trainings ----

    private JSONObject train(Req r) {
        JSONObject t = find(trains, "trainId", r.s("trainId"));
        if (t == null) throw new Fail(10505);
        return t;
    }

    private JSONObject weekRow(JSONObject t) {
        return o("trainId", t.get("trainId"), "cover", cover(t.getString("fileUrls")), "title", t.get("title"),
                "organ", p.deptName(t.getString("organizationId")), "date", t.get("date"));
    }

    private List<JSONObject> reviews(List<JSONObject> l) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : l) {
            String u = c.getString("uId");
            out.add(o("reviewUserId", u, "realName", p.name(u), "reviewContent", c.get("content"), "reviewDate", c.get("date"),
                    "picture", p.colour(u), "preserve02", "", "preserve05", ""));
        }
        return out;
    }

    private void trainings() {
        s.on("api/train/types.do", r -> {
            List<JSONObject> l = new ArrayList<>();
            l.add(o("trainType", 0, "trainTypeName", "全部", "upload", "", "number", trains.size()));
            for (JSONObject t : trainTypes) {
                int n = 0;
                for (JSONObject x : trains) if (x.getIntValue("trainType") == t.getIntValue("trainType")) n++;
                l.add(o("trainType", t.getIntValue("trainType"), "trainTypeName", t.get("trainTypeName"), "upload", t.get("upload"), "number", n));
            }
            return o("typelist", l);
        });
        s.on("api/train/list.do", r -> {
            List<JSONObject> l = new ArrayList<>();
            int type = r.i("trainType", 0);
            for (JSONObject t : trains) {
                if ((type == 0 || t.getIntValue("trainType") == type) && t.getString("title").contains(r.s("trainTitle"))) l.add(weekRow(t));
            }
            return o("trainlist", page(l, r));
        });
        s.on("api/train/myList.do", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject t : trains) {
                if (t.getString("creator").equals(r.uid()) || list(t, "userIds").contains(r.uid())) l.add(weekRow(t));
            }
            return o("trainlist", page(l, r));
        });
        s.on("api/train/create.do", r -> {
            trains.add(0, o("trainId", s.id(), "title", r.s("title"), "preserve02", r.s("preserve02"), "date", r.s("date"),
                    "organizationId", r.s("organizationId"), "userIds", ids(r.s("userIds")), "trainType", r.i("trainType", 0),
                    "trainContent", r.s("trainContent"), "fileUrls", r.s("fileUrls"), "creator", r.uid()));
            return null;
        });
        s.on("api/train/info.do", r -> {
            JSONObject t = train(r);
            list(t, "browses").add(0, o("uId", r.uid(), "browseDateStr", now()));
            List<JSONObject> people = new ArrayList<>();
            for (String u : OfficeServer.<String>list(t, "userIds")) people.add(p.row(u));
            return o("trains", o("trainTitle", t.get("title"), "preserve02", t.get("preserve02"), "trainDateStr", t.get("date"),
                            "preserve01name", p.deptName(t.getString("organizationId")), "trainContent", t.get("trainContent")),
                    "count", people.size(), "participantList", people, "pictureList", s.photos(t.getString("fileUrls")),
                    "relevant", s.docs(t.getString("fileUrls")), "reviewList", reviews(list(t, "comments")));
        });
        s.on("api/train/browse.do", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject b : page(OfficeServer.<JSONObject>list(train(r), "browses"), r)) {
                String u = b.getString("uId");
                l.add(o("uId", u, "realName", p.name(u), "organizationName", p.organ(u), "browseDateStr", b.get("browseDateStr"), "picture", p.colour(u)));
            }
            return o("trainBrowseInfoList", l);
        });
        s.on("api/train/comments.do", r -> {
            List<JSONObject> all = list(train(r), "comments");
            return o("comment", all.size(), "reviewList", reviews(page(all, r)));
        });
        s.on("api/train/comment.do", r -> {
            list(train(r), "comments").add(0, o("uId", r.uid(), "content", r.s("reviewContent"), "date", now(), "seq", s.seq()));
            return null;
        });
        s.on("api/train/newList.do", r -> o("trainlist", new ArrayList<>()));
    }

    /** Training comments as "my discussions" rows: mode "1" others' comments on my trainings, "2" mine. */
    void discuss(String uId, String mode, List<JSONObject> out) {
        for (JSONObject t : trains) {
            for (JSONObject c : OfficeServer.<JSONObject>list(t, "comments")) {
                boolean byMe = c.getString("uId").equals(uId);
                if ("2".equals(mode) ? !byMe : byMe || !t.getString("creator").equals(uId)) continue;
                String cv = cover(t.getString("fileUrls"));
                out.add(o("seq", c.get("seq"), "uId", c.get("uId"), "createAt", c.get("date"), "content", c.get("content"), "rvType", "2",
                        "ecover", cv, "etitle", t.get("title"), "taid", t.get("trainId"), "taTitle", t.get("title"), "tacover", cv));
            }
        }
    }

    // ---- albums ----

    private JSONObject photo(String pid) {
        for (JSONObject a : albums) {
            JSONObject ph = find(list(a, "photos"), "pid", pid);
            if (ph != null) return ph;
        }
        return null;
    }

    private JSONObject albumRow(JSONObject a) {
        List<JSONObject> ph = list(a, "photos");
        return o("aid", a.get("aid"), "aname", a.get("aname"), "atype", a.get("atype"), "acUrl", ph.isEmpty() ? "" : ph.get(0).get("url"),
                "abelong", p.name(a.getString("owner")), "apNum", String.valueOf(ph.size()));
    }

    private void addPhotos(JSONObject a, String urls) {
        for (String u : ids(urls)) list(a, "photos").add(0, o("pid", s.id(), "url", u));
    }

    private void albums() {
        s.on("api/album/list.do", r -> {
            List<JSONObject> l = new ArrayList<>();
            if ("1".equals(r.s("returnType"))) {
                for (JSONObject t : albumTypes) {
                    String at = t.getString("atype"), cv = t.getString("aurl");
                    int n = 0;
                    for (JSONObject a : albums) {
                        if (!"0".equals(at) && !at.equals(a.getString("atype"))) continue;
                        if (n++ == 0 && !list(a, "photos").isEmpty()) cv = albumRow(a).getString("acUrl");
                    }
                    l.add(o("atype", at, "atypeName", t.get("atypeName"), "aurl", cv, "listN", String.valueOf(n)));
                }
                return o("listFL", l);
            }
            String at = r.s("atype");
            for (JSONObject a : albums) {
                boolean in = at.isEmpty() || "0".equals(at) || ("-1".equals(at) ? a.getString("owner").equals(r.uid()) : at.equals(a.getString("atype")));
                if (in && a.getString("aname").contains(r.s("aname"))) l.add(albumRow(a));
            }
            JSONObject t = find(albumTypes, "atype", at);
            return o("listFL", new Object[]{o("atype", at, "atypeName", t == null ? "" : t.get("atypeName"), "listN", String.valueOf(l.size()),
                    "listXC", page(l, r))});
        });
        s.on("api/album/photos.do", r -> {
            JSONObject a = find(albums, "aid", r.s("aid"));
            if (a == null) throw new Fail(10505);
            List<JSONObject> zp = new ArrayList<>();
            for (JSONObject ph : page(OfficeServer.<JSONObject>list(a, "photos"), r)) {
                List<String> likes = list(ph, "likes");
                zp.add(o("pid", ph.get("pid"), "url", ph.get("url"), "PFNum", String.valueOf(likes.size()), "isPF", likes.contains(r.uid()) ? "1" : "0"));
            }
            JSONObject d = albumRow(a);
            d.putAll(o("isBJ", a.getString("owner").equals(r.uid()) ? "1" : "0", "listZP", zp));
            return d;
        });
        s.on("api/album/save.do", r -> {
            JSONObject a;
            if (r.s("aid").isEmpty()) {
                a = o("aid", s.id(), "aname", r.s("aname"), "atype", r.s("atype"), "owner", r.uid());
                albums.add(0, a);
            } else {
                a = find(albums, "aid", r.s("aid"));
                if (a == null) throw new Fail(10505);
                if (r.opt("aname") != null) a.put("aname", r.s("aname"));
                if (r.opt("atype") != null) a.put("atype", r.s("atype"));
                List<String> del = ids(r.s("delUrl"));
                list(a, "photos").removeIf(ph -> del.contains(((JSONObject) ph).getString("pid")));
            }
            addPhotos(a, r.s("purl"));
            return null;
        });
        s.on("api/album/like.do", r -> {
            JSONObject ph = photo(r.s("pid"));
            if (ph == null) throw new Fail(10505);
            List<String> likes = list(ph, "likes");
            if (!likes.remove(r.uid())) likes.add(r.uid());
            return null;
        });
    }

    // ---- office resources ----

    JSONObject resource(String id) { return find(list(res, "resources"), "resourceId", id); }

    private static JSONObject resRow(JSONObject x) {
        return o("resourceId", x.get("resourceId"), "resourceName", x.get("resourceName"), "preserve04", x.get("preserve04"), "preserve05", x.get("preserve05"));
    }

    private void resources() {
        s.on("api/office/resources.do", r -> {
            List<JSONObject> l = new ArrayList<>();
            if (r.opt("resourceName") != null) {
                for (JSONObject x : OfficeServer.<JSONObject>list(res, "resources")) {
                    if ("1".equals(x.getString("type")) && x.getString("resourceName").contains(r.s("resourceName"))) l.add(resRow(x));
                }
                return o("officeResourcelist", l);
            }
            for (JSONObject t : OfficeServer.<JSONObject>list(res, "types")) {
                String first = "";
                int n = 0;
                for (JSONObject x : OfficeServer.<JSONObject>list(res, "resources")) {
                    if (!"1".equals(x.getString("type")) || !x.getString("resourceType").equals(t.getString("resourceType"))) continue;
                    if (n++ == 0) first = x.getString("resourceId");
                }
                l.add(o("resourceType", t.get("resourceType"), "resourceTypeName", t.get("resourceTypeName"), "resourceId", first,
                        "count", String.valueOf(n), "preserve05", t.get("preserve05")));
            }
            return o("officeList", list(res, "links"), "officeResourcelist", l);
        });
        s.on("api/office/resourceList.do", r -> {
            List<JSONObject> l = new ArrayList<>();
            String type = "0".equals(r.s("type")) ? "0" : "1";
            for (JSONObject x : OfficeServer.<JSONObject>list(res, "resources")) {
                if (type.equals(x.getString("type")) && r.s("resourceType").equals(x.getString("resourceType"))) l.add(resRow(x));
            }
            return o("partlist", l);
        });
    }
}
