// Stands in for the backend's car services: the shop's cars, their audit and shelf status, the car library and the rent prices.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.money;
import static stubserver.Store.num;
import static stubserver.Store.o;
import static stubserver.Store.pick;
import static stubserver.Store.rows;
import static stubserver.Store.s;

/**
 * Handlers work on the Store's cars object, keyed by id, and on seeded catalogue arrays such as
 * brands, models, years, holidays, equipment and conditions. A car's status string drives most of
 * them: inGroup maps it onto the list tabs, statusChange and merge move it, and audit settles pass
 * (2) or rejection (3) at once on submit. Audit only checks that the required fields and insurance
 * entries are filled and, unless carType is 1, the first five file images. statusChange validates
 * all selected cars before it changes any, so one car that fails leaves every car unchanged. A
 * price set for a date overrides the car's dayPrice. Setting day prices recomputes avgPrive as the
 * rounded mean of the prices found over the next 30 days.
 */
class CarServices {
    static final String[] BASE = {"driveMode", "transmissionType", "fuelType", "fuelLabel", "tankCapacity", "displacement", "seating"};
    static final String[] CONFIG = {"gasbag", "skylight", "sound", "dcld", "navigation", "chair"};
    static final String[] INSURANCE = {"compuInsPeriod", "commeInsCompany", "commeInsPeriod", "commeInsMoney"};
    static final String[] RENT = {"shortRentDeposit", "shortBaseService", "shortViolationDeposit", "longRentDeposit", "longBaseService", "longViolationDeposit"};
    private static final String[] GROUPS = {"0", "1", "2", "4", "5", "6"};

    static void register(Map<String, StubServer.Service> m) {
        m.put("MERCHANT_CAR_LIST", CarServices::list);
        m.put("MERCHANT_CAR_STATCHANGE", CarServices::statusChange);
        m.put("MERCHANT_CAR_INFO", CarServices::info);
        m.put("MERCHANT_CAR_MERGE", CarServices::merge);
        m.put("MERCHANT_CAR_CREATESAME", CarServices::createSame);
        m.put("MERCHANT_LIBRARY_BRAND", CarServices::brands);
        m.put("MERCHANT_LIBRARY_MODEL", CarServices::models);
        m.put("MERCHANT_LIBRARY_YEARS", CarServices::years);
        m.put("MERCHANT_LIBRARY_INFO", CarServices::yearInfo);
        m.put("MERCHANT_CAR_RENT_FILTER", CarServices::rentFilter);
        m.put("MERCHANT_CAR_RENT_LIST", CarServices::rentList);
        m.put("MERCHANT_CAR_EQUIP", c -> withChecked(c.st.arr("equipment"), "equipTypeList", "equipList"));
        m.put("MERCHANT_CAR_CONDITION", c -> withChecked(c.st.arr("conditions"), "conditionList", null));
        m.put("MERCHANT_RENT_CHARGE_INFO", CarServices::chargeInfo);
        m.put("MERCHANT_RENT_CHARGE_MERGE", CarServices::saveCharge);
        m.put("MERCHANT_CAR_RENT", CarServices::dayPrices);
        m.put("MERCHANT_CAR_SHORTRENT_MERGE", CarServices::setDayPrices);
        m.put("MERCHANT_CAR_LONGRENT", CarServices::monthPrices);
        m.put("MERCHANT_CAR_LONGRENT_MERGE", CarServices::setMonthPrices);
    }

    /** Car-list tabs: 0 all, 1 on shelf, 2 off shelf, 6 in the audit pipeline, 4 rented or booked, 5 scrapped or lent to a peer. */
    static boolean inGroup(String type, String status) {
        switch (type) {
            case "1": return status.equals("2");
            case "2": return status.matches("5|6|10");
            case "6": return status.matches("0|1|3|11");
            case "4": return status.matches("4|9");
            case "5": return status.matches("7|8");
            default: return true;
        }
    }

    /** The shop's cars, newest first. */
    static List<JsonObject> cars(Store st) {
        List<JsonObject> cars = rows(st.obj("cars"));
        cars.sort((a, b) -> (s(b, "createTime") + "|" + s(b, "id")).compareTo(s(a, "createTime") + "|" + s(a, "id")));
        return cars;
    }

