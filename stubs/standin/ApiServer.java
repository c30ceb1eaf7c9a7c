/*
 * Answers each POST on an HTTP server bound to 127.0.0.1. serve reads the form body into a map and
 * then, under the server's lock, counts the request and lets answer choose a reply by the method
 * parameter, wrapping it as {method: reply}. seed fills the public lists, the promotion and one
 * sample user and exchange code from the constructor, and tests may change those fields
 * afterwards. sendValidateCode and receiveSms fill the maps that phone registration, password
 * reset and quick registration check. Orders from createOrder keep their insertion order, and
 * orderList returns them newest first, each marked paid only when markPaid has been called for it.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain stand-in for the SDK's sign-in and billing API, used by the tests and for trying the SDK
 * locally. It is not the real service: it keeps users, codes, coupons, messages and orders in
 * memory, listens on 127.0.0.1 only, and answers the form-encoded POSTs of BaseRequest with
 * {method: {isSuccess, msg, code, results}} computed from the request and its own state.
 * Billing: every order stays UNPAID; only a test's own markPaid call marks one paid, and payment
 * actions always answer that the order is unpaid.
 * Run: mvn -B -q compile exec:java -Dexec.mainClass=standin.ApiServer -Dexec.args=8080
 */
public final class ApiServer {

    private static final String SMS_GATEWAY = "10690000000";
    private static final int UNPAID_CODE = 6001;
    private static final int PAGE_SIZE = 10;

