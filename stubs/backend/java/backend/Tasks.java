// Stand-in for the dealership CRM server, written for the tests and the start, not the real server.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Follow-up tasks and tables, clues, invitations, potential customers. Reads and writes the tables
 * clues (ID, ClueCode, Tel, CustomName, Sex, ClueCategory, InfoSource, CustomSource, ImportTime,
 * HomeAddress, Remark, InvalidReason, SaleID, State 0 to follow / 1 invalid), invitations (ID, SalesID,
 * CustomerID, InvitTime, IsCom 0 open / 1 done or cancelled, IsInvited: came to the store), followTasks
 * (TaskID, SalesID, CustomerID, CreateTime: when due, IsFinish 0/1), taskRecords (follow-up records:
 * ID, SalesID, CustomerID, TaskType, TaskTypeContent, TaskDetail with "|" between items, Attachment,
 * Comment, CreateTime), and reads customers (IsCompelete: the deal is done), flows (a reception is
 * complete once it has an ExitTime; IsProfile "true"/"false": the visitor got a customer profile),
 * defeats (State 0 pending, 1 approved) and users. A customer with an approved defeat counts as level F
 * (defeated); one with a pending defeat has IsSubmitApprove 1.
 */
public final class Tasks {

    private Tasks() {
    }

    static void register(Map<String, Api> apis) {
        apis.put("Robin_App_ClueListGet", Tasks::clueList);
        apis.put("Alder_App_SetClueInvalid", Tasks::setClueInvalid);
        apis.put("GetTaskRecordListForSale", Tasks::followTaskList);
        apis.put("GetTaskRecordDetailForSalesID", Tasks::followRecords);
        apis.put("GetReceivePassengerListByComplete", Tasks::completedReceptions);
        apis.put("Robin_invite_todayInvCount", Tasks::todayInvitations);
        apis.put("Robin_invite_InviteTaskList", Tasks::invitationList);
        apis.put("Robin_invite_CancelInvite", Tasks::cancelInvitation);
        apis.put("GetHiddenPassengerList", Tasks::salesPotentials);
        apis.put("PossibleCustomerPeter", Tasks::companyPotentials);
    }

    /** The salesperson's clues in one state (0 to follow, 1 invalid), newest import first. */
    private static JSONObject clueList(CrmServer db, Map<String, String> p) {
        if (db.find("users", "UserID", p.get("SaleID")) == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : db.where("clues", "SaleID", p.get("SaleID"))) {
            if (c.getString("State").equals(p.get("State"))) {
                rows.add(c);
            }
        }
        sort(rows, "ImportTime", true);
        return Reply.ok(rows);
    }

    private static JSONObject setClueInvalid(CrmServer db, Map<String, String> p) {
        JSONObject clue = db.find("clues", "ID", p.get("ClueID"));
        if (clue == null) {
            return Reply.fail("线索不存在");
        }
        clue.put("State", 1);
        clue.put("InvalidReason", p.get("InvalidReason"));
        return Reply.done("设置成功");
    }

    /** The salesperson's open follow-up tasks due by today, with their customers, the longest due first. */
    private static JSONObject followTaskList(CrmServer db, Map<String, String> p) {
        if (db.find("users", "UserID", p.get("SalesID")) == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> tasks = new ArrayList<>();
        for (JSONObject t : db.where("followTasks", "SalesID", p.get("SalesID"))) {
            if (t.getIntValue("IsFinish") == 0 && t.getString("CreateTime").compareTo(Reply.today() + " 23:59:59") <= 0) {
                tasks.add(t);
            }
        }
        sort(tasks, "CreateTime", false);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : tasks) {
            JSONObject o = Reply.pick(db.find("customers", "CustomerID", t.get("CustomerID")),
                    "CustomerID", "Name", "Tel", "CustomerLevel", "CarModel");
            o.put("CreateTime", t.get("CreateTime"));
            rows.add(o);
        }
        return Reply.ok(rows);
    }

