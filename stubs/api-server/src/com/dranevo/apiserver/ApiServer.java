// Stand-in for the app's backend, written from the app's calls; billing, commerce, ad and sign-in parts are stand-ins.
package com.dranevo.apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern URL = Pattern.compile("https?://[^\\s「」]+");
    private static final Pattern TITLE = Pattern.compile("「(.+?)」");

    record Rec(int seq, int user, String type, BigDecimal amount, BigDecimal price, int from, LocalDateTime time) {}

    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final Map<String, Integer> tokens = new HashMap<>();
    private JsonObject seed;
    private List<JsonObject> users, previewOrders, accounts, rechargeOrders;
    private List<Rec> records;

    private ApiServer(HttpServer http) {
        this.http = http;
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        s.reset();
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("api-server on http://127.0.0.1:" + s.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void reset() {
        try {
            seed = JsonParser.parseString(Files.readString(Paths.get("stubs/api-server/seed.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        tokens.clear();
        users = list("users");
        previewOrders = list("orders");
        accounts = list("accounts");
        rechargeOrders = new ArrayList<>();
        records = new ArrayList<>();
        LocalDate today = LocalDate.now();
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject r : list("records")) {
            LocalDate d = today.minusDays(num(r, "daysAgo"));
            if (r.has("monthsAgo")) {
                LocalDate first = today.withDayOfMonth(1).minusMonths(num(r, "monthsAgo"));
                LocalDate last = first.plusMonths(1).minusDays(1);
                d = d.isBefore(first) ? first : d.isAfter(last) ? last : d;
            }
            LocalDateTime t = d.atTime(r.has("hour") ? num(r, "hour") : 12, 0);
            records.add(new Rec(records.size(), num(r, "user"), str(r, "type"), dec(str(r, "amount")),
                    r.has("price") ? dec(str(r, "price")) : BigDecimal.ZERO, num(r, "from"), t.isAfter(now) ? now : t));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Object data;
            synchronized (this) {
                data = route(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()),
                        body(ex), ex.getRequestHeaders().getFirst("token"));
            }
            reply.put("code", 0);
            reply.put("message", "ok");
            reply.put("data", data);
        } catch (Refusal r) {
            reply.put("code", r.code);
            reply.put("message", r.getMessage());
        } catch (RuntimeException e) {
            reply.put("code", 400);
            reply.put("message", "请求参数有误");
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private Object route(String key, Map<String, String> q, JsonObject b, String token) {
        switch (key) {
            case "POST /api/v2/auth/pwd/v2": {
                String phone = str(b, "phone"), password = str(b, "password");
                if (phone.isEmpty() || password.isEmpty()) throw new Refusal(1, "请输入手机号和密码");
                JsonObject u = users.stream().filter(x -> phone.equals(str(x, "phone")) && password.equals(str(x, "password")))
                        .findFirst().orElseThrow(() -> new Refusal(1, "账号或密码错误"));
                return map("token", issue(u));
            }
            case "GET /api/v2/auth/wx_app/v2": {
                JsonObject codes = seed.getAsJsonObject("wxCodes");
                String code = q.getOrDefault("code", "");
                if (!codes.has(code)) throw new Refusal(1, "微信授权失败，请重试");
                return map("token", issue(byId(num(codes, code))));
            }
            case "GET /api/v2/auth/logout":
                tokens.remove(String.valueOf(token));
                return null;
            case "GET /api/app/v2":
                return seed.get("app");
            case "GET /api/app/version":
                return seed.get("version");
            case "GET /api/v1/user/info": {
                JsonObject u = user(token);
                int count = team(num(u, "id")).size(), next = count;
                JsonObject level = null;
                for (JsonElement e : seed.getAsJsonArray("levels")) {
                    JsonObject l = e.getAsJsonObject();
                    if (num(l, "need") > count) {
                        next = num(l, "need");
                        break;
                    }
                    level = l;
                }
                return map("id", str(u, "id"), "avatar", str(u, "avatar"), "nickName", str(u, "nickName"),
                        "shareCode", str(u, "shareCode"), "isManage", bool(u, "isManage"),
                        "userLevel", map("grade", num(level, "grade"), "name", str(level, "name")),
                        "totalCount", count, "nextNumber", next, "proxyLevel", num(u, "proxyLevel"));
            }
            case "GET /api/user/wallet": {
                JsonObject u = user(token);
                return map("points", map("total", dec(str(u, "points"))), "cash", map("total", dec(str(u, "cash"))));
            }
            case "GET /api/user/wallet/getUserWalletInfoByAppId": {
                JsonObject u = user(token);
                return map("cash", map("amount", dec(str(u, "cash"))), "points", map("amount", dec(str(u, "points"))));
            }
            case "GET /api/user/wallet/getWalletInfo":
                return map("points", str(user(token), "points"), "rechargeRate", str(seed, "rechargeRate"));
            case "GET /api/user/wallet/statistics": {
                int id = num(user(token), "id");
                LocalDate today = LocalDate.now();
                return map("points", map("total", sum(id, "reward", t -> true),
                        "yesterday", sum(id, "reward", t -> t.toLocalDate().equals(today.minusDays(1))),
                        "month", sum(id, "reward", t -> YearMonth.from(t).equals(YearMonth.from(today)))));
            }
            case "GET /api/user/wallet/record": {
                int id = num(user(token), "id");
                YearMonth month = YearMonth.parse(q.get("dateTime"));
                int page = Integer.parseInt(q.getOrDefault("page", "1")), limit = Integer.parseInt(q.getOrDefault("limit", "20"));
                return records.stream().filter(r -> r.user == id && r.type.equals("recharge") && YearMonth.from(r.time).equals(month))
                        .sorted(Comparator.comparing(Rec::time).thenComparing(Rec::seq).reversed())
                        .skip((long) (page - 1) * limit).limit(limit)
                        .map(r -> map("amount", r.amount.toPlainString(), "price", r.price.toPlainString(), "createTime", r.time.format(TIME)))
                        .collect(Collectors.toList());
            }
            case "POST /api/user/wallet/walletRechargeWx":
            case "POST /api/user/wallet/walletRechargeAlipay": {
                JsonObject u = user(token);
                BigDecimal money = dec(str(b, "money"));
                if (money == null || money.signum() <= 0) throw new Refusal(1, "请输入正确的充值金额");
                BigDecimal integral = dec(str(b, "integral"));
                String id = "R" + System.currentTimeMillis() + rechargeOrders.size();
                JsonObject order = new JsonObject();
                order.addProperty("id", id);
                order.addProperty("user", num(u, "id"));
                order.addProperty("money", money);
                order.addProperty("integral", integral != null ? integral : money.multiply(dec(str(seed, "rechargeRate"))));
                order.addProperty("state", "unpaid");
                rechargeOrders.add(order);
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                Map<String, String> p = new TreeMap<>();
                if (key.endsWith("Wx")) {
                    p.put("appId", str(seed.getAsJsonObject("app"), "wxAppId"));
                    p.put("mchId", str(seed, "mchId"));
                    p.put("prepayId", id);
                    p.put("packages", "Sign=WXPay");
                    p.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                    p.put("timeStamp", time);
                    p.put("sign", md5(queryString(p) + "&key=" + str(seed, "payKey")));
                    return p;
                }
                p.put("app_id", str(seed.getAsJsonObject("app"), "appId"));
                p.put("out_trade_no", id);
                p.put("total_amount", money.toPlainString());
                p.put("subject", "积分充值");
                p.put("timestamp", time);
                String orderStr = queryString(p);
                return map("orderStr", orderStr + "&sign=" + md5(orderStr + "&key=" + str(seed, "payKey")));
            }
            case "POST /api/v1/order/orderWalletPay": {
                JsonObject u = user(token);
                String id = str(b, "previewOrderId");
                JsonObject o = previewOrders.stream().filter(x -> str(x, "id").equals(id) && num(x, "user") == num(u, "id"))
                        .findFirst().orElseThrow(() -> new Refusal(1, "订单不存在"));
                if (bool(o, "paid")) throw new Refusal(1, "订单已支付");
                BigDecimal points = dec(str(u, "points")), price = dec(str(o, "points"));
                if (points.compareTo(price) < 0) throw new Refusal(1, "积分不足");
                u.addProperty("points", points.subtract(price));
                o.addProperty("paid", true);
                return null;
            }
            case "GET /api/team/info": {
                int id = num(user(token), "id");
                List<JsonObject> team = team(id);
                List<Integer> direct = team.stream().filter(x -> num(x, "inviter") == id).map(x -> num(x, "id")).collect(Collectors.toList());
                return map("shareRule", str(seed, "shareRule"),
                        "shareAmount", sum(id, "commission", t -> true, r -> direct.contains(r.from)),
                        "totalTeamCommission", sum(id, "commission", t -> true),
                        "teamTotalCount", team.size(),
                        "yesterdayCount", team.stream().filter(x -> num(x, "joinedDaysAgo") == 1).count(),
                        "todayCount", team.stream().filter(x -> num(x, "joinedDaysAgo") == 0).count(),
                        "shareCount", direct.size());
            }
            case "GET /api/ad/getMediationCode": {
                String type = q.containsKey("type") ? q.get("type") : q.getOrDefault("taskType", "");
                JsonObject ad = seed.getAsJsonObject("ads").getAsJsonObject(type);
                if (ad == null) throw new Refusal(1, "暂无该类型的广告");
                Integer user = tokens.get(String.valueOf(token));
                return map("userId", user == null ? null : user.toString(), "requestId", UUID.randomUUID().toString(),
                        "codeId", str(ad, "codeId"), "type", Integer.parseInt(type), "width", num(ad, "width"), "height", num(ad, "height"));
            }
            case "POST /api/hkdApi/tb/getTBClipboard": {
                String text = str(b, "content");
                Matcher url = URL.matcher(text), title = TITLE.matcher(text);
                if (!url.find()) throw new Refusal(1, "未识别到商品链接");
                String name = title.find() ? title.group(1) : text.substring(url.end()).trim();
                return map("platform", str(b, "platform"), "goodsName", name, "url", url.group());
            }
            case "GET /api/user/account": {
                int id = num(user(token), "id");
                return accounts.stream().filter(a -> num(a, "user") == id)
                        .map(a -> map("id", num(a, "id"), "accountHolder", str(a, "accountHolder"), "account", str(a, "account")))
                        .collect(Collectors.toList());
            }
            case "POST /api/user/account": {
                int id = num(user(token), "id");
                if (str(b, "accountHolder").isEmpty() || str(b, "account").isEmpty()) throw new Refusal(1, "请填写完整的账户信息");
                JsonObject a = new JsonObject();
                a.addProperty("id", accounts.stream().mapToInt(x -> num(x, "id")).max().orElse(0) + 1);
                a.addProperty("user", id);
                a.addProperty("accountHolder", str(b, "accountHolder"));
                a.addProperty("account", str(b, "account"));
                accounts.add(a);
                return null;
            }
            case "POST /api/user/wallet/withdraw/apply": {
                JsonObject u = user(token);
                int accountId = num(b, "accountId");
                if (accounts.stream().noneMatch(a -> num(a, "id") == accountId && num(a, "user") == num(u, "id")))
                    throw new Refusal(1, "提现账户不存在");
                BigDecimal amount = dec(str(b, "amount")), cash = dec(str(u, "cash"));
                if (amount == null || amount.signum() <= 0) throw new Refusal(1, "提现金额必须大于0");
                if (amount.compareTo(cash) > 0) throw new Refusal(1, "余额不足");
                u.addProperty("cash", cash.subtract(amount));
                records.add(new Rec(records.size(), num(u, "id"), "withdraw", amount, BigDecimal.ZERO, accountId, LocalDateTime.now()));
                return null;
            }
            case "GET /api/user/wallet/getByDate": {
                int id = num(user(token), "id");
                LocalDate day = LocalDate.parse(q.get("time"));
                return map("time", q.get("time"), "commission", sum(id, "commission", t -> t.toLocalDate().equals(day)),
                        "reward", sum(id, "reward", t -> t.toLocalDate().equals(day)));
            }
            case "PUT /api/v1/user/nickName": {
                JsonObject u = user(token);
                String name = q.getOrDefault("nickName", "").trim();
                if (name.isEmpty()) throw new Refusal(1, "昵称不能为空");
                u.addProperty("nickName", name);
                return null;
            }
            default:
                throw new Refusal(404, "接口不存在");
        }
    }

    private JsonObject user(String token) {
        Integer id = tokens.get(String.valueOf(token));
        if (id == null) throw new Refusal(401, "请先登录");
        return byId(id);
    }

    private JsonObject byId(int id) {
        return users.stream().filter(u -> num(u, "id") == id).findFirst().orElseThrow();
    }

    private String issue(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, num(u, "id"));
        return token;
    }

    // everyone below the user in the invite chain
    private List<JsonObject> team(int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) {
            if (num(u, "inviter") == id) {
                out.add(u);
                out.addAll(team(num(u, "id")));
            }
        }
        return out;
    }

    private BigDecimal sum(int user, String type, Predicate<LocalDateTime> when) {
        return sum(user, type, when, r -> true);
    }

    private BigDecimal sum(int user, String type, Predicate<LocalDateTime> when, Predicate<Rec> also) {
        return records.stream().filter(r -> r.user == user && r.type.equals(type) && when.test(r.time) && also.test(r))
                .map(Rec::amount).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray(name).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private static boolean bool(JsonObject o, String k) {
        return o.has(k) && o.get(k).getAsBoolean();
    }

    private static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        JsonElement e = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String queryString(Map<String, String> p) {
        return p.entrySet().stream().map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
    }

    private static String md5(String s) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
