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
import java.io.InputStreamReader;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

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
        List<JsonObject> coupons;
    }

    private Backend(int port) throws IOException {
        catalogue = loadCatalogue();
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

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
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
                case "shop/goods/goodsHome.json":
                    goodsHome(ex, params);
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
                // ---- oil cards, coupons and top-ups ----
                case "recharge/recharge/oilcard.json":
                    answer(ex, 0, "请求成功", list(catalogue.getAsJsonArray("oil_packages")));
                    break;
                case "recharge/recharge/oilcardCount.json":
                    oilCardCount(ex, params);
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
                    oldMobilePlans(ex);
                    break;
                // ---- addresses and cars ----
                // ---- shop ----
                // ---- orders and payment ----
                // ---- messages, articles, feedback and Q&A ----
                default:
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
                || !(password.equals(user.password) || password.equalsIgnoreCase(md5(user.password)))) {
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
        User user = users.get(mobile);
        if (user == null) {
            user = new User();
            user.id = String.valueOf(++nextUserId);
            user.mobile = mobile;
            user.password = "";
            user.nickname = mobile.substring(0, 3) + "****" + mobile.substring(7);
            user.avatar = "";
            users.put(mobile, user);
        }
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
        JsonObject data = new JsonObject();
        data.addProperty("id", user.id);
        data.addProperty("avatar", user.avatar);
        data.addProperty("nickname", user.nickname);
        data.addProperty("mobile", user.mobile);
        data.addProperty("is_wechat", false);
        data.addProperty("is_message", false);
        data.addProperty("economy_amount", "0.00");
        data.addProperty("is_oilcard", !user.cards.isEmpty());
        data.add("oilcard", user.cards.isEmpty() ? JsonNull.INSTANCE : user.cards.get(0));
        data.addProperty("coupon_count", "0");
        data.addProperty("next_recharge_time", "");
        data.addProperty("next_recharge_amount", "");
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

    private void goodsHome(HttpExchange ex, Map<String, String> params) throws IOException {
        JsonArray goods = catalogue.getAsJsonArray("goods");
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(params.get("page")));
        } catch (NumberFormatException e) {
            // no page, or not a number: the first page
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < goods.size() && i < page * PAGE_SIZE; i++) {
            items.add(goods.get(i));
        }
        answer(ex, 0, "请求成功", list(items));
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
        int page = Math.max(1, (int) number(params.get("page")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject coupon : coupons(user)) {
            if (coupon.get("status").getAsString().equals(params.get("status"))) {
                found.add(coupon);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < found.size() && i < page * PAGE_SIZE; i++) {
            items.add(found.get(i));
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

    // ---- shop ----

    // ---- orders and payment ----

    // ---- messages, articles, feedback and Q&A ----

    // ---- helpers ----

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

    private static JsonObject loadCatalogue() throws IOException {
        InputStream in = Backend.class.getResourceAsStream("/backend.json");
        if (in == null) {
            throw new IOException("/backend.json is not on the class path");
        }
        try {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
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
