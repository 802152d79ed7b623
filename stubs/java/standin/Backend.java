/*
 * The pay data it answers is made here from random hex and MD5 sums, not asked of Alipay or WeChat
 * Pay, so it has only the shape that those pay SDKs take.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the app's server: a small HTTP server on 127.0.0.1 that answers the paths of
 * ApiService, ApiServices and the service behind RetrofitUtil.setOtherService() with the app's
 * envelope {"code":0,"msg":"...","data":...}. It holds its state (users, login tokens, key/value
 * pairs, SMS codes, oil cards) in memory only; the catalogue (banners, articles, goods, oil prices,
 * activities, app version, start-up dialog) and the seeded account come from /backend.json.
 * Code 0 is success; a call that needs login and has no valid "token" header gets 201 "请先登录";
 * a call that needs the key/value pair from index/index/request.json and lacks it gets 202.
 */
public class Backend {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final JsonObject catalogue;
    private final Random random = new SecureRandom();

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Map<String, String>> pairs = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private int nextUserId;
    private int nextCardId = 1;
    private int nextAddressId = 1;
    private int nextCarId = 1;

    private String latestVersion;
    private boolean forceUpdate;
    private boolean dialogOpen;

    private static class User {
        String id;
        String mobile;
        String password;
        String nickname;
        String avatar;
        List<JsonObject> cards = new ArrayList<>();
        String openid;
        List<JsonObject> addresses = new ArrayList<>();
        List<JsonObject> cars = new ArrayList<>();
        JsonObject boundCar;
        Set<String> readMessages = new HashSet<>();
        List<JsonObject> feedback = new ArrayList<>();
        List<JsonObject> coupons;
        List<JsonObject> orders = new ArrayList<>();
    }

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        catalogue = loadCatalogue(url());
        for (JsonElement e : catalogue.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User user = new User();
            user.id = o.get("id").getAsString();
            user.mobile = o.get("mobile").getAsString();
            user.password = o.get("password").getAsString();
            user.nickname = o.get("nickname").getAsString();
            user.avatar = o.get("avatar").getAsString();
            users.put(user.mobile, user);
            nextUserId = Math.max(nextUserId, Integer.parseInt(user.id));
        }
        JsonObject app = catalogue.getAsJsonObject("app");
        latestVersion = app.get("latest_version").getAsString();
        forceUpdate = app.get("force_update").getAsBoolean();
        dialogOpen = catalogue.getAsJsonObject("dialog").get("is_open").getAsBoolean();

        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /**
     * Starts the server on the given port of 127.0.0.1 (0 = a free port).
     */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The last SMS code sent to this mobile (no SMS can be sent, so tests read it here), or null.
     */
    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /**
     * The feedback this mobile's user has sent through index/user/question.json (the app lists it nowhere).
     */
    public synchronized List<JsonObject> feedback(String mobile) {
        return new ArrayList<>(users.get(mobile).feedback);
    }

    /**
     * Changes the latest app version that index/app/control.json compares the app_version header to.
     */
    public synchronized void setLatestVersion(String version, boolean force) {
        latestVersion = version;
        forceUpdate = force;
    }

