// Stand-in for the dealership CRM server, written for the tests and the start, not the real server.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Customer detail, follow-up records, remarks, visit history. Reads and writes the tables customers
 * (the ClientDetailInfo fields; IsSubmitApprove and OrderInfoID are worked out from defeats and
 * orders), taskRecords (the timeline: ID, SalesID, CustomerID, FlowID, TaskType, TaskTypeContent,
 * TaskDetail, Attachment, SoundTime, Comment, CreateBy, CreateTime), followTasks (the open follow-up
 * task of a customer: TaskID, SalesID, CustomerID, CreateTime = the day it is due, IsFinish 0/1),
 * invitations (the agreed return visit: InvitTime), defeats (+ DefeatReason, Comment, OrderInfoID),
 * flows, orders, loanRecords, insuranceRecords, comments (manager remarks: CommentID, UserID,
 * CustomerID, TaskDetail, CreateTime) and the companies' per-level follow-up limits (N, H, A, B, C days).
 */
public final class Customers {

    private static final String[] DETAIL = {"CustomerID", "Name", "Tel", "HomeAddress", "WorkPlace", "Profession",
            "Hobbies", "HomeInfo", "CarBudget", "CarPurpose", "CarMode", "CarSeries", "CarModel", "CarConfiguration",
            "CarColor", "CarInnerColor", "CarModelID", "CarConfigurationID", "CompanyID", "CustomerType",
            "CustomerSource", "CustomerLevel", "SalesID", "Comment", "PredictBuyTime", "CompetingModels", "CarUser",
            "Reason", "InfoTrench", "IsShow", "IsComeStore", "CreateTime", "CreateBy", "UpdateTime", "UpdateBy",
            "IsImportance", "IsCompelete"};

    private static final String[] RECORD = {"ID", "CustomerID", "TaskTypeContent", "TaskDetail", "Attachment",
            "SoundTime", "TaskType", "Comment", "CreateBy", "CreateTime"};

    private Customers() {
    }

    static void register(Map<String, Api> apis) {
        apis.put("GetCustomerInfoForDetail", Customers::detail);
        apis.put("GetTaskRecordDetailListByCustomerID", Customers::records);
        apis.put("GetLoanRecordListByCustomerID", (db, p) -> byCustomer(db, "loanRecords", p));
        apis.put("GetInsuranceRecordListByCustomerID", (db, p) -> byCustomer(db, "insuranceRecords", p));
        apis.put("CustomerInfoChangePeter", Customers::salers);
        apis.put("CustomerInfoTransferPeter", Customers::transfer);
        apis.put("CustomerInfoDelPeter", Customers::delete);
        apis.put("UpdateCustomerInfoByImportance", Customers::importance);
        apis.put("UpdateCustomerInfoByCustomerLevel", Customers::level);
        apis.put("UpdateCustomerInfoForBecomeCompleted", Customers::completed);
        apis.put("GetDefeatByCustomerID_Android_Rob", Customers::approvedDefeats);
        apis.put("InsertDefeatApproveForCustomer", (db, p) -> defeat(db, p, false));
        apis.put("InsertDefeatApproveForOrder", (db, p) -> defeat(db, p, true));
        apis.put("Robin_App_SystemConfig", Customers::followConfig);
        apis.put("Robin_Task_taskRecordInsert", Customers::insertRecord);
        apis.put("Robin_Task_TaskRecordCancel", Customers::cancelRecord);
        apis.put("UpdateTaskRecordDetailForComment", (db, p) -> comment(db, p, false));
        apis.put("UpdateOfferForComment", (db, p) -> comment(db, p, true));
        apis.put("GetAllTaskRecordDetailListByCustomerIDForEnter", Customers::visits);
        apis.put("GetCustomerInfoForDetailByFlowID", Customers::visitDetail);
        apis.put("customerCommentAddByUserID_Robin", Customers::addRemark);
        apis.put("tracingCustomerCommentGetbyManID_robin", Customers::remarks);
    }

    /** The customer as the detail screen reads it. */
    private static JSONObject detail(CrmServer db, Map<String, String> p) {
        JSONObject c = db.find("customers", "CustomerID", p.get("CustomerID"));
        if (c == null) {
            return Reply.fail("客户不存在");
        }
        return Reply.ok(Collections.singletonList(describe(db, c)));
    }

