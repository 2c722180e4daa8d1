// Stands in for the backend's other services: bills and finance, statistics, messages, GPS, gray list, violations, study courses, version, feedback.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.Store.money;
import static stubserver.Store.num;
import static stubserver.Store.o;
import static stubserver.Store.pick;
import static stubserver.Store.rows;
import static stubserver.Store.s;

/**
 * Register maps each service code to a handler that takes a Call and reads and writes the shared
 * Store. The finance handlers group returned orders (status 4, 5 or 6) by the "yyyy-MM" prefix of
 * their return time, falling back to their back time, and add up their price strings. A month's
 * bill exists only when that month has such orders, and its confirmation is kept as a per-month
 * flag in the store's "bills" object. The statistics handlers count the cars and orders of the
 * requested year, and the lists behind the pies are sorted highest value first. Errors are thrown
 * as Fail with a message, while handlers that only act set c.msg and return null.
 */
class OtherServices {
    static void register(Map<String, StubServer.Service> m) {
        m.put("MERCHANT_FINANCE_HOME", OtherServices::financeHome);
        m.put("MERCHANT_FINANCE_LIST", OtherServices::monthBills);
        m.put("MERCHANT_FINANCE_DETAIL", OtherServices::bill);
        m.put("MERCHANT_FINANCE_CONFIRM", OtherServices::confirmBill);
        m.put("MERCHANT_FINANCE_ORDERDETAIL", OtherServices::tradingDetail);
        m.put("MERCHANT_FINANCE_HISTORYLIST", OtherServices::billHistory);
        m.put("MERCHANT_CARDATA_STATISTIC", OtherServices::carData);
        m.put("MERCHANT_INCOMEDATA_STATISTIC", OtherServices::incomeData);
        m.put("MERCHANT_ORDERDATA_STATISTIC", OtherServices::orderData);
        m.put("MERCHANT_MESSAGE", OtherServices::messages);
        m.put("MERCHANT_MESSAGE_DETAIL", OtherServices::message);
        m.put("MERCHANT_CAR_POSITION", OtherServices::positions);
        m.put("MERCHANT_CAR_ROUTE", OtherServices::route);
        m.put("MERCHANT_BLACK_LIST", OtherServices::grayList);
        m.put("MERCHANT_BLACK_UPDATE", OtherServices::grayUpdate);
        m.put("MERCHANT_PECCANCY_PLATNOLIST", OtherServices::plates);
        m.put("MERCHANT_PECCANCY_QUERY", OtherServices::violations);
        m.put("MERCHANT_COLLECT_LIST", OtherServices::collections);
        m.put("MERCHANT_COLLECT_UPDATE", OtherServices::collect);
        m.put("MERCHANT_STUDY_LIST", OtherServices::courses);
        m.put("MERCHANT_STUDY_DETAIL", OtherServices::course);
        m.put("OTHER_VERSION_CHECK", OtherServices::version);
        m.put("OTHER_COMPLAINT", OtherServices::complaint);
    }

    // ---- finance: one bill per month over the orders returned in it ----

    /** Returned orders (status 4/5/6) by month of return, months ascending. */
    static TreeMap<String, List<JsonObject>> returnedByMonth(Store st) {
        TreeMap<String, List<JsonObject>> months = new TreeMap<>();
        for (JsonObject order : OrderServices.orders(st)) {
            String back = s(order, "returnTime").isEmpty() ? s(order, "backTime") : s(order, "returnTime");
            if (s(order, "status").matches("4|5|6") && back.length() >= 7) {
                months.computeIfAbsent(back.substring(0, 7), k -> new ArrayList<>()).add(order);
            }
        }
        return months;
    }

    static double sum(List<JsonObject> orders) {
        double sum = 0;
        for (JsonObject order : orders == null ? new ArrayList<JsonObject>() : orders) {
            sum += num(s(order, "price"));
        }
        return sum;
    }

