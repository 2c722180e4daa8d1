// Stands in for the backend's database: the seed records and everything the services write, held in memory as JSON.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the whole data set as one JSON root object. The constructor fills defaults into the seeded
 * cars and orders: names from the car library, price lines, the price total, and the process and
 * pay steps. It also turns a "bills" array of months into a month-to-"已确认" object and creates the
 * empty collections that the services write to. load reads the seed file and, when the seed names
 * seedToday, shifts every date-shaped string key or value by the days between then and now (by
 * months for "yyyy-MM" strings) before construction. obj and arr create a missing or mistyped
 * entry on first access, so they never return null. The static helpers read fields as strings,
 * giving "" for absent or null ones. They also parse numbers to 0 on failure, format money without
 * decimals when it is whole, and page row lists from a 1-based startIndex with a pageSize that
 * defaults to 10.
 */
public class Store {
    static final DateTimeFormatter MIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SEC = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern DAY = Pattern.compile("^(\\d{4}-\\d{2}-\\d{2})(.*)$");
    private static final Pattern MONTH = Pattern.compile("^\\d{4}-\\d{2}$");

    final JsonObject root;

    Store(JsonObject root) {
        this.root = root;
        for (JsonObject car : rows(obj("cars"))) {
            fillCar(car);
        }
        for (JsonObject order : rows(obj("orders"))) {
            fillOrder(order);
        }
        JsonObject bills = new JsonObject();
        if (root.get("bills") instanceof JsonArray) {
            for (JsonElement month : root.getAsJsonArray("bills")) {
                bills.addProperty(month.getAsString().substring(0, 7), "已确认");
            }
        }
        root.add("bills", bills);
        for (String name : new String[]{"tokens", "captchas", "verifyCodes", "pecCodes", "uploads", "contracts",
                "messages", "renewals", "grayList", "collections", "violations", "gps"}) {
            obj(name);
        }
        arr("feedback");
    }