    static void sndcap(JsonObject out, JsonObject car, String prefix) {
        JsonObject base = car.getAsJsonObject("baseInfo");
        out.addProperty(prefix + "1", s(base, "displacement"));
        out.addProperty(prefix + "2", s(base, "transmissionType"));
        out.addProperty(prefix + "3", s(base, "seating"));
    }

    static JsonObject list(Call c) {
        String type = c.s("type");
        List<JsonObject> rows = new ArrayList<>();
        int[] counts = new int[GROUPS.length];
        for (JsonObject car : cars(c.st)) {
            String status = s(car, "status");
            for (int i = 0; i < GROUPS.length; i++) {
                counts[i] += inGroup(GROUPS[i], status) ? 1 : 0;
            }
            if (inGroup(type, status)) {
                JsonObject row = pick(car, "id", "name", "platNo", "status", "status2", "carType", "avgPrive");
                row.addProperty("imgId", c.url(s(car, "imgId")));
                row.addProperty("count", "1");
                sndcap(row, car, "sndcap");
                rows.add(row);
            }
        }
        JsonObject count = new JsonObject();
        for (int i = 0; i < GROUPS.length; i++) {
            count.addProperty("count" + GROUPS[i], String.valueOf(counts[i]));
        }
        JsonObject out = new JsonObject();
        out.add("carCount", count);
        return Store.page(out, "carInfo", rows, c.body);
    }

    /** type "0" put on the shelf, "1" take off (reason = new status 5/6/10), "2" delete, "3" submit for audit. */
    static JsonObject statusChange(Call c) {
        String type = c.s("type");
        String reason = c.s("reason");
        List<JsonObject> cars = new ArrayList<>();
        if (c.body.has("carIdList") && c.body.get("carIdList").isJsonArray()) {
            for (JsonElement e : c.body.getAsJsonArray("carIdList")) {
                cars.add(c.car(s(e.getAsJsonObject(), "carId")));
            }
        }
        if (cars.isEmpty()) {
            throw new Fail("请选择车辆");
        }
        for (JsonObject car : cars) {
            String status = s(car, "status");
            String name = s(car, "name") + " " + s(car, "platNo");
            if (type.equals("0") && !status.matches("5|6|10")) {
                throw new Fail(name + " 当前状态不能上架");
            } else if (type.equals("1") && !status.equals("2")) {
                throw new Fail(name + " 当前状态不能下架");
            } else if (type.equals("1") && !reason.matches("5|6|10")) {
                throw new Fail("请选择下架原因");
            } else if (type.equals("2") && status.matches("4|9")) {
                throw new Fail(name + " 正在租赁或已预订，不能删除");
            } else if (type.equals("3") && !status.matches("0|3|11")) {
                throw new Fail(name + " 当前状态不能提交审核");
            } else if (!type.matches("[0-3]")) {
                throw new Fail("未知操作");
            }
        }
        int passed = 0;
        for (JsonObject car : cars) {
            if (type.equals("0")) {
                Store.setStatus(car, "2");
            } else if (type.equals("1")) {
                Store.setStatus(car, reason);
            } else if (type.equals("2")) {
                c.st.obj("cars").remove(s(car, "id"));
            } else if (audit(c.st, car)) {
                passed++;
            }
        }
        c.msg = type.equals("0") ? "上架成功" : type.equals("1") ? "下架成功" : type.equals("2") ? "删除成功"
                : "已提交审核：" + passed + "辆通过，" + (cars.size() - passed) + "辆驳回";
        return null;
    }