    static JsonObject billRow(Store st, String month, List<JsonObject> orders) {
        String status = s(st.obj("bills"), month);
        return o("id", month, "title", month.substring(5) + "月账单", "amount", money(sum(orders)), "status", status.isEmpty() ? "未确认" : status,
                "cycle", month + "-01至" + YearMonth.parse(month).atEndOfMonth(), "year", month.substring(0, 4));
    }

    static JsonObject financeHome(Call c) {
        String year = c.s("year");
        TreeMap<String, List<JsonObject>> months = returnedByMonth(c.st);
        JsonArray list = new JsonArray();
        double total = 0;
        for (int m = 1; m <= 12; m++) {
            String month = year + (m < 10 ? "-0" : "-") + m;
            total += sum(months.get(month));
            list.add(o("date", month, "amount", money(sum(months.get(month)))));
        }
        JsonObject out = o("financeAmount", money(total));
        out.add("accountList", list);
        return out;
    }

    static JsonObject monthBills(Call c) {
        String month = c.s("date");
        List<JsonObject> orders = returnedByMonth(c.st).get(month);
        JsonArray list = new JsonArray();
        if (orders != null) {
            list.add(billRow(c.st, month, orders));
        }
        JsonObject out = o("id", month, "totalAmount", money(sum(orders)));
        out.add("financeList", list);
        return out;
    }

    private static List<JsonObject> billOrders(Call c, String month) {
        List<JsonObject> orders = returnedByMonth(c.st).get(month);
        if (orders == null) {
            throw new Fail("账单不存在");
        }
        return orders;
    }

    static JsonObject bill(Call c) {
        String month = c.s("id");
        List<JsonObject> orders = billOrders(c, month);
        JsonObject out = billRow(c.st, month, orders);
        JsonArray list = new JsonArray();
        for (JsonObject order : orders) {
            list.add(o("orderCode", s(order, "orderId"), "rentCycle", rentCycle(order), "carName", s(order, "carName"), "totalPrice", s(order, "price")));
        }
        out.add("orderList", list);
        return out;
    }

    static String rentCycle(JsonObject order) {
        return s(order, "takeTime") + "至" + s(order, "backTime");
    }

    /** Confirms the bill with id, or the month's bill with financeId (both are the month "yyyy-MM"). */
    static JsonObject confirmBill(Call c) {
        String month = c.s("id").isEmpty() ? c.s("financeId") : c.s("id");
        billOrders(c, month);
        if (s(c.st.obj("bills"), month).equals("已确认")) {
            throw new Fail("该账单已确认");
        }
        c.st.obj("bills").addProperty(month, "已确认");
        c.msg = "账单已确认";
        return null;
    }

    static JsonObject tradingDetail(Call c) {
        JsonObject order = c.order(c.s("orderCode"));
        JsonObject out = pick(order, "carName", "payType", "payTime");
        out.addProperty("orderCode", s(order, "orderId"));
        out.addProperty("rentCycle", rentCycle(order));
        out.addProperty("totalPrice", s(order, "price"));
        out.addProperty("totalDay", s(order, "cycle") + OrderServices.unit(order));
        return out;
    }

    static JsonObject billHistory(Call c) {
        Map<String, JsonArray> years = new TreeMap<>((a, b) -> b.compareTo(a));
        for (Map.Entry<String, List<JsonObject>> e : returnedByMonth(c.st).descendingMap().entrySet()) {
            JsonObject row = billRow(c.st, e.getKey(), e.getValue());
            row.remove("cycle");
            years.computeIfAbsent(e.getKey().substring(0, 4), k -> new JsonArray()).add(row);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> y : years.entrySet()) {
            JsonObject row = o("year", y.getKey());
            row.add("financeList", y.getValue());
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("yearList", list);
        return out;
    }

    // ---- statistics of the year asked ----

    static JsonObject carData(Call c) {
        String year = c.s("date");
        Map<String, Double> byName = new LinkedHashMap<>();
        int total = 0;
        for (JsonObject car : CarServices.cars(c.st)) {
            if (s(car, "createTime").isEmpty() || s(car, "createTime").substring(0, 4).compareTo(year) <= 0) {
                byName.merge(s(car, "name"), 1.0, Double::sum);
                total++;
            }
        }
        JsonObject out = o("carCount", String.valueOf(total));
        out.add("cardataList", highestFirst(byName, "carName", "carCount"));
        return out;
    }

    /** Rows {keyField: key, valueField: value} of the map, highest value first (the pies show the first five). */
    private static JsonArray highestFirst(Map<String, Double> values, String keyField, String valueField) {
        List<Map.Entry<String, Double>> entries = new ArrayList<>(values.entrySet());
        entries.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Double> e : entries) {
            list.add(o(keyField, e.getKey(), valueField, money(e.getValue())));
        }
        return list;
    }

