// Part of the backend stand-in (see Backend): home screen, stores, staff, authorization, decoration, account extras and web pages.
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import static stub.MoreRoutes.html;
import static stub.MoreRoutes.now;
import static stub.MoreRoutes.num;
import static stub.MoreRoutes.str;

final class MainRoutes {
    private MainRoutes() {
    }

    /** The state these routes keep beside Backend's users/stores/tokens; one per Backend, shared with the other route files. */
    static final class Data {
        /** Each user's messages by phone number, oldest first (see addMessage for the keys). */
        public final Map<String, JSONArray> messages = new HashMap<>();
        /** Message types {typeId, typeName}. */
        public final JSONArray messageTypes;
        /** Decoration orders and authorizations by id. */
        public final Map<String, JSONObject> decorations = new LinkedHashMap<>();
        public final Map<String, JSONObject> authorizations = new LinkedHashMap<>();
        /** Units sold: "storeid|2026Q4|tag|group" -> count. */
        public final Map<String, Integer> sales = new HashMap<>();
        /** Limit-act progress "actid|phone" (personal) or "actid|storeid" (store), and the claims made. */
        public final Map<String, Integer> actProgress = new HashMap<>();
        public final Set<String> actClaims = new HashSet<>();
        public final Map<String, Integer> adClicks = new HashMap<>();
        /** Web-login codes: code -> "" while waiting, the confirming phone number once confirmed. */
        public final Map<String, String> xgbCodes = new HashMap<>();
        public final Map<String, Integer> onsaleStock = new HashMap<>();
        /** Flash-sale orders per phone number. */
        public final Map<String, JSONArray> onsaleRecords = new HashMap<>();
        /** Error reports and app exceptions as received. */
        public final JSONArray reports = new JSONArray();

        Data(JSONObject seed) {
            messageTypes = seed.getJSONArray("messageTypes");
            for (Map.Entry<String, Object> e : seed.getJSONObject("actProgress").entrySet()) {
                actProgress.put(e.getKey(), (Integer) e.getValue());
            }
            String quarter = quarterKey(LocalDate.now());
            JSONObject storeSales = seed.getJSONObject("storeSales");
            for (String storeId : storeSales.keySet()) {
                for (Map.Entry<String, Object> e : storeSales.getJSONObject(storeId).entrySet()) {
                    String[] tagGroup = e.getKey().split("\\|");
                    sales.put(storeId + "|" + quarter + "|" + tagGroup[0] + "|" + tagGroup[1], (Integer) e.getValue());
                }
            }
            for (Object o : seed.getJSONArray("onsaleActs")) {
                onsaleStock.put(((JSONObject) o).getString("id"), ((JSONObject) o).getInteger("stock"));
            }
        }
    }

    private static final Map<Backend, Data> DATA = Collections.synchronizedMap(new WeakHashMap<>());

    static Data data(Backend b) {
        return DATA.computeIfAbsent(b, k -> new Data(k.seed));
    }

    /** The user's message list (created empty), shared with the message routes. */
    static JSONArray messages(Backend b, String phone) {
        return data(b).messages.computeIfAbsent(phone, k -> new JSONArray());
    }

    /** Puts an unread text message into the user's list and returns it. */
    static JSONObject addMessage(Backend b, String phone, String type, String title, String text) {
        JSONObject m = new JSONObject(true);
        m.put("msgId", b.newId());
        m.put("type", type);
        m.put("title", title);
        m.put("content", text);
        m.put("remark", "");
        m.put("putTime", now());
        m.put("imagePath", "");
        m.put("read", false);
        m.put("linkType", "");
        m.put("link", "");
        m.put("linkParam", "");
        JSONObject block = new JSONObject(true);
        block.put("type", "txt");
        block.put("value", text);
        JSONArray blocks = new JSONArray();
        blocks.add(block);
        m.put("msgContent", blocks.toJSONString());
        messages(b, phone).add(m);
        return m;
    }

    /** Moves on the running limit acts by the units of a new sale: personal ones for the phone number, store ones for the store. */
    static void addActProgress(Backend b, String phone, String storeId, int n) {
        for (Object o : b.seed.getJSONArray("acts")) {
            JSONObject act = (JSONObject) o;
            String owner = "2".equals(act.getString("type")) ? storeId : phone;
            if (owner != null && !timeOver(act)) {
                data(b).actProgress.merge(actKey(act, owner), n, Integer::sum);
            }
        }
    }

    static void register(Backend b) {
        Data d = data(b);
        for (Object o : b.seed.getJSONArray("messages")) {
            JSONObject m = (JSONObject) o;
            addMessage(b, m.getString("phonenum"), m.getString("type"), m.getString("title"), m.getString("content"));
        }
        registerAccount(b, d);
        registerHome(b, d);
        registerStores(b, d);
        registerDecoration(b, d);
        registerPages(b, d);
    }

    // ---- sign-up, account, version, reports ----

