// Stands in for the backend's account and shop services: logins, SMS codes (printed, not sent), passwords, phone, shop info and status.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Fail;

import java.util.Map;

import static stubserver.Store.o;
import static stubserver.Store.pick;
import static stubserver.Store.s;

/**
 * Each handler reads fields from the call and checks them against the single account and shop that
 * the Store holds. It then either throws Fail with a user-facing message or updates that store and
 * sets c.msg for the reply. SMS codes sit in the store's verifyCodes object under "phone|type",
 * and checkCode removes a code once it matches, so that code cannot be reused. Types 2005, 2002
 * and 2007 tie codes to fast login, password reset and phone change. Login needs a captcha stored
 * under the session id taken from the cookie. Both login paths end in issue, which records a
 * random token against the account's userid.
 */
class AccountServices {
    private static final String[] SHOP_FIELDS = {"status", "serviceUser", "totalPoint", "applicant", "adminId", "telephone", "email",
            "companyName", "licenseNumber", "merchantType", "usefulTime", "common", "address", "latitude", "longitude", "telephone2",
            "nightStart", "nightEnd", "nightMoney", "deliveryRangeFree", "deliveryMoney", "alldays", "officeStartTime", "officeEndTime",
            "province", "provinceCode", "city", "cityCode", "region", "regionCode"};
    private static final String[] SHOP_REQUIRED = {"applicant", "请填写法人姓名", "adminId", "请填写法人身份证号", "telephone", "请填写联系电话",
            "email", "请填写邮箱", "address", "请填写门店地址", "telephone2", "请填写门店电话", "nightStart", "请填写夜间服务开始时间",
            "nightEnd", "请填写夜间服务结束时间", "nightMoney", "请填写夜间服务费", "deliveryRangeFree", "请填写免费送车范围",
            "deliveryMoney", "请填写送车费用"};
    private static final String[] INVOICE_FIELDS = {"title", "no", "addr", "tel", "bank", "account"};

    static void register(Map<String, StubServer.Service> m) {
        m.put("OTHER_VERIFY_CODE", AccountServices::verifyCode);
        m.put("AUTH_COMMON_LOGIN2", AccountServices::login);
        m.put("AUTH_FAST_LOGIN", AccountServices::fastLogin);
        m.put("MERCHANT_MODIFY_PASSWORD", AccountServices::findPassword);
        m.put("MERCHANT_MODIFY_PASSWORD3", AccountServices::changePassword);
        m.put("MERCHANT_CHANGE_TELEPHONE", AccountServices::changePhone);
        m.put("MERCHANT_INFO", AccountServices::shopInfo);
        m.put("MERCHANT_INFO_MOD", AccountServices::saveShopInfo);
        m.put("MERCHANT_STATUS_CHANGE", AccountServices::shopStatus);
    }

    /** Keeps a 6-digit code per phone and type, as an SMS gateway would, and prints it. */
    static JsonObject verifyCode(StubServer.Call c) {
        String phone = c.need("phone", "请输入手机号");
        String type = c.s("type");
        if (!phone.equals(s(c.st.account(), "phone"))) {
            throw new Fail("该手机号未注册");
        }
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        c.st.obj("verifyCodes").addProperty(phone + "|" + type, code);
        System.out.println("[stub-server] SMS code for " + phone + " (type " + type + "): " + code);
        c.msg = "验证码已发送";
        return null;
    }

    private static void checkCode(StubServer.Call c, String phone, String type) {
        String code = s(c.st.obj("verifyCodes"), phone + "|" + type);
        if (code.isEmpty() || !code.equals(c.s("validCode"))) {
            throw new Fail("验证码错误");
        }
        c.st.obj("verifyCodes").remove(phone + "|" + type);
    }

    static JsonObject login(StubServer.Call c) {
        String cookie = c.cookie == null ? "" : c.cookie.trim();
        String sid = cookie.substring(cookie.indexOf('=') + 1).split(";")[0];
        String code = s(c.st.obj("captchas"), sid);
        c.st.obj("captchas").remove(sid);
        if (code.isEmpty() || !code.equalsIgnoreCase(c.s("imgCode"))) {
            throw new Fail("验证码错误");
        }
        JsonObject account = c.st.account();
        String name = c.s("uName");
        if (!(name.equals(s(account, "uName")) || name.equals(s(account, "phone"))) || !c.decrypt("pwd").equals(s(account, "password"))) {
            throw new Fail("用户名或密码错误");
        }
        return issue(c);
    }

    static JsonObject fastLogin(StubServer.Call c) {
        String phone = c.need("phone", "请输入手机号");
        if (!phone.equals(s(c.st.account(), "phone"))) {
            throw new Fail("该手机号未注册");
        }
        checkCode(c, phone, "2005");
        return issue(c);
    }

