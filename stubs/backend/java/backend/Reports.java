// Stand-in for the dealership CRM server, written for the tests and the start, not the real server.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

/**
 * Manager reports and charts, rankings, salespeople, targets. Everything is counted from the records of
 * the caller's company: flows (visits), orders (Amount: the sale), defeats,
 * testDrives, customers, followTasks (due follow-ups: CreateTime the due day, IsFinish 0/1), taskRecords
 * (follow-up records made), invitations (InvitTime, IsCom 1 = came), insuranceRecords / loanRecords
 * (trial calculations), salesTargets (SalesID, Targets, TargetDate: the month's target) and stateLogs
 * (a salesperson's states over a day: SalesID, State 空闲/接待/休息/离岗, StartTime, EndTime).
 * Records without a CompanyID belong to their salesperson's company.
 *
 * Month charts answer one element per day of the month ({DT, Num}, rates as whole percent), day
 * reports one element per hour ({Hours, Num}); the pie reports answer {Name, Num} groups.
 */
public final class Reports {

    /** The id the app sends for "all" (all salespeople, all models). */
    static final String ZERO_ID = "00000000-0000-0000-0000-000000000000";
    private static final String SALES_ROLE = "R01";

    private Reports() {
    }

    static void register(Map<String, Api> apis) {
        // counts per day (Type=month) or per hour (Type=day)
        apis.put("GetReceptionNumByEveryHour2", (db, p) -> series(db, p, "flows", "EnterTime", null));
        apis.put("GetReceptionNumByEveryHourForManager", (db, p) -> series(db, p, "flows", "EnterTime", null));
        apis.put("GetTaskRecordNumByEveryHour2", (db, p) -> series(db, p, "taskRecords", "CreateTime", null));
        apis.put("GetTaskRecordNumByEveryHourForManager", (db, p) -> series(db, p, "taskRecords", "CreateTime", null));
        apis.put("GetVolumeForManager", (db, p) -> series(db, p, "orders", "CreateTime", null));
        apis.put("GetDeferNumForManager", (db, p) -> series(db, p, "defeats", "CreateTime", null));
        apis.put("GetTotalFlowNumForManager", (db, p) -> series(db, p, "flows", "EnterTime", null));
        apis.put("GetFirstFlowNumForManager", (db, p) -> series(db, p, "flows", "EnterTime",
                f -> f.getIntValue("IsSecound") == 0));
        apis.put("GetPotentialCustomerNum", (db, p) -> monthReport(db, companyOfParams(db, p), p.get("Date"),
                day -> rate(db, companyOfParams(db, p), day, Reports::isFirstWithRecord, f -> f.getIntValue("IsSecound") == 0)));
        // the KPI reports of ChartKeyWord, by the manager's UserID and a Date in the month
        apis.put("Report_ztjc_Twory", (db, p) -> kpi(db, p, (c, day) -> count(db, "orders", "CreateTime", c, day, null)));
        apis.put("Report_ztcjl_Twory", (db, p) -> kpi(db, p, (c, day) -> percent(count(db, "orders", "CreateTime", c, day, null),
                count(db, "flows", "EnterTime", c, day, null))));
        apis.put("Report_ztkl_Twory", Reports::showroomFlows);
        apis.put("Report_qkgjl_Twory", (db, p) -> kpi(db, p, (c, day) -> percent(
                count(db, "followTasks", "CreateTime", c, day, t -> t.getIntValue("IsFinish") == 1),
                count(db, "followTasks", "CreateTime", c, day, null))));
        apis.put("Report_bxssl_Twory", (db, p) -> kpi(db, p, (c, day) -> percent(count(db, "insuranceRecords", "CreateTime", c, day, null),
                count(db, "flows", "EnterTime", c, day, null))));
        apis.put("Report_dkssl_Twory", (db, p) -> kpi(db, p, (c, day) -> percent(count(db, "loanRecords", "CreateTime", c, day, null),
                count(db, "flows", "EnterTime", c, day, null))));
        apis.put("Report_kccxl_Twory", (db, p) -> kpi(db, p, (c, day) -> percent(count(db, "stockQueries", "CreateTime", c, day, null),
                count(db, "flows", "EnterTime", c, day, null))));
        apis.put("Report_skldl_Twory", (db, p) -> kpi(db, p, (c, day) -> rate(db, c, day, Reports::isFirstWithRecord,
                f -> f.getIntValue("IsSecound") == 0)));
        apis.put("Report_yyddl_Twory", (db, p) -> kpi(db, p, (c, day) -> percent(
                count(db, "invitations", "InvitTime", c, day, i -> i.getIntValue("IsCom") == 1),
                count(db, "invitations", "InvitTime", c, day, null))));
        // pies: the month's records in groups
        apis.put("Report_jbzc_Twory", (db, p) -> pie(db, p, "customers", "CreateTime", null, c -> "级别" + c.getString("CustomerLevel")));
        apis.put("Report_cxqk_Twory", (db, p) -> pie(db, p, "customers", "CreateTime", null, c -> c.getString("CarModel")));
        apis.put("Report_yxzc_Twory", (db, p) -> pie(db, p, "flows", "EnterTime", f -> f.getIntValue("IsValid") == 1,
                f -> f.getIntValue("IsSecound") == 1 ? "二次客流" : "首次客流"));
        apis.put("Report_hkzc_Twory", (db, p) -> pie(db, p, "flows", "EnterTime", null,
                f -> f.getIntValue("IsValid") == 1 ? "有效客流" : "无关进店"));

        apis.put("salesInfoGet_Robin", Reports::salespeople);
        apis.put("GetsalesTimeAllocationBycomID_Tester", Reports::timeAllocation);
        apis.put("ManGetsalesTodayData_Robin", Reports::staffReport);
        apis.put("GetSalesTodayFollowUp", Reports::followUps);
        apis.put("ManageIndexPeter", Reports::ranking);
        apis.put("Robin_St_saleTargetUserList", Reports::targetList);
        apis.put("salesTargetsSet_Robin", Reports::setTarget);
        apis.put("getSaleInfoContainsTargetsBySaleID_Alex", Reports::saleInfoWithTarget);
        apis.put("SalesInfoPossiblePeter", (db, p) -> customersOf(db, p, false));
        apis.put("SalesInfoHasPeter", (db, p) -> customersOf(db, p, true));
    }

