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
 * Login, users and company settings. Tables: users (UserID, UserName, Password, RealName, CompanyID,
 * RoleID, PositionName, MobilePhone, Avatar, QRcode), roles (RoleID, RoleName), companies (the fields of
 * YesOrNoRecInfo), versions (ClientType, Version, UpdateTime, WebSite), remindConfigs (the fields of
 * RemindSetInfo), suggestions, tokens.
 */
public final class Users {

    private Users() {
    }

    static void register(Map<String, Api> apis) {
        apis.put("GetCompanyConfigInfo_Twory", Users::companyConfig);
        apis.put("GetVersionByClientType_Twory", Users::version);
        apis.put("GetMySelfInfo", Users::mySelf);
        apis.put("InsertSuggestRecord", Users::insertSuggest);
        apis.put("workRemindConfigManageGet_Robin", Users::remindConfigs);
        apis.put("workRemindConfigManagerSet_Robin", Users::setRemindConfig);
    }

    /** GET /api/Login?User=&Pwd=&frm= : lower-case success/message, then Token, User and Role[]. */
    static JSONObject login(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserName", p.get("User"));
        JSONObject o = new JSONObject(true);
        if (user == null || !user.getString("Password").equals(p.get("Pwd"))) {
            o.put("success", false);
            o.put("message", "用户名或密码错误");
            return o;
        }
        String token = UUID.randomUUID().toString();
        JSONObject t = new JSONObject(true);
        t.put("Token", token);
        t.put("UserID", user.get("UserID"));
        t.put("CreateTime", Reply.now());
        db.table("tokens").add(t);
        o.put("success", true);
        o.put("message", "登录成功");
        o.put("Token", token);
        o.put("User", Reply.pick(user, "UserID", "UserName", "RealName", "CompanyID", "MobilePhone"));
        JSONObject role = db.find("roles", "RoleID", user.get("RoleID"));
        if (role != null) {
            o.put("Role", Collections.singletonList(Reply.pick(role, "RoleID", "RoleName")));
        }
        return o;
    }

    private static JSONObject companyConfig(CrmServer db, Map<String, String> p) {
        List<JSONObject> rows = db.where("companies", "CompanyID", p.get("CompanyID"));
        return rows.isEmpty() ? Reply.fail("公司不存在") : Reply.ok(rows);
    }

    private static JSONObject version(CrmServer db, Map<String, String> p) {
        return Reply.ok(db.where("versions", "ClientType", p.get("ClientName")));
    }

    private static JSONObject mySelf(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("SalesID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.ok(Collections.singletonList(
                Reply.pick(user, "RealName", "UserName", "MobilePhone", "Avatar", "QRcode", "PositionName")));
    }

    private static JSONObject insertSuggest(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("SalesID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String content = p.get("Content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.fail("反馈内容不能为空");
        }
        JSONObject rec = new JSONObject(true);
        rec.put("SuggestID", UUID.randomUUID().toString());
        rec.put("SalesID", user.get("UserID"));
        rec.put("CompanyID", user.get("CompanyID"));
        rec.put("Content", content);
        rec.put("CreateTime", Reply.now());
        db.table("suggestions").add(rec);
        return Reply.done("提交成功");
    }

    /** The reminder settings of the user's company, in their sequence order. */
    private static JSONObject remindConfigs(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("UserID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> rows = new ArrayList<>(db.where("remindConfigs", "CompanyID", user.get("CompanyID")));
        rows.sort(Comparator.comparingInt(r -> r.getIntValue("sequence")));
        return Reply.ok(rows);
    }

    private static JSONObject setRemindConfig(CrmServer db, Map<String, String> p) {
        JSONObject rec = db.find("remindConfigs", "ID", p.get("RemindID"));
        JSONObject user = db.find("users", "UserID", p.get("UserID"));
        if (rec == null || !rec.getString("CompanyID").equals(p.get("CompanyID"))) {
            return Reply.fail("提醒设置不存在");
        }
        if (user == null || !rec.getString("CompanyID").equals(user.getString("CompanyID"))) {
            return Reply.fail("用户不存在");
        }
        rec.put("MarkedWord", p.get("MarkedWord"));
        rec.put("UpdateBy", user.get("UserID"));
        rec.put("UpdateTime", Reply.now());
        return Reply.done("设置成功");
    }
}
