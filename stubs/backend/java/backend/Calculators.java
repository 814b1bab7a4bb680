// Stand-in for the dealership CRM server, written for the tests and the start, not the real server.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Insurance and loan records. Tables insuranceRecords (InsuranceRecordID, SalesID, FlowID, CustomerID,
 * CarAmount, TotalInsuranceAmount, JSONContent, CreateBy, CreateTime) and loanRecords (LoanRecordID,
 * SalesID, FlowID, CustomerID, Amount, Rate, Years, TotalAmount, MonthAmount, CreateBy, CreateTime). A
 * record saved for a visit (FlowID) without a CustomerID belongs to the visit's customer, or, while the
 * visit has none, to the visit alone. A customer's records (GetInsuranceRecordListByCustomerID,
 * GetLoanRecordListByCustomerID) are served by Customers.
 */
public final class Calculators {

    private Calculators() {
    }

    static void register(Map<String, Api> apis) {
        apis.put("InsertInsuranceRecord", (db, p) -> insert(db, p, "insuranceRecords", "InsuranceRecordID",
                "CarAmount", "TotalInsuranceAmount", "JSONContent"));
        apis.put("GetInsuranceRecordForUserHistory", (db, p) -> history(db, p, "insuranceRecords"));
        apis.put("InsertLoadRecord", (db, p) -> {
            // the rate typed in percent is kept in hundredths of a percent: the screens show it divided by 100
            Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            q.putAll(p);
            q.put("Rate", new BigDecimal(p.get("Rate")).movePointRight(2).stripTrailingZeros().toPlainString());
            return insert(db, q, "loanRecords", "LoanRecordID", "Amount", "Rate", "Years", "TotalAmount", "MonthAmount");
        });
        apis.put("GetLoanRecordForUserHistory", (db, p) -> history(db, p, "loanRecords"));
    }

    /** Saves one calculation of a salesperson for a customer, given directly or through the visit. */
    private static JSONObject insert(CrmServer db, Map<String, String> p, String table, String idField, String... fields) {
        if (db.find("users", "UserID", p.get("SalesID")) == null) {
            return Reply.fail("用户不存在");
        }
        String customerID = p.get("CustomerID");
        JSONObject flow = db.find("flows", "FlowID", p.get("FlowID"));
        if ((customerID == null || customerID.isEmpty()) && flow != null) {
            customerID = flow.getString("CustomerID");
        }
        if (flow == null && db.find("customers", "CustomerID", customerID) == null) {
            return Reply.fail("客户不存在");
        }
        JSONObject rec = new JSONObject(true);
        rec.put(idField, UUID.randomUUID().toString());
        rec.put("SalesID", p.get("SalesID"));
        rec.put("FlowID", flow == null ? null : flow.getString("FlowID"));
        rec.put("CustomerID", customerID);
        for (String f : fields) {
            rec.put(f, p.get(f));
        }
        rec.put("CreateBy", p.get("SalesID"));
        rec.put("CreateTime", Reply.now());
        db.table(table).add(rec);
        return Reply.done("保存成功");
    }

    /** One row per customer of the salesperson's records: name, phone, latest time and how many. */
    private static JSONObject history(CrmServer db, Map<String, String> p, String table) {
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (JSONObject r : db.where(table, "SalesID", p.get("SalesID"))) {
            if (r.get("CustomerID") == null) {
                continue;
            }
            JSONObject row = rows.get(r.getString("CustomerID"));
            if (row == null) {
                JSONObject c = db.find("customers", "CustomerID", r.getString("CustomerID"));
                row = new JSONObject(true);
                row.put("RowNumber", rows.size() + 1);
                row.put("CustomerID", c.getString("CustomerID"));
                row.put("Name", c.getString("Name"));
                row.put("Tel", c.getString("Tel"));
                row.put("CreateTime", r.getString("CreateTime"));
                row.put("TotalCount", "0");
                rows.put(c.getString("CustomerID"), row);
            }
            row.put("TotalCount", String.valueOf(row.getIntValue("TotalCount") + 1));
            if (row.getString("CreateTime").compareTo(r.getString("CreateTime")) < 0) {
                row.put("CreateTime", r.getString("CreateTime"));
            }
        }
        List<JSONObject> all = new ArrayList<>(rows.values());
        return Reply.ok(Reply.page(all, p), all.size());
    }
}