    /** One page of the salesperson's follow-up records, newest first, with their customers. */
    private static JSONObject followRecords(CrmServer db, Map<String, String> p) {
        if (db.find("users", "UserID", p.get("SalesID")) == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> all = new ArrayList<>(db.where("taskRecords", "SalesID", p.get("SalesID")));
        sort(all, "CreateTime", true);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : Reply.page(all, p)) {
            JSONObject c = db.find("customers", "CustomerID", r.get("CustomerID"));
            JSONObject o = Reply.pick(r, "CustomerID", "TaskType", "TaskTypeContent", "TaskDetail", "Attachment",
                    "Comment", "CreateTime");
            o.putAll(Reply.pick(c, "Name", "Tel", "CarModel"));
            o.put("IsDefeatCustomer", defeat(db, c, 1) ? "1" : "0");
            o.put("IsSubmitApprove", defeat(db, c, 0) ? 1 : 0);
            o.put("TotalCount", String.valueOf(all.size()));
            rows.add(o);
        }
        return Reply.ok(rows, all.size());
    }

    /** The salesperson's completed receptions, the latest first; walk-ins have no CustomerID. */
    private static JSONObject completedReceptions(CrmServer db, Map<String, String> p) {
        if (db.find("users", "UserID", p.get("SalesID")) == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> flows = new ArrayList<>();
        for (JSONObject f : db.where("flows", "SalesID", p.get("SalesID"))) {
            if (f.getString("ExitTime") != null) {
                flows.add(f);
            }
        }
        sort(flows, "ExitTime", true);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : flows) {
            JSONObject o = Reply.pick(f, "FlowID", "CustomerID");
            o.put("SubmitTime", f.get("ExitTime"));
            o.put("IsProfile", f.getBooleanValue("IsProfile"));
            o.put("CustomerCount", f.getString("CustomerCount"));
            o.put("ReceiveSalesID", f.get("SalesID"));
            JSONObject c = db.find("customers", "CustomerID", f.get("CustomerID"));
            if (c != null) {
                o.putAll(Reply.pick(c, "Name", "Tel", "CarModel"));
                o.put("OriginalSalesID", c.get("SalesID"));
                o.put("IsSubmitApprove", defeat(db, c, 0) ? 1 : 0);
            }
            rows.add(o);
        }
        return Reply.ok(rows);
    }

    /** Today's invitations of the salesperson (TodayExp) and how many of them came (TodayAct). */
    private static JSONObject todayInvitations(CrmServer db, Map<String, String> p) {
        if (db.find("users", "UserID", p.get("SalesID")) == null) {
            return Reply.fail("用户不存在");
        }
        int expected = 0, came = 0;
        for (JSONObject i : db.where("invitations", "SalesID", p.get("SalesID"))) {
            if (Reply.isToday(i, "InvitTime")) {
                expected++;
                if (i.getBooleanValue("IsInvited")) {
                    came++;
                }
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("TodayExp", expected);
        o.put("TodayAct", came);
        return Reply.ok(Collections.singletonList(o));
    }

    /** The salesperson's open (IsCom 0) or done (IsCom 1) invitations by invitation time. */
    private static JSONObject invitationList(CrmServer db, Map<String, String> p) {
        if (db.find("users", "UserID", p.get("SalesID")) == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject i : db.where("invitations", "SalesID", p.get("SalesID"))) {
            if (i.getString("IsCom").equals(p.get("IsCom"))) {
                list.add(i);
            }
        }
        sort(list, "InvitTime", false);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject i : list) {
            JSONObject c = db.find("customers", "CustomerID", i.get("CustomerID"));
            JSONObject o = Reply.pick(i, "ID", "CustomerID", "InvitTime", "IsInvited");
            o.put("CustomerName", c.get("Name"));
            o.put("Mobile", c.get("Tel"));
            o.putAll(Reply.pick(c, "CarModel", "CustomerLevel"));
            rows.add(o);
        }
        return Reply.ok(rows);
    }

    /** Cancels an open invitation: it is done, and the customer did not come. */
    private static JSONObject cancelInvitation(CrmServer db, Map<String, String> p) {
        JSONObject i = db.find("invitations", "ID", p.get("TaskID"));
        if (i == null || i.getIntValue("IsCom") == 1) {
            return Reply.fail("应邀任务不存在或已完成");
        }
        i.put("IsCom", 1);
        i.put("IsInvited", false);
        return Reply.done("取消成功");
    }

    /** The salesperson's potential customers (no deal done, not defeated), filtered, newest first (SeqType 0). */
    private static JSONObject salesPotentials(CrmServer db, Map<String, String> p) {
        if (db.find("users", "UserID", p.get("SalesID")) == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : db.where("customers", "SalesID", p.get("SalesID"))) {
            if (!c.getBooleanValue("IsCompelete") && !defeat(db, c, 1) && matches(db, c, p)) {
                all.add(c);
            }
        }
        sort(all, "CreateTime", !"1".equals(p.get("SeqType")));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Reply.page(all, p)) {
            JSONObject o = Reply.pick(c, "CustomerID", "Name", "Tel", "CarModel", "CustomerLevel", "CreateTime");
            o.put("IsImportance", c.getBooleanValue("IsImportance"));
            o.put("IsSubmitApprove", defeat(db, c, 0) ? 1 : 0);
            o.put("CustomerType", type(db, c));
            o.put("TotalCount", all.size());
            rows.add(o);
        }
        return Reply.ok(rows, all.size());
    }

