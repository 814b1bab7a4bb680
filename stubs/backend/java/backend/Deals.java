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
 * Deals, orders, full payments, defeat approvals, complaints. Tables: customers (CustomerID, CompanyID,
 * SalesID, Name, Tel, CustomerLevel, CarModel, CreateTime), orders (as in Home, plus CarModel,
 * CarConfiguration, CarColor, CarInnerColor, VIN, DeliveryTime, BargainType 全款/贷款/融资租赁, Amount,
 * PaymentType, UserName, Card, IsTaskRecord; the deal is confirmed when the customer IsCompelete, see
 * Customers), defeats (as in Home and Customers: an order defeat has an OrderInfoID, defeatType "0";
 * a customer defeat none, "1"), complaints (TaskID, CompanyID, SalesID, EnterTime, ExitTime,
 * CustomerCount, TaskCreateTime) and reads (UserID, Remark, BusinessId: what a manager has opened).
 * A manager sees his company's records.
 */
public final class Deals {

    private Deals() {
    }

    static void register(Map<String, Api> apis) {
        apis.put("ComplainPeter", Deals::complaints);
        apis.put("ComplaintDelPeter", Deals::deleteComplaint);
        apis.put("InfoReadPeter", Deals::infoRead);
        apis.put("FullPaymentPeter", Deals::fullPayments);
        apis.put("FullPaymentDetailPeter", Deals::fullPaymentDetail);
        apis.put("OrderDealPeter", Deals::orderDeals);
        apis.put("OrderDetailPeter", Deals::orderDetail);
        apis.put("GetOrderInfoByCustomerID", Deals::orderByCustomer);
        apis.put("GetRetainPassengerList", Deals::retainedCustomers);
        apis.put("GetOrderInfoForIsTaskRecord", Deals::isTaskRecord);
        apis.put("InsertOrderInfoByOver", Deals::insertOrder);
        apis.put("DefeatListPeter", Deals::defeatList);
        apis.put("DefeatInfoPeter", Deals::defeatInfo);
        apis.put("SureDefeatPeter", Deals::sureDefeat);
        apis.put("CancelUserListPeter", Deals::cancelUserList);
        apis.put("CancelDefeatPeter", Deals::cancelDefeat);
        apis.put("GetCustomerInfoForCustomerDefeat", (db, p) -> ownDefeats(db, p, "1"));
        apis.put("GetCustomerInfoForOrderDefeat", (db, p) -> ownDefeats(db, p, "0"));
    }

    // ---- complaints

    private static JSONObject complaints(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("UserID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : newestFirst(db.where("complaints", "CompanyID", user.get("CompanyID")), "TaskCreateTime")) {
            JSONObject sales = db.find("users", "UserID", c.get("SalesID"));
            JSONObject o = Reply.pick(c, "SalesID", "EnterTime", "ExitTime", "CustomerCount", "TaskCreateTime", "TaskID");
            o.put("RealName", sales == null ? null : sales.get("RealName"));
            o.put("Avatar", sales == null ? null : sales.get("Avatar"));
            o.put("isRead", isRead(db, p.get("UserID"), c.getString("TaskID")));
            rows.add(o);
        }
        return Reply.ok(rows);
    }

    private static JSONObject deleteComplaint(CrmServer db, Map<String, String> p) {
        JSONObject c = db.find("complaints", "TaskID", p.get("TaskID"));
        if (c == null) {
            return Reply.fail("投诉不存在");
        }
        db.table("complaints").remove(c);
        return isOk(1);
    }

    // ---- read marks

    private static JSONObject infoRead(CrmServer db, Map<String, String> p) {
        if (db.find("users", "UserID", p.get("UserID")) == null) {
            return Reply.fail("用户不存在");
        }
        if (isRead(db, p.get("UserID"), p.get("BusinessId")) == 0) {
            JSONObject r = new JSONObject(true);
            r.put("UserID", p.get("UserID"));
            r.put("Remark", p.get("Remark"));
            r.put("BusinessId", p.get("BusinessId"));
            r.put("ReadTime", Reply.now());
            db.table("reads").add(r);
        }
        return isOk("1");
    }

