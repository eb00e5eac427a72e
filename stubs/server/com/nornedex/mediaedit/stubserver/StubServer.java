/* Stand-in for the app's own server and for the OSS storage its uploads go to; neither can be had
 * here. One small HTTP server on the loopback interface keeps everything in memory: SMS codes it
 * issues and checks, users and their tokens, profiles, roles, styles and plans (from the seed
 * labels it ships), identity records, resources, works, follows, groups and messages, plus stored
 * objects that an OSS PUT puts and a GET returns. It also serves the agreement and about pages.
 * Every API answer is {"code", "message", "data"}, code 0 meaning success; a call without a valid
 * "Authorization: Bearer <token>" header is refused with HTTP 401 where a login is needed. */
package com.nornedex.mediaedit.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start alone: java ... com.nornedex.mediaedit.stubserver.StubServer [port] (default 8086).
 * From tests and the launcher: StubServer.startForApp() starts it on a free loopback port and
 * points the app at it.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 8086;
    private static final int OK = 0;
    private static final int REFUSED = 1;
    private static final long SMS_CODE_LIFETIME = 5 * 60 * 1000;

    // ---- seed data shipped with the server ----

    private static final Object[][] ROLES = {
            {1, "歌手"}, {2, "词作者"}, {3, "曲作者"}, {4, "编曲"}, {5, "制作人"}, {6, "混音师"}};
    /**
     * Style groups with their labels. The fifth group holds the plans; the last group holds the
     * tags every user gets (53, 63, 69).
     */
    private static final Object[][] STYLE_GROUPS = {
            {10, "流行", new Object[][]{{11, "华语流行"}, {12, "欧美流行"}, {13, "日韩流行"}}},
            {20, "摇滚", new Object[][]{{21, "民谣摇滚"}, {22, "朋克"}, {23, "金属"}}},
            {30, "电子", new Object[][]{{31, "浩室"}, {32, "氛围"}, {33, "舞曲"}}},
            {40, "国风", new Object[][]{{41, "古风"}, {42, "戏腔"}}},
            {50, "计划", new Object[][]{{54, "发布单曲"}, {55, "寻找合作"}, {56, "组建乐队"}, {57, "参加比赛"}}},
            {60, "默认标签", new Object[][]{{53, "原创"}, {63, "新人"}, {69, "哼唱"}}}};
    private static final Object[][] RANK_TAGS = {
            {1, "少年歌者", "初出茅庐,未来可期"}, {2, "少女歌者", "初出茅庐,未来可期"}};
    /**
     * Official groups; every new user joins them.
     */
    private static final String[][] GROUPS = {
            {"新人报到", "新朋友在这里打个招呼"}, {"哼唱交流", "分享你的哼唱与灵感"}};

    // ---- state ----

    private HttpServer http;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, Set<Integer>> follows = new HashMap<>();
    private final Map<Integer, JSONObject> resources = new HashMap<>();
    private final List<JSONObject> works = new ArrayList<>();
    private final Map<Integer, JSONObject> certifies = new HashMap<>();
    private final List<JSONObject> groups = new ArrayList<>();
    private final Map<Integer, Set<Integer>> groupMembers = new HashMap<>();
    private final List<JSONObject> messages = new ArrayList<>();
    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
    private final Map<String, String> labelNames = new HashMap<>();
    private int nextId = 1;

    private static class StoredObject {
        final String bucket;
        final byte[] bytes;
        final String contentType;

        StoredObject(String bucket, byte[] bytes, String contentType) {
            this.bucket = bucket;
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private static class Refused extends Exception {
        final int status;
        final int code;

        Refused(String message) {
            this(200, REFUSED, message);
        }

        Refused(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port);
        System.out.println("[stub-server] listening on " + server.getBaseUrl());
    }

    /**
     * Starts on the given loopback port; 0 picks a free one.
     */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private static StubServer shared;

    /**
     * Starts one server on a free loopback port (once per class loader) and sets the app's
     * settings, mediaedit.server and mediaedit.oss, to it. Call it before the app's Constant
     * class is first used.
     */
    public static synchronized StubServer startForApp() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty("mediaedit.server", shared.getBaseUrl());
            System.setProperty("mediaedit.oss", shared.getBaseUrl());
        }
        return shared;
    }

    private StubServer(int port) throws IOException {
        listen(port);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        seed();
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /**
     * Ends with "/".
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * After stop(): listens again on the same port, with the state it had.
     */
    public void restart() throws IOException {
        listen(java.net.URI.create(baseUrl).getPort());
    }

    /**
     * The code last sent to phone and still valid, or null. The server also prints each code it
     * sends.
     */
    public synchronized String smsCode(String phone) {
        String[] issued = smsCodes.get(phone);
        return issued == null || Long.parseLong(issued[1]) < System.currentTimeMillis() ? null : issued[0];
    }

    private void seed() {
        for (Object[] role : ROLES) {
            labelNames.put("role" + role[0], (String) role[1]);
        }
        for (Object[] group : STYLE_GROUPS) {
            labelNames.put("style" + group[0], (String) group[1]);
            for (Object[] label : (Object[][]) group[2]) {
                labelNames.put("style" + label[0], (String) label[1]);
            }
        }
        for (String[] row : GROUPS) {
            JSONObject group = new JSONObject();
            group.put("id", nextId++);
            group.put("name", row[0]);
            group.put("intro", row[1]);
            groups.add(group);
            groupMembers.put(group.getInteger("id"), new LinkedHashSet<>());
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/web/") && "GET".equals(method)) {
                page(exchange, path.substring("/web/".length()));
                return;
            }
            if ("PUT".equals(method)) {
                putObject(exchange, path);
                return;
            }
            Object data;
            try {
                data = api(method, path.substring(1), query(exchange), exchange);
            } catch (Refused refused) {
                reply(exchange, refused.status, refused.code, refused.getMessage(), null);
                return;
            }
            if (data == NOT_API) {
                getObject(exchange, path);
            } else {
                reply(exchange, 200, OK, data instanceof Message ? ((Message) data).text : "成功",
                        data instanceof Message ? ((Message) data).data : data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, 500, "服务器错误", null);
        } finally {
            exchange.close();
        }
    }

    private static final Object NOT_API = new Object();

    /**
     * A success answer with a message of its own.
     */
    private static class Message {
        final String text;
        final Object data;

        Message(String text, Object data) {
            this.text = text;
            this.data = data;
        }
    }

    private static Message done(String text) {
        return new Message(text, null);
    }

    private static Message created(String text, int id) {
        JSONObject data = new JSONObject();
        data.put("id", id);
        return new Message(text, data);
    }

    private Object api(String method, String route, Map<String, String> q, HttpExchange exchange)
            throws Refused, IOException {
        boolean post = "POST".equals(method);
        // DELETE, like any method but GET, POST and PUT, comes back as NOT_API and is answered by
        // getObject, so the stored object stays. OSS's DeleteObject removes the object and answers
        // 204.
        if (!post && !"GET".equals(method)) return NOT_API;
        JSONObject body = post ? body(exchange) : new JSONObject();
        synchronized (this) {
            // The three login routes need no token.
            if (post && route.equals("sms/code")) return sendSmsCode(body);
            if (post && route.equals("user/login")) return smsLogin(body);
            if (post && route.equals("user/oneKeyLogin")) return oneKeyLogin(body);
            if (!isApiRoute(route)) return NOT_API;
            int me = caller(exchange);
            switch (method + " " + route) {
                case "POST user/update": return updateUser(me, body);
                case "GET user/rankTags": return rankTags(q.get("type"));
                case "GET user/roleAndStyle": return roleAndStyle();
                case "POST user/roleAndStyle": return setRoleAndStyle(me, body);
                case "GET user/certify": return certifyInfo(me, q);
                case "POST user/certify": return certify(me, body);
                case "GET user/info": return userInfo(me, intParam(q, "userId", me));
                case "POST user/follow": return follow(me, body.getIntValue("toUserId"), true);
                case "POST user/follow/cancel": return follow(me, body.getIntValue("toUserId"), false);
                case "POST resource/create": return createResource(me, body);
                case "POST work/resing": return createWork(me, body, true);
                case "POST work/resing/edit": return renameWork(me, body);
                case "GET work/resing/list": return listWorks(intParam(q, "userId", me), true, q);
                case "POST work/create": return createWork(me, body, false);
                case "GET work/mine": return listWorks(me, false, q);
                case "POST work/delete": return deleteWork(me, body);
                case "GET work/they": return listWorks(intParam(q, "userId", me), false, q);
                case "GET group/mine": return listGroups(me, me, q);
                case "GET group/they": return listGroups(me, intParam(q, "userId", me), q);
                case "GET message/dialog": return dialogs(me, q);
                case "GET message/list": return messageList(me, q);
                case "POST message/create": return createMessage(me, body);
                default: throw new Refused(404, 404, "接口不存在");
            }
        }
    }

    private static boolean isApiRoute(String route) {
        return route.startsWith("user/") || route.startsWith("resource/") || route.startsWith("work/")
                || route.startsWith("group/") || route.startsWith("message/");
    }

    private int caller(HttpExchange exchange) throws Refused {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
        Integer userId = token == null ? null : tokens.get(token);
        if (userId == null) throw new Refused(401, 401, "请先登录");
        return userId;
    }

    // ---- login ----

    private Object sendSmsCode(JSONObject body) throws Refused {
        String phone = body.getString("phone");
        if (phone == null || !phone.matches("\\d{11}")) throw new Refused("手机号格式错误");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_CODE_LIFETIME)});
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return done("验证码已发送");
    }

    private Object smsLogin(JSONObject body) throws Refused {
        String phone = body.getString("phone");
        String code = body.getString("code");
        if (phone == null || code == null || !code.equals(smsCode(phone))) throw new Refused("验证码错误");
        // A code logs in once.
        smsCodes.remove(phone);
        return login(phone);
    }

    /**
     * The sign-in service's token names the phone number; the 11-digit number in it is taken as
     * the phone.
     */
    private Object oneKeyLogin(JSONObject body) throws Refused {
        String token = body.getString("token");
        Matcher matcher = Pattern.compile("(?<!\\d)\\d{11}(?!\\d)").matcher(token == null ? "" : token);
        if (!matcher.find()) throw new Refused("一键登录失败，请使用验证码登录");
        return login(matcher.group());
    }

    private Object login(String phone) {
        JSONObject user = null;
        for (JSONObject u : users.values()) {
            if (phone.equals(u.getString("phone"))) user = u;
        }
        if (user == null) {
            user = new JSONObject();
            user.put("id", nextId++);
            user.put("phone", phone);
            users.put(user.getInteger("id"), user);
            for (JSONObject group : groups) {
                groupMembers.get(group.getInteger("id")).add(user.getInteger("id"));
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getInteger("id"));
        JSONObject data = new JSONObject();
        data.put("userId", user.getInteger("id"));
        data.put("nickName", user.getString("nickName"));
        data.put("headImageUrl", user.getString("headImgUrl"));
        data.put("withRole", user.getBooleanValue("withRole"));
        data.put("token", token);
        return new Message("登录成功", data);
    }

    // ---- profile ----

    private Object updateUser(int me, JSONObject body) {
        JSONObject user = users.get(me);
        for (String key : new String[]{"nickName", "headImgUrl", "birthday", "moments"}) {
            if (body.getString(key) != null) user.put(key, body.getString(key));
        }
        if (body.getIntValue("gender") != 0) user.put("gender", body.getIntValue("gender"));
        return done("修改成功");
    }

    private Object rankTags(String type) {
        JSONArray list = new JSONArray();
        for (Object[] row : RANK_TAGS) {
            if (type == null || type.isEmpty() || type.equals(String.valueOf(row[0]))) list.add(rankTag(row));
        }
        return list;
    }

    private static JSONObject rankTag(Object[] row) {
        JSONObject tag = new JSONObject();
        tag.put("type", row[0]);
        tag.put("rankName", row[1]);
        tag.put("tag", row[2]);
        return tag;
    }

    private Object roleAndStyle() {
        JSONObject data = new JSONObject();
        data.put("roles", labels(ROLES));
        JSONArray styles = new JSONArray();
        for (Object[] group : STYLE_GROUPS) {
            JSONObject holder = label(group);
            holder.put("children", labels((Object[][]) group[2]));
            styles.add(holder);
        }
        data.put("styles", styles);
        return data;
    }

    private static JSONArray labels(Object[][] rows) {
        JSONArray list = new JSONArray();
        for (Object[] row : rows) list.add(label(row));
        return list;
    }

    private static JSONObject label(Object[] row) {
        JSONObject label = new JSONObject();
        label.put("id", row[0]);
        label.put("name", row[1]);
        return label;
    }

    private Object setRoleAndStyle(int me, JSONObject body) throws Refused {
        List<Integer> roles = ids(body.getJSONArray("role"));
        List<Integer> styles = ids(body.getJSONArray("style"));
        for (Integer id : roles) {
            if (!labelNames.containsKey("role" + id)) throw new Refused("角色不存在：" + id);
        }
        for (Integer id : styles) {
            if (!labelNames.containsKey("style" + id)) throw new Refused("曲风不存在：" + id);
        }
        JSONObject user = users.get(me);
        user.put("roles", roles);
        user.put("styles", styles);
        if (body.getIntValue("gender") != 0) user.put("gender", body.getIntValue("gender"));
        if (body.getString("rankTag") != null) user.put("rankTag", body.getString("rankTag"));
        user.put("withRole", true);
        return done("设置成功");
    }

    private static List<Integer> ids(JSONArray array) {
        List<Integer> ids = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) ids.add(array.getInteger(i));
        }
        return ids;
    }

    private Object certifyInfo(int me, Map<String, String> q) {
        JSONObject record = certifies.get(me);
        if (record == null || record.getIntValue("idType") != intParam(q, "idType", 1)) return null;
        return record;
    }

    private Object certify(int me, JSONObject body) throws Refused {
        JSONObject old = certifies.get(me);
        if (old != null && old.getIntValue("status") == 3) throw new Refused("已通过审核");
        for (String key : new String[]{"name", "icn", "frontImg", "backImg", "validDate"}) {
            if (isBlank(body.getString(key))) throw new Refused("请填写完整的认证信息");
        }
        JSONObject record = new JSONObject();
        for (String key : new String[]{"idType", "name", "icn", "frontImg", "backImg", "validDate"}) {
            record.put(key, body.get(key));
        }
        record.put("status", 1);
        record.put("statusString", "审核中");
        record.put("remark", "");
        certifies.put(me, record);
        return done("提交成功，请等待审核");
    }

    private Object userInfo(int me, int userId) throws Refused {
        JSONObject user = users.get(userId);
        if (user == null) throw new Refused("该用户不存在");
        JSONObject info = new JSONObject();
        for (String key : new String[]{"id", "phone", "nickName", "headImgUrl", "gender", "birthday",
                "moments", "withRole"}) {
            info.put(key, user.get(key));
        }
        List<Integer> roles = ids(user.getJSONArray("roles"));
        List<Integer> styles = ids(user.getJSONArray("styles"));
        if (!roles.isEmpty()) {
            info.put("role", join(roles));
            info.put("roleName", names("role", roles));
        }
        if (!styles.isEmpty()) {
            info.put("style", join(styles));
        }
        for (Object[] row : RANK_TAGS) {
            if (row[1].equals(user.getString("rankTag"))) info.put("rankInfo", rankTag(row));
        }
        JSONObject record = certifies.get(userId);
        info.put("certified", record != null && record.getIntValue("status") == 3);
        int workCount = 0;
        int likeCount = 0;
        for (JSONObject work : works) {
            if (work.getIntValue("userId") == userId && !work.getBooleanValue("resing")) {
                workCount++;
                likeCount += work.getIntValue("likeCount");
                // The newest published work is shown on top.
                info.put("topWork", work);
            }
        }
        info.put("workCount", workCount);
        info.put("likeCount", likeCount);
        info.put("followCount", following(userId).size());
        int fans = 0;
        for (Set<Integer> followed : follows.values()) {
            if (followed.contains(userId)) fans++;
        }
        info.put("fansCount", fans);
        int groupCount = 0;
        for (Set<Integer> members : groupMembers.values()) {
            if (members.contains(userId)) groupCount++;
        }
        info.put("groupCount", groupCount);
        int active = 0;
        for (JSONObject message : messages) {
            if (message.getIntValue("senderId") == userId) active++;
        }
        info.put("activeCount", active);
        info.put("followed", following(me).contains(userId));
        return info;
    }

    private String join(List<Integer> ids) {
        StringBuilder builder = new StringBuilder();
        for (Integer id : ids) builder.append(builder.length() > 0 ? "," : "").append(id);
        return builder.toString();
    }

    private List<String> names(String kind, List<Integer> ids) {
        List<String> names = new ArrayList<>();
        for (Integer id : ids) names.add(labelNames.get(kind + id));
        return names;
    }

    private Set<Integer> following(int userId) {
        return follows.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private Object follow(int me, int toUserId, boolean add) throws Refused {
        if (!users.containsKey(toUserId)) throw new Refused("该用户不存在");
        if (add) {
            following(me).add(toUserId);
            return done("关注成功");
        }
        following(me).remove(toUserId);
        return done("已取消关注");
    }

    // ---- resources and works ----

    private Object createResource(int me, JSONObject body) throws Refused {
        String content = body.getString("content");
        StoredObject object = content == null ? null : objects.get(content.startsWith("/") ? content.substring(1) : content);
        if (object == null) throw new Refused("文件不存在，请重新上传");
        JSONObject resource = new JSONObject();
        int id = nextId++;
        resource.put("userId", me);
        resource.put("content", content);
        resource.put("size", body.getIntValue("size"));
        resource.put("url", baseUrl + object.bucket + content);
        resources.put(id, resource);
        return created("创建成功", id);
    }

    /**
     * A humming work (resing) or a published work, made from an uploaded resource. Publishing
     * needs an identity record.
     */
    private Object createWork(int me, JSONObject body, boolean resing) throws Refused {
        if (!resing && !certifies.containsKey(me)) throw new Refused("身份认证后方可执行该操作");
        JSONObject resource = resources.get(body.getIntValue("singId"));
        if (resource == null || resource.getIntValue("userId") != me) throw new Refused("资源不存在");
        JSONObject work = new JSONObject();
        int id = nextId++;
        work.put("id", id);
        work.put("userId", me);
        work.put("resing", resing);
        work.put("name", body.get("name"));
        String content = resource.getString("content");
        work.put("sourceName", sourceName(body.getIntValue("sourceWorkId"), content.substring(content.lastIndexOf('/') + 1)));
        work.put("url", resource.getString("url"));
        work.put("timeMillis", resource.getIntValue("size") * 1000L);
        work.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        works.add(work);
        return created(resing ? "上传成功" : "发布成功", id);
    }

    private String sourceName(int sourceWorkId, String fileName) {
        for (JSONObject work : works) {
            if (work.getIntValue("id") == sourceWorkId && work.getString("name") != null) return work.getString("name");
        }
        return fileName;
    }

    private JSONObject ownWork(int me, JSONObject body) throws Refused {
        for (JSONObject work : works) {
            if (work.getIntValue("id") == body.getIntValue("id") && work.getIntValue("userId") == me) return work;
        }
        throw new Refused("作品不存在");
    }

    private Object renameWork(int me, JSONObject body) throws Refused {
        JSONObject work = ownWork(me, body);
        if (isBlank(body.getString("name"))) throw new Refused("作品名称不能为空");
        work.put("name", body.getString("name").trim());
        return done("修改成功");
    }

    private Object deleteWork(int me, JSONObject body) throws Refused {
        works.remove(ownWork(me, body));
        return done("删除成功");
    }

    /**
     * Works of userId, newest first, matched by keywords against name and source name, paged.
     */
    private Object listWorks(int userId, boolean resing, Map<String, String> q) {
        String keywords = q.get("keywords");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject work : works) {
            if (work.getIntValue("userId") == userId && work.getBooleanValue("resing") == resing
                    && (isBlank(keywords) || contains(work.getString("name"), keywords)
                    || contains(work.getString("sourceName"), keywords))) {
                list.add(work);
            }
        }
        list.sort(Comparator.comparingInt((JSONObject w) -> w.getIntValue("id")).reversed());
        return page(list, q);
    }

    // ---- groups and messages ----

    private Object listGroups(int me, int userId, Map<String, String> q) {
        String keywords = q.get("keywords");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject group : groups) {
            Set<Integer> members = groupMembers.get(group.getInteger("id"));
            if (!members.contains(userId) || !(isBlank(keywords) || contains(group.getString("name"), keywords))) continue;
            JSONObject item = new JSONObject();
            item.put("name", group.getString("name"));
            item.put("intro", group.getString("intro"));
            item.put("headImage", group.getString("headImage"));
            item.put("memberCount", members.size());
            int active = 0;
            for (Integer member : members) {
                if (tokens.containsValue(member)) active++;
            }
            item.put("activeCount", active);
            item.put("joined", members.contains(me));
            item.put("joinStatus", 1);
            list.add(item);
        }
        return page(list, q);
    }

    private Object createMessage(int me, JSONObject body) throws Refused {
        int friendId = body.getIntValue("friendId");
        if (!users.containsKey(friendId) || friendId == me) throw new Refused("该用户不存在");
        if (isBlank(body.getString("content"))) throw new Refused("消息不能为空");
        JSONObject message = new JSONObject();
        int id = nextId++;
        message.put("id", id);
        message.put("senderId", me);
        message.put("receiverId", friendId);
        message.put("content", body.getString("content"));
        message.put("sendTime", System.currentTimeMillis());
        messages.add(message);
        return created("发送成功", id);
    }

    private static int other(JSONObject message, int me) {
        return message.getIntValue("senderId") == me ? message.getIntValue("receiverId") : message.getIntValue("senderId");
    }

    private static boolean between(JSONObject message, int me) {
        return message.getIntValue("senderId") == me || message.getIntValue("receiverId") == me;
    }

    /**
     * One entry per friend the user has messages with, the latest conversation first.
     */
    private Object dialogs(int me, Map<String, String> q) {
        Map<Integer, JSONObject> last = new LinkedHashMap<>();
        for (JSONObject message : messages) {
            if (between(message, me)) last.put(other(message, me), message);
        }
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<Integer, JSONObject> entry : last.entrySet()) {
            JSONObject friend = users.get(entry.getKey());
            JSONObject dialog = new JSONObject();
            dialog.put("friendId", entry.getKey());
            dialog.put("friendNickName", friend.getString("nickName"));
            dialog.put("friendHeadImgUrl", friend.getString("headImgUrl"));
            dialog.put("lastContent", entry.getValue().getString("content"));
            dialog.put("lastTime", entry.getValue().getLongValue("sendTime"));
            list.add(dialog);
        }
        list.sort(Comparator.comparingLong((JSONObject d) -> d.getLongValue("lastTime")).reversed());
        return page(list, q);
    }

    /**
     * Messages with friendId, page 1 holding the newest; each page in the order they were sent.
     */
    private Object messageList(int me, Map<String, String> q) throws Refused {
        int friendId = intParam(q, "friendId", 0);
        JSONObject friend = users.get(friendId);
        if (friend == null) throw new Refused("该用户不存在");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject message : messages) {
            if (between(message, me) && other(message, me) == friendId) all.add(message);
        }
        int page = intParam(q, "page", intParam(q, "current", 1));
        int size = intParam(q, "pageSize", Math.max(all.size(), 1));
        int to = Math.max(all.size() - (page - 1) * size, 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject message : all.subList(Math.max(to - size, 0), to)) {
            JSONObject item = new JSONObject();
            item.put("senderId", message.getIntValue("senderId"));
            item.put("friendId", friendId);
            item.put("content", message.getString("content"));
            item.put("sendTime", message.getLongValue("sendTime"));
            item.put("sendStatus", "SENT");
            item.put("self", message.getIntValue("senderId") == me);
            item.put("userHeadImgUrl", users.get(me).getString("headImgUrl"));
            item.put("friendHeadImgUrl", friend.getString("headImgUrl"));
            list.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    /**
     * The page current (from 1) of pageSize items; without pageSize everything is one page. A
     * page past the end is empty.
     */
    private static Object page(List<JSONObject> all, Map<String, String> q) {
        int current = Math.max(intParam(q, "current", 1), 1);
        int size = Math.max(intParam(q, "pageSize", Math.max(all.size(), 1)), 1);
        int from = Math.min((current - 1) * size, all.size());
        JSONObject data = new JSONObject();
        data.put("list", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
        return data;
    }

    // ---- storage ----

    /**
     * An OSS PutObject: the path is /bucket/key, the body the object.
     */
    private void putObject(HttpExchange exchange, String path) throws IOException {
        int slash = path.indexOf('/', 1);
        if (slash < 0 || slash == path.length() - 1) {
            send(exchange, 400, "text/plain", "bad object path".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // No Authorization header or signature is looked at here, so any PUT is stored. OSS
        // refuses an unsigned PUT to a bucket whose ACL is not public-read-write.
        byte[] bytes = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        // Objects are keyed by the key alone, with the bucket kept beside them. A PUT of the same
        // key to another bucket therefore replaces the first object. OSS keeps each bucket's keys
        // apart.
        objects.put(path.substring(slash + 1), new StoredObject(path.substring(1, slash), bytes,
                contentType == null ? "application/octet-stream" : contentType));
        exchange.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(200, -1);
    }

    private void getObject(HttpExchange exchange, String path) throws IOException {
        int slash = path.indexOf('/', 1);
        StoredObject object = slash < 0 ? null : objects.get(path.substring(slash + 1));
        if (object == null || !object.bucket.equals(path.substring(1, slash))) {
            // A missing object gets a plain-text 404 here. OSS answers with a 404 whose body is an
            // XML error with the code NoSuchKey.
            send(exchange, 404, "text/plain", "no such object".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Only Content-Type is set, and any Range header is ignored, so the whole object is sent.
        // OSS's GetObject also sends ETag, Last-Modified and x-oss-request-id, and answers a valid
        // range with 206 and just that part.
        send(exchange, 200, object.contentType, object.bytes);
    }

    // ---- web pages ----

    private static final String[][] PAGES = {
            {"agreement", "用户协议", "欢迎使用本应用。注册或登录即表示你同意遵守本协议：请合法使用哼唱、录音与音频编辑功能，上传的作品须为你本人创作或已获授权。"},
            {"agreement/private", "隐私政策", "我们仅在提供服务所需的范围内收集你的手机号、昵称、头像及你上传的作品，不会向第三方出售你的个人信息。"},
            {"agreement/upload", "作品上传协议", "上传作品即表示你拥有该作品的相应权利，并授权平台在服务范围内存储、展示与播放该作品。"},
            {"agreement/logout", "账号注销", "注销账号后，你的个人资料、作品与消息将被删除且无法恢复。如需注销，请联系客服。"},
            {"about", "关于我们", "一款哼唱创作与音频编辑应用：录音、裁剪、拼接、混音、音效处理与作品发布。"},
            {"download", "下载", "请在应用商店中搜索并下载。"}};

    private void page(HttpExchange exchange, String name) throws IOException {
        for (String[] page : PAGES) {
            if (page[0].equals(name)) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[1]
                        + "</title></head><body><h1>" + page[1] + "</h1><p>" + page[2] + "</p></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ----

    private void reply(HttpExchange exchange, int status, int code, String message, Object data) throws IOException {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("message", message);
        answer.put("data", data);
        send(exchange, status, "application/json; charset=utf-8",
                JSON.toJSONString(answer, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue)
                        .getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject body(HttpExchange exchange) throws IOException {
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        JSONObject body = text.trim().isEmpty() ? null : JSON.parseObject(text);
        return body == null ? new JSONObject() : body;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static int intParam(Map<String, String> q, String name, int fallback) {
        try {
            return Integer.parseInt(q.get(name).trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part.trim());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