    /** Income of each month of the year (the list field is named orderCount but holds money). */
    static JsonObject incomeData(Call c) {
        TreeMap<String, List<JsonObject>> months = returnedByMonth(c.st);
        Map<String, Double> byMonth = new LinkedHashMap<>();
        double total = 0;
        for (int m = 1; m <= 12; m++) {
            double amount = sum(months.get(c.s("date") + (m < 10 ? "-0" : "-") + m));
            total += amount;
            byMonth.put(m + "月", amount);
        }
        JsonObject out = o("totalIncome", money(total));
        out.add("orderIncomeList", highestFirst(byMonth, "date", "orderCount"));
        return out;
    }

    /** type "1": the year's orders by source; "2": by month of creation. */
    static JsonObject orderData(Call c) {
        String year = c.s("date");
        Map<String, Integer> bySource = new LinkedHashMap<>();
        for (JsonElement e : c.st.arr("orderSources")) {
            bySource.put(e.getAsString(), 0);
        }
        int[] byMonth = new int[12];
        int total = 0;
        for (JsonObject order : OrderServices.orders(c.st)) {
            String created = s(order, "createTime");
            if (created.startsWith(year + "-")) {
                bySource.merge(s(order, "source").isEmpty() ? "其他" : s(order, "source"), 1, Integer::sum);
                byMonth[Integer.parseInt(created.substring(5, 7)) - 1]++;
                total++;
            }
        }
        JsonObject out = o("orderCount", String.valueOf(total));
        JsonArray list = new JsonArray();
        if (c.s("type").equals("2")) {
            for (int m = 0; m < 12; m++) {
                list.add(o("date", (m + 1) + "月", "orderCount", String.valueOf(byMonth[m])));
            }
            out.add("orderCountList", list);
        } else {
            for (Map.Entry<String, Integer> e : bySource.entrySet()) {
                list.add(o("source", e.getKey(), "orderCount", String.valueOf(e.getValue())));
            }
            out.add("orderSourceList", list);
        }
        return out;
    }

    // ---- messages: type "1" order, "0" system; isread "0" = read ----

    static JsonObject messages(Call c) {
        return Store.page(new JsonObject(), "message", messageRows(c.st, c.s("type")), c.body);
    }

