// Stand-in for the dealership CRM server, written for the tests and the start, not the real server.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Notices, messages and pushes. A notice is written first (table notices: MessageID, SenderID, Title,
 * Content, SendTime) and then given to its receivers, one record each in the messages table of Home.java
 * (plus ID, the receiver's record, and ReadTime). News (Home.java's news table, plus Code: what a tap
 * opens, and ReadTime) are the message centre's entries by NewsType; SendWorkAlert adds one of type
 * 工作提醒 per receiver. Pushes are recorded by CrmServer (table pushes).
 */
public final class Notices {

    private Notices() {
    }

    static void register(Map<String, Api> apis) {
        apis.put("MessageAllUserPeter", Notices::allUsers);
        apis.put("MessageSendMsgPeter", Notices::sendMsg);
        apis.put("MessageSendUsersPeter", Notices::sendUsers);
        apis.put("SendWorkAlert", Notices::sendWorkAlert);
        apis.put("GetMyMessageList", Notices::myMessages);
        apis.put("SetMyMessageIsRead", Notices::setRead);
        apis.put("MessagePeter", Notices::messages);
        apis.put("MessageReadPeter", Notices::messageRead);
        apis.put("MessageDetailPeter", Notices::messageDetail);
        apis.put("NewsIsReadUpdateByUserID_Kim", Notices::newsRead);
        apis.put("GetNewsTypesList", Notices::newsList);
        apis.put("DeleteNewsByID", Notices::deleteNews);
    }

    /** The user's colleagues (the user included): ID, Avatar, RealName. */
    private static JSONObject allUsers(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("UserID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : db.where("users", "CompanyID", user.getString("CompanyID"))) {
            JSONObject o = new JSONObject(true);
            o.put("ID", u.getString("UserID"));
            o.put("Avatar", u.getString("Avatar"));
            o.put("RealName", u.getString("RealName"));
            out.add(o);
        }
        return Reply.ok(out);
    }

    private static JSONObject isok(String messageID) {
        JSONObject o = new JSONObject(true);
        o.put("isok", 1);
        o.put("MessageID", messageID);
        List<JSONObject> rows = new ArrayList<>();
        rows.add(o);
        return Reply.ok(rows);
    }

    /** Writes a notice (no receivers yet) and answers its MessageID. */
    private static JSONObject sendMsg(CrmServer db, Map<String, String> p) {
        if (db.find("users", "UserID", p.get("UserID")) == null) {
            return Reply.fail("用户不存在");
        }
        if (empty(p.get("Title")) || empty(p.get("Content"))) {
            return Reply.fail("标题和内容不能为空");
        }
        JSONObject n = new JSONObject(true);
        n.put("MessageID", UUID.randomUUID().toString());
        n.put("SenderID", p.get("UserID"));
        n.put("Title", p.get("Title"));
        n.put("Content", p.get("Content"));
        n.put("SendTime", Reply.now());
        db.table("notices").add(n);
        return isok(n.getString("MessageID"));
    }

    /** Gives the sender's notice MessageIDOld to the users UserIDs (comma separated). */
    private static JSONObject sendUsers(CrmServer db, Map<String, String> p) {
        JSONObject n = db.find("notices", "MessageID", p.get("MessageIDOld"));
        if (n == null || !n.getString("SenderID").equals(p.get("UserID"))) {
            return Reply.fail("通知不存在");
        }
        String[] ids = p.get("UserIDs") == null ? new String[0] : p.get("UserIDs").split(",");
        for (String id : ids) {
            if (db.find("users", "UserID", id.trim()) == null) {
                return Reply.fail("接收人不存在");
            }
        }
        for (String id : ids) {
            JSONObject m = new JSONObject(true);
            m.put("ID", UUID.randomUUID().toString());
            m.put("MessageID", n.getString("MessageID"));
            m.put("SenderID", n.getString("SenderID"));
            m.put("AcceptID", id.trim());
            m.put("Title", n.getString("Title"));
            m.put("Content", n.getString("Content"));
            m.put("SendTime", n.getString("SendTime"));
            m.put("IsRead", 0);
            m.put("ReadTime", null);
            db.table("messages").add(m);
        }
        return isok(n.getString("MessageID"));
    }

    /** A 工作提醒 news entry for each of SendUserIDs (comma separated). */
    private static JSONObject sendWorkAlert(CrmServer db, Map<String, String> p) {
        if (db.find("users", "UserID", p.get("UserID")) == null) {
            return Reply.fail("用户不存在");
        }
        for (String id : p.get("SendUserIDs").split(",")) {
            JSONObject n = new JSONObject(true);
            n.put("NewsID", UUID.randomUUID().toString());
            n.put("AcceptID", id.trim());
            n.put("NewsType", "工作提醒");
            n.put("NewsTitle", p.get("Title"));
            n.put("Content", p.get("Content"));
            n.put("SendTime", Reply.now());
            n.put("IsRead", 0);
            n.put("Code", 7);
            db.table("news").add(n);
        }
        return Reply.done("发送成功");
    }

