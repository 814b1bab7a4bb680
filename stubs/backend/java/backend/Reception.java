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
 * Reception, visitor flows, customer profile forms, linking and search. Reads and writes the tables
 * flows (FlowID, CompanyID, SalesID, CustomerID, EnterTime, CustomerCount, IsSecound 0/1, IsValid 1/0,
 * IsProfile "true"/"false", ExitTime: null while the visitor is in the store, InvalidResult,
 * IsPassengerFlow 1 once marked a plain walk-in), customers (the fields of bean ClientDetailInfo; a new
 * one starts at level N, its CarModelID and CarConfigurationID follow the names the forms send),
 * users (State 1 receiving / 0 free), insuranceRecords and loanRecords (the fields of beans InsRecInfo
 * and LoanRecInfo), and the car catalogue carModels (CarModelID, CompanyID, CarModel, Sequence),
 * carConfigs (ID, CompanyID, CarModelID, CarConfiguration, CarConfigurationEN, Sequence), carColors
 * (ID, CompanyID, CarConfigurationID, CarColor, CarColorEN, Sequence) and carInnerColors (ID,
 * CompanyID, CarConfigurationID, CarInnerColor, CarInnerColorEN, Sequence); for the forms' stock and
 * test-drive parts also TestDrives' carStock, testDrives and testDriveComments.
 */
public final class Reception {

    /** The profile fields the forms send, as bean ClientDetailInfo names them. */
    private static final String[] PROFILE = {"Name", "Tel", "WorkPlace", "HomeAddress", "HomeInfo", "Profession",
            "Hobbies", "CustomerType", "PredictBuyTime", "Comment", "CarPurpose", "CarBudget", "CarMode", "CarUser",
            "CarSeries", "CarModel", "CarConfiguration", "CarColor", "CarInnerColor", "CompetingModels",
            "CustomerSource", "Reason"};

    private Reception() {
    }

    static void register(Map<String, Api> apis) {
        apis.put("EnterRecordInsertApp_Robin", Reception::enterRecord);
        apis.put("UserStateUpdate_Robin", Reception::userState);
        apis.put("ValidPassengerFlow", Reception::validFlow);
        apis.put("Stark_APP_SetInValidCustomerFlow", Reception::invalidVisit);
        apis.put("GetCurrentPassengerInfo", Reception::currentFlow);
        apis.put("GetInsuranceRecordListByFlowID", (db, p) -> Reply.ok(byFlow(db, "insuranceRecords", p)));
        apis.put("GetLoanRecordListByFlowID", (db, p) -> Reply.ok(byFlow(db, "loanRecords", p)));
        apis.put("PassengerFlowExit", Reception::exit);
        apis.put("SetPassengerFlowIsProfile", Reception::setWalkIn);
        apis.put("GetMySelfPassengerList", (db, p) -> passengers(db, p, true));
        apis.put("GetOtherPassengerList", (db, p) -> passengers(db, p, false));
        apis.put("RelatePassengerFlow", (db, p) -> relate(db, p, false));
        apis.put("RelatePassengerFlowByReceptionTask", (db, p) -> relate(db, p, true));
        apis.put("GetSalesPassengerList", Reception::salesSearch);
        apis.put("GetSearchCustome", Reception::companySearch);
        apis.put("InsertCustomerInfoForDetail", Reception::insertProfile);
        apis.put("UpdateCustomerInfoForDetail", Reception::updateProfile);
        apis.put("GetCarModelByCompanyID", (db, p) -> Reply.ok(sorted(db.where("carModels", "CompanyID", p.get("CompanyID")))));
        apis.put("GetCarConfigList_Brook", (db, p) -> Reply.ok(pickAll(catalogue(db, "carConfigs", "CarModelID",
                p.get("CarModal"), p.get("companyID")), "CarConfiguration", "ID")));
        apis.put("GetCarConfigListBy_Alder", (db, p) -> Reply.ok(catalogue(db, "carConfigs", "CarModelID",
                p.get("CarModelID"), p.get("CompanyID"))));
        apis.put("GetCarColorList_Brook", (db, p) -> Reply.ok(pickAll(catalogue(db, "carColors", "CarConfigurationID",
                p.get("Config"), p.get("companyID")), "CarColor", "ID")));
        apis.put("GetCarColorListBy_Alder", (db, p) -> Reply.ok(catalogue(db, "carColors", "CarConfigurationID",
                p.get("CarConfigurationID"), p.get("CompanyID"))));
        apis.put("GetCarInnerColorListBy_Alder", (db, p) -> Reply.ok(catalogue(db, "carInnerColors",
                "CarConfigurationID", p.get("CarConfigurationID"), p.get("CompanyID"))));
        apis.put("GetCarConfigListBy_Robin", (db, p) -> Reply.ok(catalogue(db, "carConfigs", "CarModelID",
                p.get("CarModelID"), p.get("CompanyID"))));
        apis.put("GetCarColorListBy_Robin", (db, p) -> Reply.ok(catalogue(db, "carColors", "CarConfigurationID",
                p.get("CarConfigurationID"), p.get("CompanyID"))));
        apis.put("GetCarInnerColorListBy_Robin", (db, p) -> Reply.ok(catalogue(db, "carInnerColors",
                "CarConfigurationID", p.get("CarConfigurationID"), p.get("CompanyID"))));
        apis.put("GetCarConfigZaikuByCarModelID_Android_Rob", Reception::configsInStock);
        apis.put("GetTestDriveStateByFlowID", Reception::driveState);
        apis.put("GetTestDriveByNext", Reception::drivesOfFlow);
        apis.put("GetCarStockCount", Reception::stockCount);
        apis.put("TestDriveCommentAdd", Reception::driveComment);
        // the same state as TestDrives' TestDriveStateGetByFlowID_Robin
        apis.put("TestDriveStateGetByFlowID_Alder", (db, p) -> apis.get("TestDriveStateGetByFlowID_Robin").call(db, p));
    }