    /** The messages of the type (of every type for null), newest first. */
    static List<JsonObject> messageRows(Store st, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject msg : rows(st.obj("messages"))) {
            if (type == null || s(msg, "type").equals(type)) {
                rows.add(pick(msg, "id", "title", "content", "date", "isread", "relationType", "relationId"));
            }
        }
        rows.sort((a, b) -> (s(b, "date") + s(b, "id")).compareTo(s(a, "date") + s(a, "id")));
        return rows;
    }

    static JsonObject message(Call c) {
        JsonObject msg = c.st.obj("messages").getAsJsonObject(c.s("messageId"));
        if (msg == null) {
            throw new Fail("消息不存在");
        }
        msg.addProperty("isread", "0");
        return pick(msg, "title", "content", "date", "isread", "relationType", "relationId");
    }

    // ---- safety ----

    static JsonObject positions(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject car : CarServices.cars(c.st)) {
            JsonObject gps = c.st.obj("gps").getAsJsonObject(s(car, "platNo"));
            if (!s(car, "platNo").isEmpty() && gps != null) {
                JsonObject row = pick(gps, "position", "speed", "status");
                row.addProperty("platNo", s(car, "platNo"));
                row.add("deviceList", gps.get("deviceList") instanceof JsonArray ? gps.get("deviceList") : new JsonArray());
                list.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add("carList", list);
        return out;
    }

    /** The stored track points of the plate between startTime and endTime, in time order. */
    static JsonObject route(Call c) {
        String from = c.s("startTime"), to = c.s("endTime");
        if (from.compareTo(to) > 0) {
            throw new Fail("开始时间不能晚于结束时间");
        }
        JsonArray list = new JsonArray();
        JsonObject gps = c.st.obj("gps").getAsJsonObject(c.s("platNo"));
        if (gps != null && gps.get("track") instanceof JsonArray) {
            for (JsonElement e : gps.getAsJsonArray("track")) {
                String time = s(e.getAsJsonObject(), "time");
                if (time.compareTo(from.substring(0, Math.min(16, from.length()))) >= 0
                        && time.compareTo(to.substring(0, Math.min(16, to.length()))) <= 0) {
                    list.add(pick(e.getAsJsonObject(), "lat", "lng"));
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("posList", list);
        return out;
    }

    static JsonObject grayList(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : rows(c.st.obj("grayList"))) {
            rows.add(pick(g, "id", "username", "telephone", "idcard", "reason", "createTime", "belongtoDealer"));
        }
        rows.sort((a, b) -> (s(b, "createTime") + s(b, "id")).compareTo(s(a, "createTime") + s(a, "id")));
        JsonObject out = new JsonObject();
        out.add("blackList", Store.array(rows));
        return out;
    }

    /** type "0" adds an entry for this shop, "1" edits and "2" deletes one of this shop's entries. */
    static JsonObject grayUpdate(Call c) {
        String type = c.s("type");
        String company = s(c.st.shop(), "companyName");
        JsonObject entry = null;
        if (!type.equals("0")) {
            entry = c.st.obj("grayList").getAsJsonObject(c.s("id"));
            if (entry == null) {
                throw new Fail("记录不存在");
            }
            if (!s(entry, "belongtoDealer").equals(company)) {
                throw new Fail("不能修改其他门店的灰名单");
            }
        }
        if (type.equals("2")) {
            c.st.obj("grayList").remove(c.s("id"));
            c.msg = "删除成功";
            return null;
        }
        String[] need = {"username", "请输入姓名", "telephone", "请输入联系方式", "idcard", "请输入身份证号", "reason", "请输入原因"};
        for (int i = 0; i < need.length; i += 2) {
            c.need(need[i], need[i + 1]);
        }
        if (entry == null) {
            String id = c.st.nextId();
            entry = o("id", id, "createTime", Store.now(), "belongtoDealer", company);
            c.st.obj("grayList").add(id, entry);
        }
        for (String k : new String[]{"username", "telephone", "idcard", "reason"}) {
            entry.addProperty(k, c.s(k));
        }
        c.msg = type.equals("0") ? "添加成功" : "修改成功";
        return null;
    }

    static JsonObject plates(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject car : CarServices.cars(c.st)) {
            if (!s(car, "platNo").isEmpty()) {
                list.add(o("carId", s(car, "id"), "platNo", s(car, "platNo"), "frameNo", s(car, "frameNo")));
            }
        }
        JsonObject out = new JsonObject();
        out.add("platnoList", list);
        return out;
    }

    /** type "1": a new captcha image URL; type "2": the violations of the plate, after the captcha (one use). */
    static JsonObject violations(Call c) {
        String user = s(c.head, "USERID");
        if (c.s("type").equals("1")) {
            return o("imgCode", c.srv.newPeccancyCode(user));
        }
        String code = s(c.st.obj("pecCodes"), user);
        c.st.obj("pecCodes").remove(user);
        if (code.isEmpty() || !code.equalsIgnoreCase(c.s("imgCode"))) {
            throw new Fail("验证码错误");
        }
        String plate = c.need("platNo", "请选择查询车辆");
        JsonArray found = c.st.obj("violations").has(plate) ? c.st.obj("violations").getAsJsonArray(plate) : null;
        for (JsonObject car : rows(c.st.obj("cars"))) {
            if (plate.equals(s(car, "platNo"))) {
                if (!c.s("frameNo").isEmpty() && !c.s("frameNo").equals(s(car, "frameNo"))) {
                    throw new Fail("车牌号与车架号不符");
                }
                found = found == null ? new JsonArray() : found;
            }
        }
        if (found == null) {
            throw new Fail("未查询到该车辆");
        }
        JsonObject out = new JsonObject();
        out.add("peccancyList", found);
        c.msg = found.size() == 0 ? "该车辆暂无违章记录" : "查询成功";
        return out;
    }

    // ---- study courses and collections ----

    static JsonObject courseRow(Call c, JsonObject course) {
        JsonObject row = pick(course, "id", "title", "learnNum");
        row.addProperty("coverUrl", c.url(s(course, "coverUrl")));
        return row;
    }

    static JsonObject collections(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject k : rows(c.st.obj("collections"))) {
            JsonObject course = c.st.find("courses", "id", s(k, "resourceId"));
            if (course != null) {
                JsonObject row = courseRow(c, course);
                row.addProperty("id", s(k, "id"));
                row.addProperty("resourceId", s(course, "id"));
                list.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add("collectList", list);
        return out;
    }

    static JsonObject collectionOf(Store st, String resourceId) {
        for (JsonObject k : rows(st.obj("collections"))) {
            if (s(k, "resourceId").equals(resourceId)) {
                return k;
            }
        }
        return null;
    }

    /** type "1" removes the collection record id, "0" collects the course resourceId. */
    static JsonObject collect(Call c) {
        if (c.s("type").equals("1")) {
            if (c.st.obj("collections").remove(c.s("id")) == null) {
                throw new Fail("收藏不存在");
            }
            c.msg = "已取消收藏";
            return null;
        }
        String resource = c.s("resourceId");
        if (c.st.find("courses", "id", resource) == null) {
            throw new Fail("课程不存在");
        }
        if (collectionOf(c.st, resource) == null) {
            String id = c.st.nextId();
            c.st.obj("collections").add(id, o("id", id, "resourceId", resource));
        }
        c.msg = "收藏成功";
        return null;
    }

    static JsonObject courses(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.st.arr("courses")) {
            if (s(e.getAsJsonObject(), "title").contains(c.s("title"))) {
                list.add(courseRow(c, e.getAsJsonObject()));
            }
        }
        JsonObject out = o("count", String.valueOf(list.size()));
        out.add("bannerList", new JsonArray());
        out.add("learnList", list);
        return out;
    }

    static JsonObject course(Call c) {
        JsonObject course = c.st.find("courses", "id", c.s("learnId"));
        if (course == null) {
            throw new Fail("课程不存在");
        }
        JsonObject out = pick(course, "id", "title", "desc", "fileType", "createTime", "teacher", "learnNum");
        out.addProperty("coverUrl", c.url(s(course, "coverUrl")));
        out.addProperty("fileUrl", s(course, "fileUrl").startsWith("/") ? c.srv.url() + s(course, "fileUrl") : s(course, "fileUrl"));
        out.addProperty("isCollect", collectionOf(c.st, s(course, "id")) == null ? "0" : "1");
        return out;
    }

    // ---- other ----

    static JsonObject version(Call c) {
        JsonObject out = pick(c.st.obj("version"), "version", "versionCode", "downUrl", "size", "force", "desc");
        if (s(out, "downUrl").startsWith("/")) {
            out.addProperty("downUrl", c.srv.url() + s(out, "downUrl"));
        }
        c.msg = "查询成功";
        return out;
    }

    static JsonObject complaint(Call c) {
        String content = c.need("content", "请输入反馈内容");
        c.st.arr("feedback").add(o("id", c.st.nextId(), "userid", s(c.head, "USERID"), "content", content, "imgId", c.s("imgId"),
                "time", Store.now()));
        c.msg = "感谢您的反馈";
        return null;
    }
}