    /** The sender's name, position and avatar with a message's title, content and time. */
    private static JSONObject withSender(CrmServer db, JSONObject m) {
        JSONObject s = db.find("users", "UserID", m.getString("SenderID"));
        JSONObject o = new JSONObject(true);
        o.put("MessageID", m.getString("MessageID"));
        o.put("RealName", s == null ? "" : s.getString("RealName"));
        o.put("PositionName", s == null ? "" : s.getString("PositionName"));
        o.put("Avatar", s == null ? "" : s.getString("Avatar"));
        o.put("Title", m.getString("Title"));
        o.put("Content", m.getString("Content"));
        o.put("SendTime", m.getString("SendTime"));
        return o;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("SendTime")).reversed());
        return rows;
    }

    /** A salesperson's received notices, newest first, paged. */
    private static JSONObject myMessages(CrmServer db, Map<String, String> p) {
        List<JSONObject> rows = newestFirst(db.where("messages", "AcceptID", p.get("SalesID")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : Reply.page(rows, p)) {
            JSONObject o = withSender(db, m);
            o.put("ID", m.getString("ID"));
            o.put("UserName", o.getString("RealName"));
            o.put("IsRead", String.valueOf(m.getIntValue("IsRead")));
            o.put("ReadTime", m.getString("ReadTime"));
            out.add(o);
        }
        return Reply.ok(out, rows.size());
    }

    private static JSONObject markRead(JSONObject m) {
        if (m == null) {
            return Reply.fail("消息不存在");
        }
        if (m.getIntValue("IsRead") == 0) {
            m.put("IsRead", 1);
            m.put("ReadTime", Reply.now());
        }
        List<JSONObject> rows = new ArrayList<>();
        JSONObject o = new JSONObject(true);
        o.put("isok", 1);
        rows.add(o);
        return Reply.ok(rows);
    }

    /** Marks one received record (ID) read. */
    private static JSONObject setRead(CrmServer db, Map<String, String> p) {
        return markRead(db.find("messages", "ID", p.get("ID")));
    }

    /** Marks the user's copy of MessageID read. */
    private static JSONObject messageRead(CrmServer db, Map<String, String> p) {
        return markRead(receivedCopy(db, p.get("UserID"), p.get("MessageID")));
    }

    private static JSONObject receivedCopy(CrmServer db, String userID, String messageID) {
        for (JSONObject m : db.where("messages", "MessageID", messageID)) {
            if (m.getString("AcceptID").equals(userID)) {
                return m;
            }
        }
        return null;
    }

    /** isReceive 1: the user's received notices; 0: the notices the user sent, one row each. */
    private static JSONObject messages(CrmServer db, Map<String, String> p) {
        if (db.find("users", "UserID", p.get("UserID")) == null) {
            return Reply.fail("用户不存在");
        }
        boolean received = "1".equals(p.get("isReceive"));
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (JSONObject m : newestFirst(db.where("messages", received ? "AcceptID" : "SenderID", p.get("UserID")))) {
            String key = received ? m.getString("ID") + m.getString("MessageID") : m.getString("MessageID");
            if (!rows.containsKey(key)) {
                JSONObject o = withSender(db, m);
                o.remove("Content");
                o.put("isRead", String.valueOf(received ? m.getIntValue("IsRead") : 1));
                rows.put(key, o);
            }
        }
        return Reply.ok(new ArrayList<>(rows.values()));
    }

    /** One notice, as its receiver (or its sender) sees it. */
    private static JSONObject messageDetail(CrmServer db, Map<String, String> p) {
        JSONObject m = receivedCopy(db, p.get("UserID"), p.get("MessageID"));
        if (m == null) {
            for (JSONObject s : db.where("messages", "MessageID", p.get("MessageID"))) {
                if (s.getString("SenderID").equals(p.get("UserID"))) {
                    m = s;
                }
            }
        }
        if (m == null) {
            return Reply.fail("通知不存在");
        }
        JSONObject o = withSender(db, m);
        o.remove("MessageID");
        o.put("isRead", m.getString("AcceptID").equals(p.get("UserID")) ? m.getIntValue("IsRead") : 1);
        List<JSONObject> rows = new ArrayList<>();
        rows.add(o);
        return Reply.ok(rows);
    }

    private static List<JSONObject> news(CrmServer db, String userID, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : db.where("news", "AcceptID", userID)) {
            if (n.getString("NewsType").equals(type)) {
                out.add(n);
            }
        }
        return out;
    }

    /** Marks all the user's news of NewsType read. */
    private static JSONObject newsRead(CrmServer db, Map<String, String> p) {
        if (db.find("users", "UserID", p.get("UserID")) == null) {
            return Reply.fail("用户不存在");
        }
        for (JSONObject n : news(db, p.get("UserID"), p.get("NewsType"))) {
            if (n.getIntValue("IsRead") == 0) {
                n.put("IsRead", 1);
                n.put("ReadTime", Reply.now());
            }
        }
        return Reply.done("已读");
    }

    /** The user's news of one type, oldest first (the newest is the last row). */
    private static JSONObject newsList(CrmServer db, Map<String, String> p) {
        List<JSONObject> rows = news(db, p.get("AcceptID"), p.get("NewsType"));
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("SendTime")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : rows) {
            JSONObject o = new JSONObject(true);
            o.put("ID", n.getString("NewsID"));
            o.put("NewsType", n.getString("NewsType"));
            o.put("NewsTitle", n.getString("NewsTitle"));
            o.put("NewsContent", n.getString("Content"));
            o.put("IsRead", n.getIntValue("IsRead") == 1);
            o.put("ReadTime", n.getString("ReadTime"));
            o.put("SendTime", n.getString("SendTime"));
            o.put("Code", n.getIntValue("Code"));
            out.add(o);
        }
        return Reply.ok(out);
    }

    private static JSONObject deleteNews(CrmServer db, Map<String, String> p) {
        JSONObject n = db.find("news", "NewsID", p.get("ID"));
        if (n == null) {
            return Reply.fail("消息不存在");
        }
        db.table("news").remove(n);
        return Reply.done("删除成功");
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