    /**
     * Turns the start-up dialog of index/app/dialog.json on or off.
     */
    public synchronized void setDialogOpen(boolean open) {
        dialogOpen = open;
    }

    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.url());
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (path.startsWith("placeholder/")) {
                placeholder(ex, path);
                return;
            }
            Map<String, String> params = params(ex);
            switch (path) {
                case "index/index/request.json":
                    request(ex);
                    break;
                case "user/login/password.json":
                    loginByPassword(ex, params);
                    break;
                case "user/login/sendSms.json":
                    sendSms(ex, params);
                    break;
                case "user/login/sms.json":
                    loginBySms(ex, params);
                    break;
                case "user/login/logout.json":
                    logout(ex);
                    break;
                case "user/personal/info.json":
                    personInfo(ex);
                    break;
                case "index/app/control.json":
                    control(ex);
                    break;
                case "index/app/dialog.json":
                    dialog(ex);
                    break;
                case "advs/index/index.json":
                    advs(ex, params);
                    break;
                case "article/article/list.json":
                    answer(ex, 0, "请求成功", list(catalogue.getAsJsonArray("articles")));
                    break;
                case "index/car/oilPrice.json":
                    oilPrice(ex, params);
                    break;
                case "activity/activity/index.json":
                    answer(ex, 0, "请求成功", list(catalogue.getAsJsonArray("activities")));
                    break;
                case "user/oilcard/add.json":
                    addOilCard(ex, params);
                    break;
                case "user/oilcard/list.json":
                    oilCardList(ex);
                    break;
                case "user/oilcard/delete.json":
                    deleteOilCard(ex, params);
                    break;
                // ---- account ----
                case "api/send_sms":
                    sendSms(ex, params);
                    break;
                case "api/user/login":
                    if (params.get("password") != null) {
                        loginByPassword(ex, params);
                    } else {
                        loginBySms(ex, params);
                    }
                    break;
                case "v2/api/user/register":
                    register(ex, params);
                    break;
                case "v2/api/user/changePassword":
                    changePassword(ex, params);
                    break;
                case "api/user/change_mobile":
                    changeMobile(ex, params);
                    break;
                case "user/login/wechatLogin.json":
                    loginByWechat(ex, params);
                    break;
                case "user/login/bindMobile.json":
                case "v2/api/user/changeMobile":
                    bindMobile(ex, params);
                    break;
                case "user/personal/bindWechat.json":
                    bindWechat(ex, params);
                    break;
                case "user/personal/unbindWechat.json":
                    unbindWechat(ex);
                    break;
                // ---- oil cards, coupons and top-ups ----
                case "recharge/recharge/oilcard.json":
                    answer(ex, 0, "请求成功", list(catalogue.getAsJsonArray("oil_packages")));
                    break;
                case "recharge/recharge/oilcardCount.json":
                    oilCardCount(ex, params);
                    break;
                case "recharge/recharge/checkTrap.json":
                    checkTrap(ex, params);
                    break;
                case "recharge/recharge/detail.json":
                    rechargeDetail(ex, params);
                    break;
                case "recharge/recharge/oilcardQb.json":
                    answer(ex, 0, "请求成功", list(catalogue.getAsJsonArray("oil_instant_amounts")));
                    break;
                case "recharge/recharge/mobile.json":
                    answer(ex, 0, "请求成功", list(catalogue.getAsJsonArray("mobile_plans")));
                    break;
                case "recharge/recharge/mobileQb.json":
                    answer(ex, 0, "请求成功", list(catalogue.getAsJsonArray("mobile_amounts")));
                    break;
                case "coupon/coupon/list.json":
                    couponList(ex, params);
                    break;
                case "coupon/coupon/use.json":
                    couponUse(ex, params);
                    break;
                case "api/recharge":
                    oldRechargeList(ex);
                    break;
                case "api/user/coupon":
                    oldCoupons(ex, params);
                    break;
                case "api/mobile_recharge":
                    if (ex.getRequestMethod().equals("POST")) {
                        olderOrderCall(ex, path, params); // the order of a plan: orders and payment
                        break;
                    }
                    oldMobilePlans(ex);
                    break;
                // ---- addresses and cars ----
                case "index/address/city.json":
                    answer(ex, 0, "请求成功", catalogue.get("regions"));
                    break;
                case "index/address/list.json":
                    addressList(ex);
                    break;
                case "index/address/default.json":
                    defaultAddress(ex);
                    break;
                case "index/address/add.json":
                case "index/address/edit.json":
                    saveAddress(ex, params, path.endsWith("edit.json"));
                    break;
                case "index/address/delete.json":
                    deleteAddress(ex, params);
                    break;
                case "index/car/list.json":
                    carList(ex, params);
                    break;
                case "index/car/add.json":
                case "index/car/edit.json":
                    saveCar(ex, params, path.endsWith("edit.json"));
                    break;
                case "index/car/delete.json":
                    deleteCar(ex, params);
                    break;
                case "index/car/breakRules.json":
                    breakRules(ex, params);
                    break;
                case "v2/api/car/user":
                    boundCar(ex);
                    break;
                case "v2/api/car/add":
                    bindCar(ex, params);
                    break;
                case "v2/api/car/lawbreaking":
                    lawbreaking(ex, params);
                    break;
                // ---- shop ----
                case "v2/api/shop/nav":
                    shopNav(ex);
                    break;
                case "shop/goods/goodsHot.json":
                    goodsHot(ex);
                    break;
                case "shop/goods/goodsHome.json":
                case "shop/goods/list.json":
                case "shop/goods/goodsIndex.json":
                case "shop/goods/search.json":
                    goodsList(ex, params);
                    break;
                case "shop/goods/detail.json":
                    goodsDetail(ex, params);
                    break;
                // ---- orders and payment ----
                case "index/index/payList.json":
                    answer(ex, 0, "请求成功", catalogue.getAsJsonObject("payment").get("types"));
                    break;
                case "recharge/order/oilcard.json":
                case "recharge/order/mobile.json":
                case "recharge/order/getOilCard.json":
                case "shop/order/buy.json":
                case "index/pay/index.json":
                case "recharge/order/close.json":
                case "recharge/order/delete.json":
                case "shop/order/close.json":
                case "shop/order/delete.json":
                case "shop/order/finish.json":
                    orderCall(ex, path, params);
                    break;
                case "recharge/order/orderList.json":
                case "shop/order/list.json":
                case "v2/api/shop/orderList":
                case "api/order":
                case "api/mobile_order":
                    orderList(ex, path, params);
                    break;
                case "recharge/order/detail.json":
                case "shop/order/detail.json":
                case "api/order_detail":
                case "api/mobile_order_detail":
                    orderDetail(ex, path, params);
                    break;
                case "v2/api/oil/oilOrder":
                case "v2/api/recharge/getOilCard":
                case "v2/api/shop/createOrder":
                case "v2/api/oil/recharge/pay":
                case "v2/api/shop/orderPay":
                case "v2/api/shop/close":
                case "v2/api/shop/finish":
                case "api/payment/return/lianlian":
                    olderOrderCall(ex, path, params);
                    break;
                // ---- messages, articles, feedback and Q&A ----
                case "index/user/message.json":
                    messages(ex, params);
                    break;
                case "index/user/readMessage.json":
                    readMessage(ex, params);
                    break;
                case "article/article/detail.json":
                    article(ex, params);
                    break;
                case "index/user/question.json":
                    feedback(ex, params);
                    break;
                case "api/qa":
                    questions(ex, null);
                    break;
                case "v2/api/qm/prize":
                    prizes(ex);
                    break;
                default:
                    if (path.startsWith("api/qa/")) {
                        questions(ex, path.substring("api/qa/".length()));
                        break;
                    }
                    // ---- orders and payment: the paths with the order id in them ----
                    if (path.matches("api/(mobile_)?recharge_order/\\d+/pay")) {
                        olderOrderCall(ex, path, params);
                        break;
                    }
                    answer(ex, 404, "未知接口", null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer(ex, 500, "服务器错误", null);
        }
    }

    // ---- paths ----

    private void request(HttpExchange ex) throws IOException {
        // Without a token (before login) the pair is handed out too; a token that is not valid gets 201.
        String token = ex.getRequestHeaders().getFirst("token");
        if (token != null && user(ex) == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        if (token == null) {
            token = "";
        }
        String key = "x-req-" + hex(6);
        String value = hex(16);
        Map<String, String> own = pairs.get(token);
        if (own == null) {
            own = new HashMap<>();
            pairs.put(token, own);
        }
        own.put(key, value);
        JsonObject data = new JsonObject();
        data.addProperty("key", key);
        data.addProperty("value", value);
        answer(ex, 0, "请求成功", data);
    }

    private void loginByPassword(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = users.get(params.get("mobile"));
        String password = params.get("password");
        if (user == null || password == null || user.password.isEmpty()
                || !digest(password).equals(digest(user.password))) {
            answer(ex, 1, "手机号或密码错误", null);
            return;
        }
        answer(ex, 0, "登录成功", login(user));
    }

    private void sendSms(HttpExchange ex, Map<String, String> params) throws IOException {
        String mobile = params.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            answer(ex, 1, "手机号码格式不正确", null);
            return;
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, code);
        lastSms.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        answer(ex, 0, "验证码已发送", null);
    }

    /**
     * Logs in with the code from sendSms.json (field "code", or "sms_code"); a mobile with no
     * account gets one, as the code login is the app's only way in for a new number.
     */
    private void loginBySms(HttpExchange ex, Map<String, String> params) throws IOException {
        String mobile = params.get("mobile");
        String code = params.containsKey("code") ? params.get("code") : params.get("sms_code");
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) {
            answer(ex, 1, "验证码错误", null);
            return;
        }
        smsCodes.remove(mobile);
        User user = users.containsKey(mobile) ? users.get(mobile) : newUser(mobile);
        answer(ex, 0, "登录成功", login(user));
    }

    private void logout(HttpExchange ex) throws IOException {
        if (user(ex) == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        String token = ex.getRequestHeaders().getFirst("token");
        tokens.remove(token);
        pairs.remove(token);
        answer(ex, 0, "已退出登录", null);
    }

    private void personInfo(HttpExchange ex) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        int usable = 0;
        for (JsonObject coupon : coupons(user)) {
            usable += coupon.get("status").getAsString().equals("1") ? 1 : 0;
        }
        boolean unread = false;
        for (JsonElement message : catalogue.getAsJsonArray("messages")) {
            unread |= !user.readMessages.contains(message.getAsJsonObject().get("id").getAsString());
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", user.id);
        data.addProperty("avatar", user.avatar);
        data.addProperty("nickname", user.nickname);
        data.addProperty("mobile", user.mobile);
        data.addProperty("is_wechat", user.openid != null);
        data.addProperty("is_message", unread);
        // What the discounts of the paid package orders saved (their amount less what it cost at
        // the discount, before a coupon), and the next monthly top-up of those still recharging:
        // a package tops up its amount on the day it is ordered, then once a month for its months.
        double saved = 0;
        LocalDate next = null;
        double nextAmount = 0;
        for (JsonObject order : user.orders) {
            int status = order.get("status").getAsInt();
            if (!order.has("package_id") || status < 2 || status > 4) {
                continue;
            }
            double amount = number(order.get("order_amount").getAsString());
            saved += amount - amount * number(order.get("discount").getAsString()) / 100;
            String due = nextTopUp(order);
            if (!due.isEmpty()) {
                LocalDate date = LocalDate.parse(due);
                if (next == null || date.isBefore(next)) {
                    next = date;
                    nextAmount = 0;
                }
                nextAmount += date.equals(next) ? number(order.get("recharge_amount").getAsString()) : 0;
            }
        }
        data.addProperty("economy_amount", money(saved));
        data.addProperty("is_oilcard", !user.cards.isEmpty());
        data.add("oilcard", user.cards.isEmpty() ? JsonNull.INSTANCE : user.cards.get(0));
        data.addProperty("coupon_count", usable);
        data.addProperty("next_recharge_time", next == null ? "" : next.toString());
        data.addProperty("next_recharge_amount", next == null ? "" : money(nextAmount));
        answer(ex, 0, "请求成功", data);
    }

    private void control(HttpExchange ex) throws IOException {
        JsonObject app = catalogue.getAsJsonObject("app");
        String version = ex.getRequestHeaders().getFirst("app_version");
        boolean need = version != null && compareVersions(version, latestVersion) < 0;
        JsonObject data = new JsonObject();
        data.addProperty("need_update", need);
        data.addProperty("force_update", need && forceUpdate);
        data.add("update_words", app.get("update_words"));
        data.add("download_url", app.get("download_url"));
        answer(ex, 0, "请求成功", data);
    }

    private void dialog(HttpExchange ex) throws IOException {
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> e : catalogue.getAsJsonObject("dialog").entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
        data.addProperty("is_open", dialogOpen);
        answer(ex, 0, "请求成功", data);
    }

    private void advs(HttpExchange ex, Map<String, String> params) throws IOException {
        JsonObject advs = catalogue.getAsJsonObject("advs");
        JsonObject data = new JsonObject();
        String location = params.get("location");
        if (location != null) {
            for (String name : location.split(",")) {
                name = name.trim();
                if (name.isEmpty()) {
                    continue;
                }
                data.add(name, advs.has(name) ? advs.get(name) : new JsonArray());
            }
        }
        answer(ex, 0, "请求成功", data);
    }

    private void oilPrice(HttpExchange ex, Map<String, String> params) throws IOException {
        JsonObject prices = catalogue.getAsJsonObject("oil_prices");
        String province = params.get("province");
        if (province == null || !prices.has(province)) {
            province = catalogue.get("oil_price_default").getAsString();
        }
        answer(ex, 0, "请求成功", prices.get(province));
    }

    private void addOilCard(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        if (!takePair(ex)) {
            answer(ex, 202, "请求已失效", null);
            return;
        }
        String cardNo = params.get("card_no");
        if (cardNo == null || cardNo.trim().isEmpty()) {
            answer(ex, 1, "请输入油卡号", null);
            return;
        }
        cardNo = cardNo.trim();
        // Type "2" is PetroChina, anything else Sinopec ("1").
        String type = "2".equals(params.get("type")) ? "2" : "1";
        JsonObject card = new JsonObject();
        card.addProperty("id", String.valueOf(nextCardId++));
        card.addProperty("card_no", cardNo);
        card.addProperty("type", type);
        card.addProperty("name", params.get("name"));
        card.addProperty("mobile", params.get("mobile"));
        user.cards.add(card);
        answer(ex, 0, "添加成功", card);
    }

    private void oilCardList(HttpExchange ex) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        JsonArray cards = new JsonArray();
        for (JsonObject card : user.cards) {
            cards.add(card);
        }
        JsonObject data = new JsonObject();
        data.add("oilcard", cards);
        data.addProperty("total", String.valueOf(cards.size()));
        answer(ex, 0, "请求成功", data);
    }

    private void deleteOilCard(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        if (!takePair(ex)) {
            answer(ex, 202, "请求已失效", null);
            return;
        }
        String id = params.get("id");
        for (Iterator<JsonObject> it = user.cards.iterator(); it.hasNext(); ) {
            if (it.next().get("id").getAsString().equals(id)) {
                it.remove();
                answer(ex, 0, "删除成功", null);
                return;
            }
        }
        answer(ex, 1, "油卡不存在", null);
    }

    // ---- account ----

    /**
     * True when the code is the one last sent to the mobile; the code is then used up.
     */
    private boolean takeCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    /**
     * Passwords arrive plain or as their MD5 (32 hex digits), as each screen sends them; both are
     * kept and compared as the MD5.
     */
    private static String digest(String password) {
        return password.matches("[0-9a-fA-F]{32}") ? password.toLowerCase() : md5(password);
    }

    private User newUser(String mobile) {
        User user = new User();
        user.id = String.valueOf(++nextUserId);
        user.mobile = mobile;
        user.password = "";
        user.nickname = mobile.substring(0, 3) + "****" + mobile.substring(7);
        user.avatar = "";
        users.put(mobile, user);
        return user;
    }

    private void register(HttpExchange ex, Map<String, String> params) throws IOException {
        String mobile = params.get("mobile");
        String password = params.get("password");
        if (users.containsKey(mobile)) {
            answer(ex, 1, "该手机号已注册", null);
        } else if (password == null || password.length() < 6) {
            answer(ex, 1, "密码长度太短", null);
        } else if (!takeCode(mobile, params.get("sms_code"))) {
            answer(ex, 1, "验证码错误", null);
        } else {
            User user = newUser(mobile);
            user.password = digest(password);
            answer(ex, 0, "注册成功", login(user));
        }
    }

    private void changePassword(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = users.get(params.get("mobile"));
        String password = params.get("password");
        if (user == null) {
            answer(ex, 1, "该手机号未注册", null);
        } else if (password == null || password.isEmpty()) {
            answer(ex, 1, "请输入密码", null);
        } else if (!takeCode(user.mobile, params.get("sms_code"))) {
            answer(ex, 1, "验证码错误", null);
        } else {
            user.password = digest(password);
            answer(ex, 0, "密码修改成功", null);
        }
    }

    private void changeMobile(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = user(ex);
        String mobile = params.get("mobile");
        if (user == null) {
            answer(ex, 201, "请先登录", null);
        } else if (users.containsKey(mobile)) {
            answer(ex, 1, "该手机号已注册", null);
        } else if (!takeCode(mobile, params.get("sms_code"))) {
            answer(ex, 1, "验证码错误", null);
        } else {
            users.remove(user.mobile);
            user.mobile = mobile;
            users.put(mobile, user);
            answer(ex, 0, "手机号修改成功", null);
        }
    }

    private User wechatUser(String openid) {
        for (User user : users.values()) {
            if (openid != null && openid.equals(user.openid)) {
                return user;
            }
        }
        return null;
    }

    /**
     * A WeChat account bound to a mobile logs in; any other gets NO_MOBILE (8204), to bind one.
     */
    private void loginByWechat(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = wechatUser(params.get("openid"));
        if (user == null) {
            answer(ex, 8204, "手机号没有注册", null);
        } else {
            answer(ex, 0, "登录成功", login(user));
        }
    }

    /**
     * Binds a WeChat openid to the mobile whose code is sent (its account, or a new one with the
     * WeChat name and avatar; a password sent becomes its password), and logs that account in.
     */
    private void bindMobile(HttpExchange ex, Map<String, String> params) throws IOException {
        String mobile = params.get("mobile");
        String openid = params.get("openid");
        User bound = wechatUser(openid);
        if (openid == null || openid.isEmpty()) {
            answer(ex, 1, "请先微信授权", null);
        } else if (bound != null && !bound.mobile.equals(mobile)) {
            answer(ex, 1, "该微信已绑定其他手机号", null);
        } else if (!takeCode(mobile, params.get("sms_code"))) {
            answer(ex, 1, "验证码错误", null);
        } else {
            User user = users.get(mobile);
            if (user == null) {
                user = newUser(mobile);
                if (params.get("nick_name") != null) {
                    user.nickname = params.get("nick_name");
                    user.avatar = params.get("avatar");
                }
            }
            if (params.get("password") != null) {
                user.password = digest(params.get("password"));
            }
            user.openid = openid;
            answer(ex, 0, "绑定成功", login(user));
        }
    }

    private void bindWechat(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = user(ex);
        String openid = params.get("openid");
        User bound = wechatUser(openid);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
        } else if (!takePair(ex)) {
            answer(ex, 202, "请求已失效", null);
        } else if (openid == null || openid.isEmpty()) {
            answer(ex, 1, "微信授权失败", null);
        } else if (bound != null && bound != user) {
            answer(ex, 1, "该微信已绑定其他账号", null);
        } else {
            user.openid = openid;
            answer(ex, 0, "绑定成功", null);
        }
    }

    private void unbindWechat(HttpExchange ex) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
        } else if (user.openid == null) {
            answer(ex, 1, "未绑定微信", null);
        } else {
            user.openid = null;
            answer(ex, 0, "解绑成功", null);
        }
    }

    // ---- oil cards, coupons and top-ups ----

    /**
     * The cards left to claim and the postage of a claimed card: free from the data file's
     * free_express_from on (monthly amount times months), else its express_fee.
     */
    private void oilCardCount(HttpExchange ex, Map<String, String> params) throws IOException {
        JsonObject claim = catalogue.getAsJsonObject("oilcard_claim");
        int free = claim.get("free_express_from").getAsInt();
        double total = number(params.get("amount")) * number(params.get("month"));
        int fee = total >= free ? 0 : claim.get("express_fee").getAsInt();
        JsonObject data = new JsonObject();
        data.add("sinopec_total", claim.get("sinopec_total"));
        data.add("petroChina_total", claim.get("petroChina_total"));
        data.addProperty("express_fee", fee);
        data.addProperty("express_text", fee == 0 ? "包邮" : "满" + free + "元包邮");
        answer(ex, 0, "请求成功", data);
    }

    /**
     * Whether a new card can be claimed to the address sent ("id"): true unless a claimed card's
     * order, not cancelled, already goes to it; an address that is not the user's is false.
     */
    private void checkTrap(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        boolean free = byId(user.addresses, params.get("id")) != null;
        for (JsonObject order : user.orders) {
            if (order.has("address_id") && order.get("address_id").getAsString().equals(params.get("id"))
                    && order.get("status").getAsInt() != 5) {
                free = false;
            }
        }
        answer(ex, 0, "请求成功", GSON.toJsonTree(free));
    }

    /**
     * The recharge plan: one row a month, from today, each of the monthly amount.
     */
    private void rechargeDetail(HttpExchange ex, Map<String, String> params) throws IOException {
        double amount = number(params.get("amount"));
        int months = (int) number(params.get("month"));
        if (amount <= 0 || months <= 0) {
            answer(ex, 1, "请选择充值金额和套餐", null);
            return;
        }
        JsonArray rows = new JsonArray();
        LocalDate day = LocalDate.now();
        for (int i = 1; i <= months; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("id", i);
            row.addProperty("date", day.plusMonths(i - 1).toString());
            row.addProperty("amount", params.get("amount").trim());
            rows.add(row);
        }
        answer(ex, 0, "请求成功", list(rows));
    }

    /**
     * One page of the user's coupons with the given status (1 usable, 2 used, 3 expired).
     */
    private void couponList(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject coupon : coupons(user)) {
            if (coupon.get("status").getAsString().equals(params.get("status"))) {
                found.add(coupon);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject coupon : page(found, params, PAGE_SIZE)) {
            items.add(coupon);
        }
        JsonObject data = new JsonObject();
        data.add("coupon", items);
        answer(ex, 0, "请求成功", data);
    }

    /**
     * The user's usable coupons of a channel (1 oil, 2 phone) for a recharge amount: status "1"
     * where the amount reaches the coupon's minimum, "0" below it; count is the usable ones.
     */
    private void couponUse(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        if (!takePair(ex)) {
            answer(ex, 202, "请求已失效", null);
            return;
        }
        double amount = number(params.get("amount"));
        JsonArray items = new JsonArray();
        int count = 0;
        for (JsonObject coupon : coupons(user)) {
            if (!coupon.get("status").getAsString().equals("1")
                    || !coupon.get("channel").getAsString().equals(params.get("channel"))) {
                continue;
            }
            boolean usable = couponUsable(coupon, amount);
            JsonObject item = new JsonObject();
            item.add("id", coupon.get("id"));
            item.add("name", coupon.get("title"));
            item.add("money", coupon.get("amount"));
            item.add("min_money", coupon.get("min_amount"));
            item.add("end_time", coupon.get("finished_at"));
            item.addProperty("status", usable ? "1" : "0");
            items.add(item);
            count += usable ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        data.add("coupon", items);
        answer(ex, 0, "请求成功", data);
    }

    /**
     * The old package recharge (GET; the order it POSTs is the checkout's): the packages as
     * PackagesBean (discount a factor) and the user's cards as OilCardBean.
     */
    private void oldRechargeList(HttpExchange ex) throws IOException {
        User user = user(ex);
        if (user == null || !ex.getRequestMethod().equals("GET")) {
            answer(ex, user == null ? 201 : 404, user == null ? "请先登录" : "未知接口", null);
            return;
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("oil_packages")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", p.get("id").getAsString());
            item.addProperty("title", p.get("name").getAsString());
            item.add("months", p.get("months"));
            item.addProperty("discount", p.get("discount").getAsDouble() / 100);
            item.addProperty("min_amount", p.get("min_money").getAsInt());
            item.addProperty("max_amount", p.get("max_money").getAsInt());
            item.addProperty("can_use_coupon", 1);
            item.add("img_url", p.get("img_url"));
            items.add(item);
        }
        JsonArray cards = new JsonArray();
        for (JsonObject card : user.cards) {
            JsonObject old = card.deepCopy();
            old.addProperty("type", card.get("type").getAsInt());
            cards.add(old);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.add("oil_cards", cards);
        answer(ex, 0, "请求成功", data);
    }

    /**
     * The old coupon list: the user's oil coupons when an oil package is named (yk_recharge), else
     * the phone ones, as CouponBean; a usable coupon that user_amount (when given) does not reach
     * gets status 0. They go with packages only (only_recharge 1): direct top-ups take none.
     */
    private void oldCoupons(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        String yk = params.get("yk_recharge");
        String channel = yk != null && !yk.isEmpty() ? "1" : "2";
        double amount = number(params.get("user_amount"));
        JsonArray items = new JsonArray();
        for (JsonObject coupon : coupons(user)) {
            if (!coupon.get("channel").getAsString().equals(channel)) {
                continue;
            }
            int status = coupon.get("status").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("id", coupon.get("id").getAsString());
            item.add("title", coupon.get("title"));
            item.addProperty("amount", coupon.get("amount").getAsInt());
            item.addProperty("min_amount", coupon.get("min_amount").getAsDouble());
            item.add("finished_at", coupon.get("finished_at"));
            item.addProperty("status", status == 1 && amount > 0 && !couponUsable(coupon, amount) ? 0 : status);
            item.addProperty("channel", channel.equals("1") ? "oil_recharge" : "mobile_recharge");
            item.addProperty("only_recharge", 1);
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("total", items.size());
        answer(ex, 0, "请求成功", data);
    }

    /**
     * The old phone top-up (GET; the order it POSTs is the checkout's): the plans with factor
     * discounts, and the direct amounts with the factor of the first.
     */
    private void oldMobilePlans(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("GET")) {
            answer(ex, 404, "未知接口", null);
            return;
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("mobile_plans")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", p.get("id"));
            item.add("months", p.get("months"));
            item.addProperty("discount", String.valueOf(p.get("discount").getAsDouble() / 100));
            items.add(item);
        }
        JsonArray amounts = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("mobile_amounts")) {
            amounts.add(e.getAsJsonObject().get("config_key"));
        }
        JsonObject first = catalogue.getAsJsonArray("mobile_amounts").get(0).getAsJsonObject();
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.add("amounts", amounts);
        data.addProperty("discount", String.valueOf(first.get("config_value").getAsDouble() / first.get("config_key").getAsDouble()));
        answer(ex, 0, "请求成功", data);
    }

    /**
     * The user's coupons (status "1" usable, "2" used, "3" expired), copied from the data file the
     * first time they are asked for.
     */
    private List<JsonObject> coupons(User user) {
        if (user.coupons == null) {
            user.coupons = new ArrayList<>();
            for (JsonElement e : catalogue.getAsJsonArray("coupons")) {
                user.coupons.add(e.getAsJsonObject().deepCopy());
            }
        }
        return user.coupons;
    }

    /**
     * A coupon can be used on an amount that reaches its minimum.
     */
    private static boolean couponUsable(JsonObject coupon, double amount) {
        return amount >= coupon.get("min_amount").getAsDouble();
    }

    /**
     * A parameter as a number; none, or not a number, is 0.
     */
    private static double number(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- addresses and cars ----

    private void addressList(HttpExchange ex) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        JsonArray addresses = new JsonArray();
        for (JsonObject address : user.addresses) {
            addresses.add(address);
        }
        JsonObject data = list(addresses);
        data.addProperty("count", addresses.size());
        answer(ex, 0, "请求成功", data);
    }

    /**
     * The user's default address; data is null while the user has none.
     */
    private void defaultAddress(HttpExchange ex) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        JsonObject found = null;
        for (JsonObject address : user.addresses) {
            if (address.get("selected").getAsString().equals("1")) {
                found = address;
            }
        }
        answer(ex, 0, "请求成功", found);
    }

    /**
     * Adds an address, or with edit changes the one whose "id" is sent. The region's names are
     * looked up from its codes; selected "1" makes it the default, and the user keeps one default.
     */
    private void saveAddress(HttpExchange ex, Map<String, String> params, boolean edit) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        if (!takePair(ex)) {
            answer(ex, 202, "请求已失效", null);
            return;
        }
        JsonObject address = edit ? byId(user.addresses, params.get("id")) : new JsonObject();
        String consignee = trimmed(params.get("consignee"));
        String mobile = trimmed(params.get("mobile"));
        String detail = trimmed(params.get("address"));
        JsonObject[] region = region(params.get("province_code"), params.get("city_code"), params.get("district_code"));
        String error = address == null ? "地址不存在" : consignee.isEmpty() ? "请输入你的姓名"
                : !mobile.matches("1[3-9]\\d{9}") ? "手机号码格式不正确" : detail.isEmpty() ? "请输入你的详细地址"
                : region == null ? "请选择你所在的地区" : null;
        if (error != null) {
            answer(ex, 1, error, null);
            return;
        }
        if (!edit) {
            address.addProperty("id", String.valueOf(nextAddressId++));
            user.addresses.add(address);
        }
        address.addProperty("consignee", consignee);
        address.addProperty("mobile", mobile);
        String[] levels = {"province", "city", "district"};
        for (int i = 0; i < levels.length; i++) {
            address.add(levels[i], region[i].get("name"));
            address.add(levels[i] + "_code", region[i].get("code"));
        }
        address.addProperty("address", detail);
        address.addProperty("postal_code", trimmed(params.get("postal_code")));
        boolean selected = "1".equals(params.get("selected"));
        if (selected) {
            for (JsonObject other : user.addresses) {
                other.addProperty("selected", "0");
            }
        }
        address.addProperty("selected", selected ? "1" : "0");
        keepOneDefault(user.addresses);
        answer(ex, 0, edit ? "保存成功" : "添加成功", address);
    }

    private void deleteAddress(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        if (!takePair(ex)) {
            answer(ex, 202, "请求已失效", null);
            return;
        }
        if (!user.addresses.remove(byId(user.addresses, params.get("id")))) {
            answer(ex, 1, "地址不存在", null);
            return;
        }
        keepOneDefault(user.addresses);
        answer(ex, 0, "删除成功", null);
    }

    /**
     * The province, city and district of the data file's "regions" with these codes, or null; a
     * city without districts takes the empty district code, as an empty district.
     */
    private JsonObject[] region(String... codes) {
        JsonObject[] found = new JsonObject[codes.length];
        JsonArray level = catalogue.getAsJsonArray("regions");
        for (int i = 0; i < codes.length; i++) {
            for (JsonElement e : level) {
                if (e.getAsJsonObject().get("code").getAsString().equals(codes[i])) {
                    found[i] = e.getAsJsonObject();
                }
            }
            if (level.size() == 0 && "".equals(codes[i])) {
                found[i] = new JsonObject();
                found[i].addProperty("name", "");
                found[i].addProperty("code", "");
            }
            if (found[i] == null) {
                return null;
            }
            level = found[i].getAsJsonArray(i == 0 ? "city" : "district");
        }
        return found;
    }

    /**
     * A user with addresses has one default: when none is left, the first one becomes it.
     */
    private static void keepOneDefault(List<JsonObject> addresses) {
        for (JsonObject address : addresses) {
            if (address.get("selected").getAsString().equals("1")) {
                return;
            }
        }
        if (!addresses.isEmpty()) {
            addresses.get(0).addProperty("selected", "1");
        }
    }

    private void carList(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        JsonArray cars = new JsonArray();
        for (JsonObject car : page(user.cars, params, number(params.get("size"), PAGE_SIZE))) {
            cars.add(car);
        }
        JsonObject data = new JsonObject();
        data.add("car", cars);
        answer(ex, 0, "请求成功", data);
    }

    /**
     * Adds a car, or with edit changes the one whose "id" is sent. The plate is city (province
     * character and letter) plus number: 5 characters for car types 01/02, 6 for the new-energy 51/52.
     */
    private void saveCar(HttpExchange ex, Map<String, String> params, boolean edit) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        if (!takePair(ex)) {
            answer(ex, 202, "请求已失效", null);
            return;
        }
        JsonObject car = edit ? byId(user.cars, params.get("id")) : new JsonObject();
        String type = trimmed(params.get("car_type"));
        String city = trimmed(params.get("city")).toUpperCase();
        String number = trimmed(params.get("number")).toUpperCase();
        String engine = trimmed(params.get("engine_number"));
        String vin = trimmed(params.get("vin"));
        String error = car == null ? "车辆不存在" : !type.matches("0[12]|5[12]") ? "请选择车辆类型"
                : !city.matches("\\p{IsHan}[A-Z]") ? "请选择车牌归属地"
                : !number.matches(type.startsWith("0") ? "[A-Z0-9]{5}" : "[A-Z0-9]{6}") ? "请输入正确车牌号码"
                : vin.length() < 6 ? "请输入正确的车架号" : engine.length() < 6 ? "请输入正确的发动机号" : null;
        if (error != null) {
            answer(ex, 1, error, null);
            return;
        }
        if (!edit) {
            car.addProperty("id", String.valueOf(nextCarId++));
            user.cars.add(car);
        }
        car.addProperty("car_type", type);
        car.addProperty("city", city);
        car.addProperty("number", number);
        car.addProperty("engine_number", engine);
        car.addProperty("vin", vin);
        answer(ex, 0, edit ? "保存成功" : "添加成功", car);
    }

    private void deleteCar(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        if (!takePair(ex)) {
            answer(ex, 202, "请求已失效", null);
            return;
        }
        if (!user.cars.remove(byId(user.cars, params.get("id")))) {
            answer(ex, 1, "车辆不存在", null);
            return;
        }
        answer(ex, 0, "删除成功", null);
    }

    /**
     * The violations of one of the user's cars, by its plate.
     */
    private void breakRules(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        JsonObject car = byId(user.cars, params.get("car_id"));
        if (car == null) {
            answer(ex, 1, "车辆不存在", null);
            return;
        }
        answer(ex, 0, "请求成功", violations(car.get("city").getAsString() + car.get("number").getAsString()));
    }

    /**
     * The car bound through v2/api/car/add (null while none is) with the picture shown above it.
     */
    private void boundCar(HttpExchange ex) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        JsonObject discover = new JsonObject();
        discover.add("image", catalogue.get("car_discover_image"));
        JsonObject data = new JsonObject();
        data.add("discover", discover);
        data.add("car", user.boundCar);
        answer(ex, 0, "请求成功", data);
    }

    private void bindCar(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        String error = carError(params);
        if (error != null) {
            answer(ex, 1, error, null);
            return;
        }
        JsonObject car = new JsonObject();
        car.addProperty("plate_number", trimmed(params.get("plate_number")).toUpperCase());
        for (String field : new String[]{"car_model", "vin", "engine_number"}) {
            car.addProperty(field, trimmed(params.get(field)));
        }
        user.boundCar = car;
        answer(ex, 0, "添加成功", car);
    }

    /**
     * The violations of the plate sent; data is null when it has none.
     */
    private void lawbreaking(HttpExchange ex, Map<String, String> params) throws IOException {
        if (user(ex) == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        String error = carError(params);
        if (error != null) {
            answer(ex, 1, error, null);
            return;
        }
        answer(ex, 0, "请求成功", violations(trimmed(params.get("plate_number")).toUpperCase()));
    }

    /**
     * The fault in a v2 car (plate_number, car_model, vin, engine_number), or null.
     */
    private static String carError(Map<String, String> params) {
        return !trimmed(params.get("plate_number")).toUpperCase().matches("\\p{IsHan}[A-Z][A-Z0-9]{5,6}") ? "请输入正确车牌号码"
                : !trimmed(params.get("car_model")).matches("小型车|大型车") ? "请选择车辆类型"
                : trimmed(params.get("vin")).isEmpty() ? "请输入车架号"
                : trimmed(params.get("engine_number")).isEmpty() ? "请输入发动机号" : null;
    }

    private JsonElement violations(String plate) {
        JsonObject all = catalogue.getAsJsonObject("violations");
        return all.has(plate) ? all.get(plate) : null;
    }

    private static int number(String value, int otherwise) {
        try {
            return Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String trimmed(String value) {
        return value == null ? "" : value.trim();
    }

    // ---- shop ----

    /**
     * The shop home's categories: the top ones with their children for the menu, and the same
     * top ones as the floor tabs, whose goods goodsIndex.json lists.
     */
    private void shopNav(HttpExchange ex) throws IOException {
        JsonArray top = catalogue.getAsJsonArray("shop_categories");
        JsonArray floors = new JsonArray();
        for (JsonElement e : top) {
            JsonObject floor = new JsonObject();
            for (String key : new String[]{"id", "name", "short_name"}) {
                floor.add(key, e.getAsJsonObject().get(key));
            }
            floors.add(floor);
        }
        JsonObject data = new JsonObject();
        data.add("top_category", top);
        data.add("floor_category", floors);
        answer(ex, 0, "请求成功", data);
    }

    private void goodsHot(HttpExchange ex) throws IOException {
        JsonObject hot = catalogue.getAsJsonObject("shop_hot");
        JsonObject data = new JsonObject();
        JsonArray items = new JsonArray();
        for (JsonElement id : hot.getAsJsonArray("hot")) {
            items.add(goodsItem(goods(id.getAsString())));
        }
        data.add("hot", items);
        for (String name : new String[]{"list1", "list2"}) {
            JsonObject list = hot.getAsJsonObject(name);
            JsonObject section = new JsonObject();
            section.add("title", list.get("title"));
            section.add("subhead", list.get("subhead"));
            JsonArray goods = new JsonArray();
            for (JsonElement id : list.getAsJsonArray("goods")) {
                JsonObject g = new JsonObject();
                g.add("id", id);
                g.add("thumb", goods(id.getAsString()).get("thumb"));
                goods.add(g);
            }
            section.add("goods", goods);
            data.add(name, section);
        }
        answer(ex, 0, "请求成功", data);
    }

    /**
     * Goods of a category (a child, or a top one with all its children), or whose name holds the
     * search word (an empty word matches all), sorted by the numeric field "sort" ("way" asc or
     * desc; none keeps the catalogue's order), one page of PAGE_SIZE with the count of all.
     */
    private void goodsList(HttpExchange ex, Map<String, String> params) throws IOException {
        String category = params.get("goods_category_id");
        String search = params.containsKey("search") ? params.get("search").trim() : "";
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            String own = g.get("category").getAsString();
            if ((category == null || category.equals(own) || category.equals(parentCategory(own)))
                    && g.get("goods_name").getAsString().contains(search)) {
                found.add(g);
            }
        }
        final String sort = params.get("sort");
        if (sort != null && !found.isEmpty() && found.get(0).has(sort)) {
            final int way = "desc".equals(params.get("way")) ? -1 : 1;
            found.sort((a, b) -> way * Double.compare(a.get(sort).getAsDouble(), b.get(sort).getAsDouble()));
        }
        JsonArray items = new JsonArray();
        for (JsonObject g : page(found, params, PAGE_SIZE)) {
            items.add(goodsItem(g));
        }
        JsonObject data = list(items);
        data.addProperty("count", found.size());
        answer(ex, 0, "请求成功", data);
    }

    private void goodsDetail(HttpExchange ex, Map<String, String> params) throws IOException {
        JsonObject g = goods(params.get("goods_id"));
        if (g == null) {
            answer(ex, 1, "商品不存在", null);
            return;
        }
        JsonObject goods = goodsItem(g);
        for (String key : new String[]{"stock", "desc", "sku"}) {
            goods.add(key, g.get(key));
        }
        JsonArray banner = new JsonArray();
        banner.add(g.get("thumb"));
        goods.add("banner", banner);
        goods.addProperty("detail", "<p>" + g.get("desc").getAsString() + "</p><img src=\"" + g.get("thumb").getAsString() + "\"/>");
        JsonObject data = new JsonObject();
        data.add("goods", goods);
        answer(ex, 0, "请求成功", data);
    }

    /** The goods of the catalogue with this id, or null. */
    private JsonObject goods(String id) {
        for (JsonElement e : catalogue.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The fields of goods that the lists show. */
    private static JsonObject goodsItem(JsonObject g) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "goods_name", "thumb", "sell_price", "market_price", "virtual_sales"}) {
            item.add(key, g.get(key));
        }
        return item;
    }

    private String parentCategory(String child) {
        for (JsonElement top : catalogue.getAsJsonArray("shop_categories")) {
            for (JsonElement c : top.getAsJsonObject().getAsJsonArray("child")) {
                if (c.getAsJsonObject().get("id").getAsString().equals(child)) {
                    return top.getAsJsonObject().get("id").getAsString();
                }
            }
        }
        return null;
    }

    // ---- orders and payment ----

    /*
     * Orders are kept per user, each a JsonObject: "kind" recharge (channel "1" oil card, "2"
     * phone) or shop, and "status" 1 unpaid, 2 paid (recharging, or waiting to be shipped), 3
     * shipped, 4 done (received), 5 cancelled. The app's older calls read other status codes: see
     * V2_SHOP_STATUS and V1_STATUS. Nothing here turns an order paid: no payment can be made
     * (the pay calls only hand out what the pay SDKs would be given).
     */
    private static final String[] RECHARGE_TEXT = {"", "待支付", "进行中", "进行中", "已完成", "已取消"};
    private static final String[] SHOP_TEXT = {"", "待付款", "待发货", "待收货", "已收货", "已取消"};
    private static final int[] V2_SHOP_STATUS = {0, 0, 1, 2, 3, -1};
    private static final int[] V1_STATUS = {0, 0, 1, 1, 3, -1};

    private int nextOrderId = 1;

    /**
     * Sets an order's status as the server's own side would (the payment notice, the shop's
     * shipping), which no call of the app does; shipping gives it a courier and a tracking number.
     */
    public synchronized void setOrderStatus(String orderSn, int status) {
        for (User user : users.values()) {
            JsonObject order = order(user, orderSn);
            if (order != null) {
                order.addProperty("status", status);
                if (status == 3) {
                    order.addProperty("shipping_company", catalogue.getAsJsonObject("payment").get("express").getAsString());
                    order.addProperty("shipping_code", order.get("order_sn").getAsString().replaceAll("\\D", ""));
                    order.addProperty("shipping_time", now());
                }
            }
        }
    }

    /**
     * The calls that carry the key/value pair of index/index/request.json: new orders, the pay
     * call and the actions on an order.
     */
    private void orderCall(HttpExchange ex, String path, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        if (!takePair(ex)) {
            answer(ex, 202, "请求已失效", null);
            return;
        }
        if (path.startsWith("index/pay")) {
            JsonObject order = order(user, params.get("order_sn"));
            String refused = payRefused(order, params.get("type"));
            if (refused != null) {
                answer(ex, 1, refused, null);
                return;
            }
            answer(ex, 0, "请求成功", payInfo(order, params.get("type")));
            return;
        }
        if (!path.endsWith("close.json") && !path.endsWith("delete.json") && !path.endsWith("finish.json")) {
            Object made = path.startsWith("shop")
                    ? shopOrder(user, params.get("address_id"), params.get("goods_id"), params.get("sku_id"), params.get("goods_num"))
                    : rechargeOrder(user, path.contains("mobile") ? "2" : "1", params.get("recharge_id"), params.get("coupon_id"),
                    params.get("recharge_amount"), params.get("user_oilcard_id"), params.get("mobile"),
                    path.contains("getOilCard") ? String.valueOf(params.get("address_id")) : null);
            if (made instanceof String) {
                answer(ex, 1, (String) made, null);
                return;
            }
            JsonObject data = new JsonObject();
            data.add("order_id", ((JsonObject) made).get("id"));
            data.add("order_sn", ((JsonObject) made).get("order_sn"));
            answer(ex, 0, "下单成功", data);
            return;
        }
        JsonObject order = order(user, params.get("order_id"));
        if (order == null || !order.get("kind").getAsString().equals(path.startsWith("shop") ? "shop" : "recharge")) {
            answer(ex, 1, "订单不存在", null);
            return;
        }
        String refused = act(user, order, path.substring(path.lastIndexOf('/') + 1).replace(".json", ""));
        answer(ex, refused == null ? 0 : 1, refused == null ? "操作成功" : refused, null);
    }

    /**
     * The older calls (v2 forms, and api/ of the first version): they create or pay an order and
     * answer with the pay method's data at once, or cancel or finish a shop order by its id.
     */
    private void olderOrderCall(HttpExchange ex, String path, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        if (path.equals("api/payment/return/lianlian")) {
            // LianLian's own notice to the server is what would prove a payment; the app's copy of
            // the SDK's answer does not, so the order stays as it is.
            answer(ex, 0, "已收到", null);
            return;
        }
        if (path.equals("v2/api/shop/close") || path.equals("v2/api/shop/finish")) {
            JsonObject order = order(user, params.get("order_id"));
            String refused = order == null || !order.get("kind").getAsString().equals("shop") ? "订单不存在"
                    : act(user, order, path.endsWith("close") ? "close" : "finish");
            answer(ex, refused == null ? 0 : 1, refused == null ? "操作成功" : refused, null);
            return;
        }
        Object made;
        String payType = params.containsKey("pay_type") ? params.get("pay_type") : params.get("payment_method");
        if (path.startsWith("api/")) {
            made = path.equals("api/mobile_recharge")
                    ? rechargeOrder(user, "2", params.get("recharge_id"), params.get("use_coupon_id"), params.get("amount"), null, params.get("mobile"), null)
                    : order(user, path.split("/")[2]);
            made = made instanceof JsonObject && !((JsonObject) made).get("kind").getAsString().equals("recharge") ? null : made;
        } else if (path.endsWith("Pay") || path.endsWith("/pay")) {
            made = order(user, params.get("order_id"));
        } else if (path.equals("v2/api/shop/createOrder")) {
            made = shopOrder(user, params.get("address_id"), params.get("goods_id"), params.get("sku_id"), params.get("goods_num"));
        } else {
            String card = params.get("oil_card_id");
            made = rechargeOrder(user, path.contains("getOilCard") || (card != null && !card.isEmpty()) ? "1" : "2",
                    params.get("recharge_id"), params.get("coupon_id"), params.get("amount"), card, params.get("mobile"),
                    path.contains("getOilCard") ? String.valueOf(params.get("address_id")) : null);
        }
        if (made instanceof String || made == null) {
            answer(ex, 1, made == null ? "订单不存在" : (String) made, null);
            return;
        }
        JsonObject order = (JsonObject) made;
        String refused = payRefused(order, payType);
        if (refused != null) {
            answer(ex, 1, refused, null);
            return;
        }
        JsonObject data = new JsonObject();
        data.add("order_id", order.get("id"));
        data.addProperty("payment_method", payType);
        JsonElement info = payInfo(order, payType);
        data.add(info.isJsonObject() && !payType.equals("lianlian") ? "weixin_app" : "pay_info", info);
        answer(ex, 0, "请求成功", data);
    }

    /**
     * A new recharge order: of a package or plan (the amount a month, times its months, at its
     * discount), or of a direct amount (its price); less a usable coupon of the channel; a card
     * claimed by post (an address and no card) adds the postage below the free-postage amount.
     * Answers the order, or why none is made.
     */
    private Object rechargeOrder(User user, String channel, String rechargeId, String couponId, String amountText,
                                 String cardId, String mobile, String addressId) {
        boolean oil = channel.equals("1");
        boolean claim = oil && addressId != null;
        double amount = number(amountText);
        JsonObject fixed = null;
        for (JsonElement e : catalogue.getAsJsonArray(oil ? "oil_instant_amounts" : "mobile_amounts")) {
            JsonObject o = e.getAsJsonObject();
            if (!claim && (oil ? rechargeId != null && number(o.get("id").getAsString()) == number(rechargeId)
                    : (rechargeId == null || rechargeId.isEmpty()) && number(o.get("config_key").getAsString()) == amount)) {
                fixed = o;
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("user_oilcard_type", 0);
        int months = 1;
        double pay;
        if (fixed != null) {
            amount = number(fixed.get("config_key").getAsString());
            pay = number(fixed.get("config_value").getAsString());
            order.addProperty("name", fixed.get("config_key").getAsString() + (oil ? "元油卡直充" : "元话费直充"));
            order.addProperty("discount", money(pay * 100 / amount));
        } else {
            JsonObject plan = null;
            for (JsonElement e : catalogue.getAsJsonArray(oil ? "oil_packages" : "mobile_plans")) {
                if (rechargeId != null && number(e.getAsJsonObject().get("id").getAsString()) == number(rechargeId)) {
                    plan = e.getAsJsonObject();
                }
            }
            if (plan == null) {
                return "请选择充值套餐";
            }
            if (amount <= 0 || plan.has("min_money") && (amount < number(plan.get("min_money").getAsString())
                    || amount > number(plan.get("max_money").getAsString()))) {
                return plan.has("min_money") ? "充值金额须在" + plan.get("min_money").getAsString() + "-"
                        + plan.get("max_money").getAsString() + "元之间" : "请选择充值金额";
            }
            months = plan.get("months").getAsInt();
            pay = amount * months * number(plan.get("discount").getAsString()) / 100;
            order.add("name", plan.get("name"));
            order.add("discount", plan.get("discount"));
            order.add("package_id", plan.get("id"));
        }
        if (claim) {
            JsonObject address = byId(user.addresses, addressId);
            if (address == null) {
                return "请先选择收货地址";
            }
            JsonObject postage = catalogue.getAsJsonObject("oilcard_claim");
            pay += amount * months >= postage.get("free_express_from").getAsInt() ? 0 : postage.get("express_fee").getAsInt();
            order.addProperty("address_id", addressId);
            order.addProperty("user_oilcard_type", 1);
            order.addProperty("oilcard_type", "中石化(新卡邮寄)");
            order.addProperty("user_oilcard_no", "");
        } else if (oil) {
            JsonObject card = null;
            for (JsonObject c : user.cards) {
                if (c.get("id").getAsString().equals(cardId)) {
                    card = c;
                }
            }
            if (card == null) {
                return "请选择油卡";
            }
            order.addProperty("user_oilcard_type", card.get("type").getAsInt());
            order.addProperty("oilcard_type", card.get("type").getAsString().equals("1") ? "中石化" : "中石油");
            order.add("user_oilcard_no", card.get("card_no"));
        } else if (mobile == null || !mobile.matches("1\\d{10}")) {
            return "请输入正确的手机号码";
        }
        double couponAmount = 0;
        for (JsonObject coupon : coupons(user)) {
            if (coupon.get("id").getAsString().equals(couponId)) {
                if (!coupon.get("status").getAsString().equals("1") || !coupon.get("channel").getAsString().equals(channel)
                        || !couponUsable(coupon, amount)) {
                    return "该优惠券不可用";
                }
                couponAmount = Math.min(number(coupon.get("amount").getAsString()), pay);
                order.add("coupon_id", coupon.get("id"));
            }
        }
        order.addProperty("kind", "recharge");
        order.addProperty("channel", channel);
        order.addProperty("mobile", oil ? user.mobile : mobile);
        order.addProperty("recharge_amount", money(amount));
        order.addProperty("months", months);
        order.addProperty("order_amount", money(amount * months));
        order.addProperty("coupon_amount", money(couponAmount));
        return keep(user, order, oil ? "YK" : "HF", pay - couponAmount);
    }

    /**
     * A new shop order of a count of one SKU of the goods, at the SKU's price, to one of the
     * user's addresses.
     */
    private Object shopOrder(User user, String addressId, String goodsId, String skuId, String count) {
        JsonObject address = byId(user.addresses, addressId);
        JsonObject goods = goods(goodsId);
        if (address == null) {
            return "请先选择收货地址";
        }
        JsonObject sku = null;
        for (JsonElement e : goods == null ? new JsonArray() : goods.getAsJsonArray("sku")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(skuId)) {
                sku = e.getAsJsonObject();
            }
        }
        int num = (int) number(count);
        if (sku == null) {
            return "请选择商品规格";
        }
        if (num < 1 || num > number(goods.get("stock").getAsString())) {
            return num < 1 ? "请选择购买数量" : "库存不足";
        }
        JsonObject order = new JsonObject();
        for (String key : new String[]{"consignee", "mobile", "province", "city", "district", "address"}) {
            order.add(key, address.get(key));
        }
        for (String key : new String[]{"goods_name", "thumb", "market_price"}) {
            order.add(key, goods.get(key));
        }
        order.addProperty("kind", "shop");
        order.add("goods_id", goods.get("id"));
        order.add("attr_name", sku.get("attr_name"));
        order.add("goods_price", sku.get("attr_price"));
        order.addProperty("num", num);
        order.addProperty("order_amount", money(number(sku.get("attr_price").getAsString()) * num));
        return keep(user, order, "SC", number(sku.get("attr_price").getAsString()) * num);
    }

    /** Gives a new order its id, number, time and amount to pay, unpaid, first in the user's list. */
    private JsonObject keep(User user, JsonObject order, String prefix, double pay) {
        int id = nextOrderId++;
        order.addProperty("id", String.valueOf(id));
        order.addProperty("order_sn", prefix + LocalDate.now().toString().replace("-", "") + String.format("%06d", id));
        order.addProperty("order_time", now());
        order.addProperty("pay_amount", money(Math.max(0, pay)));
        order.addProperty("status", 1);
        user.orders.add(0, order);
        return order;
    }

    /**
     * An action on an order, as its status allows: close an unpaid one, delete a cancelled or
     * done one, finish (confirm the receipt of) a shipped one. Answers null, or why not.
     */
    private static String act(User user, JsonObject order, String action) {
        int status = order.get("status").getAsInt();
        if (action.equals("close")) {
            if (status != 1) {
                return "该订单不能取消";
            }
            order.addProperty("status", 5);
        } else if (action.equals("delete")) {
            if (status != 4 && status != 5) {
                return "该订单不能删除";
            }
            user.orders.remove(order);
        } else {
            if (status != 3) {
                return "该订单尚未发货";
            }
            order.addProperty("status", 4);
            order.addProperty("confirm_time", now());
        }
        return null;
    }

    /** Why an order cannot be paid with the pay type, or null. */
    private String payRefused(JsonObject order, String type) {
        if (order == null) {
            return "订单不存在";
        }
        if (order.get("status").getAsInt() != 1) {
            return "该订单不是待支付订单";
        }
        return type != null && type.matches("alipay|wechat|weixin_app|lianlian") ? null : "不支持该支付方式";
    }

    /**
     * What the pay SDK is handed for the order: Alipay's signed order string, WeChat's pay request
     * fields, or LianLian's pay page.
     */
    private JsonElement payInfo(JsonObject order, String type) {
        JsonObject merchant = catalogue.getAsJsonObject("payment");
        String sn = order.get("order_sn").getAsString();
        String amount = order.get("pay_amount").getAsString();
        String subject = order.has("name") ? order.get("name").getAsString() : order.get("goods_name").getAsString();
        if (type.equals("alipay")) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", sn);
            biz.addProperty("total_amount", amount);
            biz.addProperty("subject", subject);
            // Alipay's app order string is signed with the merchant's RSA key and names its
            // sign_type (RSA or RSA2), with URL-encoded values. This one names no sign_type,
            // leaves the values unencoded and carries only an MD5 of the content, which no key
            // backs.
            String content = "app_id=" + merchant.get("alipay_app_id").getAsString() + "&biz_content=" + biz
                    + "&method=alipay.trade.app.pay&timestamp=" + now();
            return new com.google.gson.JsonPrimitive(content + "&sign=" + md5(content));
        }
        JsonObject info = new JsonObject();
        if (type.equals("lianlian")) {
            info.addProperty("url", merchant.get("lianlian_url").getAsString() + "?order_sn=" + sn + "&money=" + amount);
            return info;
        }
        // WeChat Pay's APP pay request also carries package set to Sign=WXPay; this object has no
        // package field.
        info.add("appid", merchant.get("wechat_app_id"));
        info.add("partnerid", merchant.get("wechat_partner_id"));
        // A real prepayid comes from WeChat Pay's unified order for the trade; this one is random
        // hex that WeChat Pay never issued.
        info.addProperty("prepayid", "wx" + hex(14));
        info.addProperty("noncestr", hex(16));
        info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat Pay signs the sorted key=value fields together with the merchant's API key. This
        // sign is the upper-case MD5 of this object's JSON followed by the order number and
        // amount, with no key.
        info.addProperty("sign", md5(info.toString() + sn + amount).toUpperCase());
        return info;
    }

    /**
     * The user's orders of a kind that a list asks for: recharge orders of a channel, or shop
     * orders, by status (0, "all" or none: all) and page; the older lists read their own status
     * codes, and api/ with an orderId cancels that order first.
     */
    private void orderList(HttpExchange ex, String path, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        boolean shop = path.contains("shop");
        String channel = path.startsWith("api/mobile") ? "2" : path.startsWith("api/") ? "1" : params.get("channel");
        if (params.containsKey("orderId")) {
            JsonObject order = order(user, params.get("orderId"));
            String refused = order == null || !order.get("kind").getAsString().equals("recharge") ? "订单不存在" : act(user, order, "close");
            if (refused != null) {
                answer(ex, 1, refused, null);
                return;
            }
        }
        String status = params.get("status");
        int page = Math.max(1, (int) number(params.get("page")));
        int size = params.containsKey("limit") ? (int) number(params.get("limit")) : path.startsWith("api/") ? 1000 : PAGE_SIZE;
        JsonArray items = new JsonArray();
        int skip = (page - 1) * size;
        for (JsonObject order : user.orders) {
            int own = order.get("status").getAsInt();
            int code = path.startsWith("v2") ? V2_SHOP_STATUS[own] : path.startsWith("api/") ? V1_STATUS[own] : own;
            boolean all = status == null || status.equals("all") || status.equals(path.startsWith("api/") ? "5" : "0")
                    && !path.startsWith("v2");
            if (order.get("kind").getAsString().equals(shop ? "shop" : "recharge")
                    && (shop || order.get("channel").getAsString().equals(channel))
                    && (all || status.equals(String.valueOf(code))) && skip-- <= 0 && items.size() < size) {
                items.add(path.startsWith("v2") ? v2ShopRow(order) : path.startsWith("api/") ? v1Row(order)
                        : shop ? shopRow(order) : rechargeRow(order));
            }
        }
        JsonObject data = new JsonObject();
        data.add(path.startsWith("v2") ? "data" : path.startsWith("api/") ? "items" : "list", items);
        answer(ex, 0, "请求成功", data);
    }

    private void orderDetail(HttpExchange ex, String path, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        JsonObject order = order(user, params.get("order_id"));
        if (order == null || !order.get("kind").getAsString().equals(path.startsWith("shop") ? "shop" : "recharge")) {
            answer(ex, 1, "订单不存在", null);
            return;
        }
        answer(ex, 0, "请求成功", path.startsWith("shop") ? shopDetail(order) : path.startsWith("api/") ? v1Detail(order)
                : rechargeDetail(order));
    }

    private static JsonObject rechargeRow(JsonObject order) {
        JsonObject row = copy(order, "id", "order_sn", "order_time", "name", "mobile", "recharge_amount", "user_oilcard_no");
        row.add("order_status", order.get("status"));
        row.addProperty("order_text", RECHARGE_TEXT[order.get("status").getAsInt()]);
        row.addProperty("total_amount", order.get("pay_amount").getAsString());
        row.addProperty("next_recharge_date", nextTopUp(order));
        row.addProperty("current_recharge", "");
        return row;
    }

    /**
     * The next monthly top-up of a package order still recharging (status 2 or 3), for the mine tab
     * and the order list: a month after the order, then monthly for its months; "" when none is left.
     */
    private static String nextTopUp(JsonObject order) {
        int status = order.get("status").getAsInt();
        for (int i = 1; order.has("package_id") && (status == 2 || status == 3) && i < order.get("months").getAsInt(); i++) {
            LocalDate date = LocalDate.parse(order.get("order_time").getAsString().substring(0, 10)).plusMonths(i);
            if (date.isAfter(LocalDate.now())) {
                return date.toString();
            }
        }
        return "";
    }

    private static JsonObject rechargeDetail(JsonObject order) {
        JsonObject data = copy(order, "user_oilcard_type", "discount", "order_amount", "coupon_amount", "mobile", "oilcard_type",
                "user_oilcard_no", "name", "pay_amount", "recharge_amount", "order_sn", "order_time");
        data.addProperty("order_type", "recharge");
        data.add("order_status", order.get("status"));
        data.addProperty("coupon", order.has("coupon_id") ? "-¥" + order.get("coupon_amount").getAsString() : "未使用优惠券");
        data.add("detail", new JsonArray());
        return data;
    }

    private static JsonObject shopRow(JsonObject order) {
        JsonObject row = copy(order, "order_sn", "pay_amount", "shipping_code", "shipping_company");
        row.addProperty("id", order.get("id").getAsInt());
        row.add("create_at", order.get("order_time"));
        row.addProperty("is_oilcard", 0);
        row.add("order_status", order.get("status"));
        row.addProperty("status_txt", SHOP_TEXT[order.get("status").getAsInt()]);
        JsonObject goods = copy(order, "goods_name", "attr_name", "thumb");
        goods.addProperty("num", order.get("num").getAsString());
        JsonArray list = new JsonArray();
        list.add(goods);
        row.add("goods", list);
        return row;
    }

    private static JsonObject shopDetail(JsonObject order) {
        JsonObject data = copy(order, "id", "order_sn", "consignee", "mobile", "province", "city", "district", "address",
                "shipping_company", "shipping_code", "order_amount", "pay_amount", "order_time", "shipping_time", "confirm_time");
        data.addProperty("all_address", order.get("province").getAsString() + order.get("city").getAsString()
                + order.get("district").getAsString() + order.get("address").getAsString());
        data.addProperty("free_amount", "0.00");
        data.addProperty("coupon_amount", "0.00");
        data.addProperty("is_oilcard", 0);
        data.add("order_status", order.get("status"));
        data.addProperty("status_txt", SHOP_TEXT[order.get("status").getAsInt()]);
        JsonObject goods = copy(order, "goods_name", "num", "goods_price", "market_price", "thumb", "attr_name");
        JsonArray detail = new JsonArray();
        detail.add(goods);
        data.add("detail", detail);
        return data;
    }

    private static JsonObject v2ShopRow(JsonObject order) {
        JsonObject row = copy(order, "order_sn", "order_amount");
        row.addProperty("id", order.get("id").getAsInt());
        row.addProperty("order_status", V2_SHOP_STATUS[order.get("status").getAsInt()]);
        row.addProperty("order_text", SHOP_TEXT[order.get("status").getAsInt()]);
        row.add("original_price", order.get("market_price"));
        row.add("username", order.get("consignee"));
        row.addProperty("address", order.get("province").getAsString() + order.get("city").getAsString()
                + order.get("district").getAsString() + order.get("address").getAsString());
        row.addProperty("order_type", "goods");
        JsonObject goods = copy(order, "goods_name", "num");
        goods.add("sku_name", order.get("attr_name"));
        goods.add("sku_price", order.get("goods_price"));
        goods.add("amount", order.get("pay_amount"));
        goods.add("image", order.get("thumb"));
        row.add("goods", goods);
        return row;
    }

    private static JsonObject v1Row(JsonObject order) {
        JsonObject row = new JsonObject();
        row.addProperty("id", order.get("id").getAsInt());
        row.addProperty("status", V1_STATUS[order.get("status").getAsInt()]);
        row.add("nickname", order.get("name"));
        row.add("recharge_amount", order.get("recharge_amount"));
        row.add("months", order.get("months"));
        row.add("created_at", order.get("order_time"));
        return row;
    }

    private static JsonObject v1Detail(JsonObject order) {
        JsonObject data = copy(order, "mobile", "pay_amount", "recharge_amount");
        data.addProperty("order_id", order.get("id").getAsInt());
        data.addProperty("status", V1_STATUS[order.get("status").getAsInt()]);
        data.add("coupon_id", order.has("coupon_id") ? order.get("coupon_id") : JsonNull.INSTANCE);
        data.add("created_at", order.get("order_time"));
        data.add("items", new JsonArray());
        return data;
    }

    /** The user's order with this id or order number, or null. */
    private static JsonObject order(User user, String idOrSn) {
        for (JsonObject order : user.orders) {
            if (order.get("id").getAsString().equals(idOrSn) || order.get("order_sn").getAsString().equals(idOrSn)) {
                return order;
            }
        }
        return null;
    }

    /** The given fields of an order ("" for one it has not). */
    private static JsonObject copy(JsonObject order, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, order.has(key) ? order.get(key) : new com.google.gson.JsonPrimitive(""));
        }
        return to;
    }

    private static String money(double value) {
        return java.math.BigDecimal.valueOf(value).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // ---- messages, articles, feedback and Q&A ----

    /**
     * The user's messages of one kind (type 1 system, 2 order), a page at a time, each with the
     * user's read state, and the unread counts of both kinds.
     */
    private void messages(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        int[] unread = new int[3];
        List<JsonObject> kind = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("messages")) {
            JsonObject message = e.getAsJsonObject();
            int type = message.get("type").getAsInt();
            if (!user.readMessages.contains(message.get("id").getAsString())) {
                unread[type]++;
            }
            if (String.valueOf(type).equals(params.get("type"))) {
                kind.add(message);
            }
        }
        JsonArray notice = new JsonArray();
        for (JsonObject message : page(kind, params, PAGE_SIZE)) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "title", "create_at", "desc", "url"}) {
                row.add(key, message.get(key));
            }
            row.addProperty("is_read", user.readMessages.contains(row.get("id").getAsString()) ? "1" : "0");
            notice.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("system_unread", unread[1]);
        data.addProperty("order_unread", unread[2]);
        data.add("notice", notice);
        answer(ex, 0, "请求成功", data);
    }

    /**
     * Marks one of the messages read for the user and answers its detail.
     */
    private void readMessage(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        JsonObject message = byId(catalogue.getAsJsonArray("messages"), params.get("id"));
        if (message == null) {
            answer(ex, 1, "消息不存在", null);
            return;
        }
        user.readMessages.add(message.get("id").getAsString());
        JsonObject detail = new JsonObject();
        for (String key : new String[]{"title", "create_at", "content"}) {
            detail.add(key, message.get(key));
        }
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        answer(ex, 0, "请求成功", data);
    }

    private void article(HttpExchange ex, Map<String, String> params) throws IOException {
        JsonObject article = byId(catalogue.getAsJsonArray("articles"), params.get("id"));
        if (article == null) {
            answer(ex, 1, "文章不存在", null);
        } else {
            answer(ex, 0, "请求成功", article);
        }
    }

    /**
     * Keeps the question sent from the feedback form ({"message", "mobile"}) with the user.
     */
    private void feedback(HttpExchange ex, Map<String, String> params) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        if (!takePair(ex)) {
            answer(ex, 202, "请求已失效", null);
            return;
        }
        JsonObject question = new JsonObject();
        question.addProperty("message", params.get("message"));
        question.addProperty("mobile", params.get("mobile"));
        user.feedback.add(question);
        answer(ex, 0, "提交成功", null);
    }

    /**
     * api/qa: the questions; api/qa/{id}: the answers of one question. Both as {"items": [...]}.
     */
    private void questions(HttpExchange ex, String id) throws IOException {
        JsonArray questions = catalogue.getAsJsonArray("questions");
        JsonArray items = new JsonArray();
        if (id == null) {
            for (JsonElement e : questions) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "title", "intro"}) {
                    row.add(key, e.getAsJsonObject().get(key));
                }
                items.add(row);
            }
        } else {
            JsonObject question = byId(questions, id);
            if (question == null) {
                answer(ex, 1, "问题不存在", null);
                return;
            }
            items = question.getAsJsonArray("answers");
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        answer(ex, 0, "请求成功", data);
    }

    /**
     * The user's prize records ({prize_name, win_time}), from the data file's "prizes" by user id.
     */
    private void prizes(HttpExchange ex) throws IOException {
        User user = user(ex);
        if (user == null) {
            answer(ex, 201, "请先登录", null);
            return;
        }
        JsonObject prizes = catalogue.getAsJsonObject("prizes");
        answer(ex, 0, "请求成功", prizes.has(user.id) ? prizes.get(user.id) : new JsonArray());
    }

    // ---- helpers ----

    /**
     * The item of a list or of the catalogue whose "id" is the one sent, or null.
     */
    private static JsonObject byId(Iterable<? extends JsonElement> items, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The items of the page sent ("page"; none, or not a number, is the first), size to a page.
     */
    private static <T> List<T> page(List<T> items, Map<String, String> params, int size) {
        int page = Math.max(1, (int) number(params.get("page")));
        return items.subList(Math.min(items.size(), (page - 1) * size), Math.min(items.size(), page * size));
    }

    private User user(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        return token == null ? null : tokens.get(token);
    }

    /**
     * Accepts the request if it carries, as a header, one of the key/value pairs handed to its
     * token by index/index/request.json; the pair is then used up.
     */
    private boolean takePair(HttpExchange ex) {
        Map<String, String> own = pairs.get(ex.getRequestHeaders().getFirst("token"));
        if (own == null) {
            return false;
        }
        for (Iterator<Map.Entry<String, String>> it = own.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> pair = it.next();
            if (pair.getValue().equals(ex.getRequestHeaders().getFirst(pair.getKey()))) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private JsonObject login(User user) {
        String token = hex(16);
        tokens.put(token, user);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("mobile", user.mobile);
        data.addProperty("nickname", user.nickname);
        data.addProperty("avatar", user.avatar);
        data.addProperty("open_code", user.id);
        return data;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("list", items);
        return data;
    }

    /**
     * The images and pages that the catalogue names under placeholder/: a page naming its path, else one plain image.
     */
    private static void placeholder(HttpExchange ex, String path) throws IOException {
        boolean page = path.endsWith(".html");
        byte[] bytes = page ? ("<html><body><h3>" + path + "</h3></body></html>").getBytes(StandardCharsets.UTF_8)
                : readAll(Backend.class.getResourceAsStream("/placeholder.png"));
        ex.getResponseHeaders().set("Content-Type", page ? "text/html; charset=utf-8" : "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private void answer(HttpExchange ex, int code, String msg, JsonElement data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * Query parameters, then the body's: a JSON object or a form-encoded body.
     */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), params);
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                JsonElement value = e.getValue();
                params.put(e.getKey(), value.isJsonNull() ? null
                        : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } else {
            decodeForm(body, params);
        }
        return params;
    }

    private static void decodeForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String part : form.split("&")) {
            int eq = part.indexOf('=');
            String name = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The data file, its addresses under http://127.0.0.1/placeholder/ pointed at this server.
     */
    private static JsonObject loadCatalogue(String base) throws IOException {
        InputStream in = Backend.class.getResourceAsStream("/backend.json");
        if (in == null) {
            throw new IOException("/backend.json is not on the class path");
        }
        try {
            return new JsonParser().parse(new String(readAll(in), StandardCharsets.UTF_8)
                    .replace("http://127.0.0.1/placeholder/", base + "placeholder/")).getAsJsonObject();
        } finally {
            in.close();
        }
    }

    /**
     * Dotted numeric compare ("1.2.10" > "1.2.9"); a missing or non-numeric part counts as 0.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingNumber(x[i]) : 0;
            int q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && end < 9 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte x : digest) {
                s.append(String.format("%02x", x & 0xff));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