    private static void registerAccount(Backend b, Data d) {
        b.v1("api/store/getbizlicense", false, req -> {
            byte[] img = file(req, "img");
            if (img == null || ImageIO.read(new ByteArrayInputStream(img)) == null) {
                throw new Backend.Fail(60021, "certificate image not recognised");
            }
            // The registration number and company name are not read from the licence, as a real
            // recognition service would read them. They come from the image's CRC-32, so the same
            // file always gives the same pair, and any picture that decodes is accepted. For a CRC
            // of 1, digits is 7919 padded to "00000000007919", which gives regnum
            // "91000000MA00007919" and the name "识别企业7919有限公司".
            CRC32 crc = new CRC32();
            crc.update(img);
            String digits = String.format("%014d", crc.getValue() * 7919L % 100000000000000L);
            JSONObject c = new JSONObject(true);
            c.put("regnum", "91" + digits.substring(0, 6) + "MA" + digits.substring(6, 14));
            c.put("enterprisename", "识别企业" + digits.substring(10) + "有限公司");
            return c;
        });

        b.v1("api/register/storeapply", false, req -> {
            String phone = req.str("phonenum");
            checkNewPhone(b, phone);
            checkReferee(b, req.str("refer"));
            String name = req.str("storename");
            for (JSONObject s : b.stores.values()) {
                if (s.getString("name").equals(name)) {
                    throw new Backend.Fail(80103, "store name already used");
                }
            }
            checkSms(b, phone, req.str("checknum"));
            JSONObject store = newStore(b, name, req.str("province"), req.str("city"), req.str("district"), req.str("address"), phone, "专卖店");
            store.put("licenseNum", str(req.str("certificates")));
            store.put("company", str(req.str("certificatescompany")));
            store.put("img1", saveFile(b, file(req, "storeimg")));
            store.put("img2", saveFile(b, file(req, "certificatesimg")));
            store.put("lat", str(req.str("lat")));
            store.put("lon", str(req.str("lon")));
            JSONObject user = newUser(b, phone, req.str("username"), "1", store.getString("id"));
            user.put("cid", req.str("cid"));
            addMessage(b, phone, "1", "门店申请已提交", "门店“" + name + "”正在审核中");
            return null;
        });

        b.v1("api/register/singleapply", false, req -> {
            String phone = req.str("phonenum");
            checkNewPhone(b, phone);
            checkReferee(b, req.str("refer"));
            checkSms(b, phone, req.str("checknum"));
            JSONObject user = newUser(b, phone, req.str("username"), "2", null);
            user.put("area", str(req.str("province")) + str(req.str("city")) + str(req.str("district")));
            user.put("refer", str(req.str("refer")));
            addMessage(b, phone, "1", "注册成功", "请联系店长把你加入门店");
            return null;
        });

        b.v1("api/register/personalapply", false, req -> {
            String phone = str(req.str("phonenum")).trim();
            checkNewPhone(b, phone);
            checkSms(b, phone, req.str("checknum"));
            JSONObject store = newStore(b, phone + "的个人店", "", "", "", "", phone, "个人店");
            store.put("verifystatus", "已认证");
            JSONObject user = newUser(b, phone, "", "3", store.getString("id"));
            user.put("genkey", req.str("genkey"));
            return AccountRoutes.token(b, user);
        });

        b.v1("api/register/personalupgrade", true, req -> {
            JSONObject me = req.me();
            if (!"4".equals(me.getString("actor"))) {
                throw new Backend.Fail(80102, "already bound to a store");
            }
            JSONObject store = newStore(b, req.str("storename"), req.str("province"), req.str("city"), req.str("district"), req.str("address"),
                    me.getString("phonenum"), "专卖店");
            store.put("licenseNum", str(req.str("certificates")));
            store.put("company", str(req.str("certificatescompany")));
            store.put("img1", saveFile(b, file(req, "storeimg")));
            store.put("img2", saveFile(b, file(req, "certificatesimg")));
            me.put("actor", "1");
            me.put("name", req.str("username"));
            me.getJSONArray("stores").add(store.getString("id"));
            addMessage(b, me.getString("phonenum"), "1", "门店申请已提交", "门店“" + store.getString("name") + "”正在审核中");
            return null;
        });

        b.v1("api/user/changephone", true, req -> {
            JSONObject me = req.me();
            String old = me.getString("phonenum");
            String phone = req.str("phonenum");
            checkNewPhone(b, phone);
            checkSms(b, phone, req.str("checknum"));
            b.users.remove(old);
            me.put("phonenum", phone);
            b.users.put(phone, me);
            b.tokens.replaceAll((t, p) -> p.equals(old) ? phone : p);
            JSONArray list = d.messages.remove(old);
            if (list != null) {
                d.messages.put(phone, list);
            }
            for (JSONObject s : b.stores.values()) {
                for (String k : new String[] {"bossphone", "phone"}) {
                    if (old.equals(s.getString(k))) {
                        s.put(k, phone);
                    }
                }
            }
            for (String key : new ArrayList<>(d.actProgress.keySet())) {
                if (key.endsWith("|" + old)) {
                    d.actProgress.put(key.substring(0, key.length() - old.length()) + phone, d.actProgress.remove(key));
                }
            }
            return null;
        });

        b.v1("api/user/editinfo", true, req -> {
            JSONObject me = req.me();
            String phone = req.str("phonenum");
            if (phone != null && !phone.isEmpty() && !"null".equals(phone) && !phone.equals(me.getString("phonenum"))) {
                throw new Backend.Fail(8, "phone number does not match the user");
            }
            for (String key : new String[] {"name", "gender", "email", "birthday"}) {
                if (req.str(key) != null) {
                    me.put(key, req.str(key));
                }
            }
            byte[] head = file(req, "headimg");
            if (head != null) {
                me.put("headimg", saveFile(b, head));
            }
            return null;
        });

        b.v1("api/user/unregister", true, req -> {
            String phone = req.me().getString("phonenum");
            b.users.remove(phone);
            b.tokens.values().removeIf(phone::equals);
            d.messages.remove(phone);
            return null;
        });

        b.v1("api/certificate/revoketoken", true, req -> {
            b.tokens.remove(req.query.get("accesstoken"));
            return null;
        });

        b.v1("api/certificate/xgblogin", true, req -> {
            String code = req.str("code");
            if (code == null || !d.xgbCodes.containsKey(code)) {
                throw new Backend.Fail(1, "login code expired");
            }
            if (!d.xgbCodes.get(code).isEmpty()) {
                throw new Backend.Fail(1, "login code already used");
            }
            d.xgbCodes.put(code, req.me().getString("phonenum"));
            return null;
        });
        // The web login page: makes a code to show as a QR code, and tells whether a phone confirmed it.
        b.raw("web/xgb/new", req -> {
            String code = "xgb" + b.randomCode(16, "abcdefghijkmnpqrstuvwxyz23456789");
            d.xgbCodes.put(code, "");
            return code;
        });
        b.raw("web/xgb/status", req -> {
            String who = d.xgbCodes.get(req.query.get("code"));
            return who == null ? "expired" : who.isEmpty() ? "waiting" : "confirmed:" + who;
        });

        JSONObject latest = b.seed.getJSONObject("latestVersion");
        b.v1("api/androidupdate/getversion", false, req -> {
            JSONObject c = new JSONObject(true);
            c.put("versioncode", latest.getInteger("versioncode"));
            c.put("versionname", latest.getString("versionname"));
            c.put("forceupdate", latest.getBoolean("forceupdate"));
            c.put("url", b.baseUrl() + "download/jbp-" + latest.getString("versionname") + ".apk");
            return c;
        });
        b.v1("api/androidupdate/getapklink", false, req -> {
            JSONObject c = new JSONObject();
            c.put("url", b.baseUrl() + "download/jbp-" + latest.getString("versionname") + ".apk");
            return c;
        });
        b.raw("download/jbp-" + latest.getString("versionname") + ".apk",
                req -> ("PK stand-in APK " + latest.getString("versionname")).getBytes(StandardCharsets.UTF_8));
        b.v1("api/certificate/versioncheck", false, req -> {
            if (compareVersions(str(req.str("appversion")), latest.getString("minversion")) < 0) {
                throw new Backend.Fail(60039, "this version is no longer supported");
            }
            JSONObject c = new JSONObject(true);
            c.put("latest", compareVersions(str(req.str("appversion")), latest.getString("versionname")) >= 0);
            c.put("versionname", latest.getString("versionname"));
            return c;
        });

        Backend.Route report = req -> {
            JSONObject r = new JSONObject(true);
            r.put("id", b.newId());
            r.put("path", req.path);
            r.put("phonenum", req.user == null ? null : req.user.getString("phonenum"));
            r.put("time", now());
            r.putAll(req.body);
            d.reports.add(r);
            JSONObject c = new JSONObject();
            c.put("id", r.getString("id"));
            return c;
        };
        b.v1("api/errorreport/add", true, report);
        b.v1("api/errorreport/addwithouttoken", false, report);
        b.v1("api/appexception/add", false, report);
    }

