// Stand-in backend (see OfficeServer): users, sessions, departments and frequent contacts.
package com.lordator.stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.lordator.stubs.server.OfficeServer.Fail;
import static com.lordator.stubs.server.OfficeServer.Req;
import static com.lordator.stubs.server.OfficeServer.find;
import static com.lordator.stubs.server.OfficeServer.list;
import static com.lordator.stubs.server.OfficeServer.o;

class People {
    final OfficeServer s;
    final List<JSONObject> users;
    final JSONObject root;
    final Map<String, JSONObject> depts = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final List<JSONObject> contacts = new ArrayList<>();

    People(OfficeServer s, JSONObject seed) {
        this.s = s;
        users = list(seed, "users");
        root = seed.getJSONObject("departments");
        index(root, "0");
        s.onOpen("api/user/login.do", this::login);
        s.on("api/user/logout.do", r -> { sessions.remove(r.s("token")); return null; });
        s.on("api/user/resetPwd.do", this::resetPwd);
        s.onOpen("api/user/sendCode.do", this::sendCode);
        s.onOpen("api/user/updatePassword.do", this::updatePassword);
        s.onOpen("api/user/info.do", this::info);
        s.on("api/user/updateInfo.do", r -> {
            if (r.opt("phone") != null) r.user.put("phone", r.s("phone"));
            if (r.opt("email") != null) r.user.put("email", r.s("email"));
            return null;
        });
        s.on("api/user/email.do", r -> o("list", new ArrayList<>()));
        s.on("api/org/tree.do", r -> o("listz", new Object[]{tree(root, !"0".equals(r.s("isFHR")))}, "listu", new ArrayList<>()));
        s.on("api/user/all.do", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject u : users) l.add(o("uId", u.getString("uId"), "name", u.getString("name"), "colour", u.getString("colour")));
            return o("listu", l);
        });
        s.on("api/user/search.do", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject u : users) {
                if (u.getString("name").contains(r.s("par")) || u.getString("phone").contains(r.s("par"))) l.add(row(u.getString("uId")));
            }
            return o("ulist", l);
        });
        s.on("api/contact/list.do", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : contacts) {
                if (!c.getString("uId").equals(r.uid())) continue;
                JSONObject row = row(c.getString("cuid"));
                row.put("cuTableId", c.getString("cuTableId"));
                l.add(row);
            }
            return o("listR", l);
        });
        s.on("api/contact/add.do", r -> {
            if (user(r.s("cuid")) == null) throw new Fail(10505);
            if (contact(r.uid(), r.s("cuid")) != null) throw new Fail(10501);
            contacts.add(0, o("cuTableId", s.id(), "uId", r.uid(), "cuid", r.s("cuid")));
            return null;
        });
        s.on("api/contact/delete.do", r -> {
            JSONObject c = find(contacts, "cuTableId", r.s("cuTableId"));
            if (c != null && c.getString("uId").equals(r.uid())) contacts.remove(c);
            return null;
        });
        s.on("api/contact/isContact.do", r -> o("isC", contact(r.uid(), r.s("cuid")) != null ? "1" : "0"));
    }

    private void index(JSONObject d, String pId) {
        if (!d.containsKey("pId")) d.put("pId", pId);
        depts.put(d.getString("oId"), d);
        for (JSONObject c : OfficeServer.<JSONObject>list(d, "listz")) index(c, d.getString("oId"));
    }

    private JSONObject tree(JSONObject d, boolean people) {
        List<JSONObject> z = new ArrayList<>(), u = new ArrayList<>();
        for (JSONObject c : OfficeServer.<JSONObject>list(d, "listz")) z.add(tree(c, people));
        if (people) {
            for (JSONObject p : users) {
                if (!p.getString("oId").equals(d.getString("oId"))) continue;
                u.add(o("uId", p.getString("uId"), "oId", p.getString("oId"), "name", p.getString("name"),
                        "phone", p.getString("phone"), "colour", p.getString("colour")));
            }
        }
        return o("oId", d.getString("oId"), "pId", d.getString("pId"), "name", d.getString("name"),
                "filePath", d.getString("filePath"), "listz", z, "listu", u);
    }

    JSONObject byToken(String token) {
        String uid = sessions.get(token);
        return uid == null ? null : user(uid);
    }

    JSONObject user(String uId) { return find(users, "uId", uId); }

    String name(String uId) { JSONObject u = user(uId); return u == null ? "" : u.getString("name"); }

    String colour(String uId) { JSONObject u = user(uId); return u == null ? "999999" : u.getString("colour"); }

    String organ(String uId) {
        JSONObject u = user(uId);
        JSONObject d = u == null ? null : depts.get(u.getString("oId"));
        return d == null ? "" : d.getString("name");
    }

    String deptName(String oId) { JSONObject d = depts.get(oId); return d == null ? "" : d.getString("name"); }

    /** Ids of the users in the department oId and below it. */
    List<String> under(String oId) {
        List<String> out = new ArrayList<>();
        JSONObject d = depts.get(oId);
        if (d == null) return out;
        for (JSONObject u : users) if (u.getString("oId").equals(oId)) out.add(u.getString("uId"));
        for (JSONObject c : OfficeServer.<JSONObject>list(d, "listz")) out.addAll(under(c.getString("oId")));
        return out;
    }

    /** A person row (NameData and similar): id, name, unit, phone and badge colour. */
    JSONObject row(String uId) {
        JSONObject u = user(uId);
        return o("uid", uId, "uId", uId, "name", name(uId), "organ", organ(uId), "phone", u == null ? "" : u.getString("phone"),
                "urlColour", colour(uId), "picture", colour(uId), "colour", colour(uId));
    }

    private JSONObject contact(String uId, String cuid) {
        for (JSONObject c : contacts) if (c.getString("uId").equals(uId) && c.getString("cuid").equals(cuid)) return c;
        return null;
    }

    private JSONObject byLogon(String logonName) { return find(users, "logonName", logonName); }

    private Object login(Req r) {
        JSONObject u = byLogon(r.s("logonName"));
        if (u == null || !u.getString("password").equals(r.s("logonPasswd"))) throw new Fail(20000);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.getString("uId"));
        if (r.opt("deviceToken") != null) u.put("deviceToken", r.s("deviceToken"));
        return o("token", token, "uId", u.getString("uId"), "name", u.getString("name"), "isM", u.getIntValue("isM"), "meetingHour", 2);
    }

    private Object resetPwd(Req r) {
        if (!r.user.getString("password").equals(r.s("oldPass"))) throw new Fail(63000);
        if (r.s("newPass").isEmpty()) throw new Fail(10505);
        r.user.put("password", r.s("newPass"));
        return null;
    }

    private Object sendCode(Req r) {
        JSONObject u = byLogon(r.s("username"));
        if (u == null || u.getString("phone") == null || u.getString("phone").isEmpty()) throw new Fail(20103);
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes.put(u.getString("logonName"), code);
        System.out.println("[office server] SMS to " + u.getString("phone") + ": code " + code);
        return null;
    }

    private Object updatePassword(Req r) {
        JSONObject u = byLogon(r.s("username"));
        if (u == null || !r.s("code").equals(codes.get(r.s("username")))) throw new Fail(20101);
        if (r.s("pwd").isEmpty()) throw new Fail(10505);
        u.put("password", r.s("pwd"));
        codes.remove(r.s("username"));
        return null;
    }

    private Object info(Req r) {
        JSONObject u;
        if (!r.s("uid").isEmpty()) {
            u = user(r.s("uid"));
            if (u == null) throw new Fail(10505);
        } else {
            if (r.user == null) throw new Fail(99999);
            u = r.user;
        }
        String id = u.getString("uId");
        return o("uId", id, "name", name(id), "colour", colour(id), "organ", organ(id), "phone", u.getString("phone"), "email", u.getString("email"));
    }
}