    private static JSONObject describe(CrmServer db, JSONObject c) {
        JSONObject o = Reply.pick(c, DETAIL);
        o.put("IsImportance", c.getBooleanValue("IsImportance"));
        o.put("IsCompelete", c.getBooleanValue("IsCompelete"));
        // 0 = an application waits for approval, 1 = approved (defeated), 2 = none or rejected
        JSONObject d = latest(db.where("defeats", "CustomerID", c.get("CustomerID")), "CreateTime");
        o.put("IsSubmitApprove", d == null || d.getIntValue("State") == 2 ? "2" : d.getString("State"));
        JSONObject order = latest(db.where("orders", "CustomerID", c.get("CustomerID")), "CreateTime");
        o.put("OrderInfoID", order == null ? null : order.getString("OrderInfoID"));
        return o;
    }

    /** The customer's timeline, newest first. */
    private static JSONObject records(CrmServer db, Map<String, String> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : newestFirst(db.where("taskRecords", "CustomerID", p.get("CustomerID")), "CreateTime")) {
            out.add(Reply.pick(r, RECORD));
        }
        return Reply.ok(out);
    }

    private static JSONObject byCustomer(CrmServer db, String table, Map<String, String> p) {
        return Reply.ok(newestFirst(db.where(table, "CustomerID", p.get("CustomerID")), "CreateTime"));
    }

    /** The salespeople of the manager's company a customer can be given to; original = its present owner. */
    private static JSONObject salers(CrmServer db, Map<String, String> p) {
        JSONObject manager = db.find("users", "UserID", p.get("UserID"));
        JSONObject c = db.find("customers", "CustomerID", p.get("CustomerID"));
        if (manager == null || c == null) {
            return Reply.fail("用户或客户不存在");
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : db.where("users", "CompanyID", manager.get("CompanyID"))) {
            JSONObject role = db.find("roles", "RoleID", u.get("RoleID"));
            if (role != null && "销售顾问".equals(role.getString("RoleName"))) {
                JSONObject o = new JSONObject(true);
                o.put("ID", u.get("UserID"));
                o.put("RealName", u.get("RealName"));
                o.put("Avatar", u.get("Avatar"));
                o.put("original", u.getString("UserID").equals(c.getString("SalesID")) ? 1 : 0);
                out.add(o);
            }
        }
        return Reply.ok(out);
    }

    private static JSONObject isok(int ok) {
        JSONObject o = new JSONObject(true);
        o.put("isok", ok);
        return Reply.ok(Collections.singletonList(o));
    }

    /** The manager gives the customer (and its open follow-up tasks) to another salesperson: isok 1, else 0. */
    private static JSONObject transfer(CrmServer db, Map<String, String> p) {
        JSONObject c = db.find("customers", "CustomerID", p.get("CustomerID"));
        JSONObject to = db.find("users", "UserID", p.get("SalesID"));
        if (c == null || to == null || db.find("users", "UserID", p.get("UserID")) == null) {
            return isok(0);
        }
        c.put("SalesID", to.get("UserID"));
        c.put("UpdateBy", p.get("UserID"));
        c.put("UpdateTime", Reply.now());
        for (JSONObject t : db.where("followTasks", "CustomerID", c.get("CustomerID"))) {
            if (t.getIntValue("IsFinish") == 0) {
                t.put("SalesID", to.get("UserID"));
            }
        }
        return isok(1);
    }

    private static JSONObject delete(CrmServer db, Map<String, String> p) {
        JSONObject c = db.find("customers", "CustomerID", p.get("CustomerID"));
        if (c == null) {
            return isok(0);
        }
        db.table("customers").remove(c);
        for (String table : new String[] {"followTasks", "taskRecords", "invitations"}) {
            db.table(table).removeAll(db.where(table, "CustomerID", c.get("CustomerID")));
        }
        for (JSONObject f : db.where("flows", "CustomerID", c.get("CustomerID"))) {
            f.put("CustomerID", null);   // the visits stay, without the customer
        }
        return isok(1);
    }

    private static JSONObject importance(CrmServer db, Map<String, String> p) {
        JSONObject c = db.find("customers", "CustomerID", p.get("CustomerID"));
        if (c == null) {
            return Reply.fail("客户不存在");
        }
        c.put("IsImportance", "1".equals(p.get("IsImportance")));
        return Reply.done("OK");
    }

    /** The answer of the stored procedures the app reads as ApiDataSetObj.Table[0]. */
    private static JSONObject table(String field, String value) {
        JSONObject row = new JSONObject(true);
        row.put(field, value);
        JSONObject set = new JSONObject(true);
        set.put("Table", Collections.singletonList(row));
        JSONObject o = Reply.done("OK");
        o.put("ApiDataSetObj", set);
        return o;
    }

    /** Changes the level; Result is empty when done, else the reason. The change goes into the timeline. */
    private static JSONObject level(CrmServer db, Map<String, String> p) {
        JSONObject c = db.find("customers", "CustomerID", p.get("CustomerID"));
        if (c == null) {
            return table("Result", "客户不存在");
        }
        String old = c.getString("CustomerLevel");
        if (!old.equalsIgnoreCase(p.get("OldCustomerLevel"))) {
            return table("Result", "客户等级已变更,请刷新后重试");
        }
        if ("O".equalsIgnoreCase(old)) {
            return table("Result", "订单客户不能修改等级");
        }
        c.put("CustomerLevel", p.get("CustomerLevel"));
        c.put("UpdateTime", Reply.now());
        addRecord(db, c, p.get("SalesID"), "4", "修改等级", "修改客户等级" + old + "为" + p.get("CustomerLevel"));
        return table("Result", "");
    }

    /** Confirms an order customer's deal: NotOrderDefeat unless a defeat of the customer was approved. */
    private static JSONObject completed(CrmServer db, Map<String, String> p) {
        JSONObject c = db.find("customers", "CustomerID", p.get("CustomerID"));
        if (c == null) {
            return Reply.fail("客户不存在");
        }
        for (JSONObject d : db.where("defeats", "CustomerID", c.get("CustomerID"))) {
            if (d.getIntValue("State") == 1) {
                return table("OrderDefeat", "OrderDefeat");
            }
        }
        c.put("IsCompelete", true);
        c.put("UpdateTime", Reply.now());
        addRecord(db, c, p.get("SalesID"), "4", "成交", "确认成交|" + c.getString("CarModel"));
        return table("OrderDefeat", "NotOrderDefeat");
    }

    /** The customer's approved defeat applications (Count > 0: it is defeated). */
    private static JSONObject approvedDefeats(CrmServer db, Map<String, String> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : db.where("defeats", "CustomerID", p.get("CustomerID"))) {
            if (d.getIntValue("State") == 1) {
                out.add(d);
            }
        }
        return Reply.ok(out);
    }

    /** A defeat application (State 0) of the customer, or of its order; refused while one is pending or approved. */
    private static JSONObject defeat(CrmServer db, Map<String, String> p, boolean order) {
        JSONObject c = db.find("customers", "CustomerID", p.get("CustomerID"));
        if (c == null) {
            return Reply.fail("客户不存在");
        }
        if (order && db.find("orders", "OrderInfoID", p.get("OrderInfoID")) == null) {
            return Reply.fail("订单不存在");
        }
        for (JSONObject d : db.where("defeats", "CustomerID", c.get("CustomerID"))) {
            if (d.getIntValue("State") != 2) {
                return Reply.fail("已提交过战败申请");
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("DefeatApproveID", UUID.randomUUID().toString());
        d.put("CompanyID", c.get("CompanyID"));
        d.put("SalesID", p.get("SalesID"));
        d.put("CustomerID", c.get("CustomerID"));
        d.put("OrderInfoID", order ? p.get("OrderInfoID") : null);
        d.put("DefeatReason", p.get("DefeatReason"));
        d.put("Comment", p.get("Comment"));
        d.put("CreateTime", Reply.now());
        d.put("State", 0);
        db.table("defeats").add(d);
        return Reply.done("OK");
    }

    /**
     * The follow-up limits of the salesperson's company (days per level) and the customer's agreed
     * return visit: TaskTime its time, TaskDiff the days from today to it.
     */
    private static JSONObject followConfig(CrmServer db, Map<String, String> p) {
        JSONObject sale = db.find("users", "UserID", p.get("SaleID"));
        JSONObject company = sale == null ? null : db.find("companies", "CompanyID", sale.get("CompanyID"));
        if (company == null) {
            return Reply.fail("用户不存在");
        }
        JSONObject o = Reply.pick(company, "A", "B", "C", "H", "N");
        String taskTime = null;
        int taskDiff = 1;
        for (JSONObject inv : db.where("invitations", "CustomerID", p.get("CustomerID"))) {
            String t = inv.getString("InvitTime");
            if (inv.getIntValue("IsCom") == 0 && t.compareTo(Reply.today()) >= 0
                    && (taskTime == null || t.compareTo(taskTime) < 0)) {
                taskTime = t;
            }
        }
        if (taskTime != null) {
            taskTime = taskTime.substring(0, 16);
            taskDiff = days(Reply.today(), taskTime.substring(0, 10));
        }
        o.put("TaskDiff", taskDiff);
        o.put("TaskTime", taskTime);
        return Reply.ok(Collections.singletonList(o));
    }

    private static int days(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return (int) ((f.parse(to).getTime() - f.parse(from).getTime()) / 86400000L);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A follow-up: a timeline record; the level as chosen; the customer's open tasks done and a new task on
     * NextFollowTime; a return visit (invitation) on BackTime unless it is 1900-01-01.
     */
    private static JSONObject insertRecord(CrmServer db, Map<String, String> p) {
        JSONObject c = db.find("customers", "CustomerID", p.get("CustomerID"));
        if (c == null || db.find("users", "UserID", p.get("SalesID")) == null) {
            return Reply.fail("客户或销售不存在");
        }
        String next = p.get("NextFollowTime");
        String back = p.get("BackTime");
        String level = p.get("CustomerLevel");
        StringBuilder detail = new StringBuilder("下次跟进时间:" + next);
        if (back != null && !back.startsWith("1900")) {
            detail.append("|回访时间:").append(back);
        }
        if (level != null && !level.isEmpty() && !level.equals(c.getString("CustomerLevel"))) {
            detail.append("|等级:").append(c.getString("CustomerLevel")).append("→").append(level);
            c.put("CustomerLevel", level);
        }
        JSONObject r = addRecord(db, c, p.get("SalesID"), p.get("TaskType"), p.get("TaskTypeContent"), detail.toString());
        r.put("Attachment", p.get("Attachment"));
        r.put("SoundTime", p.get("SoundTime"));
        r.put("Comment", p.get("Comment"));
        c.put("UpdateTime", r.get("CreateTime"));
        for (JSONObject t : db.where("followTasks", "CustomerID", c.get("CustomerID"))) {
            t.put("IsFinish", 1);
        }
        JSONObject task = new JSONObject(true);
        task.put("TaskID", UUID.randomUUID().toString());
        task.put("SalesID", p.get("SalesID"));
        task.put("CustomerID", c.get("CustomerID"));
        task.put("CreateTime", next.substring(0, 10) + " 08:00:00");
        task.put("IsFinish", 0);
        db.table("followTasks").add(task);
        if (back != null && !back.startsWith("1900")) {
            JSONObject inv = new JSONObject(true);
            inv.put("ID", UUID.randomUUID().toString());
            inv.put("SalesID", p.get("SalesID"));
            inv.put("CustomerID", c.get("CustomerID"));
            inv.put("InvitTime", back.length() == 16 ? back + ":00" : back);
            inv.put("IsCom", 0);
            inv.put("IsInvited", false);
            db.table("invitations").add(inv);
        }
        return Reply.done("跟进成功");
    }

    /**
     * The salesperson drops this follow-up: the app writes nothing before the save, so nothing is undone
     * here; unknown ids are refused.
     */
    private static JSONObject cancelRecord(CrmServer db, Map<String, String> p) {
        if (db.find("customers", "CustomerID", p.get("CustomerID")) == null
                || db.find("users", "UserID", p.get("SalesID")) == null) {
            return Reply.fail("客户或销售不存在");
        }
        return Reply.done("OK");
    }

    /** A remark on one timeline record (UpdateOfferForComment: a call record, TaskType 5). */
    private static JSONObject comment(CrmServer db, Map<String, String> p, boolean offer) {
        JSONObject r = db.find("taskRecords", "ID", p.get("ID"));
        if (r == null || offer != "5".equals(r.getString("TaskType"))) {
            return Reply.fail("记录不存在");
        }
        r.put("Comment", p.get("Comment"));
        return Reply.done("OK");
    }

    /** The customer's store visits, newest first: the visit record of each with the customer's profile. */
    private static JSONObject visits(CrmServer db, Map<String, String> p) {
        JSONObject c = db.find("customers", "CustomerID", p.get("CustomerID"));
        if (c == null) {
            return Reply.fail("客户不存在");
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : newestFirst(db.where("taskRecords", "CustomerID", c.get("CustomerID")), "CreateTime")) {
            if (r.getString("FlowID") != null) {
                JSONObject o = describe(db, c);
                o.putAll(Reply.pick(r, "FlowID", "TaskType", "TaskTypeContent", "TaskDetail", "Attachment", "SoundTime",
                        "Comment", "CreateBy", "CreateTime"));
                out.add(o);
            }
        }
        return Reply.ok(out);
    }

    private static JSONObject visitDetail(CrmServer db, Map<String, String> p) {
        JSONObject f = db.find("flows", "FlowID", p.get("FlowID"));
        JSONObject c = f == null ? null : db.find("customers", "CustomerID", f.get("CustomerID"));
        if (c == null) {
            return Reply.fail("来店记录不存在");
        }
        JSONObject o = describe(db, c);
        o.put("FlowID", f.get("FlowID"));
        return Reply.ok(Collections.singletonList(o));
    }

    /** A manager's remark: kept in comments and shown in the customer's timeline (TaskType 7). */
    private static JSONObject addRemark(CrmServer db, Map<String, String> p) {
        JSONObject c = db.find("customers", "CustomerID", p.get("CustomerID"));
        if (c == null || db.find("users", "UserID", p.get("UserID")) == null) {
            return Reply.fail("客户或用户不存在");
        }
        JSONObject m = new JSONObject(true);
        m.put("CommentID", UUID.randomUUID().toString());
        m.put("UserID", p.get("UserID"));
        m.put("CustomerID", c.get("CustomerID"));
        m.put("TaskDetail", p.get("TaskDetail"));
        m.put("CreateTime", Reply.now());
        db.table("comments").add(m);
        addRecord(db, c, p.get("UserID"), "7", "经理批注", p.get("TaskDetail"));
        return Reply.done("OK");
    }

    /** The remarks the manager wrote, newest first, with their customers and salespeople. */
    private static JSONObject remarks(CrmServer db, Map<String, String> p) {
        if (db.find("users", "UserID", p.get("UserID")) == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : newestFirst(db.where("comments", "UserID", p.get("UserID")), "CreateTime")) {
            JSONObject c = db.find("customers", "CustomerID", m.get("CustomerID"));
            if (c == null) {
                continue;
            }
            JSONObject sale = db.find("users", "UserID", c.get("SalesID"));
            JSONObject last = latest(db.where("taskRecords", "CustomerID", c.get("CustomerID")), "CreateTime");
            JSONObject o = Reply.pick(c, "Name", "CarModel", "CustomerID", "CustomerLevel");
            o.put("LastTracTime", last == null ? null : last.get("CreateTime"));
            o.put("SaleName", sale == null ? null : sale.get("RealName"));
            o.put("CustomerComment", m.get("TaskDetail"));
            out.add(o);
        }
        return Reply.ok(Reply.page(out, p), out.size());
    }

    private static JSONObject addRecord(CrmServer db, JSONObject c, String by, String type, String content, String detail) {
        JSONObject r = new JSONObject(true);
        r.put("ID", UUID.randomUUID().toString());
        r.put("SalesID", c.get("SalesID"));
        r.put("CustomerID", c.get("CustomerID"));
        r.put("FlowID", null);
        r.put("TaskType", type);
        r.put("TaskTypeContent", content);
        r.put("TaskDetail", detail);
        r.put("Attachment", null);
        r.put("SoundTime", "0");
        r.put("Comment", null);
        r.put("CreateBy", by);
        r.put("CreateTime", Reply.now());
        db.table("taskRecords").add(r);
        return r;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows, final String field) {
        List<JSONObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JSONObject r) -> String.valueOf(r.getString(field))).reversed());
        return out;
    }

    private static JSONObject latest(List<JSONObject> rows, String field) {
        return rows.isEmpty() ? null : newestFirst(rows, field).get(0);
    }
}