    private static int isRead(CrmServer db, String userID, String businessId) {
        for (JSONObject r : db.where("reads", "BusinessId", businessId)) {
            if (r.getString("UserID").equals(userID)) {
                return 1;
            }
        }
        return 0;
    }

    // ---- orders

    private static final String[] ORDER_FIELDS = {"OrderInfoID", "CarModel", "CarConfiguration", "CarColor", "VIN",
            "Amount", "BargainType", "DeliveryTime", "PaymentType", "UserName", "Card"};

    /** An order as the manager's lists show it: with the customer's and the salesperson's names. */
    private static JSONObject orderRow(CrmServer db, JSONObject order, String... more) {
        JSONObject o = Reply.pick(order, ORDER_FIELDS);
        for (String f : more) {
            o.put(f, order.get(f));
        }
        JSONObject cus = db.find("customers", "CustomerID", order.get("CustomerID"));
        JSONObject sales = db.find("users", "UserID", order.get("SalesID"));
        o.put("customerName", cus == null ? null : cus.get("Name"));
        o.put("custormerTel", cus == null ? null : cus.get("Tel"));
        o.put("saleName", sales == null ? null : sales.get("RealName"));
        return o;
    }

    private static List<JSONObject> companyOrders(CrmServer db, String userID) {
        JSONObject user = db.find("users", "UserID", userID);
        return user == null ? null : newestFirst(db.where("orders", "CompanyID", user.get("CompanyID")), "CreateTime");
    }

    /** Full-payment pickups (BargainType 全款) of the manager's company. */
    private static JSONObject fullPayments(CrmServer db, Map<String, String> p) {
        List<JSONObject> orders = companyOrders(db, p.get("UserID"));
        if (orders == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : orders) {
            if ("全款".equals(o.getString("BargainType"))) {
                JSONObject row = orderRow(db, o, "CreateTime");
                row.put("isRead", String.valueOf(isRead(db, p.get("UserID"), o.getString("OrderInfoID"))));
                rows.add(row);
            }
        }
        return Reply.ok(rows);
    }