    // ---- home screen ----

    private static void registerHome(Backend b, Data d) {
        b.v1("api/advert/getstaticlinks", true, req -> {
            JSONArray list = new JSONArray();
            String[][] links = {{"ASUSWorld", "web/eworld"}, {"Pang", "web/pang"}, {"DIY", "web/diy"}, {"News", "web/news"}};
            for (String[] link : links) {
                JSONObject o = new JSONObject(true);
                o.put("key", link[0]);
                o.put("link", url(b, req, link[1]));
                list.add(o);
            }
            return list;
        });

        b.v1("api/actcenter/geturl", true, req -> urlContent(url(b, req, "web/actcenter")));

        for (Object o : b.seed.getJSONArray("banners")) {
            String title = ((JSONObject) o).getString("title");
            b.raw("static/banner" + ((JSONObject) o).getString("adId") + ".png", req -> Backend.png(750, 300, title));
        }
        b.v2("banner/getlist", true, req -> {
            String storeId = req.str("storeid");
            memberStore(b, req.me(), storeId);
            JSONArray list = new JSONArray();
            for (Object o : b.seed.getJSONArray("banners")) {
                JSONObject banner = (JSONObject) o;
                JSONArray stores = banner.getJSONArray("stores");
                if (stores.isEmpty() || stores.contains(storeId)) {
                    JSONObject item = new JSONObject(true);
                    item.put("url", b.baseUrl() + "static/banner" + banner.getString("adId") + ".png");
                    String link = banner.getString("link");
                    item.put("link", link.startsWith("web/") ? url(b, req, link) : link);
                    item.put("type", banner.getString("type"));
                    item.put("adId", banner.getString("adId"));
                    item.put("param", banner.getString("param"));
                    item.put("updatetime", "2026-01-01 00:00:00");
                    list.add(item);
                }
            }
            JSONObject c = new JSONObject();
            c.put("list", list);
            return c;
        });

        b.v1("api/advert/updateclickcountbyadid", true, req -> {
            String adId = req.str("adId");
            boolean known = b.seed.getJSONArray("banners").stream().anyMatch(o -> ((JSONObject) o).getString("adId").equals(adId));
            if (!known) {
                throw new Backend.Fail(1, "no such advert");
            }
            JSONObject c = new JSONObject(true);
            c.put("adId", adId);
            c.put("count", d.adClicks.merge(adId, 1, Integer::sum));
            return c;
        });

        for (Object o : b.seed.getJSONArray("popups")) {
            String title = ((JSONObject) o).getString("title");
            b.raw("static/popup" + ((JSONObject) o).getString("storeid") + ".png", req -> Backend.png(600, 800, title));
        }
        b.v1("api/popup/getinfo", true, req -> {
            String storeId = req.str("storeid");
            memberStore(b, req.me(), storeId);
            JSONObject c = new JSONObject(true);
            for (Object o : b.seed.getJSONArray("popups")) {
                JSONObject p = (JSONObject) o;
                if (p.getString("storeid").equals(storeId)) {
                    c.put("image", b.baseUrl() + "static/popup" + storeId + ".png");
                    String link = p.getString("link");
                    c.put("link", link.startsWith("web/") ? url(b, req, link) : link);
                    c.put("text", p.getString("text"));
                    c.put("type", p.getString("type"));
                    c.put("param", p.getString("param"));
                }
            }
            return c;
        });

        b.v1("api/act/getlist", true, req -> {
            JSONObject me = req.me();
            String storeId = req.str("storeid");
            boolean inStore = me.getJSONArray("stores").contains(storeId);
            JSONArray list = new JSONArray();
            for (Object o : b.seed.getJSONArray("acts")) {
                JSONObject act = (JSONObject) o;
                boolean storeAct = "2".equals(act.getString("type"));
                if (storeAct && !inStore) {
                    continue;
                }
                String key = actKey(act, storeAct ? storeId : me.getString("phonenum"));
                int current = d.actProgress.getOrDefault(key, 0);
                boolean over = timeOver(act);
                boolean earned = d.actClaims.contains(key);
                JSONObject item = new JSONObject(true);
                for (String k : new String[] {"id", "phase", "type", "name", "description", "startTime", "endTime", "target"}) {
                    item.put(k, act.getString(k));
                }
                item.put("current", String.valueOf(current));
                item.put("isEarn", earned ? "1" : "0");
                // "0" means the score can be claimed now.
                item.put("canEarn", !earned && !over && current >= act.getIntValue("target") ? "0" : "1");
                item.put("timeover", over ? "1" : "0");
                list.add(item);
            }
            return list;
        });

        b.v1("api/act/obtainscore", true, req -> {
            JSONObject me = req.me();
            String storeId = req.str("storeid");
            JSONObject act = null;
            for (Object o : b.seed.getJSONArray("acts")) {
                if (((JSONObject) o).getString("id").equals(req.str("id"))) {
                    act = (JSONObject) o;
                }
            }
            if (act == null || !act.getString("type").equals(req.str("type"))) {
                throw new Backend.Fail(2001, "no such activity");
            }
            if (!me.getJSONArray("stores").contains(storeId)) {
                throw new Backend.Fail(2003, "store does not take part");
            }
            boolean storeAct = "2".equals(act.getString("type"));
            if (storeAct && !isBoss(me, storeId)) {
                throw new Backend.Fail(2009, "not the store manager");
            }
            if (!act.getString("phase").equals(req.str("phase"))) {
                throw new Backend.Fail(2004, "phase not valid");
            }
            if (timeOver(act)) {
                throw new Backend.Fail(2002, "activity is over");
            }
            String key = actKey(act, storeAct ? storeId : me.getString("phonenum"));
            if (d.actClaims.contains(key)) {
                throw new Backend.Fail(2010, "score already claimed");
            }
            if (d.actProgress.getOrDefault(key, 0) < act.getIntValue("target")) {
                throw new Backend.Fail(2006, "target not reached");
            }
            d.actClaims.add(key);
            JSONObject owner = storeAct ? b.stores.get(storeId) : me;
            // Credited and logged as every score change is; a personal reward also tells the user (see MoreRoutes.addScore).
            MoreRoutes.addScore(b, MoreRoutes.st(b), owner, storeAct, "“" + act.getString("name") + "”奖励", "活动奖励", act.getIntValue("reward"));
            if (storeAct) {
                addMessage(b, me.getString("phonenum"), "3", "积分到账", "“" + act.getString("name") + "”奖励" + act.getString("reward") + "积分已到账");
            }
            JSONObject c = new JSONObject();
            c.put("score", owner.getString("score"));
            return c;
        });

        b.v1("api/cyberday/getacts", true, req -> {
            memberStore(b, req.me(), req.str("storeid"));
            // The app adds "storeid" to the address itself.
            return urlContent(url(b, req, "web/cyberday", "score", str(req.str("score"))));
        });

                b.v2("act-center/get-act-info", true, req -> {
            if (num(req.str("actid"), 0) <= 0) {
                throw new Backend.Fail(1, "no such activity");
            }
            JSONObject c = new JSONObject(true);
            c.put("actid", num(req.str("actid"), 0));
            c.put("enterpoint", url(b, req, "web/taskcenter", "actid", req.str("actid")));
            return c;
        });

        for (Object o : d.messageTypes) {
            String name = ((JSONObject) o).getString("typeName");
            b.raw("static/msgtype" + ((JSONObject) o).getString("typeId") + ".png", req -> Backend.png(96, 96, name.substring(0, 1)));
        }
        b.v2("message-center/get-type-list", true, req -> {
            JSONArray list = messages(b, req.me().getString("phonenum"));
            JSONArray types = new JSONArray();
            for (Object o : d.messageTypes) {
                JSONObject type = (JSONObject) o;
                JSONObject item = new JSONObject(true);
                item.put("typeId", type.getString("typeId"));
                item.put("typeName", type.getString("typeName"));
                item.put("imgLink", b.baseUrl() + "static/msgtype" + type.getString("typeId") + ".png");
                int unread = 0;
                JSONObject latest = null;
                for (Object m : list) {
                    JSONObject msg = (JSONObject) m;
                    if (msg.getString("type").equals(type.getString("typeId"))) {
                        unread += msg.getBooleanValue("read") ? 0 : 1;
                        latest = msg;
                    }
                }
                item.put("count", String.valueOf(unread));
                item.put("latestTitle", latest == null ? "" : latest.getString("title"));
                item.put("latestTime", latest == null ? "" : latest.getString("putTime"));
                types.add(item);
            }
            return types;
        });

        b.v1("api/store/getperformance", true, req -> {
            String storeId = req.str("storeid");
            memberStore(b, req.me(), storeId);
            JSONArray list = new JSONArray();
            for (JSONObject goal : goals(b, storeId, quarterKey(LocalDate.now()))) {
                JSONObject item = new JSONObject(true);
                item.put("productCode", goal.getString("tag"));
                item.put("currentSales", goal.getInteger("quantity"));
                item.put("goalSales", goal.getInteger("goal"));
                list.add(item);
            }
            return list;
        });

        
                b.v1("api/scan/getproductinfo", true, req -> {
            String sn = str(req.str("sn")).trim();
            if (sn.isEmpty()) {
                throw new Backend.Fail(103, "no such serial number");
            }
            return urlContent(url(b, req, "web/product", "sn", sn));
        });
        b.v1("api/polyvlive/get", true, req -> {
            if (str(req.str("channelid")).isEmpty()) {
                throw new Backend.Fail(1, "no such channel");
            }
            return urlContent(url(b, req, "web/live", "channelid", req.str("channelid")));
        });

        // Timed store requests (WebActivity's ApiTask): rookie-task actions done in a store.
        for (String path : new String[] {"api/rookietask/browseexchangeablegoodsonstore", "api/rookietask/readytolearnthreeminutestech"}) {
            b.v1(path, true, req -> {
                memberStore(b, req.me(), req.str("storeid"));
                return null;
            });
        }

        b.v1("api/onsale/getacts", true, req -> {
            JSONObject store = memberStore(b, req.me(), req.str("storeid"));
            return urlContent(url(b, req, "web/onsale", "storeid", store.getString("id")));
        });
        b.v1("api/onsale/gethelp", true, req -> urlContent(url(b, req, "web/onsale/help")));
        b.v1("api/onsale/getrecords", true, req -> urlContent(url(b, req, "web/onsale/records")));
    }