    /** The manager's company-wide potential customers (no deal done; defeated ones as level F), by last contact. */
    private static JSONObject companyPotentials(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("UserID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : db.where("customers", "CompanyID", user.get("CompanyID"))) {
            if (!c.getBooleanValue("IsCompelete") && matches(db, c, p)) {
                JSONObject o = Reply.pick(c, "CustomerID", "Tel", "Name", "CarModel");
                o.put("CustomerLevel", level(db, c));
                o.put("RealName", db.find("users", "UserID", c.get("SalesID")).get("RealName"));
                o.put("LastTime", lastContact(db, c));
                o.put("CustomerType", type(db, c));
                rows.add(o);
            }
        }
        sort(rows, "LastTime", !"asc".equalsIgnoreCase(p.get("OrderBy")));
        return Reply.ok(rows);
    }

    /** The filters CarModel, CustomerLevel, CustomerType (到店客户 / 未到店客户); empty means all. */
    private static boolean matches(CrmServer db, JSONObject c, Map<String, String> p) {
        String model = p.get("CarModel"), lv = p.get("CustomerLevel"), type = p.get("CustomerType");
        return (model == null || model.isEmpty() || model.equals(c.getString("CarModel")))
                && (lv == null || lv.isEmpty() || lv.equals(level(db, c)))
                && (type == null || type.isEmpty() || type.equals(type(db, c)));
    }

    private static String level(CrmServer db, JSONObject c) {
        return defeat(db, c, 1) ? "F" : c.getString("CustomerLevel");
    }

    /** Whether the customer has come to the store (has a visit) or not. */
    private static String type(CrmServer db, JSONObject c) {
        return db.where("flows", "CustomerID", c.get("CustomerID")).isEmpty() ? "未到店客户" : "到店客户";
    }

    /** The latest of the customer's creation, visits and follow-up records. */
    private static String lastContact(CrmServer db, JSONObject c) {
        String last = c.getString("CreateTime");
        for (JSONObject f : db.where("flows", "CustomerID", c.get("CustomerID"))) {
            last = f.getString("EnterTime").compareTo(last) > 0 ? f.getString("EnterTime") : last;
        }
        for (JSONObject r : db.where("taskRecords", "CustomerID", c.get("CustomerID"))) {
            last = r.getString("CreateTime").compareTo(last) > 0 ? r.getString("CreateTime") : last;
        }
        return last;
    }

    /** Whether the customer has a defeat application in the given state (0 pending, 1 approved). */
    private static boolean defeat(CrmServer db, JSONObject c, int state) {
        for (JSONObject d : db.where("defeats", "CustomerID", c.get("CustomerID"))) {
            if (d.getIntValue("State") == state) {
                return true;
            }
        }
        return false;
    }

    private static void sort(List<JSONObject> rows, final String field, boolean newestFirst) {
        Comparator<JSONObject> byField = Comparator.comparing(r -> r.getString(field));
        rows.sort(newestFirst ? byField.reversed() : byField);
    }
}
