// Stands in for the backend's order and contract services: rental orders from arranging a car to its return, renewals, reviews and e-contracts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.money;
import static stubserver.Store.num;
import static stubserver.Store.o;
import static stubserver.Store.pick;
import static stubserver.Store.rows;
import static stubserver.Store.s;

class OrderServices {
    private static final String[] ROW = {"orderId", "orderType", "status", "createTime", "userName", "userPhone", "carName", "frameNo",
            "platNo", "setTypeStart", "setTypeEnd", "takeTime", "backTime", "price", "cycle", "takeAddr", "backAddr"};
    private static final String[] IMAGES = {"idcardImg1", "idcardImg2", "driverImg1", "driverImg2", "img1", "img2", "img3", "threeImg", "signImg"};
    static final String SIGNED = "签署成功";

    static void register(Map<String, StubServer.Service> m) {
        m.put("MERCHANT_ORDER_HOME", OrderServices::home);
        m.put("MERCHANT_ORDER_LIST", OrderServices::list);
        m.put("MERCHANT_ORDER_DETAIL", OrderServices::detail);
        m.put("MERCHANT_ORDER_VEHCODE_LIST", OrderServices::freeCars);
        m.put("MERCHANT_ORDER_VEHCODE", OrderServices::arrange);
        m.put("MERCHANT_ORDER_DEPOSIT", OrderServices::deposit);
        m.put("MERCHANT_ORDER_TAKECAR", OrderServices::takeCar);
        m.put("MERCHANT_ORDER_BACKCAR", OrderServices::backCar);
        m.put("MERCHANT_ORDER_EBACKCAR", OrderServices::earlyBack);
        m.put("MERCHANT_ORDER_SEARCHRENEW", OrderServices::renewal);
        m.put("MERCHANT_ORDER_RENEW", OrderServices::decideRenewal);
        m.put("MERCHANT_ORDER_EVALUATE", OrderServices::evaluate);
        m.put("MERCHANT_ORDER_SEARCHCONTRACT", c -> contractInfo(c.st, c.order(c.s("orderId"))));
        m.put("MERCHANT_CREATE_CONTRACT", OrderServices::contract);
        m.put("MERCHANT_CONTRACT_HOME", OrderServices::contractHome);
        m.put("MERCHANT_CONTRACT_LIST", OrderServices::contractList);
        m.put("MERCHANT_HOME", OrderServices::worktable);
    }

    /** All orders, newest first. */
    static List<JsonObject> orders(Store st) {
        List<JsonObject> orders = rows(st.obj("orders"));
        orders.sort((a, b) -> (s(b, "createTime") + s(b, "orderId")).compareTo(s(a, "createTime") + s(a, "orderId")));
        return orders;
    }

    private static void op(JsonArray ops, String name, String type, String status) {
        ops.add(o("name", name, "type", type, "status", status));
    }

    /** The buttons of an order, from its state (status "1" done, "2" disabled, "0" to do). */
    static JsonArray operations(Store st, JsonObject order) {
        JsonArray ops = new JsonArray();
        String status = s(order, "status");
        String id = s(order, "orderId");
        boolean hasCar = !s(order, "platNo").isEmpty();
        boolean hasContract = st.contractOf(id) != null;
        // A recorded deposit or review leaves the list; what remains to do comes first, as the detail shows only 3 buttons.
        if (status.matches("2|10")) {
            op(ops, hasCar ? "重新排车" : "排车", "0", "0");
            op(ops, hasContract ? "查看合同" : "签合同", "2", hasContract ? "1" : "0");
            if (!order.has("depositPaid")) {
                op(ops, "押金", "7", "0");
            }
            op(ops, "取车", "1", hasCar ? "0" : "2");
        } else if (status.matches("3|11|12")) {
            if (st.pendingRenewal(id) != null) {
                op(ops, "续租审核", "5", "0");
            }
            op(ops, "还车", "3", "0");
            op(ops, order.has("early") ? "已提前还车" : "提前还车", "6", order.has("early") ? "1" : "0");
            op(ops, "取车信息", "1", "1");
            op(ops, hasContract ? "查看合同" : "签合同", "2", hasContract ? "1" : "0");
        } else if (status.matches("4|5|6")) {
            op(ops, "还车信息", "3", "1");
            if (!status.equals("6")) {
                op(ops, "评价", "4", "0");
            }
            if (status.equals("4") && s(order, "peccancyDeposit2").isEmpty()) {
                op(ops, "违章押金", "8", "0");
            }
            op(ops, "查看违章", "9", "0");
        }
        return ops;
    }

