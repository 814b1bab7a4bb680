// Stand-in for the dealership CRM server, written for the tests and the start, not the real server.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Map;

/**
 * The manager's home tab: today's figures and unread counts. Reads the tables flows (FlowID, CompanyID,
 * SalesID, CustomerID, EnterTime, IsSecound 0/1, IsValid 1/0), orders (OrderInfoID, CompanyID, SalesID,
 * CustomerID, CreateTime), defeats (DefeatApproveID, CompanyID, SalesID, CustomerID, CreateTime,
 * State 0 pending / 1 approved / 2 rejected), testDrives (TestDriveID, CompanyID, SalesID, FlowID,
 * CreateTime), messages (notices, one record per receiver: MessageID, SenderID, AcceptID, Title,
 * Content, SendTime, IsRead 0/1) and news (NewsID, AcceptID, NewsType, NewsTitle, Content, SendTime,
 * IsRead 0/1).
 */
public final class Home {

    private Home() {
    }

    static void register(Map<String, Api> apis) {
        apis.put("ManagerIndexPeter", Home::managerIndex);
        apis.put("NotReadNewsCount", Home::notReadNews);
        apis.put("Stark_APP_AddExtendHUser", Home::addExtendUser);
    }

    /** Today's counters of the manager's company (isGeneralManager 0 or 1: the same company figures). */
    private static JSONObject managerIndex(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("UserID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String company = user.getString("CompanyID");
        int total = 0, first = 0, second = 0, invalid = 0;
        for (JSONObject f : db.where("flows", "CompanyID", company)) {
            if (Reply.isToday(f, "EnterTime")) {
                total++;
                if (f.getIntValue("IsSecound") == 1) {
                    second++;
                } else {
                    first++;
                }
                if (f.getIntValue("IsValid") == 0) {
                    invalid++;
                }
            }
        }
        int orders = 0;
        for (JSONObject o : db.where("orders", "CompanyID", company)) {
            if (Reply.isToday(o, "CreateTime")) {
                orders++;
            }
        }
        int defeats = 0, pending = 0;
        String pendingTime = null;
        for (JSONObject d : db.where("defeats", "CompanyID", company)) {
            if (Reply.isToday(d, "CreateTime")) {
                defeats++;
            }
            if (d.getIntValue("State") == 0) {
                pending++;
                if (pendingTime == null || pendingTime.compareTo(d.getString("CreateTime")) < 0) {
                    pendingTime = d.getString("CreateTime");
                }
            }
        }
        int drives = 0;
        for (JSONObject t : db.where("testDrives", "CompanyID", company)) {
            if (Reply.isToday(t, "CreateTime")) {
                drives++;
            }
        }
        int unread = 0;
        for (JSONObject m : db.where("messages", "AcceptID", user.get("UserID"))) {
            if (m.getIntValue("IsRead") == 0) {
                unread++;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("messageCount", unread);
        o.put("totalTask", total);
        o.put("orderCount", orders);
        o.put("firstTaskCount", first);
        o.put("failOrderCount", defeats);
        o.put("secondTaskCount", second);
        o.put("trialDriveCount", drives);
        o.put("invalidTaskCount", invalid);
        o.put("failApproveCount", pending);
        o.put("failApproveTime", pendingTime);
        return Reply.ok(Collections.singletonList(o));
    }

    /** Unread news of the user, as one element {Total}. */
    private static JSONObject notReadNews(CrmServer db, Map<String, String> p) {
        if (db.find("users", "UserID", p.get("UserID")) == null) {
            return Reply.fail("用户不存在");
        }
        int total = 0;
        for (JSONObject n : db.where("news", "AcceptID", p.get("UserID"))) {
            if (n.getIntValue("IsRead") == 0) {
                total++;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("Total", total);
        return Reply.ok(Collections.singletonList(o));
    }

    /** Called by the manager's home on every start; the app ignores the answer. Nothing to change here. */
    private static JSONObject addExtendUser(CrmServer db, Map<String, String> p) {
        if (db.find("users", "UserID", p.get("UserID")) == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.done("OK");
    }
}