    /** The configurations of a model that have cars in stock (carStock State "1"), as {CarConfigID, CarConfiguration, CompanyID}. */
    private static JSONObject configsInStock(CrmServer db, Map<String, String> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : catalogue(db, "carConfigs", "CarModelID", p.get("CarModelID"), p.get("CompanyID"))) {
            for (JSONObject car : db.where("carStock", "CarConfigurationID", c.get("ID"))) {
                if ("1".equals(car.getString("State"))) {
                    JSONObject o = new JSONObject(true);
                    o.put("CarConfigID", c.get("ID"));
                    o.put("CarConfiguration", c.get("CarConfiguration"));
                    o.put("CompanyID", c.get("CompanyID"));
                    out.add(o);
                    break;
                }
            }
        }
        return Reply.ok(out);
    }

    /**
     * The test-drive state of a visit as one element {State}: 0 none, 1 waiting for approval, 2 approved (the
     * form then asks for the drive's details), 3 refused.
     */
    private static JSONObject driveState(CrmServer db, Map<String, String> p) {
        if (db.find("flows", "FlowID", p.get("FlowID")) == null) {
            return Reply.fail("客流不存在");
        }
        JSONObject last = null;
        for (JSONObject t : db.where("testDrives", "FlowID", p.get("FlowID"))) {
            if (last == null || last.getString("CreateTime").compareTo(t.getString("CreateTime")) <= 0) {
                last = t;
            }
        }
        int state = last == null ? 0 : new int[]{3, 2, 1}[last.getIntValue("ApproveState")];
        JSONObject o = new JSONObject(true);
        o.put("State", state);
        return Reply.ok(Collections.singletonList(o));
    }

    /** The test drives of a visit, newest first, as bean TryDriveInfo reads them. */
    private static JSONObject drivesOfFlow(CrmServer db, Map<String, String> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : byFlow(db, "testDrives", p)) {
            JSONObject o = Reply.pick(t, "TestDriveID", "CarModel", "CarConfiguration", "Comment", "FlowID", "CustomerID",
                    "CreateTime");
            o.put("State", t.getIntValue("IsTestDrive") == 1);
            o.put("TestDriveTime", t.get("BeginTestDrive"));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** The seven ratings the profile form sends after a test drive (1 satisfied / 0 not). */
    private static final String[] RATINGS = {"CarSpace", "SoundInsulation", "CarSpeed", "CarGear", "CarControl",
            "CarCosy", "CarSynthetical"};

    /**
     * The customer's rating of a test drive, sent with the profile. The form sends the id it keeps for the drive
     * (what SaleTryDriveActivity stored: the test-drive car's), so a drive is found by its own id or by that car
     * on a visit of the customer.
     */
    private static JSONObject driveComment(CrmServer db, Map<String, String> p) {
        JSONObject drive = db.find("testDrives", "TestDriveID", p.get("TestDriveID"));
        for (JSONObject t : db.where("testDrives", "TestDriveCarID", p.get("TestDriveID"))) {
            JSONObject f = db.find("flows", "FlowID", t.get("FlowID"));
            if (drive == null && f != null && p.get("CustomerID") != null && p.get("CustomerID").equals(f.getString("CustomerID"))) {
                drive = t;
            }
        }
        if (drive == null || db.find("customers", "CustomerID", p.get("CustomerID")) == null) {
            return Reply.fail("试驾不存在");
        }
        drive.put("CustomerID", p.get("CustomerID"));
        JSONObject c = new JSONObject(true);
        c.put("TestDriveID", drive.get("TestDriveID"));
        c.put("CustomerID", p.get("CustomerID"));
        c.put("SalesID", p.get("SalesID"));
        for (String r : RATINGS) {
            c.put(r, Integer.parseInt(p.get(r)));
        }
        c.put("CreateTime", Reply.now());
        db.table("testDriveComments").add(c);
        return Reply.done("评价成功");
    }

    /** How many cars of a colour the company has in stock (carStock State "1"), as one element {Total}. */
    private static JSONObject stockCount(CrmServer db, Map<String, String> p) {
        int total = 0;
        for (JSONObject car : db.where("carStock", "CarColorID", p.get("ColorID"))) {
            if (car.getString("CompanyID").equals(p.get("CompanyID")) && "1".equals(car.getString("State"))) {
                total++;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("Total", total);
        return Reply.ok(Collections.singletonList(o));
    }

    /** A new visit of the salesperson's company, open until the visitor leaves. */
    private static JSONObject enterRecord(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("SalesID"));
        if (user == null || !user.getString("CompanyID").equals(p.get("CompanyID"))) {
            return Reply.fail("用户不存在");
        }
        JSONObject f = new JSONObject(true);
        f.put("FlowID", UUID.randomUUID().toString());
        f.put("CompanyID", p.get("CompanyID"));
        f.put("SalesID", p.get("SalesID"));
        f.put("CustomerID", null);
        f.put("EnterTime", Reply.now());
        f.put("CustomerCount", Integer.parseInt(p.get("CustomerCount")));
        f.put("IsSecound", 0);
        f.put("IsValid", 1);
        f.put("IsProfile", "false");
        f.put("ExitTime", null);
        f.put("IsWelcome", p.get("IsWelcome"));
        f.put("CreateBy", p.get("CreateBy"));
        db.table("flows").add(f);
        return Reply.done("接待成功");
    }

    /** The salesperson's state: 1 receiving a visitor, 0 free. */
    private static JSONObject userState(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("ID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        user.put("State", Integer.parseInt(p.get("State")));
        user.put("UpdateBy", p.get("UpdaterBy"));
        return Reply.done("修改成功");
    }

    /** The newest visit of the salesperson that has not left yet, or null. */
    private static JSONObject openFlow(CrmServer db, String salesID) {
        JSONObject open = null;
        for (JSONObject f : db.where("flows", "SalesID", salesID)) {
            if (f.get("ExitTime") == null && (open == null
                    || open.getString("EnterTime").compareTo(f.getString("EnterTime")) <= 0)) {
                open = f;
            }
        }
        return open;
    }

    /** State 0: the current visit is valid; 1: invalid (Reason), which ends it and frees the salesperson. */
    private static JSONObject validFlow(CrmServer db, Map<String, String> p) {
        JSONObject f = openFlow(db, p.get("SalesID"));
        if (f == null) {
            return Reply.fail("没有正在接待的客流");
        }
        boolean valid = "0".equals(p.get("State"));
        f.put("IsValid", valid ? 1 : 0);
        if (!valid) {
            f.put("InvalidResult", p.get("Reason"));
            f.put("ExitTime", Reply.now());
            db.find("users", "UserID", p.get("SalesID")).put("State", 0);
        }
        return Reply.done("设置成功");
    }

    /** A visitor who came for something else (delivery, service...): recorded as an invalid visit, already over. */
    private static JSONObject invalidVisit(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("UserID"));
        if (user == null || !user.getString("CompanyID").equals(p.get("CompanyID"))) {
            return Reply.fail("用户不存在");
        }
        if (p.get("InvalidResult") == null || p.get("InvalidResult").isEmpty()) {
            return Reply.fail("请选择无效原因");
        }
        JSONObject f = new JSONObject(true);
        f.put("FlowID", UUID.randomUUID().toString());
        f.put("CompanyID", p.get("CompanyID"));
        f.put("SalesID", p.get("UserID"));
        f.put("CustomerID", null);
        f.put("EnterTime", Reply.now());
        f.put("CustomerCount", 1);
        f.put("IsSecound", 0);
        f.put("IsValid", 0);
        f.put("IsProfile", "false");
        f.put("InvalidResult", p.get("InvalidResult"));
        f.put("ExitTime", Reply.now());
        db.table("flows").add(f);
        return Reply.done("设置成功");
    }

    /** The salesperson's open visit with its customer's name, phone and wished model; empty when none. */
    private static JSONObject currentFlow(CrmServer db, Map<String, String> p) {
        JSONObject f = openFlow(db, p.get("SalesID"));
        if (f == null) {
            return Reply.ok(Collections.emptyList());
        }
        JSONObject c = db.find("customers", "CustomerID", f.get("CustomerID"));
        JSONObject o = new JSONObject(true);
        o.put("CustomerID", f.get("CustomerID"));
        o.put("FlowID", f.get("FlowID"));
        o.put("CustomerCount", f.getString("CustomerCount"));
        o.put("IsProfile", f.getString("IsProfile"));
        o.put("EnterTime", f.get("EnterTime"));
        o.put("Name", c == null ? null : c.get("Name"));
        o.put("Tel", c == null ? null : c.get("Tel"));
        o.put("CarModel", c == null ? null : c.get("CarModel"));
        return Reply.ok(Collections.singletonList(o));
    }

    /** The records of a table for a visit, newest first. */
    private static List<JSONObject> byFlow(CrmServer db, String table, Map<String, String> p) {
        List<JSONObject> rows = db.where(table, "FlowID", p.get("FlowID"));
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("CreateTime")).reversed());
        return rows;
    }

    /** The visitor leaves: the salesperson's visit ends and the salesperson is free again. */
    private static JSONObject exit(CrmServer db, Map<String, String> p) {
        JSONObject f = db.find("flows", "FlowID", p.get("FlowID"));
        if (f == null || !f.getString("SalesID").equals(p.get("SalesID")) || f.get("ExitTime") != null) {
            return Reply.fail("没有正在接待的客流");
        }
        f.put("ExitTime", Reply.now());
        db.find("users", "UserID", p.get("SalesID")).put("State", 0);
        return Reply.done("离店成功");
    }

    /** Marks a visit without a profile as a plain walk-in (no customer file wanted). */
    private static JSONObject setWalkIn(CrmServer db, Map<String, String> p) {
        JSONObject f = db.find("flows", "FlowID", p.get("FlowID"));
        if (f == null || "true".equals(f.getString("IsProfile"))) {
            return Reply.fail("不能设为客流");
        }
        f.put("IsPassengerFlow", 1);
        return Reply.done("设置成功");
    }

    private static boolean matches(JSONObject c, String text) {
        if (text == null || text.isEmpty()) {
            return true;
        }
        for (String f : new String[]{"Name", "Tel", "CarModel"}) {
            if (c.getString(f) != null && c.getString(f).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Customers matching Str (name, phone or model), newest first, each row with TotalCount. */
    private static List<JSONObject> customers(CrmServer db, String company, String salesID, boolean own, String text,
                                              String... fields) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : db.where("customers", "CompanyID", company)) {
            if ((salesID == null || own == salesID.equals(c.getString("SalesID"))) && matches(c, text)) {
                rows.add(c);
            }
        }
        rows.sort(Comparator.comparing((JSONObject r) -> String.valueOf(r.getString("CreateTime"))).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : rows) {
            JSONObject o = Reply.pick(c, fields);
            o.put("TotalCount", rows.size());
            out.add(o);
        }
        return out;
    }

    /** The salesperson's own customers (mine) or the colleagues' customers of the company, one page. */
    private static JSONObject passengers(CrmServer db, Map<String, String> p, boolean mine) {
        JSONObject user = db.find("users", "UserID", p.get("SalesID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> rows = customers(db, user.getString("CompanyID"), p.get("SalesID"), mine, p.get("Str"),
                "CustomerID", "Name", "Tel", "CarModel");
        return Reply.ok(Reply.page(rows, p), rows.size());
    }

    /** Links a visit to an existing customer: the visit becomes that customer's next visit. */
    private static JSONObject relate(CrmServer db, Map<String, String> p, boolean afterLeaving) {
        JSONObject f = db.find("flows", "FlowID", p.get("FlowID"));
        JSONObject c = db.find("customers", "CustomerID", p.get("CustomerID"));
        if (f == null || c == null || !f.getString("SalesID").equals(p.get("SalesID"))
                || afterLeaving != (f.get("ExitTime") != null)) {
            return Reply.fail("关联失败");
        }
        f.put("CustomerID", c.get("CustomerID"));
        f.put("IsProfile", "true");
        f.put("IsSecound", 1);
        return Reply.done("关联成功");
    }

    /** Sales search of the own customers by Str, paged. */
    private static JSONObject salesSearch(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("SalesID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> rows = customers(db, user.getString("CompanyID"), p.get("SalesID"), true, p.get("Str"),
                "CustomerID", "Name", "Tel", "CarModel", "CreateTime");
        return Reply.ok(Reply.page(rows, p), rows.size());
    }

    /** Manager search of all the company's customers by searchText, with each one's salesperson. */
    private static JSONObject companySearch(CrmServer db, Map<String, String> p) {
        if (db.find("companies", "CompanyID", p.get("companyID")) == null) {
            return Reply.fail("公司不存在");
        }
        List<JSONObject> rows = customers(db, p.get("companyID"), null, true, p.get("searchText"),
                "CustomerID", "Name", "Tel", "CarModel", "CustomerLevel", "OrderInfoID", "SalesID", "CreateTime");
        for (JSONObject r : rows) {
            JSONObject sales = db.find("users", "UserID", r.get("SalesID"));
            r.put("RealName", sales == null ? null : sales.get("RealName"));
        }
        return Reply.ok(rows);
    }

    /** A walk-in's first profile: a new customer of the salesperson, linked to the visit (none for a clue's). */
    private static JSONObject insertProfile(CrmServer db, Map<String, String> p) {
        JSONObject f = db.find("flows", "FlowID", p.get("FlowID"));
        if ((f == null && p.get("FlowID") != null) || db.find("users", "UserID", p.get("SalesID")) == null) {
            return Reply.fail("客流不存在");
        }
        JSONObject c = new JSONObject(true);
        c.put("CustomerID", UUID.randomUUID().toString());
        c.put("CompanyID", p.get("CompanyID"));
        c.put("SalesID", p.get("SalesID"));
        for (String k : PROFILE) {
            c.put(k, p.get(k));
        }
        carIDs(db, c);
        c.put("CustomerLevel", "N");
        c.put("IsCompelete", false);
        c.put("IsImportance", false);
        c.put("CreateTime", Reply.now());
        c.put("CreateBy", p.get("SalesID"));
        db.table("customers").add(c);
        if (f != null) {
            f.put("CustomerID", c.get("CustomerID"));
            f.put("IsProfile", "true");
        }
        JSONObject o = Reply.done("提交成功");
        JSONObject set = new JSONObject(true);
        set.put("Table", Collections.singletonList(Reply.pick(c, "CustomerID")));
        o.put("ApiDataSetObj", set);
        return o;
    }

    /** A later profile edit: the customer's sent fields change. */
    private static JSONObject updateProfile(CrmServer db, Map<String, String> p) {
        JSONObject c = db.find("customers", "CustomerID", p.get("CustomerID"));
        if (c == null) {
            return Reply.fail("客户不存在");
        }
        for (String k : PROFILE) {
            if (p.containsKey(k)) {
                c.put(k, p.get(k));
            }
        }
        carIDs(db, c);
        c.put("UpdateTime", Reply.now());
        c.put("UpdateBy", p.get("SalesID"));
        JSONObject f = db.find("flows", "FlowID", p.get("FlowID"));
        if (f != null && f.get("CustomerID") == null) {
            f.put("CustomerID", c.get("CustomerID"));
            f.put("IsProfile", "true");
        }
        return Reply.done("更新成功");
    }

    /** The catalogue ids of the car the profile names: CarModelID by the model's name, CarConfigurationID by the configuration's. */
    private static void carIDs(CrmServer db, JSONObject c) {
        c.put("CarModelID", null);
        c.put("CarConfigurationID", null);
        for (JSONObject m : db.where("carModels", "CompanyID", c.get("CompanyID"))) {
            if (m.getString("CarModel").equals(c.getString("CarModel"))) {
                c.put("CarModelID", m.get("CarModelID"));
            }
        }
        for (JSONObject k : catalogue(db, "carConfigs", "CarModelID", c.getString("CarModelID"), c.getString("CompanyID"))) {
            if (k.getString("CarConfiguration").equals(c.getString("CarConfiguration"))) {
                c.put("CarConfigurationID", k.get("ID"));
            }
        }
    }

    /** Catalogue rows of a parent (model or configuration) in the company, in their Sequence. */
    private static List<JSONObject> catalogue(CrmServer db, String table, String parent, String id, String company) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : db.where(table, parent, id)) {
            if (r.getString("CompanyID").equals(company)) {
                rows.add(r);
            }
        }
        return sorted(rows);
    }

    private static List<JSONObject> sorted(List<JSONObject> rows) {
        rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("Sequence")));
        return rows;
    }

    private static List<JSONObject> pickAll(List<JSONObject> rows, String... fields) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) {
            out.add(Reply.pick(r, fields));
        }
        return out;
    }
}
