// Stand-in for the dealership CRM server, written for the tests and the start, not the real server.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Test drives and their ratings; car stock. Tables:
 * testDriveCars (ID, CompanyID, CarModelID, CarConfigID, CarColorID, VIN, ImgPath, InService false = out of
 * service), testDrives (TestDriveID, CompanyID, SalesID, FlowID, CustomerID, TestDriveCarID, CarModel,
 * CarConfiguration, Comment, ApproveState 2 waiting for approval / 1 approved / 0 refused, IsTestDrive 0 / 1
 * ended, BeginTestDrive, EndTestDrive, CreateTime), testDriveComments (TestDriveID, CustomerID, SalesID and
 * the seven ratings CarSpace .. CarSynthetical, 1 satisfied / 0 not, CreateTime), carStock (ID, CompanyID,
 * CarModelID, CarConfigurationID, CarColorID, CarInnerColorID, VIN, State "1" in stock / "0" on the way,
 * StockInTime, IsPromotion 1 = key stock) and stockQueries (written by InsertViewStock). Names come from the
 * catalogue tables carModels, carConfigs, carColors, carInnerColors.
 *
 * A car's queue: the approved, not ended drives on it, oldest first; the first is on the road.
 */
public final class TestDrives {

    private TestDrives() {
    }

    static void register(Map<String, Api> apis) {
        apis.put("GetMyStateAndTestDriveCarInfo_Robin", TestDrives::cars);
        apis.put("CurrentTestDriverState", TestDrives::current);
        apis.put("TestDriveStateGetByFlowID_Robin", TestDrives::flowState);
        apis.put("InsertTestDriveForApproveAndCar", TestDrives::apply);
        apis.put("EndTestDrive_Robin", TestDrives::end);
        apis.put("GetTestDriveCommentByCustomerID", TestDrives::comment);
        apis.put("GetCarConfigList_Twory", (db, p) -> Reply.ok(options(db, "carConfigs", "CarModelID", p.get("CarModal"),
                p.get("companyID"), "CarConfiguration")));
        apis.put("GetCarColorList_Twory", (db, p) -> Reply.ok(options(db, "carColors", "CarConfigurationID", p.get("Config"),
                p.get("companyID"), "CarColor")));
        apis.put("GetCarList_Twory", TestDrives::stockList);
        apis.put("GetFocalCarStockListByCompanyID", TestDrives::focal);
        apis.put("GetCarModelZaikuByCompanyID_Android_Rob", TestDrives::modelsInStock);
        apis.put("InsertViewStock", TestDrives::viewStock);
    }

    // ---- test drives ----

    /** The company's test-drive cars with this visit's (FlowID) place in each car's queue. */
    private static JSONObject cars(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("UserID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        JSONObject mine = active(db, p.get("FlowID"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject car : db.where("testDriveCars", "CompanyID", user.getString("CompanyID"))) {
            List<JSONObject> queue = queue(db, car.getString("ID"));
            boolean myCar = mine != null && car.getString("ID").equals(mine.getString("TestDriveCarID"));
            int ahead = queue.size();
            if (myCar && queue.contains(mine)) {
                ahead = queue.indexOf(mine);
            }
            JSONObject r = new JSONObject(true);
            r.put("ID", car.get("ID"));
            r.put("CompanyID", car.get("CompanyID"));
            r.put("CarModelID", car.get("CarModelID"));
            r.put("CarConfigID", car.get("CarConfigID"));
            r.put("VIN", car.get("VIN"));
            r.put("ImgPath", car.get("ImgPath"));
            r.put("CarModel", name(db, "carModels", "CarModelID", car.getString("CarModelID"), "CarModel"));
            r.put("CarConfiguration", name(db, "carConfigs", "ID", car.getString("CarConfigID"), "CarConfiguration"));
            r.put("CarConfig", car.get("CarConfigID"));
            r.put("CarColor", name(db, "carColors", "ID", car.getString("CarColorID"), "CarColor"));
            r.put("CarColorID", car.get("CarColorID"));
            r.put("TestDriveState", car.getBooleanValue("InService") ? (queue.isEmpty() ? 0 : 1) : -1);
            r.put("WaitNum", queue.size());
            // the visit's own car, or every car while the visit has no application running
            r.put("MyTestDriveCar", mine == null || myCar ? "mycar" : "other");
            r.put("MyWaitNum", ahead);
            r.put("ApproveState", myCar ? mine.getIntValue("ApproveState") : 0);
            rows.add(r);
        }
        return Reply.ok(rows);
    }