    // ---- company, people, days ----

    static String companyOf(CrmServer db, String userID) {
        JSONObject user = db.find("users", "UserID", userID);
        return user == null ? null : user.getString("CompanyID");
    }

    /** CompanyID as sent, or the company of UserID. */
    private static String companyOfParams(CrmServer db, Map<String, String> p) {
        String company = p.get("CompanyID");
        if (company == null || company.isEmpty()) {
            return companyOf(db, p.get("UserID"));
        }
        return db.find("companies", "CompanyID", company) == null ? null : company;
    }

    static List<JSONObject> salesOf(CrmServer db, String company) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : db.where("users", "CompanyID", company)) {
            if (SALES_ROLE.equals(u.getString("RoleID"))) {
                out.add(u);
            }
        }
        return out;
    }

    private static boolean inCompany(CrmServer db, JSONObject rec, String company) {
        String c = rec.getString("CompanyID");
        return company.equals(c != null ? c : companyOf(db, rec.getString("SalesID")));
    }

    /** "2016/08/01", "2016-08-01", "2016/08" -> "2016-08-01" (day 01 when none). */
    static String isoDay(String date) {
        String d = date.trim().replace('/', '-');
        if (d.length() > 10) {
            d = d.substring(0, 10);
        }
        return d.length() == 7 ? d + "-01" : d;
    }

    private static List<String> daysOfMonth(String date) {
        String month = isoDay(date).substring(0, 7);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5, 7)) - 1, 1);
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            days.add(String.format("%s-%02d", month, d));
        }
        return days;
    }

    private static boolean on(JSONObject rec, String field, String prefix) {
        String v = rec.getString(field);
        return v != null && v.startsWith(prefix);
    }

    /** Records of the company (and salesperson, when given) whose time field starts with prefix. */
    private static int count(CrmServer db, String table, String field, String company, String prefix, Predicate<JSONObject> also) {
        return select(db, table, field, company, null, prefix, also).size();
    }

    private static List<JSONObject> select(CrmServer db, String table, String field, String company, String sales,
                                           String prefix, Predicate<JSONObject> also) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : db.table(table)) {
            if (on(r, field, prefix) && inCompany(db, r, company) && (sales == null || sales.equals(r.getString("SalesID")))
                    && (also == null || also.test(r))) {
                out.add(r);
            }
        }
        return out;
    }

    private static int percent(int part, int whole) {
        return whole == 0 ? 0 : Math.round(part * 100f / whole);
    }

    private static int rate(CrmServer db, String company, String day, Predicate<JSONObject> part, Predicate<JSONObject> whole) {
        return percent(count(db, "flows", "EnterTime", company, day, whole.and(part)), count(db, "flows", "EnterTime", company, day, whole));
    }

    /** A visit that left a customer record (留档). */
    private static boolean isFirstWithRecord(JSONObject flow) {
        return flow.get("CustomerID") != null;
    }

    // ---- charts ----

    interface DayFigure {
        int of(String company, String day);
    }

    /** One {DT, Num} a day of the month of Date, for the company of UserID. */
    private static JSONObject kpi(CrmServer db, Map<String, String> p, DayFigure figure) {
        String company = companyOf(db, p.get("UserID"));
        if (company == null) {
            return Reply.fail("用户不存在");
        }
        return monthReport(db, company, p.get("Date"), day -> figure.of(company, day));
    }

    private static JSONObject monthReport(CrmServer db, String company, String date, ToIntFunction<String> figure) {
        if (company == null || date == null || date.isEmpty()) {
            return Reply.fail(company == null ? "公司不存在" : "请选择日期");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (String day : daysOfMonth(date)) {
            JSONObject o = new JSONObject(true);
            o.put("DT", day);
            o.put("Num", figure.applyAsInt(day));
            rows.add(o);
        }
        return Reply.ok(rows);
    }

    /**
     * Records of one kind by day (Type=month: {Hours = day of month, Num}) or by hour (Type=day:
     * {Hours 0..23, Num}). SalesID names one salesperson; the zero id or a manager's id means the whole
     * company.
     */
    private static JSONObject series(CrmServer db, Map<String, String> p, String table, String field, Predicate<JSONObject> also) {
        String company = companyOfParams(db, p);
        String date = p.get("Date");
        if (company == null || date == null || date.isEmpty()) {
            return Reply.fail(company == null ? "公司不存在" : "请选择日期");
        }
        JSONObject who = db.find("users", "UserID", p.get("SalesID"));
        String sales = who != null && SALES_ROLE.equals(who.getString("RoleID")) ? who.getString("UserID") : null;
        List<JSONObject> rows = new ArrayList<>();
        if ("day".equalsIgnoreCase(p.get("Type"))) {
            String day = isoDay(date);
            for (int h = 0; h < 24; h++) {
                rows.add(hour(h, select(db, table, field, company, sales, String.format("%s %02d", day, h), also).size()));
            }
        } else {
            List<String> days = daysOfMonth(date);
            for (int d = 0; d < days.size(); d++) {
                rows.add(hour(d + 1, select(db, table, field, company, sales, days.get(d), also).size()));
            }
        }
        return Reply.ok(rows);
    }

    private static JSONObject hour(int hours, int num) {
        JSONObject o = new JSONObject(true);
        o.put("Hours", hours);
        o.put("Num", num);
        return o;
    }

    /** 展厅客流: a day's visits (BlendCounts), valid ones (EffectiveCounts), first visits with a record (Counts). */
    private static JSONObject showroomFlows(CrmServer db, Map<String, String> p) {
        String company = companyOf(db, p.get("UserID"));
        if (company == null) {
            return Reply.fail("用户不存在");
        }
        if (p.get("Date") == null || p.get("Date").isEmpty()) {
            return Reply.fail("请选择日期");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (String day : daysOfMonth(p.get("Date"))) {
            JSONObject o = new JSONObject(true);
            o.put("DT", day);
            o.put("BlendCounts", count(db, "flows", "EnterTime", company, day, null));
            o.put("EffectiveCounts", count(db, "flows", "EnterTime", company, day, f -> f.getIntValue("IsValid") == 1));
            o.put("Counts", count(db, "flows", "EnterTime", company, day,
                    f -> f.getIntValue("IsSecound") == 0 && isFirstWithRecord(f)));
            rows.add(o);
        }
        return Reply.ok(rows);
    }

    interface Group {
        String of(JSONObject rec);
    }

    /** The month's records in groups, {Name, Num} in the order the groups first occur. */
    private static JSONObject pie(CrmServer db, Map<String, String> p, String table, String field, Predicate<JSONObject> also, Group group) {
        String company = companyOf(db, p.get("UserID"));
        if (company == null) {
            return Reply.fail("用户不存在");
        }
        if (p.get("Date") == null || p.get("Date").isEmpty()) {
            return Reply.fail("请选择日期");
        }
        Map<String, Integer> groups = new LinkedHashMap<>();
        for (JSONObject r : select(db, table, field, company, null, isoDay(p.get("Date")).substring(0, 7), also)) {
            groups.merge(group.of(r), 1, Integer::sum);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : groups.entrySet()) {
            JSONObject o = new JSONObject(true);
            o.put("Name", e.getKey());
            o.put("Num", e.getValue());
            rows.add(o);
        }
        return Reply.ok(rows);
    }

    // ---- salespeople ----

    /** The company's salespeople for the pickers: {ID, CompanyID, Name, Avatar, State}. */
    private static JSONObject salespeople(CrmServer db, Map<String, String> p) {
        if (db.find("companies", "CompanyID", p.get("CompanyID")) == null) {
            return Reply.fail("公司不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : salesOf(db, p.get("CompanyID"))) {
            JSONObject o = new JSONObject(true);
            o.put("ID", u.get("UserID"));
            o.put("CompanyID", u.get("CompanyID"));
            o.put("Name", u.get("RealName"));
            o.put("Avatar", u.get("Avatar"));
            o.put("State", 0);
            rows.add(o);
        }
        return Reply.ok(rows);
    }

    /** Minutes each salesperson spent per state on selDate (yesterday when empty). */
    private static JSONObject timeAllocation(CrmServer db, Map<String, String> p) {
        String company = companyOf(db, p.get("UserID"));
        if (company == null) {
            return Reply.fail("用户不存在");
        }
        String day = p.get("selDate") == null || p.get("selDate").isEmpty()
                ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L))
                : isoDay(p.get("selDate"));
        String[] states = {"空闲", "接待", "休息", "离岗"};
        String[] fields = {"FreeTime", "WorkTime", "RestTime", "LeaveTime"};
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : salesOf(db, company)) {
            List<JSONObject> logs = select(db, "stateLogs", "StartTime", company, u.getString("UserID"), day, null);
            if (logs.isEmpty()) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("ID", u.get("UserID"));
            o.put("RealName", u.get("RealName"));
            for (int i = 0; i < states.length; i++) {
                int minutes = 0;
                for (JSONObject log : logs) {
                    if (states[i].equals(log.getString("State"))) {
                        minutes += minutesBetween(log.getString("StartTime"), log.getString("EndTime"));
                    }
                }
                o.put(fields[i], minutes);
            }
            rows.add(o);
        }
        return Reply.ok(rows);
    }

    private static int minutesBetween(String start, String end) {
        return minuteOfDay(end) - minuteOfDay(start);
    }

    private static int minuteOfDay(String time) {
        return Integer.parseInt(time.substring(11, 13)) * 60 + Integer.parseInt(time.substring(14, 16));
    }

    /**
     * 员工报表: without SalesID, each salesperson's figures of today {ID, RealName, recCount, tracCount,
     * dealCount, defeatCount}; with SalesID and Type day/month, that salesperson's figures per day of this
     * month or per month of this year up to now, newest first, with DT and totalCount.
     */
    private static JSONObject staffReport(CrmServer db, Map<String, String> p) {
        String company = companyOf(db, p.get("UserID"));
        if (company == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        if (p.get("SalesID") == null || p.get("SalesID").isEmpty()) {
            for (JSONObject u : salesOf(db, company)) {
                JSONObject o = staffFigures(db, company, u.getString("UserID"), Reply.today());
                o.put("ID", u.get("UserID"));
                o.put("RealName", u.get("RealName"));
                rows.add(o);
            }
            return Reply.ok(rows);
        }
        if (!company.equals(companyOf(db, p.get("SalesID")))) {
            return Reply.fail("销售顾问不存在");
        }
        for (String period : periods(p.get("Type"))) {
            JSONObject o = new JSONObject(true);
            o.put("DT", period);
            o.putAll(staffFigures(db, company, p.get("SalesID"), period));
            o.put("totalCount", o.getIntValue("recCount") + o.getIntValue("tracCount") + o.getIntValue("dealCount")
                    + o.getIntValue("defeatCount"));
            rows.add(o);
        }
        return Reply.ok(rows);
    }

    private static JSONObject staffFigures(CrmServer db, String company, String sales, String prefix) {
        JSONObject o = new JSONObject(true);
        o.put("recCount", select(db, "flows", "EnterTime", company, sales, prefix, null).size());
        o.put("tracCount", select(db, "taskRecords", "CreateTime", company, sales, prefix, null).size());
        o.put("dealCount", select(db, "orders", "CreateTime", company, sales, prefix, null).size());
        o.put("defeatCount", select(db, "defeats", "CreateTime", company, sales, prefix, null).size());
        return o;
    }

    /** Days of this month up to today (Type=day) or months of this year up to this one, newest first. */
    private static List<String> periods(String type) {
        String today = Reply.today();
        int last = Integer.parseInt("month".equalsIgnoreCase(type) ? today.substring(5, 7) : today.substring(8, 10));
        String head = "month".equalsIgnoreCase(type) ? today.substring(0, 5) : today.substring(0, 8);
        List<String> out = new ArrayList<>();
        for (int i = last; i >= 1; i--) {
            out.add(String.format("%s%02d", head, i));
        }
        return out;
    }

    /**
     * 跟进管理: each salesperson's follow-ups due today {SalesID, RealName, Total, FTotal done, UTotal
     * not done}; with SalesID and Type day/month, that salesperson's per day / per month with DT and
     * recCount (follow-up records made).
     */
    private static JSONObject followUps(CrmServer db, Map<String, String> p) {
        String company = companyOf(db, p.get("UserID"));
        if (company == null) {
            return Reply.fail("用户不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        if (p.get("SalesID") == null || p.get("SalesID").isEmpty()) {
            for (JSONObject u : salesOf(db, company)) {
                JSONObject o = new JSONObject(true);
                o.put("SalesID", u.get("UserID"));
                o.put("RealName", u.get("RealName"));
                o.putAll(followFigures(db, company, u.getString("UserID"), Reply.today()));
                rows.add(o);
            }
            return Reply.ok(rows);
        }
        if (!company.equals(companyOf(db, p.get("SalesID")))) {
            return Reply.fail("销售顾问不存在");
        }
        for (String period : periods(p.get("Type"))) {
            JSONObject o = new JSONObject(true);
            o.put("DT", period);
            o.putAll(followFigures(db, company, p.get("SalesID"), period));
            o.put("recCount", select(db, "taskRecords", "CreateTime", company, p.get("SalesID"), period, null).size());
            rows.add(o);
        }
        return Reply.ok(rows);
    }

    private static JSONObject followFigures(CrmServer db, String company, String sales, String prefix) {
        List<JSONObject> due = select(db, "followTasks", "CreateTime", company, sales, prefix, null);
        int done = 0;
        for (JSONObject t : due) {
            done += t.getIntValue("IsFinish") == 1 ? 1 : 0;
        }
        JSONObject o = new JSONObject(true);
        o.put("Total", due.size());
        o.put("FTotal", done);
        o.put("UTotal", due.size() - done);
        return o;
    }

    /**
     * 销售排名: the company's salespeople by this month's sales (the sum of their orders' Amount) {SalesID,
     * RealName, Avatar, performance, PossibleCustomer, HasCustomer}.
     */
    private static JSONObject ranking(CrmServer db, Map<String, String> p) {
        String company = companyOf(db, p.get("UserID"));
        if (company == null) {
            return Reply.fail("用户不存在");
        }
        String month = Reply.today().substring(0, 7);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : salesOf(db, company)) {
            String id = u.getString("UserID");
            double sum = 0;
            for (JSONObject o : select(db, "orders", "CreateTime", company, id, month, null)) {
                sum += o.getDoubleValue("Amount");
            }
            JSONObject o = new JSONObject(true);
            o.put("SalesID", id);
            o.put("RealName", u.get("RealName"));
            o.put("Avatar", u.get("Avatar"));
            o.put("performance", String.valueOf(Math.round(sum)));
            o.put("PossibleCustomer", String.valueOf(customers(db, id, false).size()));
            o.put("HasCustomer", String.valueOf(customers(db, id, true).size()));
            rows.add(o);
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue("performance"), a.getLongValue("performance")));
        return Reply.ok(rows);
    }

    // ---- customers of a salesperson ----

    /** A salesperson's customers: with an order (保有) or still open (潜在: no order, not defeated). */
    private static List<JSONObject> customers(CrmServer db, String sales, boolean bought) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : db.where("customers", "SalesID", sales)) {
            boolean hasOrder = db.find("orders", "CustomerID", c.get("CustomerID")) != null;
            JSONObject defeat = db.find("defeats", "CustomerID", c.get("CustomerID"));
            boolean defeated = defeat != null && defeat.getIntValue("State") == 1;
            if (bought ? hasOrder : !hasOrder && !defeated) {
                out.add(c);
            }
        }
        return out;
    }

    /** {CustomerID, Tel, Name, CarModel, LastTime: the last follow-up record, else when created}. */
    private static JSONObject customersOf(CrmServer db, Map<String, String> p, boolean bought) {
        String company = companyOf(db, p.get("UserID"));
        if (company == null || !company.equals(companyOf(db, p.get("SalesID")))) {
            return Reply.fail(company == null ? "用户不存在" : "销售顾问不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : customers(db, p.get("SalesID"), bought)) {
            JSONObject o = Reply.pick(c, "CustomerID", "Tel", "Name", "CarModel");
            String last = c.getString("CreateTime");
            for (JSONObject r : db.where("taskRecords", "CustomerID", c.get("CustomerID"))) {
                if (r.getString("CreateTime").compareTo(last) > 0) {
                    last = r.getString("CreateTime");
                }
            }
            o.put("LastTime", last);
            rows.add(o);
        }
        rows.sort((a, b) -> b.getString("LastTime").compareTo(a.getString("LastTime")));
        return Reply.ok(rows);
    }

    // ---- targets ----

    private static JSONObject targetOfMonth(CrmServer db, String sales, String month) {
        for (JSONObject t : db.where("salesTargets", "SalesID", sales)) {
            if (on(t, "TargetDate", month)) {
                return t;
            }
        }
        return null;
    }

    /** The manager's salespeople with this month's target (0 when not set): {SaleID, SaleName, Avatar, Targets, TargetDate}. */
    private static JSONObject targetList(CrmServer db, Map<String, String> p) {
        String company = companyOf(db, p.get("UserID"));
        if (company == null) {
            return Reply.fail("用户不存在");
        }
        String month = Reply.today().substring(0, 7);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : salesOf(db, company)) {
            JSONObject t = targetOfMonth(db, u.getString("UserID"), month);
            JSONObject o = new JSONObject(true);
            o.put("SaleID", u.get("UserID"));
            o.put("SaleName", u.get("RealName"));
            o.put("Avatar", u.get("Avatar"));
            o.put("Targets", t == null ? 0 : t.getIntValue("Targets"));
            o.put("TargetDate", t == null ? null : t.get("TargetDate"));
            rows.add(o);
        }
        return Reply.ok(rows);
    }

    /** Sets this month's target of saleID (a whole number of cars), by a manager of the same company. */
    private static JSONObject setTarget(CrmServer db, Map<String, String> p) {
        String company = companyOf(db, p.get("UserID"));
        JSONObject sales = db.find("users", "UserID", p.get("saleID"));
        if (company == null || sales == null || !company.equals(sales.getString("CompanyID"))) {
            return Reply.fail(company == null ? "用户不存在" : "销售顾问不存在");
        }
        int targets;
        try {
            targets = Integer.parseInt(p.get("Targets").trim());
        } catch (RuntimeException e) {
            return Reply.fail("目标须为整数");
        }
        if (targets < 0) {
            return Reply.fail("目标须为整数");
        }
        JSONObject t = targetOfMonth(db, p.get("saleID"), Reply.today().substring(0, 7));
        if (t == null) {
            t = new JSONObject(true);
            t.put("SalesID", p.get("saleID"));
            t.put("TargetDate", Reply.today().substring(0, 8) + "01 00:00:00");
            db.table("salesTargets").add(t);
        }
        t.put("Targets", targets);
        t.put("UpdateBy", p.get("UserID"));
        return Reply.done("设置成功");
    }

    /** The salesperson with this month's target and orders: one {ID, RealName, State, Avatar, Targets, dealCount}. */
    private static JSONObject saleInfoWithTarget(CrmServer db, Map<String, String> p) {
        JSONObject u = db.find("users", "UserID", p.get("saleID"));
        if (u == null) {
            return Reply.fail("销售顾问不存在");
        }
        String month = Reply.today().substring(0, 7);
        JSONObject t = targetOfMonth(db, u.getString("UserID"), month);
        JSONObject o = new JSONObject(true);
        o.put("ID", u.get("UserID"));
        o.put("RealName", u.get("RealName"));
        o.put("State", 0);
        o.put("Avatar", u.get("Avatar"));
        o.put("Targets", t == null ? 0 : t.getIntValue("Targets"));
        o.put("dealCount", select(db, "orders", "CreateTime", u.getString("CompanyID"), u.getString("UserID"), month, null).size());
        List<JSONObject> rows = new ArrayList<>();
        rows.add(o);
        return Reply.ok(rows);
    }
}