    /** The stand-in audit: complete papers pass (status 2), else status 3 with the missing items; a system message either way. */
    static boolean audit(Store st, JsonObject car) {
        List<String> missing = new ArrayList<>();
        String[] need = {"platNo", "车牌号", "frameNo", "车架号", "carBuyTime", "购买日期", "driverRegisterTime", "行驶证注册日期"};
        for (int i = 0; i < need.length; i += 2) {
            if (s(car, need[i]).isEmpty()) {
                missing.add(need[i + 1]);
            }
        }
        String[] insurance = {"交强险有效期", "商业险公司", "商业险有效期", "商业险保额"};
        for (int i = 0; i < INSURANCE.length; i++) {
            if (s(car.getAsJsonObject("insuranceInfo"), INSURANCE[i]).isEmpty()) {
                missing.add(insurance[i]);
            }
        }
        String[] files = {"行驶证", "交强险保单", "商业险保单", "左前45°照片", "右后45°照片"};
        for (int i = 0; i < files.length && !s(car, "carType").equals("1"); i++) {
            if (s(car.getAsJsonObject("fileInfo"), "img" + (i + 1)).isEmpty()) {
                missing.add(files[i]);
            }
        }
        String name = s(car, "name") + " " + s(car, "platNo");
        if (missing.isEmpty()) {
            Store.setStatus(car, "2");
            car.addProperty("rejectReason", "");
            st.message("0", "车辆审核通过", name + " 已通过审核，可以出租。", "3", s(car, "id"));
            return true;
        }
        Store.setStatus(car, "3");
        car.addProperty("rejectReason", "资料不全：" + String.join("、", missing));
        st.message("0", "车辆审核未通过", name + " 审核未通过，" + s(car, "rejectReason"), "3", s(car, "id"));
        return false;
    }

    static JsonObject info(Call c) {
        JsonObject car = c.car(c.s("carId"));
        JsonObject out = pick(car, "status", "rejectReason", "avgPrive", "platNo", "frameNo", "carBuyTime", "driverRegisterTime", "carType");
        out.addProperty("carId", s(car, "id"));
        out.addProperty("carName", s(car, "name"));
        sndcap(out, car, "sndcap");
        out.addProperty("carImgId", c.url(s(car, "imgId")));
        for (int i = 1; i <= 3; i++) {
            out.addProperty("carImgId" + i, c.url(s(car, "carImgId" + i)));
        }
        out.add("baseInfo", pick(car.getAsJsonObject("baseInfo"), BASE));
        out.add("configInfo", pick(car.getAsJsonObject("configInfo"), CONFIG));
        out.add("insuranceInfo", pick(car.getAsJsonObject("insuranceInfo"), INSURANCE));
        JsonObject files = new JsonObject();
        for (int i = 1; i <= 6; i++) {
            files.addProperty("img" + i, c.url(s(car.getAsJsonObject("fileInfo"), "img" + i)));
        }
        out.add("fileInfo", files);
        JsonObject rent = car.getAsJsonObject("rentInfo");
        out.add("rentInfo", pick(rent, "enable", RENT[0], RENT[1], RENT[2], RENT[3], RENT[4], RENT[5]));
        return out;
    }

