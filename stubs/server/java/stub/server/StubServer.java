package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server (its API at {@code /gas/api/}), which is not available here. A
 * small working replacement on the JDK's HTTP server: its state lives in memory, seeded from
 * {@code stubs/server/seed.json}; every answer is computed from that state and the request, in
 * the app's envelope {"code": "200", "msg": ..., "ret": ...}. It also serves the seed's photos
 * ({@code /gas/photos/}) and the uploaded pictures ({@code /gas/upload/}).
 *
 * <p>Run on its own: {@code StubServer [host] [port]} (default 127.0.0.1 8080).
 */
public class StubServer {

    private static final String OK = "200";
    private static final String REFUSED = "500";
    private static final String ALREADY_PAID = "502";
    private static final String LOGIN_AGAIN = "506";
    private static final String TOKEN_EXPIRED = "507";

    /** Order states, in the order of MineOrderNumberBean's counts. */
    private static final String[] STATES = {"obligation", "payed", "delivery", "receive", "finished"};

    private final HttpServer mServer;
    private final File mPhotoDir;
    private final String mHostUrl;
    private final JSONObject mSettings;
    private final JSONArray mGoods;
    private final JSONObject mData;
    private final Map<String, JSONObject> mUsers = new LinkedHashMap<>();
    /** token → {phone, expires} */
    private final Map<String, JSONObject> mTokens = new HashMap<>();
    /** phone → verification code */
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<String, byte[]> mUploads = new HashMap<>();
    private final Random mRandom = new Random();
    private int mNextId = 1000;
    private long mTokenLifetime;