    // ---- stores, staff, goals, authorization ----

    private static void registerStores(Backend b, Data d) {
        Backend.Route detail = req -> {
            JSONObject store = memberStore(b, req.me(), req.str("storeid"));
            JSONObject boss = bossOf(b, store.getString("id"));
            JSONObject c = new JSONObject(true);
            c.put("storeid", store.getString("id"));
            for (String k : new String[] {"name", "province", "city", "district", "address", "type", "platform", "verifystatus"}) {
                c.put(k, str(store.getString(k)));
            }
            c.put("certificates", str(store.getString("licenseNum")));
            c.put("certificatescompany", str(store.getString("company")));
            c.put("username", store.containsKey("username") ? store.getString("username") : boss == null ? "" : boss.getString("name"));
            c.put("phone", store.containsKey("bossphone") ? store.getString("bossphone") : boss == null ? "" : boss.getString("phonenum"));
            c.put("customerid", str(store.getString("customerId")));
            c.put("storeimg", str(store.getString("img1")));
            c.put("certificatesimg", str(store.getString("img2")));
            c.put("advscore", str(store.getString("score")));
            if (req.path.endsWith("2")) {
                c.put("receivingGoodsAndMaterialsTotalCount", String.valueOf(MoreRoutes.st(b).materials.stream().filter(m -> store.getString("id")
                        .equals(((JSONObject) m).getString("storeid")) && !((JSONObject) m).getBooleanValue("confirmed")).count()));
            }
            return c;
        };
        b.v1("api/store/getdetail", true, detail);
        b.v1("api/store/getdetail2", true, detail);

        b.v1("api/store/getgoals", true, req -> {
            String storeId = memberStore(b, req.me(), req.str("storeid")).getString("id");
            LocalDate today = LocalDate.now();
            JSONArray quarters = new JSONArray();
            for (int q = 1; q <= 4; q++) {
                LocalDate start = LocalDate.of(today.getYear(), q * 3 - 2, 1);
                JSONObject quarter = new JSONObject(true);
                quarter.put("selected", quarterKey(start).equals(quarterKey(today)));
                quarter.put("quarterName", today.getYear() + "年第" + "一二三四".charAt(q - 1) + "季度");
                quarter.put("quarterStartTime", start.toString());
                quarter.put("quarterEndTime", start.plusMonths(3).minusDays(1).toString());
                quarter.put("goals", goals(b, storeId, quarterKey(start)));
                quarters.add(quarter);
            }
            return quarters;
        });

        b.v1("api/store/getpnexchangeurl", true, req -> urlContent(url(b, req, "web/pnexchange")));
        b.v1("api/store/getstorejb", true, req -> urlContent(url(b, req, "web/storejb")));

        b.v1("api/store/editdetail", true, req -> {
            JSONObject me = req.me();
            JSONObject store = bossStore(b, me, req.str("storeid"));
            String phone = req.str("phonenum");
            checkSms(b, phone, req.str("checknum"));
            String[][] fields = {{"certificatescompany", "company"}, {"district", "district"}, {"address", "address"},
                    {"certificates", "licenseNum"}, {"username", "username"}};
            for (String[] f : fields) {
                if (req.str(f[0]) != null) {
                    store.put(f[1], req.str(f[0]));
                }
            }
            store.put("bossphone", phone);
            if (file(req, "storeimg") != null) {
                store.put("img1", saveFile(b, file(req, "storeimg")));
            }
            if (file(req, "certificatesimg") != null) {
                store.put("img2", saveFile(b, file(req, "certificatesimg")));
            }
            return null;
        });

        b.v1("api/store/getstaff", true, req -> {
            String storeId = memberStore(b, req.me(), req.str("storeid")).getString("id");
            JSONArray list = new JSONArray();
            for (JSONObject u : b.users.values()) {
                if ("2".equals(u.getString("actor")) && u.getJSONArray("stores").contains(storeId)) {
                    JSONObject item = new JSONObject(true);
                    item.put("name", u.getString("name"));
                    item.put("phonenum", u.getString("phonenum"));
                    list.add(item);
                }
            }
            return list;
        });

        b.v1("api/store/newstaff", true, req -> {
            JSONObject store = bossStore(b, req.me(), req.str("storeid"));
            String phone = req.str("phonenum");
            checkPhone(phone);
            String storeId = store.getString("id");
            JSONObject user = b.users.get(phone);
            if (user == null) {
                user = newUser(b, phone, req.str("name"), "2", storeId);
            } else if ("1".equals(user.getString("actor"))) {
                throw new Backend.Fail(12, "this person is a store manager");
            } else if ("3".equals(user.getString("actor"))) {
                throw new Backend.Fail(3, "this person has a personal account");
            } else if (user.getJSONArray("stores").contains(storeId)) {
                throw new Backend.Fail(7, "already on the staff");
            } else {
                user.put("actor", "2");
                user.getJSONArray("stores").add(storeId);
            }
            addMessage(b, phone, "1", "加入门店", "你已被加入门店“" + store.getString("name") + "”");
            return null;
        });

        b.v1("api/store/deletestaff", true, req -> {
            JSONObject me = req.me();
            String storeId = req.str("storeid");
            JSONObject user = b.users.get(req.str("phonenum"));
            if (user == null || !user.getJSONArray("stores").contains(storeId)) {
                throw new Backend.Fail(6, "no such staff member");
            }
            if (req.str("actor") != null && !req.str("actor").equals(me.getString("actor"))) {
                throw new Backend.Fail(8, "actor does not match the signed-in user");
            }
            boolean self = user == me;
            if (!self && !isBoss(me, storeId)) {
                throw new Backend.Fail(2009, "not the store manager");
            }
            if (self && "1".equals(me.getString("actor"))) {
                throw new Backend.Fail(12, "a store manager cannot leave the store");
            }
            user.getJSONArray("stores").remove(storeId);
            if (!self) {
                addMessage(b, user.getString("phonenum"), "1", "离开门店", "你已被移出门店“" + b.stores.get(storeId).getString("name") + "”");
            }
            return null;
        });

        b.raw("static/authorization.png", req -> Backend.png(AUTH_W, AUTH_H, "授权书"));
        b.v1("api/authorization/get", true, req -> {
            JSONObject store = memberStore(b, req.me(), req.str("storeid"));
            JSONObject last = null;
            for (JSONObject a : d.authorizations.values()) {
                if (a.getString("storeid").equals(store.getString("id"))) {
                    last = a;
                }
            }
            JSONObject src = last == null ? store : last;
            JSONObject c = new JSONObject(true);
            for (String k : new String[] {"name", "province", "city", "district", "address"}) {
                c.put(k, str(src.getString(k)));
            }
            c.put("imgUrl", b.baseUrl() + "static/authorization.png");
            c.put("imgWidth", AUTH_W);
            c.put("imgHeight", AUTH_H);
            c.put("x", 160);
            c.put("y", 250);
            c.put("w", 480);
            c.put("h", 60);
            c.put("needShell", last == null ? 0 : last.getIntValue("needShell"));
            c.put("existed", last != null);
            c.put("time", last == null ? "" : last.getString("time"));
            LocalDate expires = last == null ? LocalDate.of(LocalDate.now().getYear(), 12, 31) : LocalDate.parse(last.getString("time").substring(0, 10)).plusYears(1);
            c.put("expiredDate", expires + "T23:59:59");
            return c;
        });

        b.v1("api/authorization/apply", true, req -> {
            JSONObject store = bossStore(b, req.me(), req.str("storeid"));
            if (str(req.str("name")).trim().isEmpty()) {
                throw new Backend.Fail(1, "store name is empty");
            }
            JSONObject a = new JSONObject(true);
            a.put("id", b.newId());
            a.put("storeid", store.getString("id"));
            for (String k : new String[] {"name", "province", "city", "district", "address"}) {
                a.put(k, str(req.str(k)));
            }
            a.put("needShell", num(req.str("needShell"), 0) == 1 ? 1 : 0);
            a.put("time", now());
            d.authorizations.put(a.getString("id"), a);
            JSONObject c = new JSONObject();
            c.put("id", a.getString("id"));
            return c;
        });

        b.v1("api/authorization/editaddr", true, req -> {
            JSONObject a = d.authorizations.get(req.str("id"));
            if (a == null) {
                throw new Backend.Fail(1, "no such authorization");
            }
            bossStore(b, req.me(), a.getString("storeid"));
            if (str(req.str("address")).trim().isEmpty()) {
                throw new Backend.Fail(1, "address is empty");
            }
            for (String k : new String[] {"province", "city", "district", "address"}) {
                if (req.str(k) != null) {
                    a.put(k, req.str(k));
                }
            }
            return null;
        });
    }