    /** type "0" creates a draft car of a library year; type "1" updates the parts that are sent, status "1" submits for audit. */
    static JsonObject merge(Call c) {
        if (c.s("type").equals("0")) {
            JsonObject year = c.st.year(c.s("yearId"));
            if (year == null || !s(year, "modelId").equals(c.s("carTypeId"))) {
                throw new Fail("请选择正确的车型年款");
            }
            String id = c.st.nextId();
            JsonObject car = o("id", id, "yearId", c.s("yearId"), "status", "0", "createTime", Store.now());
            c.st.obj("cars").add(id, car);
            c.st.fillCar(car);
            c.msg = "车辆已创建";
            return o("carId", id);
        }
        JsonObject car = c.car(c.s("carId"));
        String plate = c.s("platNo");
        for (JsonObject other : rows(c.st.obj("cars"))) {
            if (!plate.isEmpty() && other != car && plate.equals(s(other, "platNo"))) {
                throw new Fail("车牌号 " + plate + " 已存在");
            }
        }
        for (String k : new String[]{"platNo", "frameNo", "carBuyTime", "driverRegisterTime", "carType"}) {
            if (c.body.has(k) && !c.body.get(k).isJsonNull()) {
                car.addProperty(k, c.s(k));
            }
        }
        for (String part : new String[]{"baseInfo", "configInfo", "insuranceInfo", "fileInfo"}) {
            if (c.body.get(part) instanceof JsonObject) {
                for (Map.Entry<String, JsonElement> e : c.body.getAsJsonObject(part).entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        car.getAsJsonObject(part).add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        String status = c.s("status");
        c.msg = "保存成功";
        if (status.equals("1")) {
            c.msg = audit(c.st, car) ? "提交成功，车辆已通过审核" : "提交成功，审核未通过：" + s(car, "rejectReason");
        } else if (status.equals("0") && s(car, "status").matches("0|3|11")) {
            Store.setStatus(car, "0");
        }
        return null;
    }

    static JsonObject createSame(Call c) {
        JsonObject car = c.car(c.s("carId"));
        int n = (int) num(c.s("carCount"));
        if (!c.s("carCount").matches("\\d+") || n < 1 || n > 50) {
            throw new Fail("请输入1-50之间的数量");
        }
        for (int i = 0; i < n; i++) {
            JsonObject copy = car.deepCopy();
            String id = c.st.nextId();
            copy.addProperty("id", id);
            copy.addProperty("platNo", "");
            copy.addProperty("frameNo", "");
            copy.addProperty("rejectReason", "");
            copy.addProperty("createTime", Store.now());
            copy.add("fileInfo", new JsonObject());
            Store.setStatus(copy, "11");
            c.st.obj("cars").add(id, copy);
        }
        c.msg = "已添加" + n + "辆同款车辆，请补充资料";
        return null;
    }

    static JsonObject brands(Call c) {
        JsonArray hot = new JsonArray(), all = new JsonArray();
        List<JsonObject> brands = new ArrayList<>();
        for (JsonElement e : c.st.arr("brands")) {
            brands.add(e.getAsJsonObject());
        }
        brands.sort((a, b) -> s(a, "firstLetter").compareTo(s(b, "firstLetter")));
        for (JsonObject b : brands) {
            JsonObject row = pick(b, "brandId", "brandName", "firstLetter");
            row.addProperty("brandLogo", c.url(s(b, "brandLogo")));
            all.add(row);
            if (s(b, "hot").equals("1") && hot.size() < 10) {
                hot.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add("hotBrand", hot);
        out.add("brand", all);
        return out;
    }

    static JsonObject models(Call c) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : c.st.arr("models")) {
            JsonObject m = e.getAsJsonObject();
            if (s(m, "brandId").equals(c.s("brandId"))) {
                groups.computeIfAbsent(s(m, "modelType"), k -> new JsonArray()).add(pick(m, "modelId", "modelName"));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject row = o("modelType", g.getKey());
            row.add("model", g.getValue());
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("modelTypeList", list);
        return out;
    }

    static JsonObject years(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.st.arr("years")) {
            if (s(e.getAsJsonObject(), "modelId").equals(c.s("modelId"))) {
                list.add(pick(e.getAsJsonObject(), "year", "yearId"));
            }
        }
        JsonObject out = new JsonObject();
        out.add("years", list);
        return out;
    }

    static JsonObject yearInfo(Call c) {
        if (c.st.year(c.s("yearId")) == null) {
            throw new Fail("车型年款不存在");
        }
        JsonObject info = c.st.modelInfo(c.s("yearId"));
        JsonObject model = pick(info, BASE);
        model.addProperty("imgId", c.url(s(info, "imgId")));
        JsonObject out = new JsonObject();
        out.add("modelInfo", model);
        return out;
    }

    static String category(Store st, JsonObject car) {
        return s(st.model(s(car, "modelId")), "modelType");
    }

    /** Car categories (library model types) and brands of the shop's priceable cars. */
    static JsonObject rentFilter(Call c) {
        Map<String, JsonObject> types = new LinkedHashMap<>(), brands = new LinkedHashMap<>();
        for (JsonObject car : cars(c.st)) {
            String type = category(c.st, car);
            if (s(car, "status").equals("7") || type.isEmpty()) {
                continue;
            }
            types.putIfAbsent(type, o("id", type, "name", type, "imgUrl", c.url(s(car, "imgId"))));
            JsonObject brand = c.st.brand(s(car, "brandId"));
            if (brand != null && !brands.containsKey(s(brand, "brandId"))) {
                JsonObject row = o("id", s(brand, "brandId"), "name", s(brand, "brandName"));
                row.addProperty("checked", false);
                row.addProperty("confirmChecked", false);
                brands.put(s(brand, "brandId"), row);
            }
        }
        JsonObject out = new JsonObject();
        out.add("type", Store.array(new ArrayList<>(types.values())));
        out.add("brand", Store.array(new ArrayList<>(brands.values())));
        return out;
    }

    static JsonObject rentList(Call c) {
        String type = c.s("type");
        List<String> brands = c.s("brand").isEmpty() ? null : Arrays.asList(c.s("brand").split(","));
        JsonArray list = new JsonArray();
        for (JsonObject car : cars(c.st)) {
            if (s(car, "status").equals("7") || !type.isEmpty() && !type.equals(category(c.st, car))
                    || brands != null && !brands.contains(s(car, "brandId"))) {
                continue;
            }
            JsonObject row = pick(car, "id", "name", "platNo");
            row.addProperty("imgId", c.url(s(car, "imgId")));
            row.addProperty("avgPrice", s(car, "avgPrive"));
            sndcap(row, car, "sndcap");
            row.addProperty("checked", false);
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("carInfo", list);
        return out;
    }

    /** A seeded catalogue with "checked": false on every item (and on the items of its inner list). */
    static JsonObject withChecked(JsonArray seed, String listName, String inner) {
        JsonArray list = seed.deepCopy();
        for (JsonElement e : list) {
            JsonObject row = e.getAsJsonObject();
            if (inner == null) {
                row.addProperty("checked", false);
            } else if (row.get(inner) instanceof JsonArray) {
                for (JsonElement x : row.getAsJsonArray(inner)) {
                    x.getAsJsonObject().addProperty("checked", false);
                }
            } else {
                row.add(inner, new JsonArray());
            }
        }
        JsonObject out = new JsonObject();
        out.add(listName, list);
        return out;
    }

    /** The holiday's start and end ("MM-dd" in the catalogue) in the year of its next occurrence. */
    static String[] holidayDates(JsonObject h) {
        LocalDate today = LocalDate.now();
        int year = today.getYear();
        if ((year + "-" + s(h, "endDate")).compareTo(today.toString()) < 0) {
            year++;
        }
        return new String[]{year + "-" + s(h, "startDate"), year + "-" + s(h, "endDate")};
    }

    static boolean inHoliday(Store st, String date) {
        String md = date.substring(5);
        for (JsonElement e : st.arr("holidays")) {
            JsonObject h = e.getAsJsonObject();
            if (md.compareTo(s(h, "startDate")) >= 0 && md.compareTo(s(h, "endDate")) <= 0) {
                return true;
            }
        }
        return false;
    }

    static JsonObject chargeInfo(Call c) {
        JsonObject car = c.car(c.s("carId"));
        JsonObject rent = car.getAsJsonObject("rentInfo");
        JsonObject out = pick(rent, "enable", "isRentStart", RENT[0], RENT[1], RENT[2], RENT[3], RENT[4], RENT[5]);
        JsonArray list = new JsonArray();
        for (JsonElement e : c.st.arr("holidays")) {
            JsonObject h = e.getAsJsonObject();
            JsonObject set = car.getAsJsonObject("holidays").getAsJsonObject(s(h, "id"));
            String[] dates = holidayDates(h);
            list.add(o("id", s(h, "id"), "name", s(h, "name"), "startDate", dates[0], "endDate", dates[1],
                    "checked", set == null ? "0" : "1", "startRentDay", s(set, "startRentDay"), "startRentMoney", s(set, "startRentMoney")));
        }
        out.add("holidayList", list);
        return out;
    }

    static JsonObject saveCharge(Call c) {
        JsonObject car = c.car(c.s("carId"));
        JsonObject rent = car.getAsJsonObject("rentInfo");
        for (String k : RENT) {
            rent.addProperty(k, c.s(k).isEmpty() ? "0" : c.s(k));
        }
        rent.addProperty("enable", c.s("enable").equals("true") ? "true" : "false");
        rent.addProperty("isRentStart", c.s("isRentStart").equals("0") ? "0" : "1");
        JsonObject holidays = new JsonObject();
        if (c.body.get("holidayList") instanceof JsonArray) {
            for (JsonElement e : c.body.getAsJsonArray("holidayList")) {
                JsonObject h = e.getAsJsonObject();
                JsonObject known = c.st.find("holidays", "id", s(h, "id"));
                if (known == null) {
                    throw new Fail("节假日不存在");
                }
                if (num(s(h, "startRentDay")) < 1) {
                    throw new Fail("请填写" + s(known, "name") + "起租天数");
                }
                holidays.add(s(h, "id"), pick(h, "startRentDay", "startRentMoney"));
            }
        }
        car.add("holidays", holidays);
        c.msg = "保存成功";
        return null;
    }

    /** Every day of the month with its price (the car's own day price unless one was set) and a holiday mark. */
    static JsonObject dayPrices(Call c) {
        JsonArray list = new JsonArray();
        JsonObject out = new JsonObject();
        out.add("shortList", list);
        JsonObject car = c.st.obj("cars").getAsJsonObject(c.s("carId"));
        YearMonth month;
        try {
            month = YearMonth.parse(c.s("date"));
        } catch (Exception e) {
            return out;
        }
        for (int d = 1; car != null && d <= month.lengthOfMonth(); d++) {
            String date = month.atDay(d).toString();
            String price = dayPrice(car, date);
            boolean holiday = inHoliday(c.st, date);
            if (!price.isEmpty() || holiday) {
                list.add(o("date", date, "price", price, "type", holiday ? "1" : "0"));
            }
        }
        return out;
    }

    static String dayPrice(JsonObject car, String date) {
        String set = s(car.getAsJsonObject("dayPrices"), date);
        return set.isEmpty() ? s(car, "dayPrice") : set;
    }

    static JsonObject setDayPrices(Call c) {
        LocalDate start, end;
        try {
            start = LocalDate.parse(c.s("startDate"));
            end = LocalDate.parse(c.s("endDate"));
        } catch (Exception e) {
            throw new Fail("请选择正确的日期");
        }
        if (end.isBefore(start) || end.isAfter(start.plusDays(366))) {
            throw new Fail("结束日期不能早于开始日期，且不能超过一年");
        }
        List<JsonObject> cars = carList(c);
        if (num(c.s("price")) <= 0) {
            throw new Fail("请输入正确的租金");
        }
        for (JsonObject car : cars) {
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                car.getAsJsonObject("dayPrices").addProperty(d.toString(), money(num(c.s("price"))));
            }
            double sum = 0;
            int n = 0;
            for (int i = 0; i < 30; i++) {
                String p = dayPrice(car, LocalDate.now().plusDays(i).toString());
                if (!p.isEmpty()) {
                    sum += num(p);
                    n++;
                }
            }
            if (n > 0) {
                car.addProperty("avgPrive", String.valueOf(Math.round(sum / n)));
            }
        }
        c.msg = "租金设置成功，共" + cars.size() + "辆车";
        return null;
    }

    private static List<JsonObject> carList(Call c) {
        List<JsonObject> cars = new ArrayList<>();
        if (c.body.get("carIdList") instanceof JsonArray) {
            for (JsonElement e : c.body.getAsJsonArray("carIdList")) {
                cars.add(c.car(s(e.getAsJsonObject(), "carId")));
            }
        }
        if (cars.isEmpty()) {
            throw new Fail("请选择车辆");
        }
        return cars;
    }

    static JsonObject monthPrices(Call c) {
        JsonArray list = new JsonArray();
        JsonObject out = new JsonObject();
        out.add("longList", list);
        JsonObject car = c.st.obj("cars").getAsJsonObject(c.s("carId"));
        if (car == null || !c.s("date").matches("\\d{4}")) {
            return out;
        }
        for (int m = 1; m <= 12; m++) {
            String month = c.s("date") + (m < 10 ? "-0" : "-") + m;
            String price = s(car.getAsJsonObject("monthPrices"), month);
            price = price.isEmpty() ? s(car, "monthPrice") : price;
            if (!price.isEmpty()) {
                list.add(o("date", month, "price", price));
            }
        }
        return out;
    }

    static JsonObject setMonthPrices(Call c) {
        YearMonth start, end;
        try {
            start = YearMonth.parse(c.s("startDate"));
            end = YearMonth.parse(c.s("endDate"));
        } catch (Exception e) {
            throw new Fail("请选择正确的月份");
        }
        if (end.isBefore(start)) {
            throw new Fail("结束月份不能早于开始月份");
        }
        List<JsonObject> cars = carList(c);
        if (num(c.s("price")) <= 0) {
            throw new Fail("请输入正确的租金");
        }
        for (JsonObject car : cars) {
            for (YearMonth m = start; !m.isAfter(end); m = m.plusMonths(1)) {
                car.getAsJsonObject("monthPrices").addProperty(m.toString(), money(num(c.s("price"))));
            }
            car.getAsJsonObject("rentInfo").addProperty("enable", c.s("enable").equals("true") ? "true" : "false");
        }
        c.msg = "月租金设置成功";
        return null;
    }
}
