// Stand-in for the dealership CRM server, written for the tests and the start, not the real server.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Settings, profile, reminders, targets, leave. Tables: saleReminds (a salesperson's own switch and
 * time for one of the company's remindConfigs: UserID, RemindID, IsOpen 0/1, RemindTime HH:mm),
 * salesTargets (SalesID, Targets, TargetDate: the month's target; Total counts the orders of that
 * month), leaves (LeaveRecordID, UserID, CompanyID, LeaveID, LeaveReason, CreateTime). The profile
 * (GetMySelfInfo) and the managers' reminder texts are in Users.
 */
public final class Settings {

    private Settings() {
    }

    static void register(Map<String, Api> apis) {
        apis.put("UpdateUserPassword_Birch", Settings::changePassword);
        apis.put("workRemindConfigSaleGet_Sam", Settings::saleReminds);
        apis.put("workRemindConfigSaleSet_Robin", Settings::setSaleRemind);
        apis.put("workRemindConfigSaleSet_Sam", Settings::setSaleRemind);
        apis.put("SalesTargets", Settings::salesTargets);
        apis.put("leaveConfigReasonSetByUserID_Main", Settings::setLeaveReason);
    }

    /** The answer is read from ApiDataSetObj.Table[0]: Sign "true"/"false" and Msg. */
    private static JSONObject changePassword(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("UserID"));
        String refusal = user == null ? "用户不存在"
                : !user.getString("Password").equals(p.get("Password")) ? "原密码错误"
                : p.get("NewPassword") == null || p.get("NewPassword").isEmpty() ? "新密码不能为空" : null;
        JSONObject o = refusal == null ? Reply.done("密码修改成功,请重新登录") : Reply.fail(refusal);
        if (refusal == null) {
            user.put("Password", p.get("NewPassword"));
        }
        JSONObject row = new JSONObject(true);
        row.put("Sign", String.valueOf(refusal == null));
        row.put("Msg", o.getString("Message"));
        JSONObject set = new JSONObject(true);
        set.put("Table", Collections.singletonList(row));
        o.put("ApiDataSetObj", set);
        return o;
    }

    /** The company's reminders in sequence order, each with this salesperson's switch and time. */
    private static JSONObject saleReminds(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("UserID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject config : db.where("remindConfigs", "CompanyID", user.get("CompanyID"))) {
            JSONObject own = saleRemind(db, user.getString("UserID"), config.getString("ID"));
            JSONObject row = Reply.pick(config, "ID", "CompanyID", "RemindType", "MarkedWord", "sequence");
            row.put("IsOpen", own != null && own.getIntValue("IsOpen") == 1);
            row.put("RemindTime", own == null ? "" : own.getString("RemindTime"));
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt(r -> r.getIntValue("sequence")));
        return Reply.ok(rows);
    }

    private static JSONObject saleRemind(CrmServer db, String userID, String remindID) {
        for (JSONObject r : db.where("saleReminds", "UserID", userID)) {
            if (remindID.equals(r.getString("RemindID"))) {
                return r;
            }
        }
        return null;
    }

    /** Switch and time of one reminder; RemindTime comes as "HH:mm", "yyyy-MM-dd HH:mm" or
     * empty (a reminder never timed), kept as HH:mm. */
    private static JSONObject setSaleRemind(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("UserID"));
        JSONObject config = db.find("remindConfigs", "ID", p.get("RemindID"));
        if (user == null || config == null || !config.getString("CompanyID").equals(user.getString("CompanyID"))) {
            return Reply.fail("提醒设置不存在");
        }
        String time = p.get("RemindTime") == null ? "" : p.get("RemindTime");
        if (!time.isEmpty() && !time.matches("(\\d{4}-\\d{2}-\\d{2} )?([01]\\d|2[0-3]):[0-5]\\d")) {
            return Reply.fail("提醒时间不正确");
        }
        JSONObject own = saleRemind(db, user.getString("UserID"), config.getString("ID"));
        if (own == null) {
            own = new JSONObject(true);
            own.put("UserID", user.get("UserID"));
            own.put("RemindID", config.get("ID"));
            db.table("saleReminds").add(own);
        }
        own.put("IsOpen", "1".equals(p.get("IsOpen")) ? 1 : 0);
        own.put("RemindTime", time.substring(Math.max(0, time.length() - 5)));
        own.put("UpdateTime", Reply.now());
        return Reply.done("设置成功");
    }

    /** The salesperson's monthly targets, newest month first, with the orders of each month. */
    private static JSONObject salesTargets(CrmServer db, Map<String, String> p) {
        if (db.find("users", "UserID", p.get("SalesID")) == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : db.where("salesTargets", "SalesID", p.get("SalesID"))) {
            String month = t.getString("TargetDate").substring(0, 7);
            int total = 0;
            for (JSONObject order : db.where("orders", "SalesID", p.get("SalesID"))) {
                if (order.getString("CreateTime").startsWith(month)) {
                    total++;
                }
            }
            JSONObject row = Reply.pick(t, "SalesID", "Targets", "TargetDate");
            row.put("Total", total);
            row.put("Percent", t.getIntValue("Targets") == 0 ? 0 : total * 100.0 / t.getIntValue("Targets"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("TargetDate")).reversed());
        return Reply.ok(rows);
    }

    /** A temporary leave with its reason (LeaveID as the app sends it; the home tab sends none). */
    private static JSONObject setLeaveReason(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("UserID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String reason = p.get("LeaveReason");
        if (reason == null || reason.trim().isEmpty()) {
            return Reply.fail("暂离说明不能为空");
        }
        JSONObject rec = new JSONObject(true);
        rec.put("LeaveRecordID", UUID.randomUUID().toString());
        rec.put("UserID", user.get("UserID"));
        rec.put("CompanyID", user.get("CompanyID"));
        rec.put("LeaveID", p.get("LeaveID"));
        rec.put("LeaveReason", reason);
        rec.put("CreateTime", Reply.now());
        db.table("leaves").add(rec);
        return Reply.done("暂离成功");
    }
}