    /** Refused input: the code and message the app shows. */
    private static class Refused extends RuntimeException {
        final String code;

        Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private StubServer(String host, int port, File dir) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(host, port), 0);
        mHostUrl = "http://" + host + ":" + mServer.getAddress().getPort();
        mPhotoDir = new File(dir, "photos");
        String seed = new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8);
        mData = JSON.parseObject(seed.replace("{host}", mHostUrl));
        mSettings = mData.getJSONObject("settings");
        mTokenLifetime = mSettings.getLongValue("tokenLifetimeMillis");
        mGoods = mData.getJSONArray("goods");
        for (Object user : mData.getJSONArray("users")) {
            mUsers.put(((JSONObject) user).getString("userPhone"), (JSONObject) user);
        }
        mServer.createContext("/", this::handle);
        mServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
    }

    /**
     * Starts a server seeded from stubs/server under the working directory; port 0 takes a free
     * one.
     */
    public static StubServer start(String host, int port) throws IOException {
        StubServer server = new StubServer(host, port, new File("stubs/server"));
        server.mServer.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? args[0] : "127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("stand-in server: " + server.getBaseUrl());
    }

    /** The API base URL, the value of the app's api.base.url setting. */
    public String getBaseUrl() {
        return mHostUrl + "/gas/api/";
    }

    /** The lifetime of the tokens issued from now on. */
    public synchronized void setTokenLifetimeMillis(long lifetime) {
        mTokenLifetime = lifetime;
    }

    /** A user's whole state, as the server holds it (for tests). */
    public synchronized JSONObject userState(String phone) {
        return (JSONObject) mUsers.get(phone).clone();
    }

    public void stop() {
        mServer.stop(0);
    }

    // region HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/gas/photos/")) {
                File file = new File(mPhotoDir, path.substring("/gas/photos/".length()).replace("/", ""));
                send(exchange, 200, "image/png", file.isFile() ? Files.readAllBytes(file.toPath()) : null);
            } else if (path.startsWith("/gas/upload/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = mUploads.get(path.substring("/gas/upload/".length()));
                }
                send(exchange, 200, "image/png", bytes);
            } else if (path.startsWith("/gas/api/")) {
                Map<String, String> params = new HashMap<>();
                List<byte[]> files = new ArrayList<>();
                readBody(exchange, params, files);
                JSONObject answer = new JSONObject(true);
                synchronized (this) {
                    try {
                        Object ret = route(path.substring("/gas/api/".length()), params, files,
                                exchange.getRequestHeaders().getFirst("token"));
                        answer.put("code", OK);
                        answer.put("msg", ret instanceof String ? ret : "成功");
                        answer.put("ret", ret);
                    } catch (Refused refused) {
                        answer.put("code", refused.code);
                        answer.put("msg", refused.getMessage());
                    }
                }
                byte[] body = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
                send(exchange, 200, "application/json;charset=UTF-8", body);
            } else {
                send(exchange, 404, "text/plain", null);
            }
        } catch (NoSuchMethodException e) {
            send(exchange, 404, "text/plain", null);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (body == null) {
            status = 404;
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readBody(HttpExchange exchange, Map<String, String> params, List<byte[]> files) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            body = out.toByteArray();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1), params, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Each part is headers, a blank line, then its bytes up to the next boundary. */
    private static void parseMultipart(byte[] body, byte[] boundary, Map<String, String> params, List<byte[]> files) {
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            if (headers.contains("filename=")) {
                files.add(content);
            } else {
                int nameAt = headers.indexOf("name=\"") + 6;
                params.put(headers.substring(nameAt, headers.indexOf('"', nameAt)), new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // endregion

    private Object route(String api, Map<String, String> p, List<byte[]> files, String token) throws NoSuchMethodException {
        switch (api) {
            // home and news, open to all
            case "getcmsbanner":
                return mData.getJSONArray("banners");
            case "gethotprod":
                return hotGoods();
            case "notices":
                return filter(mData.getJSONArray("notices"), "code", p.get("code"));
            case "getarticlelist":
                return page(mData.getJSONArray("news"), p);
            case "share/getcmsad":
                return filter(mData.getJSONArray("ads"), "pointName", p.get("pointName"));
            case "restaurant/getthreeclasslevel":
                return filter(mData.getJSONArray("classes"), "parentId", p.getOrDefault("IIClassId", ""));
            case "restaurant/commoditiesbyclassification":
                return classGoods(p);
            case "getAreaList":
                return mData.getJSONArray("areas");
            case "isNeedDistributor":
                return new JSONObject().fluentPut("disFlag", mSettings.getIntValue("disFlag"));
            case "getDistributorlist":
                return filter(mData.getJSONArray("distributors"), "areaId", p.get("areaId"));
            // login and registration
            case "getverifycode":
                return sendCode(p);
            case "registerbyuserPhone":
                return register(p);
            case "loginbypassword":
                return loginByPassword(p);
            case "loginbycode":
                return loginByCode(p);
            case "foundpassword":
                return foundPassword(p);
            case "refreshtoken":
                return refreshToken(p);
            default:
                return routeUser(api, p, files, user(token), token);
        }
    }

    /** Calls that need a logged-in user. */
    private Object routeUser(String api, Map<String, String> p, List<byte[]> files, JSONObject user, String token) throws NoSuchMethodException {
        switch (api) {
            case "logout":
                mTokens.remove(token);
                user.put("tempToken", newId("temp"));
                return "退出成功";
            case "restaurant/pesonalinfo":
                return new JSONObject(true).fluentPut("userNickName", user.getString("userNickName"))
                        .fluentPut("userPhone", user.getString("userPhone")).fluentPut("userPhoto", user.getString("userPhoto"));
            case "restaurant/editownername":
                user.put("userNickName", required(p, "userNickName", "请输入昵称"));
                return "修改成功";
            case "restaurant/editownerPhoto":
                user.put("userPhoto", required(p, "userPhoto", "请上传头像"));
                return "修改成功";
            case "uploadImgArray":
                return upload(files);
            case "restaurant/statisticalStateData":
                return orderCounts(user);
            case "restaurant/restaurantlist":
                return restaurants(user);
            case "restaurant/addrestaurant":
                return addRestaurant(user, p);
            case "restaurant/addrentshop":
                return addRentShop(user, p);
            case "restaurant/rentshopdetail":
                return rentShop(user, p.get("shopId"));
            case "restaurant/shopcartlist":
                return cart(user);
            case "restaurant/updatecartgoodcount":
                return updateCart(user, p);
            case "restaurant/removefromcart":
                list(user, "cart").remove(find(list(user, "cart"), "cartId", p.get("cartId"), "购物车中没有该商品"));
                return "删除成功";
            case "restaurant/getusercouponpage":
                return page(filter(list(user, "coupons"), "couponStatus", p.get("status")), p);
            case "share/getusercouponlist":
                return list(user, "coupons");
            case "restaurant/getcmsactivelist":
                return page(receivable(user), p);
            case "restaurant/receivecoupon":
                return receiveCoupon(user, p.get("userCouponId"));
            case "restaurant/doplaceorder":
                return placeOrder(user, p);
            case "restaurant/addconsolidatedorder":
            case "restaurant/addgasorder":
            case "restaurant/addshoporder":
                JSONObject placed = placeOrder(user, p);
                return new JSONObject().fluentPut("gasOrderId", placed.get("gasOrderId")).fluentPut("shopOrderId", placed.get("shopOrderId"));
            case "restaurant/payorders":
                return payOrders(user, p);
            case "restaurant/integralexchangeorder":
                return exchange(user, p);
            default:
                throw new NoSuchMethodException(api);
        }
    }

    // region helpers

    private static JSONArray list(JSONObject owner, String key) {
        JSONArray array = owner.getJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            owner.put(key, array);
        }
        return array;
    }

    private static JSONArray filter(JSONArray items, String key, String value) {
        JSONArray result = new JSONArray();
        for (Object item : items) {
            if (String.valueOf(((JSONObject) item).get(key)).equals(value)) {
                result.add(item);
            }
        }
        return result;
    }

    private static JSONObject find(JSONArray items, String key, String value, String missing) {
        JSONArray found = filter(items, key, value);
        if (found.isEmpty()) {
            throw new Refused(REFUSED, missing);
        }
        return found.getJSONObject(0);
    }

    private static JSONArray page(JSONArray items, Map<String, String> p) {
        int rows = Integer.parseInt(p.getOrDefault("rows", "10"));
        int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * rows;
        JSONArray result = new JSONArray();
        result.addAll(items.subList(Math.min(from, items.size()), Math.min(from + rows, items.size())));
        return result;
    }

    private static String required(Map<String, String> p, String key, String message) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Refused(REFUSED, message);
        }
        return value;
    }

    private String newId(String prefix) {
        return prefix + (mNextId++);
    }

    private JSONObject good(String id) {
        return find(mGoods, "id", id, "商品不存在");
    }

    private static double money(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // endregion

    // region login

    private String sendCode(Map<String, String> p) {
        String phone = required(p, "userPhone", "请输入手机号");
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(phone, code);
        return "验证码已发送：" + code;
    }

    private void checkCode(String phone, Map<String, String> p) {
        if (!required(p, "vCode", "请输入验证码").equals(mCodes.get(phone))) {
            throw new Refused(REFUSED, "验证码错误");
        }
        mCodes.remove(phone);
    }

    private String newPassword(Map<String, String> p, String key) {
        String password = required(p, key, "请输入密码");
        if (!password.equals(p.get("confirmWord"))) {
            throw new Refused(REFUSED, "两次密码输入不一致");
        }
        return password;
    }

    private JSONObject registered(String phone) {
        JSONObject user = mUsers.get(phone);
        if (user == null) {
            throw new Refused(REFUSED, "该手机号未注册");
        }
        return user;
    }

    private JSONObject register(Map<String, String> p) {
        String phone = required(p, "userPhone", "请输入手机号");
        if (mUsers.containsKey(phone)) {
            throw new Refused(REFUSED, "该手机号已注册");
        }
        checkCode(phone, p);
        JSONObject user = new JSONObject(true).fluentPut("userPhone", phone).fluentPut("passWord", newPassword(p, "passWord"))
                .fluentPut("userNickName", phone).fluentPut("points", 0);
        mUsers.put(phone, user);
        return login(user, 1);
    }

    private JSONObject loginByPassword(Map<String, String> p) {
        JSONObject user = registered(required(p, "userPhone", "请输入手机号"));
        if (!required(p, "passWord", "请输入密码").equals(user.getString("passWord"))) {
            throw new Refused(REFUSED, "密码错误");
        }
        return login(user, 0);
    }

    private JSONObject loginByCode(Map<String, String> p) {
        JSONObject user = registered(required(p, "userPhone", "请输入手机号"));
        checkCode(user.getString("userPhone"), p);
        return login(user, 0);
    }

    private JSONObject foundPassword(Map<String, String> p) {
        JSONObject user = registered(required(p, "userPhone", "请输入手机号"));
        String password = newPassword(p, "newPassWord");
        checkCode(user.getString("userPhone"), p);
        user.put("passWord", password);
        return login(user, 0);
    }

    /** A new token and refresh key. */
    private JSONObject login(JSONObject user, int isNew) {
        user.put("tempToken", newId("temp"));
        return session(user, isNew);
    }

    /** A new token for the refresh key that the user holds; a user without a shop has isShopDistribution 0. */
    private JSONObject session(JSONObject user, int isNew) {
        String token = newId("token") + "-" + mRandom.nextInt(1000000);
        long now = System.currentTimeMillis();
        mTokens.put(token, new JSONObject().fluentPut("phone", user.getString("userPhone")).fluentPut("expires", now + mTokenLifetime));
        return new JSONObject(true).fluentPut("userPhone", user.getString("userPhone")).fluentPut("token", token)
                .fluentPut("tempToken", user.getString("tempToken")).fluentPut("curtime", String.valueOf(now))
                .fluentPut("isShopDistribution", list(user, "restaurants").isEmpty() ? 0 : 1).fluentPut("isNew", isNew);
    }

    private JSONObject refreshToken(Map<String, String> p) {
        JSONObject user = mUsers.get(p.get("userPhone"));
        if (user == null || !String.valueOf(p.get("tempToken")).equals(user.getString("tempToken"))) {
            throw new Refused(LOGIN_AGAIN, "登录已过期，请重新登录");
        }
        return session(user, 0);
    }

    /** The user of the token; an unknown one must log in again, an old one be refreshed. */
    private JSONObject user(String token) {
        JSONObject session = token == null ? null : mTokens.get(token);
        if (session == null) {
            throw new Refused(LOGIN_AGAIN, "请重新登录");
        }
        if (System.currentTimeMillis() > session.getLongValue("expires")) {
            throw new Refused(TOKEN_EXPIRED, "登录已过期");
        }
        return mUsers.get(session.getString("phone"));
    }

    // endregion

    // region goods

    private JSONArray hotGoods() {
        JSONArray result = new JSONArray();
        int sort = 1;
        for (Object id : mData.getJSONArray("hotGoods")) {
            JSONObject good = good((String) id);
            result.add(new JSONObject(true).fluentPut("id", good.get("id")).fluentPut("hotProdName", good.get("name"))
                    .fluentPut("goodsPrice", good.get("price")).fluentPut("goodsPhoto1", good.get("photo"))
                    .fluentPut("isEnable", 1).fluentPut("sort", sort++));
        }
        return result;
    }

    /** Goods of a class; sortBy 1 orders by price, sortType 1 descending. */
    private JSONArray classGoods(Map<String, String> p) {
        List<JSONObject> goods = new ArrayList<>();
        for (Object good : filter(mGoods, "classId", p.get("classId"))) {
            goods.add((JSONObject) good);
        }
        Comparator<JSONObject> order = "1".equals(p.get("sortBy"))
                ? Comparator.comparingDouble(g -> g.getDoubleValue("price")) : Comparator.comparing(g -> g.getString("id"));
        goods.sort("1".equals(p.get("sortType")) ? order.reversed() : order);
        JSONArray result = new JSONArray();
        for (JSONObject good : goods) {
            result.add(new JSONObject(true).fluentPut("id", good.get("id")).fluentPut("goodsPhoto", good.get("photo"))
                    .fluentPut("equipmentName", good.get("name")).fluentPut("commodityPrice", good.getString("price"))
                    .fluentPut("promotionalPrice", good.getString("price")).fluentPut("marketPrice", good.getString("marketPrice")));
        }
        return page(result, p);
    }

    // endregion

    // region shops

    private JSONArray restaurants(JSONObject user) {
        JSONArray result = new JSONArray();
        result.addAll(list(user, "restaurants"));
        result.sort(Comparator.comparingInt(r -> ((JSONObject) r).getIntValue("defaultFlag")));
        return result;
    }

    /** With only resId it answers that shop; otherwise it adds a shop, or edits the one of resId. */
    private Object addRestaurant(JSONObject user, Map<String, String> p) {
        JSONArray shops = list(user, "restaurants");
        String resId = p.get("resId");
        if (resId != null && !p.containsKey("shopName")) {
            return find(shops, "resId", resId, "店铺不存在");
        }
        JSONObject shop = resId == null ? new JSONObject(true).fluentPut("resId", newId("r")) : find(shops, "resId", resId, "店铺不存在");
        shop.put("resName", required(p, "shopName", "请输入店铺名称"));
        shop.put("resConsignee", required(p, "shopConsignee", "请输入收货人姓名"));
        shop.put("consigneePhone", required(p, "shopPhone", "请输入收货人手机号"));
        String region = required(p, "shopRegionId", "请选择所在地区");
        shop.put("shopRegionId", region);
        shop.put("resAddress", regionName(region) + required(p, "shopAddress", "请输入店铺详细地址"));
        if (mSettings.getIntValue("disFlag") == 1) {
            find(filter(mData.getJSONArray("distributors"), "areaId", region), "disId", p.get("disId"), "请选择配送员");
            shop.put("disId", p.get("disId"));
        }
        int defaultFlag = "0".equals(p.get("defaultFlag")) || shops.isEmpty() ? 0 : 1;
        if (defaultFlag == 0) {
            for (Object other : shops) {
                ((JSONObject) other).put("defaultFlag", 1);
            }
        }
        shop.put("defaultFlag", defaultFlag);
        if (resId == null) {
            shops.add(shop);
        }
        return "保存成功";
    }

    /** "省市区" of an area id, or "" when it is not in the area tree. */
    private String regionName(String areaId) {
        for (Object province : mData.getJSONArray("areas")) {
            for (Object city : ((JSONObject) province).getJSONArray("ret")) {
                for (Object area : ((JSONObject) city).getJSONArray("ret")) {
                    if (areaId.equals(((JSONObject) area).getString("areaId"))) {
                        return ((JSONObject) province).getString("provinceName") + ((JSONObject) city).getString("cityName")
                                + ((JSONObject) area).getString("areaName");
                    }
                }
            }
        }
        return "";
    }

    private static final String[][] RENT_SHOP_FIELDS = {
            {"shopTitle", "请输入标题"}, {"shopDescribe", "请输入详细描述"}, {"shopPhoto1", "请添加旺铺图片"},
            {"shopType", "请选择旺铺类型"}, {"shopNature", "请选择旺铺性质"}, {"shopFloor", "请选择楼层"},
            {"shopFloorCount", "请选择楼层"}, {"shopSpace", "请填写建筑面积"}, {"shopFaceWidth", "请填写面宽"},
            {"storeyHeight", "请填写层高"}, {"shopDepth", "请填写进深"}, {"shopState", "请选择经营状态"},
            {"businessType", "请填写经营行业"}, {"rentMoney", "请填写租金"}, {"shopRegionId", "请选择所在地区"},
            {"shopAddress", "请输入店铺详细地址"}};

    private String addRentShop(JSONObject user, Map<String, String> p) {
        JSONArray shops = list(user, "rentShops");
        String shopId = p.get("shopId");
        JSONObject shop = shopId == null ? new JSONObject(true).fluentPut("shopId", newId("w")) : find(shops, "shopId", shopId, "铺位不存在");
        for (String[] field : RENT_SHOP_FIELDS) {
            shop.put(field[0], required(p, field[0], field[1]));
        }
        for (int i = 2; i <= 5; i++) {
            shop.put("shopPhoto" + i, p.get("shopPhoto" + i));
        }
        shop.put("shopArea", shop.remove("shopSpace"));
        shop.put("shopRegion", regionName(shop.getString("shopRegionId")));
        if (shopId == null) {
            shops.add(shop);
        }
        return "发布成功";
    }

    private JSONObject rentShop(JSONObject user, String shopId) {
        JSONObject shop = find(list(user, "rentShops"), "shopId", shopId, "铺位不存在");
        return new JSONObject(true).fluentPutAll(shop).fluentPut("averagePrice", shop.getDoubleValue("rentMoney"));
    }

    // endregion

    // region cart, coupons, orders

    /** The cart grouped by goodType, each line with its good's details. */
    private JSONArray cart(JSONObject user) {
        Map<Integer, JSONArray> groups = new java.util.TreeMap<>();
        for (Object item : list(user, "cart")) {
            JSONObject line = (JSONObject) item;
            JSONObject good = good(line.getString("goodId"));
            groups.computeIfAbsent(good.getIntValue("type"), t -> new JSONArray()).add(new JSONObject(true)
                    .fluentPut("cartId", line.get("cartId")).fluentPut("goodId", good.get("id"))
                    .fluentPut("goodCount", line.get("goodCount")).fluentPut("goodName", good.get("name"))
                    .fluentPut("goodPrice", good.get("price")).fluentPut("goodDeposit", good.get("deposit"))
                    .fluentPut("goodPhoto", good.get("photo")).fluentPut("goodType", good.get("type"))
                    .fluentPut("goodsDiscount", good.get("discount")).fluentPut("payDeposit", 1));
        }
        JSONArray result = new JSONArray();
        groups.forEach((type, lines) -> result.add(new JSONObject(true).fluentPut("goodType", type).fluentPut("goodList", lines)));
        return result;
    }

    private String updateCart(JSONObject user, Map<String, String> p) {
        JSONObject line = find(list(user, "cart"), "cartId", p.get("cartId"), "购物车中没有该商品");
        int count = Integer.parseInt(required(p, "goodCount", "请输入数量"));
        if (count < 1) {
            throw new Refused(REFUSED, "商品最少数量为1");
        }
        line.put("goodCount", count);
        return "修改成功";
    }

    private JSONArray receivable(JSONObject user) {
        JSONArray result = new JSONArray();
        for (Object coupon : mData.getJSONArray("receivableCoupons")) {
            if (filter(list(user, "coupons"), "fromId", ((JSONObject) coupon).getString("userCouponId")).isEmpty()) {
                result.add(coupon);
            }
        }
        return result;
    }

    private String receiveCoupon(JSONObject user, String id) {
        JSONObject active = find(receivable(user), "userCouponId", id, "该优惠券已领取");
        list(user, "coupons").add(new JSONObject(true).fluentPut("couponId", mNextId++).fluentPut("fromId", id)
                .fluentPut("couponName", active.get("couponName")).fluentPut("orderTargetAmount", active.get("orderTargetAmount"))
                .fluentPut("couponAmount", active.get("couponAmount")).fluentPut("couponStartTime", active.getString("startTime") + " 00:00:00")
                .fluentPut("couponEndTime", active.getString("endTime") + " 23:59:59").fluentPut("couponStatus", 0)
                .fluentPut("couponDesc", active.get("couponName")).fluentPut("couponUserType", 1)
                .fluentPut("discountType", active.get("discountType")));
        return "领取成功";
    }

    /**
     * Checks a coupon against an order's goods: it must be the user's, unused and in time, the
     * order must reach its target (discountType 1: all goods, else goods without a discount) and
     * its goods list, if any, must hold every good. Returns its amount and marks it used.
     */
    private double useCoupon(JSONObject user, String couponId, JSONArray lines) {
        if (couponId == null || couponId.isEmpty()) {
            return 0;
        }
        JSONObject coupon = find(list(user, "coupons"), "couponId", couponId, "优惠券不存在");
        if (coupon.getIntValue("couponStatus") != 0) {
            throw new Refused(REFUSED, "优惠券不可用");
        }
        double all = 0;
        double notDiscounted = 0;
        List<String> ids = new ArrayList<>();
        for (Object item : coupon.getJSONArray("lstGoods") == null ? new JSONArray() : coupon.getJSONArray("lstGoods")) {
            ids.add(((JSONObject) item).getString("goodsId"));
        }
        for (Object item : lines) {
            JSONObject line = (JSONObject) item;
            JSONObject good = good(line.getString("shopGoodId"));
            double total = good.getDoubleValue("price") * line.getIntValue("gasGoodNum");
            all += total;
            notDiscounted += good.getDoubleValue("discount") > 0 ? 0 : total;
            if (!ids.isEmpty() && !ids.contains(good.getString("id"))) {
                throw new Refused(REFUSED, "优惠券只限特定商品使用");
            }
        }
        if ((coupon.getIntValue("discountType") == 1 ? all : notDiscounted) < coupon.getDoubleValue("orderTargetAmount")) {
            throw new Refused(REFUSED, "订单金额未满足优惠券条件");
        }
        coupon.put("couponStatus", 2);
        return coupon.getDoubleValue("couponAmount");
    }

    private JSONObject newOrder(JSONObject user, int orderType, String restaurantId, JSONArray lines, double money) {
        JSONObject order = new JSONObject(true).fluentPut("orderId", newId(orderType == 0 ? "G" : "S"))
                .fluentPut("orderType", orderType).fluentPut("restaurantId", restaurantId).fluentPut("goods", lines)
                .fluentPut("money", money(money)).fluentPut("state", "obligation");
        list(user, "orders").add(order);
        return order;
    }

    /**
     * Builds a gas order from gasGoodList (price, plus the deposit where payDeposit is 1) and a
     * shop order from shopGoodList, each less its coupon, takes the goods out of the cart, and
     * answers the order ids with the pay data of payType.
     */
    private JSONObject placeOrder(JSONObject user, Map<String, String> p) {
        String restaurantId = restaurant(user, p);
        String[][] kinds = {{"gasGoodList", "gasCouponId", "gasOrderId"}, {"shopGoodList", "shopGoodCouponId", "shopOrderId"}};
        JSONObject result = new JSONObject(true);
        List<JSONObject> orders = new ArrayList<>();
        List<String> ordered = new ArrayList<>();
        for (int type = 0; type < kinds.length; type++) {
            JSONArray lines = JSON.parseArray(p.getOrDefault(kinds[type][0], "[]"));
            if (lines.isEmpty()) {
                continue;
            }
            double money = -useCoupon(user, p.get(kinds[type][1]), lines);
            for (Object item : lines) {
                JSONObject line = (JSONObject) item;
                JSONObject good = good(line.getString("shopGoodId"));
                ordered.add(good.getString("id"));
                money += line.getIntValue("gasGoodNum") * (good.getDoubleValue("price")
                        + (line.getIntValue("payDeposit") == 1 ? good.getDoubleValue("deposit") : 0));
            }
            JSONObject order = newOrder(user, type, restaurantId, lines, money);
            result.put(kinds[type][2], order.get("orderId"));
            orders.add(order);
        }
        if (orders.isEmpty()) {
            throw new Refused(REFUSED, "请选择商品");
        }
        list(user, "cart").removeIf(line -> ordered.contains(((JSONObject) line).getString("goodId")));
        Object pay = payData(orders, p.get("payType"));
        if (pay instanceof JSONObject) {
            result.putAll((JSONObject) pay);
        } else {
            result.put("ali_pay_url", pay);
        }
        return result;
    }

    /** The posted restaurantId, which must be one of the user's shops. */
    private static String restaurant(JSONObject user, Map<String, String> p) {
        String restaurantId = required(p, "restaurantId", "请选择收货店铺");
        find(list(user, "restaurants"), "resId", restaurantId, "请选择收货店铺");
        return restaurantId;
    }

    /** WeChat (payType 2) gets the pay request fields, Alipay (1) an order string. */
    private Object payData(List<JSONObject> orders, String payType) {
        double money = 0;
        StringBuilder ids = new StringBuilder();
        for (JSONObject order : orders) {
            money += order.getDoubleValue("money");
            ids.append(ids.length() == 0 ? "" : ",").append(order.getString("orderId"));
        }
        String nonce = Long.toHexString(mRandom.nextLong());
        if ("2".equals(payType)) {
            // The sign here is the hex String.hashCode of the order ids and nonce, and prepayid is
            // the nonce with "wx" in front. WeChat Pay instead issues the prepay id from its own
            // order call and signs these fields with the merchant's key (MD5 or HMAC-SHA256).
            return new JSONObject(true).fluentPut("appid", mSettings.getString("wxAppId")).fluentPut("partnerid", "1900000109")
                    .fluentPut("prepayid", "wx" + nonce).fluentPut("noncestr", nonce).fluentPut("packageValue", "Sign=WXPay")
                    .fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                    .fluentPut("sign", Integer.toHexString((ids + nonce).hashCode())).fluentPut("extData", ids.toString());
        }
        // A real Alipay alipay.trade.app.pay order string carries out_trade_no, total_amount and
        // subject inside a biz_content JSON parameter, adds sign_type, timestamp and version,
        // URL-encodes its values and is signed with RSA. In this stub they are plain top-level
        // parameters, out_trade_no is the comma-joined order ids, nothing is encoded, and sign is
        // the hex String.hashCode of the ids and nonce.
        return "app_id=" + mSettings.getString("aliAppId") + "&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
                + ids + "&total_amount=" + money(money) + "&subject=order&sign=" + Integer.toHexString((ids + nonce).hashCode());
    }

    /** Pay data for existing unpaid orders; "502" when they are all paid already. */
    private Object payOrders(JSONObject user, Map<String, String> p) {
        List<JSONObject> orders = new ArrayList<>();
        for (String id : required(p, "shopOrderIdList", "请选择订单").split(",")) {
            if (!id.isEmpty()) {
                JSONObject order = find(list(user, "orders"), "orderId", id, "订单不存在");
                if ("obligation".equals(order.getString("state"))) {
                    orders.add(order);
                }
            }
        }
        if (orders.isEmpty()) {
            throw new Refused(ALREADY_PAID, "订单已支付");
        }
        return payData(orders, p.get("payType"));
    }

    /**
     * Spends the points of a gas good for the default or given shop. Without a deposit the order
     * is paid at once (payFlag 0); with one it waits for the deposit (payFlag 1).
     */
    private JSONObject exchange(JSONObject user, Map<String, String> p) {
        String restaurantId = restaurant(user, p);
        JSONObject good = good(required(p, "gasGoodId", "请选择兑换商品"));
        int num = Integer.parseInt(p.getOrDefault("gasGoodNum", "1"));
        int points = good.getIntValue("integral") * num;
        if (user.getIntValue("points") < points) {
            throw new Refused(REFUSED, "积分不足");
        }
        user.put("points", user.getIntValue("points") - points);
        boolean deposit = "1".equals(p.get("payDeposit"));
        JSONArray lines = new JSONArray();
        lines.add(new JSONObject().fluentPut("shopGoodId", good.get("id")).fluentPut("gasGoodNum", num)
                .fluentPut("emptyReplace", p.get("emptyReplace")).fluentPut("payDeposit", p.get("payDeposit")));
        JSONObject order = newOrder(user, 0, restaurantId, lines, deposit ? num * good.getDoubleValue("deposit") : 0);
        if (!deposit) {
            order.put("state", "payed");
        }
        return new JSONObject(true).fluentPut("gasOrderId", order.get("orderId")).fluentPut("payFlag", deposit ? 1 : 0);
    }

    private JSONObject orderCounts(JSONObject user) {
        String[] keys = {"obligationCount", "payedOrderCount", "deliveryCount", "receiveCount", "finishedCount"};
        JSONObject counts = new JSONObject(true);
        for (int i = 0; i < STATES.length; i++) {
            counts.put(keys[i], filter(list(user, "orders"), "state", STATES[i]).size());
        }
        return counts;
    }

    // endregion

    private JSONArray upload(List<byte[]> files) {
        if (files.isEmpty()) {
            throw new Refused(REFUSED, "请选择图片");
        }
        JSONArray urls = new JSONArray();
        for (byte[] file : files) {
            String name = newId("img") + ".png";
            mUploads.put(name, file);
            urls.add(mHostUrl + "/gas/upload/" + name);
        }
        return urls;
    }
}