    static JsonObject row(Call c, JsonObject order) {
        JsonObject row = pick(order, ROW);
        row.addProperty("carImgId", c.url(s(order, "carImgId")));
        JsonObject info = c.st.modelInfo(s(order, "yearId"));
        row.addProperty("carSndcap1", s(info, "displacement"));
        row.addProperty("carSndcap2", s(info, "transmissionType"));
        row.addProperty("carSndcap3", s(info, "seating"));
        row.add("operationList", operations(c.st, order));
        return row;
    }

    static int count(Store st, String statuses) {
        int n = 0;
        for (JsonObject order : rows(st.obj("orders"))) {
            n += s(order, "status").matches(statuses) ? 1 : 0;
        }
        return n;
    }

    static JsonObject home(Call c) {
        JsonArray stats = new JsonArray(), manage = new JsonArray(), latest = new JsonArray();
        stats.add(o("caption", "待处理", "count", String.valueOf(count(c.st, "2|10|12")), "icon", ""));
        stats.add(o("caption", "进行中", "count", String.valueOf(count(c.st, "3|11")), "icon", ""));
        stats.add(o("caption", "已完成", "count", String.valueOf(count(c.st, "4|5|6")), "icon", ""));
        manage.add(o("caption", "订单管理", "count", String.valueOf(count(c.st, "2|3|10|11|12")), "icon", ""));
        manage.add(o("caption", "评价管理", "count", String.valueOf(count(c.st, "4|5")), "icon", ""));
        for (JsonObject order : orders(c.st)) {
            if (s(order, "status").matches("2|10") && latest.size() < 2) {
                JsonObject row = pick(order, "orderId", "orderType", "status", "createTime", "carName", "takeTime", "backTime",
                        "price", "cycle", "takeAddr", "backAddr");
                row.addProperty("carImgId", c.url(s(order, "carImgId")));
                latest.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add("statistics", stats);
        out.add("manageList", manage);
        out.add("orderList", latest);
        return out;
    }

    private static JsonObject figure(String caption, int count) {
        return o("caption", caption, "count", String.valueOf(count), "icon", "");
    }

    /** The worktable: the shop's work to do, its cars by car-list tab and the three newest messages. */
    static JsonObject worktable(Call c) {
        List<JsonObject> messages = OtherServices.messageRows(c.st, null);
        int unread = 0;
        for (JsonObject msg : messages) {
            unread += s(msg, "isread").equals("1") ? 1 : 0;
        }
        JsonArray work = new JsonArray(), cars = new JsonArray();
        work.add(figure("待处理订单", count(c.st, "2|10|12")));
        work.add(figure("进行中订单", count(c.st, "3|11")));
        work.add(figure("待签署合同", contracts(c.st, "2").size()));
        work.add(figure("未读消息", unread));
        String[][] tabs = {{"0", "车辆总数"}, {"1", "待租"}, {"4", "租赁中"}, {"2", "已下架"}};
        for (String[] tab : tabs) {
            int n = 0;
            for (JsonObject car : rows(c.st.obj("cars"))) {
                n += CarServices.inGroup(tab[0], s(car, "status")) ? 1 : 0;
            }
            cars.add(figure(tab[1], n));
        }
        JsonObject out = new JsonObject();
        out.add("dataList", work);
        out.add("statistics", cars);
        out.add("message", Store.array(messages.subList(0, Math.min(3, messages.size()))));
        return out;
    }

    /** Tabs: 0 all, 1 to handle or under way, 2 returned (to review), 3 unpaid or closed. */
    static JsonObject list(Call c) {
        String[] tabs = {".*", "2|3|10|11|12", "4|5|6", "1|7|8|9|13|14"};
        String type = c.s("type");
        String statuses = type.matches("[0-3]") ? tabs[Integer.parseInt(type)] : tabs[0];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders(c.st)) {
            if (s(order, "status").matches(statuses)) {
                rows.add(row(c, order));
            }
        }
        return Store.page(new JsonObject(), "orderList", rows, c.body);
    }

    static JsonObject detail(Call c) {
        JsonObject order = c.order(c.s("orderId"));
        JsonObject out = row(c, order);
        JsonArray lines = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("priceLines")) {
            JsonObject line = pick(e.getAsJsonObject(), "caption", "price", "priceDesc", "priceUrl");
            if (s(line, "priceUrl").startsWith("/")) {
                line.addProperty("priceUrl", c.srv.url() + s(line, "priceUrl"));
            }
            lines.add(line);
        }
        JsonObject label = o("name", "订单费用", "totalPrice", s(order, "price"), "desc", "共" + s(order, "cycle") + unit(order));
        label.add("priceInfo", lines);
        JsonArray labels = new JsonArray();
        labels.add(label);
        JsonObject price = new JsonObject();
        price.add("label", labels);
        out.add("priceInfo", price);
        out.add("payInfo", order.getAsJsonArray("payInfo"));
        out.add("processInfo", order.getAsJsonArray("processInfo"));
        for (String k : new String[]{"merchantEvaluate", "userEvaluate"}) {
            if (order.has(k)) {
                out.add(k, order.get(k));
            }
        }
        out.add("invoiceInfo", o("need", "0"));
        return out;
    }