    private static JsonObject issue(StubServer.Call c) {
        JsonObject account = c.st.account();
        JsonObject shop = c.st.shop();
        if (s(shop, "status").equals("1")) {
            throw new Fail("门店已被拒绝，无法登录");
        }
        account.addProperty("jpushId", c.s("jpushId"));
        String token = StubServer.randomHex(16);
        c.st.obj("tokens").addProperty(token, s(account, "userid"));
        JsonObject out = pick(account, "userid", "uName", "phone");
        out.addProperty("TOKEN", token);
        out.add("dealerInfo", pick(shop, "id", "companyName", "companyShortName"));
        c.msg = "登录成功";
        return out;
    }

    static JsonObject findPassword(StubServer.Call c) {
        String phone = c.need("phone", "请输入手机号");
        if (!c.s("dlrcode").equals(s(c.st.shop(), "dlrcode")) || !phone.equals(s(c.st.account(), "phone"))) {
            throw new Fail("门店编号或手机号错误");
        }
        checkCode(c, phone, "2002");
        c.st.account().addProperty("password", newPassword(c));
        c.msg = "密码重置成功";
        return null;
    }

    static JsonObject changePassword(StubServer.Call c) {
        if (!c.decrypt("oldPwd").equals(s(c.st.account(), "password"))) {
            throw new Fail("原密码错误");
        }
        c.st.account().addProperty("password", newPassword(c));
        c.msg = "密码修改成功";
        return null;
    }

    private static String newPassword(StubServer.Call c) {
        String pwd = c.decrypt("newPwd");
        if (pwd.length() < 6) {
            throw new Fail("新密码不能少于6位");
        }
        return pwd;
    }

    static JsonObject changePhone(StubServer.Call c) {
        String old = s(c.st.account(), "phone");
        checkCode(c, old, "2007");
        String phone = c.s("newPhone");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("请输入正确的新手机号");
        }
        if (phone.equals(old)) {
            throw new Fail("新手机号与原手机号相同");
        }
        c.st.account().addProperty("phone", phone);
        c.msg = "手机号修改成功";
        return null;
    }

    static JsonObject shopInfo(StubServer.Call c) {
        JsonObject shop = c.st.shop();
        JsonObject out = pick(shop, SHOP_FIELDS);
        for (int i = 1; i <= 11; i++) {
            out.addProperty("img" + i, c.url(s(shop, "img" + i)));
        }
        JsonObject invoice = shop.getAsJsonObject("invoiceInfo");
        out.add("invoiceInfo", pick(invoice == null ? new JsonObject() : invoice, INVOICE_FIELDS));
        return out;
    }

    static JsonObject saveShopInfo(StubServer.Call c) {
        for (int i = 0; i < SHOP_REQUIRED.length; i += 2) {
            c.need(SHOP_REQUIRED[i], SHOP_REQUIRED[i + 1]);
        }
        JsonObject invoice = c.body.has("invoiceInfo") && c.body.get("invoiceInfo").isJsonObject()
                ? c.body.getAsJsonObject("invoiceInfo") : new JsonObject();
        for (String k : INVOICE_FIELDS) {
            if (s(invoice, k).isEmpty()) {
                throw new Fail("请填写完整的发票信息");
            }
        }
        JsonObject shop = c.st.shop();
        for (String k : SHOP_FIELDS) {
            if (c.body.has(k) && !c.body.get(k).isJsonNull() && !k.equals("status")) {
                shop.addProperty(k, c.s(k));
            }
        }
        if (!c.s("lat").isEmpty()) {
            shop.addProperty("latitude", c.s("lat"));
            shop.addProperty("longitude", c.s("lng"));
        }
        for (int i = 1; i <= 11; i++) {
            if (!c.s("img" + i).isEmpty()) {
                shop.addProperty("img" + i, c.s("img" + i));
            }
        }
        shop.add("invoiceInfo", pick(invoice, INVOICE_FIELDS));
        c.msg = "保存成功";
        return null;
    }

    /** type "2" 2→4 (go offline), "1" 4→2 (go online), "0" 5→review, approved at once. */
    static JsonObject shopStatus(StubServer.Call c) {
        JsonObject shop = c.st.shop();
        String status = s(shop, "status");
        String type = c.s("type");
        if (type.equals("2") && status.equals("2")) {
            shop.addProperty("status", "4");
            c.msg = "门店已下线";
        } else if (type.equals("1") && status.equals("4")) {
            shop.addProperty("status", "2");
            c.msg = "门店已上线";
        } else if (type.equals("0") && status.equals("5")) {
            shop.addProperty("status", "2");
            c.st.message("0", "门店审核通过", "您的门店已通过审核，现已开业。", "", "");
            c.msg = "申请已提交，审核通过";
        } else {
            throw new Fail("当前门店状态不能进行此操作");
        }
        return null;
    }
}