    /** Reads the seed: system property velvelin.seed, else stubs/server/seed.json; dates move with "seedToday". */
    static Store load() {
        String path = System.getProperty("velvelin.seed", "stubs/server/seed.json");
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            JsonObject seed = new JsonParser().parse(in).getAsJsonObject();
            if (seed.has("seedToday")) {
                LocalDate from = LocalDate.parse(seed.get("seedToday").getAsString());
                long days = ChronoUnit.DAYS.between(from, LocalDate.now());
                long months = ChronoUnit.MONTHS.between(YearMonth.from(from), YearMonth.from(from.plusDays(days)));
                seed = shift(seed, days, months).getAsJsonObject();
            }
            return new Store(seed);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed " + path, e);
        }
    }

    /** Moves every "yyyy-MM-dd..." and "yyyy-MM" key or value so the seed's today becomes the real today. */
    private static JsonElement shift(JsonElement e, long days, long months) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                out.add(shiftText(en.getKey(), days, months), shift(en.getValue(), days, months));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(shift(x, days, months));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(shiftText(e.getAsString(), days, months));
        }
        return e;
    }

    private static String shiftText(String s, long days, long months) {
        Matcher m = DAY.matcher(s);
        if (m.matches()) {
            return LocalDate.parse(m.group(1)).plusDays(days) + m.group(2);
        }
        if (MONTH.matcher(s).matches()) {
            return YearMonth.parse(s).plusMonths(months).toString();
        }
        return s;
    }

    // ---- records ----

    JsonObject obj(String name) {
        if (!(root.get(name) instanceof JsonObject)) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    JsonArray arr(String name) {
        if (!(root.get(name) instanceof JsonArray)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    JsonObject shop() {
        return obj("shop");
    }

    JsonObject account() {
        return obj("account");
    }

    String nextId() {
        long n = root.has("nextId") ? root.get("nextId").getAsLong() : 10000;
        root.addProperty("nextId", n + 1);
        return String.valueOf(n);
    }

    JsonObject find(String list, String key, String value) {
        for (JsonElement e : arr(list)) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject year(String yearId) {
        return find("years", "yearId", yearId);
    }

    JsonObject model(String modelId) {
        return find("models", "modelId", modelId);
    }

    JsonObject brand(String brandId) {
        return find("brands", "brandId", brandId);
    }

    /** The year's model data, or an empty object. */
    JsonObject modelInfo(String yearId) {
        JsonObject y = year(yearId);
        return y != null && y.has("modelInfo") ? y.getAsJsonObject("modelInfo") : new JsonObject();
    }

    /** "brand model year", from the car library. */
    String yearName(String yearId) {
        JsonObject y = year(yearId);
        if (y == null) {
            return "";
        }
        JsonObject m = model(s(y, "modelId"));
        JsonObject b = m == null ? null : brand(s(m, "brandId"));
        return (b == null ? "" : s(b, "brandName") + " ") + (m == null ? "" : s(m, "modelName") + " ") + s(y, "year");
    }

    JsonObject contractOf(String orderId) {
        for (JsonObject c : rows(obj("contracts"))) {
            if (s(c, "orderId").equals(orderId)) {
                return c;
            }
        }
        return null;
    }

    JsonObject pendingRenewal(String orderId) {
        for (JsonObject r : rows(obj("renewals"))) {
            if (s(r, "orderId").equals(orderId) && s(r, "status").equals("0")) {
                return r;
            }
        }
        return null;
    }

    void message(String type, String title, String content, String relationType, String relationId) {
        String id = nextId();
        obj("messages").add(id, o("id", id, "type", type, "title", title, "content", content, "date", now(),
                "isread", "1", "relationType", relationType, "relationId", relationId));
    }

    static void step(JsonObject order, String caption, String desc) {
        order.getAsJsonArray("processInfo").add(o("caption", caption, "time", now(), "desc", desc, "status", "1"));
    }

    /** Car status "2" is on the shelf (button "take off"), 5/6/10 off it (button "put on"). */
    static void setStatus(JsonObject car, String status) {
        car.addProperty("status", status);
        car.addProperty("status2", status.equals("2") ? "1" : status.matches("5|6|10") ? "2" : "0");
    }

    void fillCar(JsonObject car) {
        String yearId = s(car, "yearId");
        JsonObject y = year(yearId);
        JsonObject m = y == null ? null : model(s(y, "modelId"));
        if (m != null) {
            def(car, "modelId", s(m, "modelId"));
            def(car, "brandId", s(m, "brandId"));
        }
        def(car, "name", yearName(yearId));
        def(car, "imgId", s(modelInfo(yearId), "imgId"));
        if (!car.has("baseInfo")) {
            JsonObject base = modelInfo(yearId).deepCopy();
            base.remove("imgId");
            car.add("baseInfo", base);
        }
        if (!car.has("configInfo")) {
            car.add("configInfo", o("gasbag", "1", "skylight", "1", "sound", "1", "dcld", "1", "navigation", "1", "chair", "0"));
        }
        if (!car.has("rentInfo")) {
            car.add("rentInfo", o("shortRentDeposit", "3000", "shortBaseService", "40", "shortViolationDeposit", "2000",
                    "longRentDeposit", "5000", "longBaseService", "600", "longViolationDeposit", "3000", "enable", "false", "isRentStart", "1"));
        }
        for (String k : new String[]{"insuranceInfo", "fileInfo", "holidays", "dayPrices", "monthPrices"}) {
            if (!car.has(k)) {
                car.add(k, new JsonObject());
            }
        }
        for (String k : new String[]{"status", "carType", "platNo", "frameNo", "carBuyTime", "driverRegisterTime", "rejectReason",
                "dayPrice", "monthPrice", "avgPrive", "carImgId1", "carImgId2", "carImgId3", "createTime"}) {
            def(car, k, k.equals("status") || k.equals("carType") ? "0" : "");
        }
        def(car, "avgPrive", s(car, "dayPrice"));
        setStatus(car, s(car, "status"));
    }

    private void fillOrder(JsonObject order) {
        String yearId = s(order, "yearId");
        def(order, "carName", yearName(yearId));
        def(order, "carImgId", s(modelInfo(yearId), "imgId"));
        for (String k : new String[]{"carId", "platNo", "frameNo", "setTypeStart", "setTypeEnd", "dayInsurance", "otherTotal",
                "deposit", "payType", "payTime", "source", "idcard", "driverId"}) {
            def(order, k, "");
        }
        def(order, "cycle", String.valueOf(cycle(order, s(order, "takeTime"), s(order, "backTime"))));
        if (!order.has("priceLines")) {
            double unit = num(s(order, "dayPrice"));
            double service = num(s(order, "dayInsurance"));
            long n = (long) num(s(order, "cycle"));
            String u = s(order, "orderType").equals("0") ? "天" : "月";
            JsonArray lines = new JsonArray();
            lines.add(o("caption", "车辆租金", "price", money(unit * n), "priceDesc", "￥" + money(unit) + "×" + n + u));
            lines.add(o("caption", "基础服务费", "price", money(service * n), "priceDesc", "￥" + money(service) + "×" + n + u,
                    "priceUrl", "/page/service-fee"));
            order.add("priceLines", lines);
        }
        if (!order.has("price")) {
            double sum = 0;
            for (JsonElement l : order.getAsJsonArray("priceLines")) {
                sum += num(s(l.getAsJsonObject(), "price"));
            }
            order.addProperty("price", money(sum));
        }
        boolean paid = !s(order, "status").matches("1|8");
        if (!order.has("processInfo")) {
            JsonArray steps = new JsonArray();
            steps.add(o("caption", "提交订单", "time", s(order, "createTime"), "desc", "用户提交订单", "status", "1"));
            if (paid) {
                steps.add(o("caption", "支付成功", "time", s(order, "payTime"), "desc", s(order, "payType"), "status", "1"));
            }
            // Seeded pickups and returns, as OrderServices logs them.
            for (String[] r : new String[][]{{"take", "已取车", "取车时间 "}, {"back", "已还车", "还车时间 "}}) {
                if (order.has(r[0])) {
                    String time = s(order.getAsJsonObject(r[0]), "time");
                    steps.add(o("caption", r[1], "time", time, "desc", r[2] + time, "status", "1"));
                }
            }
            order.add("processInfo", steps);
        }
        if (!order.has("payInfo")) {
            JsonArray pays = new JsonArray();
            if (paid) {
                pays.add(o("caption", "订单支付", "pay", s(order, "price"), "payDesc", s(order, "payType")));
            }
            order.add("payInfo", pays);
        }
    }

    /** Rent units between two times: days (short rent) or 30-day months (long rent), at least 1. */
    static long cycle(JsonObject order, String from, String to) {
        LocalDateTime a = dt(from), b = dt(to);
        if (a == null || b == null) {
            return 1;
        }
        long minutes = Math.max(0, ChronoUnit.MINUTES.between(a, b));
        long days = Math.max(1, (minutes + 1439) / 1440);
        return s(order, "orderType").equals("0") ? days : Math.max(1, (days + 29) / 30);
    }

    // ---- helpers ----

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static void def(JsonObject o, String k, String v) {
        if (s(o, k).isEmpty()) {
            o.addProperty(k, v);
        }
    }

    static JsonObject o(String... kv) {
        JsonObject out = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            out.addProperty(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return out;
    }

    /** The named string fields of src. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            out.addProperty(k, s(src, k));
        }
        return out;
    }

    static List<JsonObject> rows(JsonObject map) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : map.entrySet()) {
            out.add(e.getValue().getAsJsonObject());
        }
        return out;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            out.add(r);
        }
        return out;
    }

    /** Puts rows [startIndex-1, startIndex-1+pageSize) under listName, with pageInfo. */
    static JsonObject page(JsonObject out, String listName, List<JsonObject> rows, JsonObject body) {
        JsonObject info = body.has("pageInfo") && body.get("pageInfo").isJsonObject() ? body.getAsJsonObject("pageInfo") : new JsonObject();
        int start = Math.max(1, (int) num(s(info, "startIndex")));
        int size = (int) num(s(info, "pageSize"));
        size = size > 0 ? size : 10;
        int from = Math.min(rows.size(), start - 1);
        out.add(listName, array(rows.subList(from, Math.min(rows.size(), from + size))));
        out.add("pageInfo", o("startIndex", String.valueOf(start), "totalCount", String.valueOf(rows.size()), "pageSize", String.valueOf(size)));
        return out;
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    static String now() {
        return LocalDateTime.now().format(MIN);
    }

    /** "yyyy-MM-dd HH:mm[:ss]" or "yyyy-MM-dd", else null. */
    static LocalDateTime dt(String s) {
        try {
            if (s.length() >= 16) {
                return LocalDateTime.parse(s.substring(0, 16), MIN);
            }
            return LocalDate.parse(s).atStartOfDay();
        } catch (Exception e) {
            return null;
        }
    }
}