    static String unit(JsonObject order) {
        return s(order, "orderType").equals("0") ? "天" : "月";
    }

    /** The shop's free cars (status 2) of the order's model; never an error, the app reads it unchecked. */
    static JsonObject freeCars(Call c) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        out.add("vehCodeList", list);
        JsonObject order = c.st.obj("orders").getAsJsonObject(c.s("orderId"));
        if (order == null) {
            return out;
        }
        String modelId = s(c.st.year(s(order, "yearId")), "modelId");
        for (JsonObject car : CarServices.cars(c.st)) {
            if (s(car, "modelId").equals(modelId) && s(car, "status").equals("2") && !s(car, "platNo").isEmpty()) {
                list.add(o("carId", s(car, "id"), "vehCode", s(car, "platNo")));
            }
        }
        JsonObject info = c.st.modelInfo(s(order, "yearId"));
        out.addProperty("carName", s(order, "carName"));
        out.addProperty("carSndcap1", s(info, "displacement"));
        out.addProperty("carSndcap2", s(info, "transmissionType"));
        out.addProperty("carSndcap3", s(info, "seating"));
        return out;
    }

    /** Assigns one of the shop's cars (booked, status 9) or, for a car from a peer shop, the typed model and plate. */
    static JsonObject arrange(Call c) {
        JsonObject order = c.order(c.s("orderId"));
        if (!s(order, "status").matches("2|10")) {
            throw new Fail("当前订单状态不能排车");
        }
        String carId = c.need("carId", "请选择车辆");
        String plate = c.need("vehCode", "请输入车牌号");
        JsonObject car = c.st.obj("cars").getAsJsonObject(carId);
        if (car != null && !s(order, "carId").equals(carId) && !s(car, "status").equals("2")) {
            throw new Fail("该车辆当前不可排车");
        }
        JsonObject old = c.st.obj("cars").getAsJsonObject(s(order, "carId"));
        if (old != null && old != car) {
            Store.setStatus(old, "2");
        }
        if (car != null) {
            Store.setStatus(car, "9");
            order.addProperty("carId", carId);
            order.addProperty("peerCar", "");
            order.addProperty("platNo", s(car, "platNo"));
            order.addProperty("frameNo", s(car, "frameNo"));
        } else {
            order.addProperty("carId", "");
            order.addProperty("peerCar", carId);
            order.addProperty("platNo", plate);
            order.addProperty("frameNo", "");
        }
        Store.step(order, "已排车", "车牌号 " + s(order, "platNo"));
        c.msg = "排车成功";
        return null;
    }

    static JsonObject deposit(Call c) {
        JsonObject order = c.order(c.s("orderId"));
        if (!s(order, "status").matches("2|3|4|10|11|12")) {
            throw new Fail("当前订单状态不能收取押金");
        }
        String way = c.s("depositType").equals("1") ? "线上收取" : "线下收取";
        JsonArray pays = order.getAsJsonArray("payInfo");
        if (c.s("type").equals("1")) {
            String amount = c.need("peccancyDeposit2", "请输入违约保障金");
            order.addProperty("peccancyDeposit2", amount);
            pays.add(o("caption", "违章押金", "pay", "￥" + amount, "payDesc", way));
        } else {
            String car = c.need("carDeposit", "请输入租车押金");
            if (num(car) <= 0) {
                throw new Fail("请输入租车押金");
            }
            c.need("peccancyDeposit", "请输入违约保障金");
            order.add("depositPaid", pick(c.body, "carDeposit", "peccancyDeposit", "depositType"));
            pays.add(o("caption", "车辆押金", "pay", "￥" + car, "payDesc", way));
            if (num(c.s("peccancyDeposit")) > 0) {
                pays.add(o("caption", "违章押金", "pay", "￥" + c.s("peccancyDeposit"), "payDesc", way));
            }
        }
        Store.step(order, "收取押金", way);
        c.msg = "押金已记录";
        return null;
    }

    private static JsonObject record(Call c) {
        JsonObject rec = c.body.deepCopy();
        rec.remove("type");
        rec.remove("orderId");
        return rec;
    }

    /** The pickup or return record with its images as URLs. */
    private static JsonObject showRecord(Call c, JsonObject order, String key, String none) {
        if (!order.has(key)) {
            throw new Fail(none);
        }
        JsonObject out = order.getAsJsonObject(key).deepCopy();
        for (String k : IMAGES) {
            out.addProperty(k, c.url(s(out, k)));
        }
        String model = s(out, "carModel");
        out.addProperty("carName", model.isEmpty() ? s(order, "carName") : model);
        Store.def(out, "platNo", s(order, "platNo"));
        Store.def(out, "driverExpired", "");
        out.addProperty("time0", s(order, key.equals("take") ? "takeTime" : "backTime"));
        return out;
    }

    /** type "0" saves the pickup (status 3, car 4 rented), "1" reads it. */
    static JsonObject takeCar(Call c) {
        JsonObject order = c.order(c.s("orderId"));
        if (c.s("type").equals("1")) {
            return showRecord(c, order, "take", "暂无取车记录");
        }
        if (!s(order, "status").matches("2|10")) {
            throw new Fail("当前订单状态不能取车");
        }
        if (s(order, "platNo").isEmpty()) {
            throw new Fail("请先排车");
        }
        c.need("time", "请选择取车时间");
        order.add("take", record(c));
        order.addProperty("setTypeStart", c.s("setType").equals("1") ? "1" : "0");
        order.addProperty("status", "3");
        JsonObject car = c.st.obj("cars").getAsJsonObject(s(order, "carId"));
        if (car != null) {
            Store.setStatus(car, "4");
        }
        Store.step(order, "已取车", "取车时间 " + c.s("time"));
        c.st.message("1", "订单已取车", "订单" + s(order, "orderId") + "已取车，车牌号 " + s(order, "platNo") + "。", "0", s(order, "orderId"));
        c.msg = "取车成功";
        return null;
    }

    /** type "0" saves the return (status 4, car back on the shelf, overtime and fuel charged), "1" reads it. */
    static JsonObject backCar(Call c) {
        JsonObject order = c.order(c.s("orderId"));
        if (c.s("type").equals("1")) {
            return showRecord(c, order, "back", "暂无还车记录");
        }
        if (!s(order, "status").matches("3|11|12")) {
            throw new Fail("当前订单状态不能还车");
        }
        LocalDateTime time = Store.dt(c.need("time", "请选择还车时间"));
        if (time == null) {
            throw new Fail("请选择还车时间");
        }
        order.add("back", record(c));
        order.addProperty("setTypeEnd", c.s("setType").equals("1") ? "1" : "0");
        order.addProperty("status", "4");
        order.addProperty("returnTime", time.format(Store.MIN));
        JsonObject car = c.st.obj("cars").getAsJsonObject(s(order, "carId"));
        if (car != null) {
            Store.setStatus(car, "2");
        }
        LocalDateTime planned = Store.dt(s(order, "backTime"));
        double perDay = num(s(order, "dayPrice")) / (s(order, "orderType").equals("0") ? 1 : 30);
        if (planned != null && time.isAfter(planned)) {
            long days = (ChronoUnit.MINUTES.between(planned, time) + 1439) / 1440;
            charge(order, "超时费用", perDay * days, "超时" + days + "天");
        }
        JsonObject take = order.getAsJsonObject("take");
        double fuel = num(s(take, "oil")) - num(c.s("oil"));
        if (take != null && !c.s("oil").isEmpty() && fuel > 0) {
            charge(order, "燃油差价", fuel * 2, "少" + money(fuel) + "%油量");
        }
        Store.step(order, "已还车", "还车时间 " + time.format(Store.MIN));
        c.st.message("1", "订单已还车", "订单" + s(order, "orderId") + "已还车，车牌号 " + s(order, "platNo") + "。", "0", s(order, "orderId"));
        c.msg = "还车成功";
        return null;
    }

    private static void charge(JsonObject order, String caption, double amount, String desc) {
        order.getAsJsonArray("priceLines").add(o("caption", caption, "price", money(amount), "priceDesc", desc));
        order.addProperty("price", money(num(s(order, "price")) + amount));
    }

    /** Moves the back time forward, refunds the unused rent (less one unit's rent as penalty for priceType "1"). */
    static JsonObject earlyBack(Call c) {
        JsonObject order = c.order(c.s("orderId"));
        if (!s(order, "status").matches("3|11|12")) {
            throw new Fail("当前订单状态不能提前还车");
        }
        LocalDateTime time = Store.dt(c.s("time")), take = Store.dt(s(order, "takeTime")), back = Store.dt(s(order, "backTime"));
        if (time == null || take == null || back == null || time.isBefore(take) || !time.isBefore(back)) {
            throw new Fail("提前还车时间需在取车时间与还车时间之间");
        }
        String reason = c.need("reason", "请输入提前还车原因");
        if (!c.s("priceType").matches("0|1")) {
            throw new Fail("请选择退款类型");
        }
        String newBack = time.format(Store.MIN);
        long cycle = Store.cycle(order, s(order, "takeTime"), newBack);
        double refund = (num(s(order, "cycle")) - cycle) * num(s(order, "dayPrice"));
        if (refund > 0) {
            charge(order, "提前还车退款", -refund, "退还未使用的" + money(num(s(order, "cycle")) - cycle) + unit(order));
        }
        if (c.s("priceType").equals("1")) {
            charge(order, "违约金", num(s(order, "dayPrice")), "扣除1" + unit(order) + "租金");
        }
        order.addProperty("backTime", newBack);
        order.addProperty("cycle", String.valueOf(cycle));
        order.add("early", o("time", newBack, "reason", reason, "priceType", c.s("priceType")));
        Store.step(order, "提前还车", reason);
        c.msg = "提前还车申请已处理";
        return null;
    }

    static JsonObject renewal(Call c) {
        JsonObject order = c.order(c.s("orderId"));
        JsonObject renew = c.st.pendingRenewal(s(order, "orderId"));
        if (renew == null) {
            throw new Fail("暂无待审核的续租申请");
        }
        JsonObject out = row(c, order);
        out.remove("operationList");
        out.add("processInfo", order.getAsJsonArray("processInfo"));
        JsonObject info = pick(renew, "renewId", "time", "reason", "totalDay", "totalMoney");
        JsonObject label = o("name", "续租费用", "totalPrice", s(renew, "totalMoney"), "desc", "续租" + s(renew, "totalDay") + "天");
        JsonArray lines = new JsonArray();
        lines.add(o("caption", "续租租金", "price", s(renew, "totalMoney"), "priceDesc", "共" + s(renew, "totalDay") + "天"));
        label.add("priceInfo", lines);
        JsonArray labels = new JsonArray();
        labels.add(label);
        JsonObject price = new JsonObject();
        price.add("label", labels);
        info.add("priceInfo", price);
        out.add("renewInfo", info);
        return out;
    }

    /** type "0" agrees (back time, cycle and price extended), "1" rejects; the order goes back to 3 either way. */
    static JsonObject decideRenewal(Call c) {
        JsonObject order = c.order(c.s("orderId"));
        JsonObject renew = c.st.obj("renewals").getAsJsonObject(c.s("renewId"));
        if (renew == null || !s(renew, "orderId").equals(s(order, "orderId")) || !s(renew, "status").equals("0")) {
            throw new Fail("续租申请不存在或已处理");
        }
        String id = s(order, "orderId");
        if (c.s("type").equals("0")) {
            renew.addProperty("priceType", c.need("priceType", "请选择续租支付方式"));
            order.addProperty("backTime", s(renew, "time"));
            order.addProperty("cycle", String.valueOf((long) (num(s(order, "cycle")) + num(s(renew, "totalDay")))));
            charge(order, "续租费用", num(s(renew, "totalMoney")), "续租" + s(renew, "totalDay") + "天");
            renew.addProperty("status", "1");
            Store.step(order, "续租已同意", "还车时间延至 " + s(renew, "time"));
            c.st.message("1", "续租已同意", "订单" + id + "的续租申请已同意。", "0", id);
            c.msg = "已同意续租";
        } else if (c.s("type").equals("1")) {
            renew.addProperty("status", "2");
            Store.step(order, "续租已拒绝", s(renew, "reason"));
            c.st.message("1", "续租已拒绝", "订单" + id + "的续租申请已拒绝。", "0", id);
            c.msg = "已拒绝续租";
        } else {
            throw new Fail("请选择审核结果");
        }
        order.addProperty("status", "3");
        return null;
    }

    static JsonObject evaluate(Call c) {
        JsonObject order = c.order(c.s("orderId"));
        if (!s(order, "status").matches("4|5")) {
            throw new Fail("当前订单状态不能评价");
        }
        String comment = c.need("comment", "请输入评价内容");
        JsonObject e = o("id", c.st.nextId(), "orderId", s(order, "orderId"), "date", Store.now(), "comment", comment);
        for (String k : new String[]{"baseLevel", "serviceLevel", "cleanLevel"}) {
            e.addProperty(k, c.s(k).matches("[1-5]") ? c.s(k) : "5");
        }
        order.add("merchantEvaluate", e);
        order.addProperty("status", "6");
        Store.step(order, "已评价", comment);
        c.msg = "评价成功";
        return null;
    }

    static JsonObject contractInfo(Store st, JsonObject order) {
        long days = (long) num(s(order, "cycle"));
        JsonObject out = pick(order, "carName", "platNo");
        out.addProperty("merchantname", s(st.shop(), "companyName"));
        out.addProperty("username", s(order, "userName"));
        out.addProperty("telephone", s(order, "userPhone"));
        out.addProperty("identityId", s(order, "idcard"));
        out.addProperty("rentTerm", (s(order, "takeTime") + " 至 " + s(order, "backTime")).replaceAll("\\d{4}-(\\d\\d-\\d\\d)", "$1"));
        out.addProperty("dayRent", s(order, "dayPrice"));
        out.addProperty("dayInsurance", s(order, "dayInsurance"));
        out.addProperty("deposit", s(order, "deposit"));
        out.addProperty("otherTotal", s(order, "otherTotal").isEmpty() ? "0" : s(order, "otherTotal"));
        out.addProperty("totalMoney", s(order, "price"));
        out.addProperty("totalDay", String.valueOf(days));
        return out;
    }

    /** type "0" makes (or remakes) the order's contract, "1" opens the existing one; both answer its page URL. */
    static JsonObject contract(Call c) {
        JsonObject order = c.order(c.s("orderId"));
        JsonObject contract = c.st.contractOf(s(order, "orderId"));
        if (c.s("type").equals("1")) {
            if (contract == null) {
                throw new Fail("该订单暂无合同");
            }
            c.msg = "查询成功";
            return o("openUrl", c.srv.url() + "/contract/" + s(contract, "id"));
        }
        if (!s(order, "status").matches("2|3|10|11|12")) {
            throw new Fail("当前订单状态不能签订合同");
        }
        String sign = c.need("signAddress", "请输入签约地址");
        String home = c.need("homeAddress", "请输入家庭住址");
        String carNo = c.need("carNo", "请输入驾驶证档案编号");
        String id = contract == null ? c.st.nextId() : s(contract, "id");
        c.st.obj("contracts").add(id, o("id", id, "orderId", s(order, "orderId"), "mainName2", s(order, "userName"), "status", "待签署",
                "createTime", Store.now(), "signAddress", sign, "homeAddress", home, "carNo", carNo, "position", c.s("position")));
        c.st.message("1", "合同待签署", "订单" + s(order, "orderId") + "的租车合同已生成，等待签署。", "0", s(order, "orderId"));
        c.msg = "合同已生成";
        return o("openUrl", c.srv.url() + "/contract/" + id);
    }

    static List<JsonObject> contracts(Store st, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : rows(st.obj("contracts"))) {
            boolean signed = s(k, "status").equals(SIGNED);
            if (type.equals("1") || type.equals("2") && !signed || type.equals("3") && signed) {
                list.add(pick(k, "id", "orderId", "mainName2", "status", "createTime"));
            }
        }
        list.sort((a, b) -> (s(b, "createTime") + s(b, "id")).compareTo(s(a, "createTime") + s(a, "id")));
        return list;
    }

    static JsonObject contractHome(Call c) {
        JsonArray stats = new JsonArray();
        stats.add(o("caption", "所有合同", "count", String.valueOf(contracts(c.st, "1").size()), "icon", ""));
        stats.add(o("caption", "待签署", "count", String.valueOf(contracts(c.st, "2").size()), "icon", ""));
        stats.add(o("caption", "已签署", "count", String.valueOf(contracts(c.st, "3").size()), "icon", ""));
        List<JsonObject> all = contracts(c.st, "1");
        JsonObject out = new JsonObject();
        out.add("statistics", stats);
        out.add("contractList", Store.array(all.subList(0, Math.min(5, all.size()))));
        return out;
    }

    /** Tabs "1" all, "2" waiting for signature, "3" signed. */
    static JsonObject contractList(Call c) {
        return Store.page(new JsonObject(), "contractList", contracts(c.st, c.s("type")), c.body);
    }

    /** The contract page at /contract/<id>; /contract/<id>/sign signs it. */
    static String contractPage(StubServer srv, String rest) {
        String id = rest.split("/")[0];
        JsonObject contract = srv.store.obj("contracts").getAsJsonObject(id);
        JsonObject order = contract == null ? null : srv.store.obj("orders").getAsJsonObject(s(contract, "orderId"));
        if (order == null) {
            return "<html><body><p>合同不存在</p></body></html>";
        }
        if (rest.endsWith("/sign") && !s(contract, "status").equals(SIGNED)) {
            contract.addProperty("status", SIGNED);
            contract.addProperty("signTime", Store.now());
            srv.store.message("1", "合同已签署", "订单" + s(order, "orderId") + "的租车合同已签署。", "0", s(order, "orderId"));
        }
        JsonObject info = contractInfo(srv.store, order);
        String[] rows = {"出租方", s(info, "merchantname"), "承租方", s(info, "username"), "联系电话", s(info, "telephone"),
                "身份证号", s(info, "identityId"), "驾驶证档案编号", s(contract, "carNo"), "家庭住址", s(contract, "homeAddress"),
                "车辆", s(info, "carName"), "车牌号", s(info, "platNo"), "租期", s(info, "rentTerm"), "日租金", s(info, "dayRent"),
                "押金", s(info, "deposit"), "合计", s(info, "totalMoney"), "签约地址", s(contract, "signAddress"), "状态", s(contract, "status")};
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>租车合同</title></head><body><h3>租车合同 ")
                .append(id).append("</h3><table>");
        for (int i = 0; i < rows.length; i += 2) {
            html.append("<tr><td>").append(rows[i]).append("</td><td>").append(escape(rows[i + 1])).append("</td></tr>");
        }
        html.append("</table>");
        if (!s(contract, "status").equals(SIGNED)) {
            html.append("<p><a href=\"/contract/").append(id).append("/sign\">签署合同</a></p>");
        }
        return html.append("</body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