    private static JSONObject fullPaymentDetail(CrmServer db, Map<String, String> p) {
        JSONObject o = db.find("orders", "OrderInfoID", p.get("OrderInfoID"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        return Reply.ok(Collections.singletonList(orderRow(db, o, "CustomerID", "CarInnerColor", "CreateTime")));
    }

    /** Orders, Type 0 not yet confirmed, 1 confirmed: a salesperson's own, a manager's company's. */
    private static JSONObject orderDeals(CrmServer db, Map<String, String> p) {
        List<JSONObject> orders = companyOrders(db, p.get("UserID"));
        if (orders == null) {
            return Reply.fail("用户不存在");
        }
        boolean sales = "R01".equals(db.find("users", "UserID", p.get("UserID")).getString("RoleID"));
        boolean confirmed = "1".equals(p.get("Type"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : orders) {
            if ((confirmTime(db, o) != null) == confirmed && (!sales || p.get("UserID").equals(o.getString("SalesID")))) {
                JSONObject row = orderRow(db, o, "CustomerID");
                row.put("OrderConfirmTime", confirmTime(db, o));
                row.put("OrderTime", o.get("CreateTime"));
                row.put("isRead", isRead(db, p.get("UserID"), o.getString("OrderInfoID")));
                rows.add(row);
            }
        }
        return Reply.ok(rows);
    }

    private static JSONObject orderDetail(CrmServer db, Map<String, String> p) {
        JSONObject o = db.find("orders", "OrderInfoID", p.get("OrderInfoID"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        JSONObject row = orderRow(db, o, "CarInnerColor");
        row.put("OrderTime", o.get("CreateTime"));
        row.put("OrderConfirmTime", confirmTime(db, o));
        row.put("OrderBargainType", confirmTime(db, o) == null ? 0 : 1); // 0: still an order (level O)
        return Reply.ok(Collections.singletonList(row));
    }

    /** The customer's latest order; IsSubmitApprove 0 defeat pending, 1 defeated, 2 none or rejected. */
    private static JSONObject orderByCustomer(CrmServer db, Map<String, String> p) {
        List<JSONObject> orders = newestFirst(db.where("orders", "CustomerID", p.get("CustomerID")), "CreateTime");
        List<JSONObject> rows = new ArrayList<>();
        if (!orders.isEmpty()) {
            JSONObject o = orders.get(0);
            JSONObject row = Reply.pick(o, ORDER_FIELDS);
            for (String f : new String[]{"CustomerID", "CreateTime", "CarInnerColor"}) {
                row.put(f, o.get(f));
            }
            row.put("UpdateTime", confirmTime(db, o));
            JSONObject d = orderDefeat(db, o.getString("OrderInfoID"));
            row.put("IsSubmitApprove", d == null || d.getIntValue("State") == 2 ? "2" : d.getString("State"));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** The latest defeat application for an order, or null. */
    private static JSONObject orderDefeat(CrmServer db, String orderInfoID) {
        List<JSONObject> ds = newestFirst(db.where("defeats", "OrderInfoID", orderInfoID), "CreateTime");
        return ds.isEmpty() ? null : ds.get(0);
    }

    /** Customers with an order (保有客户); a manager's ID gives his company's. */
    private static JSONObject retainedCustomers(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("SalesID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        boolean manager = !"R01".equals(user.getString("RoleID"));
        String model = p.get("CarModel");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : companyOrders(db, user.getString("UserID"))) {
            JSONObject cus = db.find("customers", "CustomerID", o.get("CustomerID"));
            if (cus == null || !manager && !user.getString("UserID").equals(o.getString("SalesID"))
                    || model != null && !model.isEmpty() && !model.equals(o.getString("CarModel"))) {
                continue;
            }
            JSONObject row = Reply.pick(cus, "CustomerID", "Name", "Tel", "CustomerLevel");
            row.put("CreateTime", o.get("CreateTime"));
            row.put("CarModel", o.get("CarModel"));
            row.put("OrderType", o.get("BargainType"));
            rows.add(row);
        }
        List<JSONObject> page = Reply.page(rows, p);
        for (JSONObject r : page) {
            r.put("TotalCount", rows.size());
        }
        return Reply.ok(page, rows.size());
    }

    /** Num 1: the customer is in the showroom today (on-site deal), 0: a follow-up deal. */
    private static JSONObject isTaskRecord(CrmServer db, Map<String, String> p) {
        if (db.find("customers", "CustomerID", p.get("CustomerID")) == null) {
            return Reply.fail("客户不存在");
        }
        int num = 0;
        for (JSONObject f : db.where("flows", "CustomerID", p.get("CustomerID"))) {
            if (Reply.isToday(f, "EnterTime")) {
                num = 1;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("Num", String.valueOf(num));
        return Reply.ok(Collections.singletonList(o));
    }

    private static JSONObject insertOrder(CrmServer db, Map<String, String> p) {
        JSONObject cus = db.find("customers", "CustomerID", p.get("CustomerID"));
        JSONObject sales = db.find("users", "UserID", p.get("SalesID"));
        if (cus == null || sales == null) {
            return Reply.fail("客户或销售顾问不存在");
        }
        JSONObject o = new JSONObject(true);
        o.put("OrderInfoID", UUID.randomUUID().toString());
        o.put("CompanyID", sales.get("CompanyID"));
        o.put("SalesID", sales.get("UserID"));
        o.put("CustomerID", cus.get("CustomerID"));
        o.put("CreateTime", Reply.now());
        for (String f : new String[]{"CarModel", "CarConfiguration", "CarColor", "CarInnerColor", "VIN", "DeliveryTime",
                "BargainType", "Amount", "PaymentType", "UserName", "Card", "IsTaskRecord"}) {
            o.put(f, p.get(f));
        }
        db.table("orders").add(o);
        return Reply.done("提交成功");
    }

    // ---- defeat applications

    /** Pending applications of one type in the manager's company, newest first, paged. */
    private static JSONObject defeatList(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("UserID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : newestFirst(db.where("defeats", "CompanyID", user.get("CompanyID")), "CreateTime")) {
            if (d.getIntValue("State") == 0 && defeatType(d).equals(p.get("defeatType"))) {
                JSONObject cus = db.find("customers", "CustomerID", d.get("CustomerID"));
                JSONObject sales = db.find("users", "UserID", d.get("SalesID"));
                JSONObject o = Reply.pick(d, "DefeatApproveID", "CreateTime");
                o.put("customerName", cus.get("Name"));
                o.put("customerTel", cus.get("Tel"));
                o.put("CarModel", carModel(db, d, cus));
                o.put("saleName", sales.get("RealName"));
                o.put("SaleID", sales.get("UserID"));
                o.put("defeatType", defeatType(d));
                o.put("IsRead", isRead(db, user.getString("UserID"), d.getString("DefeatApproveID")));
                rows.add(o);
            }
        }
        List<JSONObject> page = Reply.page(rows, p);
        for (JSONObject r : page) {
            r.put("recordCount", rows.size());
        }
        return Reply.ok(page, rows.size());
    }

    /** The order's model for an order defeat, the customer's wish otherwise. */
    private static Object carModel(CrmServer db, JSONObject defeat, JSONObject cus) {
        JSONObject o = db.find("orders", "OrderInfoID", defeat.get("OrderInfoID"));
        return o != null ? o.get("CarModel") : cus.get("CarModel");
    }

    private static JSONObject defeatInfo(CrmServer db, Map<String, String> p) {
        JSONObject d = db.find("defeats", "DefeatApproveID", p.get("DefeatApproveID"));
        if (d == null) {
            return Reply.fail("战败申请不存在");
        }
        JSONObject cus = db.find("customers", "CustomerID", d.get("CustomerID"));
        JSONObject sales = db.find("users", "UserID", d.get("SalesID"));
        JSONObject o = Reply.pick(d, "CustomerID", "DefeatReason", "CreateTime", "DefeatApproveID");
        o.put("Defeatcomment", d.get("Comment"));
        o.put("customerName", cus.get("Name"));
        o.put("custormerTel", cus.get("Tel"));
        o.put("CustomerLevel", cus.get("CustomerLevel"));
        o.put("CarModel", carModel(db, d, cus));
        o.put("saleName", sales.get("RealName"));
        o.put("defeatType", defeatType(d));
        o.put("isRead", isRead(db, p.get("UserID"), d.getString("DefeatApproveID")));
        JSONObject order = db.find("orders", "OrderInfoID", d.get("OrderInfoID"));
        if (order != null) {
            for (String f : new String[]{"UserName", "VIN", "Amount", "CarColor", "CarInnerColor", "Card", "BargainType",
                    "PaymentType", "CarConfiguration", "DeliveryTime"}) {
                o.put(f, order.get(f));
            }
            o.put("orderCreateTime", order.get("CreateTime"));
        }
        return Reply.ok(Collections.singletonList(o));
    }

    private static JSONObject pendingDefeat(CrmServer db, Map<String, String> p) {
        JSONObject d = db.find("defeats", "DefeatApproveID", p.get("DefeatApproveID"));
        return d != null && d.getIntValue("State") == 0 ? d : null;
    }

    /** Approves: the customer (or the order) is lost. */
    private static JSONObject sureDefeat(CrmServer db, Map<String, String> p) {
        JSONObject d = pendingDefeat(db, p);
        if (d == null) {
            return Reply.fail("战败申请不存在或已审核");
        }
        d.put("State", 1);
        d.put("ApproverID", p.get("UserID"));
        d.put("ApproveTime", Reply.now());
        return isOk(1);
    }

    /** The salespeople of the company to hand the customer to; original "1" marks the applicant. */
    private static JSONObject cancelUserList(CrmServer db, Map<String, String> p) {
        JSONObject d = db.find("defeats", "DefeatApproveID", p.get("DefeatApproveID"));
        if (d == null) {
            return Reply.fail("战败申请不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : db.where("users", "CompanyID", d.get("CompanyID"))) {
            if ("R01".equals(u.getString("RoleID"))) {
                JSONObject o = new JSONObject(true);
                o.put("ID", u.get("UserID"));
                o.put("RealName", u.get("RealName"));
                o.put("Avatar", u.get("Avatar"));
                o.put("original", u.getString("UserID").equals(d.getString("SalesID")) ? "1" : "0");
                rows.add(o);
            }
        }
        return Reply.ok(rows);
    }

    /** Rejects: the customer (and the order) go on with the chosen salesperson. */
    private static JSONObject cancelDefeat(CrmServer db, Map<String, String> p) {
        JSONObject d = pendingDefeat(db, p);
        JSONObject sales = db.find("users", "UserID", p.get("SalesID"));
        if (d == null || sales == null) {
            return Reply.fail("战败申请不存在或已审核");
        }
        d.put("State", 2);
        d.put("ApproverID", p.get("UserID"));
        d.put("ApproveTime", Reply.now());
        JSONObject cus = db.find("customers", "CustomerID", d.get("CustomerID"));
        if (cus != null) {
            cus.put("SalesID", sales.get("UserID"));
        }
        JSONObject o = db.find("orders", "OrderInfoID", d.get("OrderInfoID"));
        if (o != null) {
            o.put("SalesID", sales.get("UserID"));
        }
        return isOk("1");
    }

    /** A salesperson's own applications of one type (State 0 pending, 1 approved, 2 rejected), paged. */
    private static JSONObject ownDefeats(CrmServer db, Map<String, String> p, String type) {
        if (db.find("users", "UserID", p.get("SalesID")) == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : newestFirst(db.where("defeats", "SalesID", p.get("SalesID")), "CreateTime")) {
            if (type.equals(defeatType(d))) {
                JSONObject cus = db.find("customers", "CustomerID", d.get("CustomerID"));
                JSONObject o = Reply.pick(d, "CustomerID", "CreateTime", "State");
                o.put("Name", cus.get("Name"));
                o.put("Tel", cus.get("Tel"));
                o.put("CarModel", carModel(db, d, cus));
                rows.add(o);
            }
        }
        List<JSONObject> page = Reply.page(rows, p);
        for (JSONObject r : page) {
            r.put("TotalCount", String.valueOf(rows.size()));
        }
        return Reply.ok(page, rows.size());
    }

    // ---- helpers

    private static String defeatType(JSONObject defeat) {
        return defeat.get("OrderInfoID") == null ? "1" : "0";
    }

    /** When the deal of an order was confirmed (its customer became complete), or null. */
    private static Object confirmTime(CrmServer db, JSONObject order) {
        JSONObject cus = db.find("customers", "CustomerID", order.get("CustomerID"));
        return cus != null && cus.getBooleanValue("IsCompelete") ? cus.get("UpdateTime") : null;
    }

    private static JSONObject isOk(Object value) {
        JSONObject o = new JSONObject(true);
        o.put("isok", value);
        return Reply.ok(Collections.singletonList(o));
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows, final String field) {
        List<JSONObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JSONObject r) -> String.valueOf(r.get(field))).reversed());
        return out;
    }
}