    /** The visit's test drives with their cars' state. */
    private static JSONObject current(CrmServer db, Map<String, String> p) {
        if (db.find("flows", "FlowID", p.get("FlowID")) == null) {
            return Reply.fail("客流不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : db.where("testDrives", "FlowID", p.get("FlowID"))) {
            List<JSONObject> queue = queue(db, t.getString("TestDriveCarID"));
            JSONObject r = new JSONObject(true);
            r.put("TestDriveID", t.get("TestDriveID"));
            r.put("State", t.get("ApproveState"));
            r.put("IsTestDrive", t.getIntValue("IsTestDrive"));
            r.put("BeginTestDrive", t.get("BeginTestDrive"));
            r.put("EndTestDrive", t.get("EndTestDrive"));
            r.put("TestDriveState", queue.isEmpty() ? 0 : 1);
            r.put("WaitNum", queue.contains(t) ? queue.indexOf(t) : 0);
            r.put("TestDriveCarID", t.get("TestDriveCarID"));
            rows.add(r);
        }
        return Reply.ok(rows);
    }

    /** The visit's latest application: ExistTestDrive 0/1, its ApproveState and IsTestDrive. */
    private static JSONObject flowState(CrmServer db, Map<String, String> p) {
        if (db.find("flows", "FlowID", p.get("FlowID")) == null) {
            return Reply.fail("客流不存在");
        }
        JSONObject last = null;
        for (JSONObject t : db.where("testDrives", "FlowID", p.get("FlowID"))) {
            if (last == null || last.getString("CreateTime").compareTo(t.getString("CreateTime")) <= 0) {
                last = t;
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("ApproveState", last == null ? 0 : last.getIntValue("ApproveState"));
        r.put("IsTestDrive", last == null ? 0 : last.getIntValue("IsTestDrive"));
        r.put("ExistTestDrive", last == null ? 0 : 1);
        List<JSONObject> rows = new ArrayList<>();
        rows.add(r);
        return Reply.ok(rows);
    }

    /** A new application (ApproveState 2) of the visit for one car; one running application per visit. */
    private static JSONObject apply(CrmServer db, Map<String, String> p) {
        JSONObject flow = db.find("flows", "FlowID", p.get("FlowID"));
        JSONObject car = db.find("testDriveCars", "ID", p.get("TestDriveCarID"));
        if (flow == null || car == null) {
            return Reply.fail("客流或试驾车不存在");
        }
        if (!car.getBooleanValue("InService")) {
            return Reply.fail("试驾车已停用");
        }
        if (active(db, flow.getString("FlowID")) != null) {
            return Reply.fail("该客户已有试驾申请");
        }
        JSONObject t = new JSONObject(true);
        t.put("TestDriveID", UUID.randomUUID().toString());
        t.put("CompanyID", flow.get("CompanyID"));
        t.put("SalesID", flow.get("SalesID"));
        t.put("FlowID", flow.get("FlowID"));
        t.put("CustomerID", p.get("CustomerID"));
        t.put("TestDriveCarID", car.get("ID"));
        t.put("CarModel", p.get("CarModel"));
        t.put("CarConfiguration", p.get("CarConfiguration"));
        t.put("Comment", p.get("Comment"));
        t.put("ApproveState", 2);
        t.put("IsTestDrive", 0);
        t.put("BeginTestDrive", null);
        t.put("EndTestDrive", null);
        t.put("CreateTime", Reply.now());
        db.table("testDrives").add(t);
        return Reply.done("申请成功");
    }

    /** Ends the visit's approved, running test drive. */
    private static JSONObject end(CrmServer db, Map<String, String> p) {
        JSONObject t = active(db, p.get("FlowID"));
        if (t == null || t.getIntValue("ApproveState") != 1) {
            return Reply.fail("没有进行中的试驾");
        }
        t.put("IsTestDrive", 1);
        t.put("EndTestDrive", Reply.now());
        return Reply.done("结束试驾成功");
    }

    /** The customer's latest test-drive rating. */
    private static JSONObject comment(CrmServer db, Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : db.where("testDriveComments", "CustomerID", p.get("CustomerID"))) {
            rows.add(0, Reply.pick(c, "CarSpace", "SoundInsulation", "CarSpeed", "CarGear", "CarControl", "CarCosy",
                    "CarSynthetical"));
        }
        return Reply.ok(rows.isEmpty() ? rows : rows.subList(0, 1));
    }

    /** The visit's application that is waiting for approval or approved and not ended, or null. */
    private static JSONObject active(CrmServer db, String flowID) {
        for (JSONObject t : db.where("testDrives", "FlowID", flowID)) {
            if (t.getIntValue("IsTestDrive") == 0 && t.getIntValue("ApproveState") != 0) {
                return t;
            }
        }
        return null;
    }

    private static List<JSONObject> queue(CrmServer db, String carID) {
        List<JSONObject> q = new ArrayList<>();
        for (JSONObject t : db.where("testDrives", "TestDriveCarID", carID)) {
            if (t.getIntValue("ApproveState") == 1 && t.getIntValue("IsTestDrive") == 0) {
                q.add(t);
            }
        }
        q.sort(Comparator.comparing((JSONObject t) -> t.getString("CreateTime")));
        return q;
    }

    // ---- car stock ----

    /** Configurations of a model / colours of a configuration: {name, ID}. */
    private static List<JSONObject> options(CrmServer db, String table, String parent, String id, String company,
                                            String nameField) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : db.where(table, parent, id)) {
            if (r.getString("CompanyID").equals(company)) {
                rows.add(r);
            }
        }
        rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("Sequence")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) {
            out.add(Reply.pick(r, nameField, "ID"));
        }
        return out;
    }

    /** Cars filtered by model, configuration, colour (zero id: any) and State ("": any); Total on each row. */
    private static JSONObject stockList(CrmServer db, Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : db.where("carStock", "CompanyID", p.get("companyID"))) {
            if (matches(c, "CarModelID", p.get("CarModel")) && matches(c, "CarConfigurationID", p.get("CarConfig"))
                    && matches(c, "CarColorID", p.get("CarColor")) && matches(c, "State", p.get("CarState"))) {
                JSONObject r = new JSONObject(true);
                r.put("CarModel", name(db, "carModels", "CarModelID", c.getString("CarModelID"), "CarModel"));
                r.put("CarConfiguration", name(db, "carConfigs", "ID", c.getString("CarConfigurationID"), "CarConfiguration"));
                r.put("CarColor", name(db, "carColors", "ID", c.getString("CarColorID"), "CarColor"));
                r.put("ID", c.get("ID"));
                r.put("CarID", c.get("ID"));
                r.put("State", c.get("State"));
                r.put("StockInTime", c.get("StockInTime"));
                r.put("IsPromotion", c.get("IsPromotion"));
                r.put("VIN", c.get("VIN"));
                rows.add(r);
            }
        }
        for (JSONObject r : rows) {
            r.put("Total", String.valueOf(rows.size()));
        }
        return Reply.ok(Reply.page(rows, p), rows.size());
    }

    private static boolean matches(JSONObject rec, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(Reports.ZERO_ID) || wanted.equals(rec.getString(field));
    }

    /**
     * Cars in stock counted per model, configuration, colour and trim. Without a CarModelID (or the zero
     * id) the key stock (IsPromotion 1) of every model. ApiParamObj is the list as JSON text.
     */
    private static JSONObject focal(CrmServer db, Map<String, String> p) {
        String model = p.get("CarModelID");
        boolean key = model == null || model.isEmpty() || model.equals(Reports.ZERO_ID);
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject c : inStock(db, p.get("CompanyID"))) {
            if (key ? c.getIntValue("IsPromotion") != 1 : !model.equals(c.getString("CarModelID"))) {
                continue;
            }
            String k = c.getString("CarModelID") + c.getString("CarConfigurationID") + c.getString("CarColorID")
                    + c.getString("CarInnerColorID");
            JSONObject g = groups.get(k);
            if (g == null) {
                g = new JSONObject(true);
                g.put("CarModel", name(db, "carModels", "CarModelID", c.getString("CarModelID"), "CarModel"));
                g.put("CarConfiguration", name(db, "carConfigs", "ID", c.getString("CarConfigurationID"), "CarConfiguration"));
                g.put("CarColor", name(db, "carColors", "ID", c.getString("CarColorID"), "CarColor"));
                g.put("CarInnerColor", name(db, "carInnerColors", "ID", c.getString("CarInnerColorID"), "CarInnerColor"));
                g.put("Num", "0");
                groups.put(k, g);
            }
            g.put("Num", String.valueOf(g.getIntValue("Num") + 1));
        }
        List<JSONObject> rows = new ArrayList<>(groups.values());
        JSONObject o = Reply.ok(rows);
        o.put("ApiParamObj", JSON.toJSONString(rows));
        return o;
    }

    /** The models that have cars in stock: {CarModelID, CarModel}. */
    private static JSONObject modelsInStock(CrmServer db, Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : sortedBySequence(db.where("carModels", "CompanyID", p.get("CompanyID")))) {
            for (JSONObject c : inStock(db, p.get("CompanyID"))) {
                if (m.getString("CarModelID").equals(c.getString("CarModelID"))) {
                    rows.add(Reply.pick(m, "CarModelID", "CarModel"));
                    break;
                }
            }
        }
        return Reply.ok(rows);
    }

    /** Records that a user looked at the stock (during a visit, or with the zero ids). */
    private static JSONObject viewStock(CrmServer db, Map<String, String> p) {
        JSONObject user = db.find("users", "UserID", p.get("UserID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        JSONObject r = new JSONObject(true);
        r.put("ID", UUID.randomUUID().toString());
        r.put("CompanyID", p.get("CompanyID"));
        r.put("SalesID", user.get("UserID"));
        r.put("FlowID", p.get("FlowID"));
        r.put("CustomerID", p.get("CustomerID"));
        r.put("ViewTime", p.get("ViewTime"));
        r.put("CreateTime", Reply.now());
        db.table("stockQueries").add(r);
        return Reply.done("添加成功");
    }

    /** The company's cars in stock (State "1"), in catalogue order of model and configuration. */
    private static List<JSONObject> inStock(CrmServer db, String company) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : db.where("carStock", "CompanyID", company)) {
            if ("1".equals(c.getString("State"))) {
                rows.add(c);
            }
        }
        rows.sort(Comparator.comparingInt((JSONObject c) -> seq(db, "carModels", "CarModelID", c.getString("CarModelID")))
                .thenComparingInt(c -> seq(db, "carConfigs", "ID", c.getString("CarConfigurationID")))
                .thenComparingInt(c -> seq(db, "carColors", "ID", c.getString("CarColorID"))));
        return rows;
    }

    private static List<JSONObject> sortedBySequence(List<JSONObject> rows) {
        rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("Sequence")));
        return rows;
    }

    private static int seq(CrmServer db, String table, String idField, String id) {
        JSONObject r = db.find(table, idField, id);
        return r == null ? 0 : r.getIntValue("Sequence");
    }

    private static String name(CrmServer db, String table, String idField, String id, String nameField) {
        JSONObject r = db.find(table, idField, id);
        return r == null ? null : r.getString(nameField);
    }
}