    // ---- store decoration ----

    private static void registerDecoration(Backend b, Data d) {
        JSONObject conf = b.seed.getJSONObject("decoration");
        String pending = appString("activity_store_decorate_main_status_pending", "待审核");
        String started = appString("activity_store_decorate_main_status_started", "装修中");
        String finished = "已完成";

        b.v1("api/store/getremodelingtypes", true, req -> {
            JSONObject c = new JSONObject(true);
            c.put("types", conf.getJSONArray("types"));
            c.put("styles", conf.getJSONArray("styles"));
            return c;
        });

        b.v1("api/store/replynewmodeling", true, req -> {
            JSONObject store = bossStore(b, req.me(), req.str("storeid"));
            if (!conf.getJSONArray("types").contains(req.str("type")) || !conf.getJSONArray("styles").contains(req.str("style"))) {
                throw new Backend.Fail(1, "unknown decoration type or style");
            }
            double money;
            try {
                money = Double.parseDouble(str(req.str("replyamountmoney")));
            } catch (NumberFormatException e) {
                throw new Backend.Fail(1, "bad amount");
            }
            String desc = str(req.str("replydesc"));
            if (money <= 0 || desc.trim().isEmpty() || desc.length() > 200) {
                throw new Backend.Fail(1, "bad amount or reason");
            }
            JSONObject o = new JSONObject(true);
            o.put("id", b.newId());
            o.put("storeid", store.getString("id"));
            o.put("type", req.str("type"));
            o.put("style", req.str("style"));
            o.put("apply_amount_money", req.str("replyamountmoney"));
            o.put("apply_desc", desc);
            o.put("apply_millis", System.currentTimeMillis());
            o.put("apply_time_formatted", now().substring(0, 10));
            o.put("status", pending);
            d.decorations.put(o.getString("id"), o);
            return null;
        });

        b.v1("api/store/getmodelinglist", true, req -> {
            String storeId = bossStore(b, req.me(), req.str("storeid")).getString("id");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject o : d.decorations.values()) {
                if (o.getString("storeid").equals(storeId)) {
                    review(o, conf, pending, started);
                    mine.add(0, o);
                }
            }
            JSONArray list = new JSONArray();
            for (Object o : MoreRoutes.page(mine, req.str("offset"), req.str("count"))) {
                JSONObject item = new JSONObject(true);
                for (String k : new String[] {"id", "type", "reply_amount_money", "reply_time_formatted", "status"}) {
                    item.put(k, str(((JSONObject) o).getString(k)));
                }
                list.add(item);
            }
            return list;
        });