    public final List<JSONObject> validCoupons = new ArrayList<JSONObject>();
    public final List<JSONObject> expiredCoupons = new ArrayList<JSONObject>();
    public final List<JSONObject> messages = new ArrayList<JSONObject>();
    public final List<JSONObject> faqs = new ArrayList<JSONObject>();
    public JSONObject promotion;
    public int quickRegisterLoopTime = 1;
    public int requestCount;

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    /** user name -> {password, user id} */
    private final Map<String, String[]> users = new HashMap<String, String[]>();
    /** phone -> last code issued to it */
    private final Map<String, String> validateCodes = new HashMap<String, String>();
    /** SMS content sent to the gateway -> sender */
    private final Map<String, String> smsInbox = new HashMap<String, String>();
    private final Map<String, Integer> exchangeCodes = new HashMap<String, Integer>();
    private final Set<String> usedExchangeCodes = new HashSet<String>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
    private final Set<String> paidOrders = new HashSet<String>();
    private final List<JSONObject> feedbacks = new ArrayList<JSONObject>();
    private int nextUserId = 10001;
    private int nextOrder = 1;

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        try {
            seed();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Stands for the SMS the user receives: issues a 6-digit code to the phone and returns it. */
    public synchronized String sendValidateCode(String phone) {
        String code = sixDigits();
        validateCodes.put(phone, code);
        return code;
    }

    /** Stands for an SMS reaching the stand-in's gateway; only messages to the gateway count. */
    public synchronized void receiveSms(String from, String to, String content) {
        if (SMS_GATEWAY.equals(to)) {
            smsInbox.put(content, from);
        }
    }

    public synchronized void markPaid(String transactionNo) {
        paidOrders.add(transactionNo);
    }

    public static void main(String[] args) throws Exception {
        ApiServer apiServer = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        apiServer.start();
        System.out.println(apiServer.getUrl());
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] answer;
        try {
            Map<String, String> params = readForm(exchange);
            String method = params.containsKey("method") ? params.get("method") : "";
            JSONObject reply = new JSONObject();
            synchronized (this) {
                requestCount++;
                reply.put(method, answer(method, params));
            }
            answer = reply.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, len);
        }
        in.close();
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private JSONObject answer(String method, Map<String, String> p) throws JSONException {
        if (p.containsKey("paymentChannelCode") || p.containsKey("card_sn")
                || method.equals("v3.sdk.ccplayMoneyPay")) {
            if (!orders.containsKey(p.get("transaction_no"))) {
                return fail("订单不存在~");
            }
            return fail("支付未完成,订单未支付~").put("code", UNPAID_CODE);
        }
        if (method.equals("v3.user.login")) {
            String[] user = users.get(p.get("username"));
            if (user == null || !user[0].equals(p.get("password"))) {
                return fail("用户名或密码错误~");
            }
            return ok("登录成功~", session(p.get("username")));
        }
        if (method.equals("v3.user.registerByUsername")) {
            return register(p.get("username"), p.get("password"));
        }
        if (method.equals("v3.user.registerByPhone")) {
            if (!codeMatches(p.get("phone"), p.get("validate_code"))) {
                return fail("验证码错误~");
            }
            JSONObject reply = register(p.get("phone"), p.get("password"));
            if (reply.getBoolean("isSuccess")) {
                validateCodes.remove(p.get("phone"));
            }
            return reply;
        }
        if (method.equals("v3.user.resetPasswordByPhone")) {
            String phone = p.get("phone");
            if (!codeMatches(phone, p.get("validate_code"))) {
                return fail("验证码错误~");
            }
            if (!users.containsKey(phone)) {
                return fail("该手机号尚未注册~");
            }
            if (empty(p.get("new_password"))) {
                return fail("新密码不能为空~");
            }
            users.get(phone)[0] = p.get("new_password");
            validateCodes.remove(phone);
            return ok("密码重置成功~", null);
        }
        if (method.equals("v3.user.checkCurrentPhoneForUpdatePhone")) {
            if (empty(p.get("validate_code")) || !validateCodes.containsValue(p.get("validate_code"))) {
                return fail("验证码错误~");
            }
            return ok("验证成功~", null);
        }
        if (method.equals("v3.sdk.checkAccount")) {
            boolean taken = users.containsKey(p.get("username"));
            return ok(taken ? "该用户名已被注册~" : "该用户名可以使用~", Boolean.valueOf(taken));
        }
        if (method.equals("v3.sdk.quickRegisterInfo")) {
            return ok("", new JSONObject().put("loop_time", quickRegisterLoopTime)
                    .put("send_num", SMS_GATEWAY).put("status", "1"));
        }
        if (method.equals("v3.sdk.quickRegister")) {
            String phone = smsInbox.get(p.get("sendContent"));
            if (empty(p.get("sendContent")) || phone == null) {
                return fail("尚未收到短信~");
            }
            if (!users.containsKey(phone)) {
                users.put(phone, new String[] {sixDigits(), String.valueOf(nextUserId++)});
            }
            return ok("注册成功~", session(phone).put("phone", phone).put("password", users.get(phone)[0]));
        }
        if (method.equals("v3.sdk.activityMsg")) {
            return promotion == null ? fail("暂无活动~") : ok("", promotion);
        }
        if (method.equals("v3.sdk.availableCouponList")) {
            JSONObject order = orders.get(p.get("transaction_no"));
            if (order == null) {
                return fail("订单不存在~");
            }
            JSONArray usable = new JSONArray();
            for (JSONObject coupon : validCoupons) {
                if (coupon.getDouble("coupon_money") < order.getDouble("order_money")) {
                    usable.put(coupon);
                }
            }
            return ok("", usable);
        }
        if (method.equals("v3.sdk.exchangeCoupon")) {
            String code = p.get("code");
            if (!exchangeCodes.containsKey(code) || usedExchangeCodes.contains(code)) {
                return fail("兑换码无效或已使用~");
            }
            usedExchangeCodes.add(code);
            JSONObject coupon = coupon("兑换代金券", exchangeCodes.get(code).intValue(), 30, 1);
            validCoupons.add(0, coupon);
            return ok("兑换成功~", coupon);
        }
        if (method.equals("v3.sdk.faqList")) {
            return ok("", new JSONArray(faqs));
        }
        if (method.equals("v3.sdk.msgList")) {
            return ok("", page(messages, p));
        }
        if (method.equals("v3.userCoupon.validList")) {
            return ok("", page(validCoupons, p));
        }
        if (method.equals("v3.userCoupon.expiredList")) {
            return ok("", page(expiredCoupons, p));
        }
        if (method.equals("v3.sdk.postFeedback")) {
            if (empty(p.get("feedback_content"))) {
                return fail("反馈内容不能为空~");
            }
            feedbacks.add(new JSONObject(p));
            return ok("反馈成功,感谢您的支持~", null);
        }
        if (method.equals("v3.sdk.clientPackageDownload")) {
            String name = p.get("client_package_name");
            if (empty(name)) {
                return fail("未找到客户端安装包~");
            }
            String apk = name.substring(name.lastIndexOf('.') + 1) + ".apk";
            return ok("获取成功~", new JSONObject().put("id", Math.abs(name.hashCode() % 1000))
                    .put("package_name", name).put("apk_name", apk)
                    .put("download_url", getUrl() + "download/" + apk)
                    .put("icon_url", getUrl() + "icon/" + name + ".png"));
        }
        if (method.equals("v3.sdk.getDataeyeAppId")) {
            return ok("", new JSONObject().put("appid", "DE" + p.get("app_id")));
        }
        if (method.equals("v3.sdk.createBuyOrder")) {
            if (empty(p.get("partnerTransactionNo")) || empty(p.get("productId"))) {
                return fail("订单参数有误~");
            }
            String money = p.containsKey("custom_amount") ? p.get("custom_amount")
                    : String.valueOf(6 * parseInt(p.get("quantity"), 1));
            return createOrder(money, "商品" + p.get("productId"), p);
        }
        if (method.equals("v3.sdk.createRechargeOrder")) {
            return createOrder(p.get("amount"), "游戏币充值", p);
        }
        if (method.equals("v3.sdk.rechargeForm")) {
            return ok("", new JSONObject().put("amounts", new JSONArray("[\"10\",\"30\",\"50\",\"100\"]"))
                    .put("pay_channels", new JSONArray("[\"ccplay_money\",\"card\"]")));
        }
        if (method.equals("v3.payment.checkOrderPaid")) {
            String tn = p.get("transaction_no");
            if (!orders.containsKey(tn)) {
                return fail("订单不存在~");
            }
            return ok("", new JSONObject().put("transaction_no", tn).put("is_paid", paidOrders.contains(tn)));
        }
        if (method.equals("v3.sdk.orderList")) {
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject order : orders.values()) {
                boolean paid = paidOrders.contains(order.getString("transaction_no"));
                list.add(0, new JSONObject(order.toString()).put("pay_way", paid ? "已支付" : "未支付"));
            }
            return ok("", page(list, p));
        }
        return fail("未知接口");
    }

    private JSONObject register(String name, String password) throws JSONException {
        if (empty(name) || empty(password)) {
            return fail("用户名和密码不能为空~");
        }
        if (users.containsKey(name)) {
            return fail("该用户名已被注册~");
        }
        users.put(name, new String[] {password, String.valueOf(nextUserId++)});
        return ok("注册成功~", session(name));
    }

    private JSONObject session(String name) throws JSONException {
        return new JSONObject().put("authorization_token", String.format("%016x%016x", random.nextLong(), random.nextLong()))
                .put("user_id", users.get(name)[1]).put("display_name", name);
    }

    private boolean codeMatches(String phone, String code) {
        return !empty(code) && code.equals(validateCodes.get(phone));
    }

    private JSONObject createOrder(String money, String product, Map<String, String> p) throws JSONException {
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (Exception e) {
            amount = 0;
        }
        if (amount <= 0) {
            return fail("订单金额有误~");
        }
        String tn = String.format("CC%d%04d", Long.valueOf(System.currentTimeMillis()), Integer.valueOf(nextOrder++));
        String yuan = String.format("%.2f", Double.valueOf(amount));
        JSONObject order = new JSONObject().put("transaction_no", tn).put("order_money", yuan)
                .put("product_name", product).put("order_item", product).put("pay_price", yuan)
                .put("create_datetime", System.currentTimeMillis()).put("coupon_money", 0)
                .put("real_money", yuan).put("from_app", String.valueOf(p.get("app_id")));
        orders.put(tn, order);
        return ok("订单创建成功~", order);
    }

    private static JSONArray page(List<JSONObject> items, Map<String, String> p) {
        int size = Math.max(1, parseInt(p.get("page_size"), PAGE_SIZE));
        int from = (Math.max(1, parseInt(p.get("page"), 1)) - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = from; i < items.size() && i < from + size; i++) {
            page.put(items.get(i));
        }
        return page;
    }

    private static JSONObject ok(String msg, Object results) throws JSONException {
        return new JSONObject().put("isSuccess", true).put("msg", msg).put("code", 200)
                .put("results", results == null ? JSONObject.NULL : results);
    }

    private static JSONObject fail(String msg) throws JSONException {
        return new JSONObject().put("isSuccess", false).put("msg", msg).put("code", -1)
                .put("results", JSONObject.NULL);
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return fallback;
        }
    }

    private String sixDigits() {
        return String.format("%06d", Integer.valueOf(random.nextInt(1000000)));
    }

    private static JSONObject coupon(String name, int money, int days, int status) throws JSONException {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
        return new JSONObject().put("coupon_name", name).put("coupon_money", String.valueOf(money))
                .put("expire_date", date).put("status", status);
    }

    private void seed() throws JSONException {
        for (int i = 1; i <= 12; i++) {
            validCoupons.add(coupon("代金券" + i, (i % 3 + 1) * 5, 30 + i, 1));
        }
        for (int i = 1; i <= 3; i++) {
            expiredCoupons.add(coupon("过期代金券" + i, 10, -i, 2));
        }
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 15; i++) {
            messages.add(new JSONObject().put("title", "系统消息" + i)
                    .put("content", "这是第" + i + "条系统消息~").put("create_datetime", now - i * 3600000L));
        }
        String[][] faq = {
                {"账号问题", "忘记密码怎么办?", "可以通过绑定的手机号重置密码~"},
                {"账号问题", "一个手机号能注册几个账号?", "一个手机号只能注册一个账号~"},
                {"充值问题", "充值后没有到账怎么办?", "请稍等几分钟,仍未到账请联系客服~"},
                {"充值问题", "代金券怎么使用?", "支付时选择可用的代金券即可抵扣~"}};
        for (String[] item : faq) {
            faqs.add(new JSONObject().put("category", item[0]).put("question", item[1]).put("answer", item[2]));
        }
        promotion = new JSONObject().put("image_url", "").put("content", "新用户首次充值赠送代金券~")
                .put("is_recharge", false).put("url", "");
        exchangeCodes.put("CC2016", Integer.valueOf(10));
        users.put("player01", new String[] {"123456", String.valueOf(nextUserId++)});
    }
}