        b.v1("api/store/getmodelingdetail", true, req -> {
            JSONObject o = decoration(b, d, req);
            review(o, conf, pending, started);
            JSONObject c = new JSONObject(true);
            for (String k : new String[] {"type", "style", "apply_amount_money", "asus_amount_money", "sale_target", "check_period",
                    "reply_time_formatted", "apply_time_formatted", "check_type", "mb_sale_target", "vga_sale_target", "display_sale_target", "img_whole"}) {
                c.put(k, str(o.getString(k)));
            }
            for (int i = 1; i <= 7; i++) {
                c.put("img_detail_" + i, str(o.getString("img_detail_" + i)));
            }
            c.put("status", o.getString("status"));
            return c;
        });

        b.v1("api/store/supplymodelingimages", true, req -> {
            JSONObject o = decoration(b, d, req);
            review(o, conf, pending, started);
            if (!started.equals(o.getString("status"))) {
                throw new Backend.Fail(1, "this decoration is not under way");
            }
            int count = num(req.str("count"), 0);
            String whole = image(b, req, "img_whole");
            if (whole.isEmpty() || count < ("全店装修".equals(o.getString("type")) ? 4 : 2) || count > 7) {
                throw new Backend.Fail(1, "photos missing");
            }
            List<String> details = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                details.add(image(b, req, "img_detail_" + i));
            }
            if (details.contains("")) {
                throw new Backend.Fail(1, "photos missing");
            }
            o.put("img_whole", whole);
            for (int i = 1; i <= 7; i++) {
                o.put("img_detail_" + i, i <= count ? details.get(i - 1) : "");
            }
            o.put("supply_time_formatted", now());
            o.put("status", finished);
            return null;
        });

        b.v1("api/store/setremodelingcomplete", true, req -> {
            JSONObject o = decoration(b, d, req);
            o.put("remark", str(req.str("remark")));
            o.put("status", finished);
            return null;
        });
    }

    /** An order is answered by the brand once the review time has passed: amount granted, sales targets set. */
    private static void review(JSONObject o, JSONObject conf, String pending, String started) {
        if (!pending.equals(o.getString("status"))
                || System.currentTimeMillis() - o.getLongValue("apply_millis") < conf.getLongValue("reviewSeconds") * 1000) {
            return;
        }
        long money = Math.round(Double.parseDouble(o.getString("apply_amount_money")));
        LocalDate today = LocalDate.now();
        o.put("status", started);
        o.put("reply_amount_money", String.valueOf(money));
        o.put("asus_amount_money", String.valueOf(money / 2));
        o.put("reply_time_formatted", today.toString());
        o.put("check_period", today + " - " + today.plusDays(90));
        o.put("check_type", "按台数");
        o.put("mb_sale_target", String.valueOf(Math.max(1, money / 2000)));
        o.put("vga_sale_target", String.valueOf(Math.max(1, money / 3000)));
        o.put("display_sale_target", String.valueOf(Math.max(1, money / 5000)));
        o.put("sale_target", String.valueOf(Math.max(1, money / 1000)));
    }

    private static JSONObject decoration(Backend b, Data d, Backend.Req req) {
        JSONObject o = d.decorations.get(req.str("id"));
        if (o == null) {
            throw new Backend.Fail(1, "no such decoration order");
        }
        bossStore(b, req.me(), o.getString("storeid"));
        return o;
    }

    /** A multipart image field sent either as a file (saved) or as the URL of an earlier upload. */
    private static String image(Backend b, Backend.Req req, String key) throws IOException {
        byte[] f = file(req, key);
        return f != null ? saveFile(b, f) : str(req.str(key));
    }

    // ---- web pages the replies link to ----

    private static void registerPages(Backend b, Data d) {
        String[][] plain = {{"web/eworld", "华硕世界"}, {"web/pang", "胖师傅"}, {"web/diy", "DIY 装机"}, {"web/news", "三分钟说科技"},
                {"web/onsale/help", "秒杀说明"}};
        for (String[] p : plain) {
            b.raw(p[0], req -> page(p[1], "你好，" + (req.user == null ? "访客" : req.user.getString("name")), query(req)));
        }
        // The Q&A page reads the token where the app puts it, after the "#", which no server sees.
        b.raw("qa/", req -> MoreRoutes.html("问答", "<p id='hi'>你好，访客</p><script>var t = /accesstoken=([^&]*)/.exec(location.hash);"
                + " if (t) fetch('/api/user/getinfo?accesstoken=' + t[1], {method: 'POST'}).then(r => r.json())"
                + ".then(j => { if (j.content.name) document.getElementById('hi').textContent = '你好，' + j.content.name; });</script>"));
        b.raw("web/actcenter", req -> {
            List<String> lines = new ArrayList<>();
            for (Object o : b.seed.getJSONArray("acts")) {
                JSONObject act = (JSONObject) o;
                lines.add(act.getString("name") + "：" + act.getString("description") + (timeOver(act) ? "（已结束）" : ""));
            }
            return page("活动中心", lines.toArray(new String[0]));
        });
        b.raw("web/cyberday", req -> page("赛博节", "门店：" + storeName(b, req.query.get("storeid")), "当前积分：" + req.query.get("score")));
        b.raw("web/taskcenter", req -> page("任务中心", "活动 " + req.query.get("actid")));
        b.raw("web/product", req -> page("产品信息", "序列号：" + req.query.get("sn")));
        b.raw("web/live", req -> page("直播", "频道：" + req.query.get("channelid")));
        b.raw("api/certificate/xgbredirect", req -> req.user == null ? page("积分商城", "请先登录")
                : page("积分商城", req.user.getString("name") + " 的积分：" + req.user.getString("score")));
        b.raw("web/pnexchange", req -> page("物料兑换", storeLines(b, req, s -> s.getString("name") + " 积分：" + s.getString("score"))));
        b.raw("web/storejb", req -> page("门店积分明细", storeLines(b, req, s -> s.getString("name") + "：" + s.getString("score") + " 积分")));

        b.raw("web/onsale", req -> {
            String storeId = req.query.get("storeid");
            List<String> lines = new ArrayList<>();
            for (Object o : b.seed.getJSONArray("onsaleActs")) {
                JSONObject act = (JSONObject) o;
                if (act.getJSONArray("stores").contains(storeId)) {
                    lines.add("<a href=\"" + b.baseUrl() + "web/onsale/buy?" + query(req) + "&actid=" + act.getString("id") + "\">"
                            + act.getString("name") + " ￥" + act.getString("price") + " 剩余 " + d.onsaleStock.get(act.getString("id")) + "</a>");
                }
            }
            return page("秒杀", lines.toArray(new String[0]));
        });
        b.raw("web/onsale/buy", req -> {
            String actId = req.query.get("actid");
            if (req.user == null) {
                return page("秒杀", "请先登录");
            }
            Integer stock = d.onsaleStock.get(actId);
            if (stock == null || stock <= 0) {
                return page("秒杀", "已抢光");
            }
            d.onsaleStock.put(actId, stock - 1);
            JSONObject record = new JSONObject(true);
            record.put("actid", actId);
            record.put("storeid", req.query.get("storeid"));
            record.put("time", now());
            d.onsaleRecords.computeIfAbsent(req.user.getString("phonenum"), k -> new JSONArray()).add(record);
            return page("秒杀", "抢购成功");
        });
        b.raw("web/onsale/records", req -> {
            List<String> lines = new ArrayList<>();
            JSONArray records = req.user == null ? null : d.onsaleRecords.get(req.user.getString("phonenum"));
            if (records != null) {
                for (Object o : records) {
                    lines.add(((JSONObject) o).getString("time") + " 活动 " + ((JSONObject) o).getString("actid"));
                }
            }
            return page("我的秒杀", lines.isEmpty() ? new String[] {"暂无记录"} : lines.toArray(new String[0]));
        });
    }

    // ---- helpers ----

    private static final int AUTH_W = 800;
    private static final int AUTH_H = 560;

    private static String[] storeLines(Backend b, Backend.Req req, java.util.function.Function<JSONObject, String> line) {
        List<String> lines = new ArrayList<>();
        if (req.user != null) {
            for (Object id : req.user.getJSONArray("stores")) {
                JSONObject s = b.stores.get(String.valueOf(id));
                if (s != null) {
                    lines.add(line.apply(s));
                }
            }
        }
        return lines.toArray(new String[0]);
    }

    private static String storeName(Backend b, String id) {
        JSONObject s = id == null ? null : b.stores.get(id);
        return s == null ? "" : s.getString("name");
    }

    /** The store, which the user must belong to. */
    private static JSONObject memberStore(Backend b, JSONObject me, String storeId) {
        JSONObject store = storeId == null ? null : b.stores.get(storeId);
        if (store == null) {
            throw new Backend.Fail(5, "no such store");
        }
        if (!me.getJSONArray("stores").contains(storeId)) {
            throw new Backend.Fail(4, "person and store do not match");
        }
        return store;
    }

    /** The store, which the user must manage. */
    private static JSONObject bossStore(Backend b, JSONObject me, String storeId) {
        JSONObject store = memberStore(b, me, storeId);
        if (!isBoss(me, storeId)) {
            throw new Backend.Fail(2009, "not the store manager");
        }
        return store;
    }

    private static boolean isBoss(JSONObject user, String storeId) {
        return "1".equals(user.getString("actor")) && user.getJSONArray("stores").contains(storeId);
    }

    private static JSONObject bossOf(Backend b, String storeId) {
        for (JSONObject u : b.users.values()) {
            if (isBoss(u, storeId)) {
                return u;
            }
        }
        return null;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Backend.Fail(30003, "bad phone number");
        }
    }

    private static void checkNewPhone(Backend b, String phone) {
        checkPhone(phone);
        if (b.users.containsKey(phone)) {
            throw new Backend.Fail(11, "phone number already registered");
        }
    }

    private static void checkReferee(Backend b, String refer) {
        if (refer != null && !refer.trim().isEmpty() && !b.users.containsKey(refer.trim())) {
            throw new Backend.Fail(80105, "wrong referee phone number");
        }
    }

    /** The SMS code sent to the phone number must match; it is used up. */
    static void checkSms(Backend b, String phone, String code) {
        String expected = phone == null ? null : b.smsCodes.get(phone);
        if (expected == null || !expected.equals(code)) {
            throw new Backend.Fail(60010, "wrong SMS code");
        }
        b.smsCodes.remove(phone);
    }

    private static JSONObject newUser(Backend b, String phone, String name, String actor, String storeId) {
        JSONObject u = new JSONObject(true);
        u.put("phonenum", phone);
        u.put("name", str(name));
        u.put("actor", actor);
        for (String k : new String[] {"gender", "email", "birthday", "headimg"}) {
            u.put(k, "");
        }
        u.put("score", "0");
        JSONArray stores = new JSONArray();
        if (storeId != null) {
            stores.add(storeId);
        }
        u.put("stores", stores);
        b.users.put(phone, u);
        return u;
    }

    /** A new store under review, with every key api/user/getinfo lists. */
    private static JSONObject newStore(Backend b, String name, String province, String city, String district, String address, String phone, String type) {
        JSONObject s = new JSONObject(true);
        String id = b.newId();
        s.put("id", id);
        s.put("name", str(name));
        s.put("score", "0");
        s.put("isRookie", "1");
        s.put("canBatch", "0");
        s.put("address", str(address));
        s.put("phone", str(phone));
        s.put("img1", "");
        s.put("img2", "");
        s.put("licenseNum", "");
        s.put("customerId", "C" + id);
        s.put("province", str(province));
        s.put("city", str(city));
        s.put("district", str(district));
        s.put("company", "");
        s.put("type", type);
        s.put("platform", "线下门店");
        s.put("verifystatus", "审核中");
        b.stores.put(id, s);
        return s;
    }

    /** This quarter's (or another's) goals of a store: [{tag, goal, quantity, groups[{name, goal, quantity}]}]. */
    private static List<JSONObject> goals(Backend b, String storeId, String quarter) {
        List<JSONObject> list = new ArrayList<>();
        JSONObject byTag = b.seed.getJSONObject("storeGoals").getJSONObject(storeId);
        if (byTag == null) {
            return list;
        }
        for (String tag : byTag.keySet()) {
            JSONArray groups = new JSONArray();
            int goal = 0;
            int quantity = 0;
            for (Map.Entry<String, Object> g : byTag.getJSONObject(tag).entrySet()) {
                int n = data(b).sales.getOrDefault(storeId + "|" + quarter + "|" + tag + "|" + g.getKey(), 0);
                JSONObject group = new JSONObject(true);
                group.put("name", g.getKey());
                group.put("goal", g.getValue());
                group.put("quantity", n);
                groups.add(group);
                goal += (Integer) g.getValue();
                quantity += n;
            }
            JSONObject item = new JSONObject(true);
            item.put("tag", tag);
            item.put("goal", goal);
            item.put("quantity", quantity);
            item.put("groups", groups);
            list.add(item);
        }
        return list;
    }

    private static String quarterKey(LocalDate day) {
        return day.getYear() + "Q" + ((day.getMonthValue() + 2) / 3);
    }

    private static String actKey(JSONObject act, String owner) {
        return act.getString("id") + "|" + owner;
    }

    private static boolean timeOver(JSONObject act) {
        return LocalDate.parse(act.getString("endTime")).isBefore(LocalDate.now());
    }

    private static JSONObject urlContent(String url) {
        JSONObject c = new JSONObject();
        c.put("url", url);
        return c;
    }

    /** An absolute link to one of the pages above, carrying the caller's token and the given query keys and values. */
    static String url(Backend b, Backend.Req req, String path, String... kv) {
        StringBuilder sb = new StringBuilder(b.baseUrl()).append(path).append('?');
        try {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                sb.append(kv[i]).append('=').append(URLEncoder.encode(str(kv[i + 1]), "UTF-8")).append('&');
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sb.append("accesstoken=").append(str(req.query.get("accesstoken"))).toString();
    }

    private static String query(Backend.Req req) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : req.query.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    private static byte[] page(String title, String... lines) {
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            sb.append("<p>").append(line).append("</p>");
        }
        return html(title, sb.toString());
    }

    private static byte[] file(Backend.Req req, String key) {
        List<byte[]> list = req.files.get(key);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** Keeps an upload and returns the absolute URL it is served at ("" for none). */
    private static String saveFile(Backend b, byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        String path = "upload/" + b.newId() + ".jpg";
        MoreRoutes.st(b).files.put(path, bytes);
        return b.baseUrl() + "resource/download?filePath=" + path;
    }

    /** A string of the app's resources (so status texts the app compares with match), or the fallback. */
    static String appString(String name, String fallback) {
        try {
            String xml = new String(Files.readAllBytes(Paths.get(System.getProperty("jbp.stubs.dir", "stubs"), "..", "src", "main", "res", "values", "strings.xml")),
                    StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<string name=\"" + name + "\">([^<]*)</string>").matcher(xml);
            return m.find() ? m.group(1) : fallback;
        } catch (IOException e) {
            return fallback;
        }
    }

    private static int compareVersions(String a, String c) {
        String[] x = a.split("\\.");
        String[] y = c.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i].replaceAll("\\D.*", ""), 0) : 0;
            int q = i < y.length ? num(y[i].replaceAll("\\D.*", ""), 0) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
