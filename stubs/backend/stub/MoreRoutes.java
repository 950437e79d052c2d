// Part of the backend stand-in (see Backend): scanning, sales records, addresses, agent market, materials, prizes, promotions, rewards, messages and background uploads.
// Its state (scan records, score log, addresses, prizes, ...) lives in a State per Backend, seeded from seed.json "more".
// Messages are kept in the one per-user store of MainRoutes (MainRoutes.messages(b, phone) / addMessage), which the home badge
// (message-center/get-type-list) also counts; the message-center routes here list, show, mark and remove them.
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MoreRoutes {
    private MoreRoutes() {
    }

    /** Everything this part of the stand-in keeps, one per Backend. */
    public static final class State {
        JSONObject cfg;
        public final JSONArray records = new JSONArray();
        final JSONArray scoreLog = new JSONArray();
        final JSONArray materials = new JSONArray();
        final JSONArray prizes = new JSONArray();
        final JSONArray biLogs = new JSONArray();
        final JSONArray applications = new JSONArray();
        final JSONArray actUploads = new JSONArray();
        final JSONArray marketSubmits = new JSONArray();
        final Map<String, JSONArray> addresses = new HashMap<>();
        final Map<String, JSONObject> demos = new HashMap<>();
        final Map<String, JSONObject> cards = new HashMap<>();
        final Map<String, JSONObject> marketAddr = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, Integer> chances = new HashMap<>();
    }

    private static final Map<Backend, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String TYPE_SYSTEM = "1", TYPE_ACT = "2", TYPE_SCORE = "3";

    /** The state of one running stand-in (for tests that want to look at it). */
    public static State st(Backend b) {
        return STATES.get(b);
    }

    /** The 4-character check code printed next to a serial number that needs one (ASUS labels read "SN,CODE"). */
    public static String checkCode(String sn) {
        long h = 7;
        for (char c : sn.toCharArray()) {
            h = (h * 31 + c) % 1679616;
        }
        String s = Long.toString(h, 36).toUpperCase();
        return "0000".substring(s.length()) + s;
    }

    static void register(Backend b) {
        State s = new State();
        STATES.put(b, s);
        s.cfg = b.seed.getJSONObject("more");
        init(b, s);
        scan(b, s);
        records(b, s);
        addresses(b, s);
        market(b, s);
        lottery(b, s);
        rewards(b, s);
        uploads(b, s);
        messageRoutes(b, s);
    }

    // ---------------------------------------------------------------- seed

    private static void init(Backend b, State s) {
        for (JSONObject m : list(s.cfg.getJSONArray("materials"))) {
            JSONObject row = (JSONObject) m.clone();
            row.put("confirmed", m.containsKey("checkDate"));
            s.materials.add(row);
        }
        for (Map.Entry<String, Object> e : s.cfg.getJSONObject("addresses").entrySet()) {
            JSONArray mine = new JSONArray();
            for (Object a : (JSONArray) e.getValue()) {
                JSONObject row = (JSONObject) ((JSONObject) a).clone();
                row.put("id", b.newId());
                mine.add(row);
            }
            s.addresses.put(e.getKey(), mine);
        }
        for (JSONObject p : list(s.cfg.getJSONArray("prizes"))) {
            JSONObject row = (JSONObject) p.clone();
            row.put("read", false);
            row.put("revealed", false);
            s.prizes.add(row);
        }
        LocalDateTime now = LocalDateTime.now();
        String opening = now.minusMonths(1).withDayOfMonth(1).toLocalDate() + " 00:00:00";
        for (JSONObject u : b.users.values()) {
            s.scoreLog.add(obj("owner", "u:" + u.getString("phonenum"), "desc", "期初积分", "puttime", opening, "type", "结转", "score", u.getString("score")));
        }
        for (JSONObject st : b.stores.values()) {
            s.scoreLog.add(obj("owner", "s:" + st.getString("id"), "desc", "期初积分", "puttime", opening, "type", "结转", "score", st.getString("score")));
        }
        for (JSONObject r : list(s.cfg.getJSONArray("records"))) {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject p : list(r.getJSONArray("products"))) {
                JSONObject m = modelOf(s, p.getString("fid"), p.getString("sn"));
                items.add(obj("fid", p.getString("fid"), "sn", p.getString("sn"), "vn", "", "model", m));
            }
            s.records.add(record(b, s, b.users.get(r.getString("phonenum")), b.stores.get(r.getString("storeid")), "1", "", items,
                    new JSONObject(), r.getString("puttime")));
        }
    }

    // ---------------------------------------------------------------- scanning

    private static void scan(Backend b, State s) {
        b.v1("api/scan/getfriends2", true, req -> {
            JSONArray flist = new JSONArray(), rules = new JSONArray();
            for (JSONObject br : list(s.cfg.getJSONArray("scanBrands"))) {
                String fid = br.getString("fid");
                flist.add(obj("fid", fid, "name", br.getString("name"), "icon", b.baseUrl() + "resource/download?filePath=icon/" + fid + ".png",
                        "exampleurl", b.baseUrl() + "resource/download?filePath=demo/" + fid + ".png"));
                for (JSONObject r : list(br.getJSONArray("rules"))) {
                    rules.add(obj("bartype", r.getString("bartype"), "regular", r.getString("regular"), "priority", r.getIntValue("priority"), "fid", fid));
                }
            }
            return obj("flist", flist, "rules", rules);
        });

        Backend.Route single = req -> {
            JSONObject me = req.me();
            JSONObject store = scanStore(b, req, me);
            String fid = req.str("fid");
            JSONArray recs = blank(req.str("records")) ? new JSONArray() : JSON.parseArray(req.str("records"));
            if (recs.isEmpty()) {
                throw new Backend.Fail(103, "没有可登记的SN");
            }
            Set<String> seen = new HashSet<>();
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject r : list(recs)) {
                items.add(item(s, fid, r.getString("sn"), r.getString("vn"), true, seen));
            }
            quota(s, store, items.size());
            JSONObject where = where(req);
            where.put("pictures", req.files.size());
            saveFiles(s, req, b, "scan");
            JSONObject rec = record(b, s, me, store, "1", "", items, where, null);
            s.records.add(rec);
            return obj("id", rec.getString("id"), "personalscore", rec.getString("personalscore"), "storescore", rec.getString("storescore"),
                    "luckydraw", luckyChance(s, me));
        };
        b.v1("api/scan/addfrecord", true, single);
        b.v1("api/scan/addfrecord-manual", true, single);

        b.v1("api/scan/getmultiacts", true, req -> s.cfg.getJSONArray("multiActs"));

        b.v1("api/scan/addmultirecord", true, req -> {
            JSONObject me = req.me();
            JSONObject store = scanStore(b, req, me);
            JSONObject act = null;
            for (JSONObject a : list(s.cfg.getJSONArray("multiActs"))) {
                act = a.getString("actname").equals(req.str("actname")) ? a : act;
            }
            if (act == null) {
                throw new Backend.Fail(21, "套餐活动不存在");
            }
            JSONArray recs = req.body.getJSONArray("records");
            Set<String> fids = new HashSet<>();
            for (JSONObject f : list(act.getJSONArray("friends"))) {
                fids.add(f.getString("fid"));
            }
            Set<String> sent = new HashSet<>();
            for (JSONObject r : list(recs == null ? new JSONArray() : recs)) {
                sent.add(r.getString("fid"));
            }
            if (!sent.equals(fids) || recs.size() != fids.size()) {
                throw new Backend.Fail(22, "套餐商品不完整");
            }
            Set<String> seen = new HashSet<>();
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject r : list(recs)) {
                items.add(item(s, r.getString("fid"), r.getString("sn"), r.getString("vn"), true, seen));
            }
            quota(s, store, items.size());
            JSONObject rec = record(b, s, me, store, "2", act.getString("actname"), items, where(req), null);
            s.records.add(rec);
            return obj("id", rec.getString("id"), "personalscore", rec.getString("personalscore"), "storescore", rec.getString("storescore"));
        });

        b.v1("api/scan/batchrecord", true, req -> {
            JSONObject me = req.me();
            JSONObject store = scanStore(b, req, me);
            if (!"1".equals(store.getString("canBatch"))) {
                throw new Backend.Fail(23, "门店未开通批量扫码");
            }
            Set<String> seen = new HashSet<>();
            List<JSONObject> items = new ArrayList<>();
            JSONArray rejected = new JSONArray();
            Backend.Fail first = null;
            JSONArray recs = req.body.getJSONArray("records");
            for (JSONObject r : list(recs == null ? new JSONArray() : recs)) {
                try {
                    items.add(item(s, "ASUS", r.getString("sn"), r.getString("cn"), !blank(r.getString("cn")), seen));
                } catch (Backend.Fail f) {
                    first = first == null ? f : first;
                    rejected.add(obj("sn", r.getString("sn"), "code", f.code, "msg", f.getMessage()));
                }
            }
            if (items.isEmpty()) {
                throw first != null ? first : new Backend.Fail(103, "没有可登记的SN");
            }
            quota(s, store, items.size());
            JSONObject where = where(req);
            where.put("latitude", req.str("lat"));
            where.put("longitude", req.str("lon"));
            JSONObject rec = record(b, s, me, store, "3", "", items, where, null);
            s.records.add(rec);
            return obj("id", rec.getString("id"), "accepted", items.size(), "rejected", rejected,
                    "personalscore", rec.getString("personalscore"), "storescore", rec.getString("storescore"));
        });

        b.v1("api/scan/quotaapply", true, req -> {
            JSONObject me = req.me();
            JSONObject store = member(b, me, req.str("storeid"));
            int quota = quotaOf(s, store) + 10;
            store.put("scanQuota", quota);
            s.applications.add(obj("id", b.newId(), "kind", "quota", "storeid", store.getString("id"), "phonenum", me.getString("phonenum"),
                    "sn", req.str("sn"), "time", now(), "status", "已通过"));
            message(b, s, me.getString("phonenum"), TYPE_SYSTEM, "扫码额度已提升", store.getString("name") + "今日扫码额度提升至" + quota, now());
            return obj("quota", quota);
        });

        b.v1("api/scan/applicationformapply", true, req -> {
            JSONObject me = req.me();
            JSONObject store = member(b, me, req.str("storeid"));
            String sn = req.str("sn");
            if (!req.files.containsKey("img")) {
                throw new Backend.Fail(24, "请上传凭证照片");
            }
            if (!scanned(s).contains(sn)) {
                throw new Backend.Fail(25, "该SN尚未登记，可直接扫码");
            }
            String id = b.newId();
            s.applications.add(obj("id", id, "kind", "snRepeated", "storeid", store.getString("id"), "phonenum", me.getString("phonenum"), "sn", sn,
                    "latitude", req.str("latitude"), "longitude", req.str("longitude"), "photo", saveFiles(s, req, b, "apply").get(0),
                    "time", now(), "status", "审核中"));
            message(b, s, me.getString("phonenum"), TYPE_SYSTEM, "SN申诉已提交", "SN " + sn + " 的重复登记申诉已提交，审核中", now());
            return obj("id", id);
        });
    }

    // ---------------------------------------------------------------- records and statistics

    private static void records(Backend b, State s) {
        b.v1("api/scan/getrecords", true, req -> {
            String kw = req.str("keyword");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : scans(b, s, req)) {
                if (blank(kw) || r.getJSONArray("products").toJSONString().toLowerCase().contains(kw.toLowerCase())) {
                    rows.add(r);
                }
            }
            return page(rows, req.str("offset"), req.str("count"));
        });

        b.v1("api/scan/getstatistic", true, req -> {
            Set<String> lines = ids(req.body.get("productlines"));
            return statistic(b, s, req, (p) -> lines.isEmpty() || lines.contains(p.getString("line")), false);
        });

        b.v1("api/scan/getstatistic2", true, req -> {
            Map<String, Set<String>> series = new HashMap<>();
            Object pl = req.body.get("productlines");
            for (Object o : pl instanceof JSONArray ? (JSONArray) pl : new JSONArray()) {
                if (o instanceof JSONObject) {
                    Set<String> names = new HashSet<>();
                    for (Object t : ((JSONObject) o).getJSONArray("type") == null ? new JSONArray() : ((JSONObject) o).getJSONArray("type")) {
                        if (!blank(String.valueOf(t))) {
                            names.add(String.valueOf(t));
                        }
                    }
                    series.put(((JSONObject) o).getString("id"), names);
                }
            }
            return statistic(b, s, req, (p) -> series.isEmpty() || (series.containsKey(p.getString("line"))
                    && (series.get(p.getString("line")).isEmpty() || series.get(p.getString("line")).contains(p.getString("series")))), true);
        });

        b.v1("api/scan/getconditions", true, req -> {
            JSONArray lines = new JSONArray();
            for (JSONObject l : list(s.cfg.getJSONArray("productLines"))) {
                List<String> types = new ArrayList<>();
                for (JSONObject m : list(s.cfg.getJSONArray("models"))) {
                    if (m.getString("line").equals(l.getString("id")) && !types.contains(m.getString("series"))) {
                        types.add(m.getString("series"));
                    }
                }
                lines.add(obj("id", l.getString("id"), "name", l.getString("name"), "type", types));
            }
            JSONArray acts = new JSONArray();
            LocalDate from = day(req.str("starttime")), to = day(req.str("endtime"));
            for (JSONObject a : list(s.cfg.getJSONArray("scanActs"))) {
                if ((to == null || !day(a.getString("start")).isAfter(to)) && (from == null || !day(a.getString("end")).isBefore(from))) {
                    acts.add(obj("id", a.getString("id"), "name", a.getString("name")));
                }
            }
            return obj("productlines", lines, "acts", acts);
        });
    }

    interface ProductFilter {
        boolean test(JSONObject product);
    }

    private static JSONArray statistic(Backend b, State s, Backend.Req req, ProductFilter filter, boolean bySeries) {
        Set<String> acts = ids(req.body.get("acts"));
        String model = req.str("model");
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject r : scans(b, s, req)) {
            for (JSONObject p : list(r.getJSONArray("products"))) {
                if (!filter.test(p) || (!acts.isEmpty() && Collections.disjoint(acts, p.getJSONArray("acts").toJavaList(String.class)))
                        || (!blank(model) && !p.getString("productCode").toLowerCase().contains(model.trim().toLowerCase()))) {
                    continue;
                }
                String key = bySeries ? p.getString("line") + "|" + p.getString("series") : p.getString("productCode");
                JSONObject g = groups.computeIfAbsent(key, k -> obj("model", bySeries ? p.getString("series") : p.getString("productCode"),
                        "productLine", p.getString("type"), "productType", p.getString("series"), "saleCount", "0"));
                g.put("saleCount", String.valueOf(num(g.get("saleCount"), 0) + 1));
            }
        }
        List<JSONObject> rows = new ArrayList<>(groups.values());
        rows.sort(Comparator.comparingInt((JSONObject g) -> -num(g.get("saleCount"), 0)).thenComparing(g -> g.getString("model")));
        return page(rows, req.str("offset"), req.str("count"));
    }

    /** The scan records a request asks for: type "2" a whole store (staff only), otherwise the caller's own (in the store when given). */
    private static List<JSONObject> scans(Backend b, State s, Backend.Req req) {
        JSONObject me = req.me();
        String sid = req.str("storeid");
        boolean shop = "2".equals(req.str("type"));
        if (shop) {
            member(b, me, sid);
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : list(s.records)) {
            boolean mine = shop ? r.getString("storeid").equals(sid)
                    : r.getString("phonenum").equals(me.getString("phonenum")) && (blank(sid) || r.getString("storeid").equals(sid));
            if (mine && inRange(r.getString("puttime"), req.str("starttime"), req.str("endtime"))) {
                out.add(r);
            }
        }
        out.sort((x, y) -> y.getString("puttime").compareTo(x.getString("puttime")));
        return out;
    }

    // ---------------------------------------------------------------- addresses

    private static void addresses(Backend b, State s) {
        b.v1("api/user/getaddresses", true, req -> {
            List<JSONObject> rows = list(addr(s, req.me()));
            rows.sort(Comparator.comparing((JSONObject a) -> !a.getBooleanValue("isDefault")));
            return new JSONArray(new ArrayList<>(rows));
        });

        b.v1("api/user/newaddress", true, req -> {
            JSONArray mine = addr(s, req.me());
            JSONObject a = checkedAddress(req);
            a.put("id", b.newId());
            a.put("isDefault", req.body.getBooleanValue("isDefault") || mine.isEmpty());
            if (a.getBooleanValue("isDefault")) {
                for (JSONObject o : list(mine)) {
                    o.put("isDefault", false);
                }
            }
            mine.add(a);
            return obj("id", a.getString("id"));
        });

        b.v1("api/user/editaddress", true, req -> {
            JSONArray mine = addr(s, req.me());
            JSONObject old = find(mine, "id", req.str("id"));
            if (old == null) {
                throw new Backend.Fail(30404, "地址不存在");
            }
            JSONObject a = checkedAddress(req);
            boolean def = req.body.getBooleanValue("isDefault") || (old.getBooleanValue("isDefault") && mine.size() == 1);
            if (def) {
                for (JSONObject o : list(mine)) {
                    o.put("isDefault", false);
                }
            }
            old.putAll(a);
            old.put("isDefault", def);
            return obj("id", old.getString("id"));
        });

        b.v1("api/address/delete", true, req -> {
            JSONArray mine = addr(s, req.me());
            JSONObject old = find(mine, "id", req.str("addressid"));
            if (old == null) {
                throw new Backend.Fail(30404, "地址不存在");
            }
            mine.remove(old);
            if (old.getBooleanValue("isDefault") && !mine.isEmpty()) {
                mine.getJSONObject(0).put("isDefault", true);
            }
            return obj("id", old.getString("id"), "count", mine.size());
        });

        b.v1("api/user/parseaddress", true, req -> {
            if (blank(req.str("addr"))) {
                throw new Backend.Fail(30015, "请输入要识别的地址");
            }
            return parseAddress(req.str("addr"));
        });
    }

    private static JSONArray addr(State s, JSONObject me) {
        return s.addresses.computeIfAbsent(me.getString("phonenum"), k -> new JSONArray());
    }

    private static JSONObject checkedAddress(Backend.Req req) {
        if (blank(req.str("name"))) {
            throw new Backend.Fail(30011, "请填写收货人");
        }
        if (req.str("phonenum") == null || !req.str("phonenum").matches("1\\d{10}")) {
            throw new Backend.Fail(30003, "手机号格式错误");
        }
        if (blank(req.str("province")) || blank(req.str("city")) || blank(req.str("address"))) {
            throw new Backend.Fail(30012, "收货地址不完整");
        }
        JSONObject a = new JSONObject(true);
        for (String k : new String[] {"name", "phonenum", "province", "city", "district", "address"}) {
            a.put(k, req.str(k) == null ? "" : req.str(k).trim());
        }
        return a;
    }

    static final String[] PROVINCES = {"北京市", "天津市", "上海市", "重庆市", "河北省", "山西省", "辽宁省", "吉林省", "黑龙江省", "江苏省", "浙江省",
        "安徽省", "福建省", "江西省", "山东省", "河南省", "湖北省", "湖南省", "广东省", "海南省", "四川省", "贵州省", "云南省", "陕西省", "甘肃省",
        "青海省", "台湾省", "内蒙古自治区", "广西壮族自治区", "西藏自治区", "宁夏回族自治区", "新疆维吾尔自治区", "香港特别行政区", "澳门特别行政区"};

    /** Splits a free-text address ("张三 138... 广东深圳南山区科苑路15号") into name, mobile, province, city, district and detail. */
    static JSONObject parseAddress(String text) {
        String t = text.replaceAll("(收货人|收件人|联系人|姓名|手机号码|手机号|手机|联系电话|电话|所在地区|详细地址|收货地址|地址)\\s*[:：]?", " ");
        String phone = "";
        Matcher pm = Pattern.compile("(?<!\\d)(?:\\+?86[- ]?)?(1[3-9]\\d)[- ]?(\\d{4})[- ]?(\\d{4})(?!\\d)").matcher(t);
        if (pm.find()) {
            phone = pm.group(1) + pm.group(2) + pm.group(3);
            t = t.substring(0, pm.start()) + " " + t.substring(pm.end());
        }
        String name = "";
        StringBuilder rest = new StringBuilder();
        for (String part : t.split("[\\s,，;；、|]+")) {
            if (part.isEmpty()) {
                continue;
            }
            if (name.isEmpty() && part.matches("[\\u4e00-\\u9fa5·A-Za-z]{2,6}") && provinceAt(part) == null
                    && !part.matches(".*[省市区县镇乡街路道号村巷弄]$")) {
                name = part;
            } else {
                rest.append(part);
            }
        }
        String a = rest.toString();
        String province = "", city = "", district = "";
        int[] at = provinceAt(a);
        if (at != null) {
            if (name.isEmpty() && at[0] >= 2 && at[0] <= 4) {
                name = a.substring(0, at[0]);
            }
            province = PROVINCES[at[2]];
            a = a.substring(at[0] + at[1]);
            if (at[2] < 4) {
                city = province;
                a = a.replaceFirst("^(" + province + "|" + province.substring(0, 2) + "|市辖区)", "");
            }
        }
        if (city.isEmpty()) {
            Matcher m = Pattern.compile("^(.{1,10}?(?:市|自治州|地区|盟))").matcher(a);
            Matcher m2 = Pattern.compile("^([\\u4e00-\\u9fa5]{1,3}州)").matcher(a);
            if (m.find()) {
                city = m.group(1);
            } else if (m2.find()) {
                city = m2.group(1);
            }
            a = a.substring(city.length());
            city = city.matches("[\\u4e00-\\u9fa5]{1,3}州") ? city + "市" : city;
        }
        Matcher dm = Pattern.compile("^(.{1,10}?(?:区|县|市|旗))").matcher(a);
        if (dm.find()) {
            district = dm.group(1);
            a = a.substring(district.length());
            if (city.isEmpty() && !province.isEmpty() && district.length() >= 5) {
                city = district.substring(0, district.length() - 3) + "市";
                district = district.substring(district.length() - 3);
            }
        }
        Matcher tail = Pattern.compile("^(.*[0-9号室栋楼层弄座])([\\u4e00-\\u9fa5]{2,3})$").matcher(a);
        if (name.isEmpty() && tail.find()) {
            name = tail.group(2);
            a = tail.group(1);
        }
        return obj("personalName", name, "mobileNO", phone, "province", province, "city", city, "district", district, "addressDetail", a.trim());
    }

    /** {start, length, province index} of the first province name (full or short) in the text, or null. */
    private static int[] provinceAt(String text) {
        int[] best = null;
        for (int i = 0; i < PROVINCES.length; i++) {
            String full = PROVINCES[i];
            String shortName = full.replaceAll("(省|市|壮族自治区|回族自治区|维吾尔自治区|自治区|特别行政区)$", "");
            for (String n : new String[] {full, shortName}) {
                int k = text.indexOf(n);
                if (k >= 0 && (best == null || k < best[0] || (k == best[0] && n.length() > best[1]))) {
                    best = new int[] {k, n.length(), i};
                }
            }
        }
        return best;
    }

    // ---------------------------------------------------------------- agent market

    private static void market(Backend b, State s) {
        b.v1("api/agentmarket/getidbycode", true, req -> {
            String code = String.valueOf(req.str("code")).trim();
            Matcher m = Pattern.compile("code=([^&]+)").matcher(code);
            code = m.find() ? m.group(1) : code;
            for (JSONObject mk : list(s.cfg.getJSONArray("markets"))) {
                if (mk.getString("code").equalsIgnoreCase(code)) {
                    return obj("id", mk.getString("id"), "name", mk.getString("name"), "offline", mk.getIntValue("offline"));
                }
            }
            throw new Backend.Fail(40001, "口令无效");
        });

        b.v1("api/agentmarket/get-address", true, req -> {
            member(b, req.me(), req.str("storeid"));
            JSONObject a = marketAddress(s, req.me(), req.str("storeid") + "|" + req.str("actid"));
            return a == null ? "" : a;
        });

        b.v1("api/agentmarket/set-address", true, req -> {
            JSONObject me = req.me();
            member(b, me, req.str("storeid"));
            marketOf(s, req.str("actid"));
            JSONObject a = find(addr(s, me), "id", req.str("addressid"));
            if (a == null) {
                throw new Backend.Fail(30404, "地址不存在");
            }
            s.marketAddr.put(req.str("storeid") + "|" + req.str("actid"), (JSONObject) a.clone());
            return obj("addressid", a.getString("id"));
        });

        b.v1("api/agentmarket/checksn", true, req -> {
            req.me();
            JSONArray out = new JSONArray(), models = new JSONArray();
            Set<String> seen = new HashSet<>();
            for (Object o : req.body.getJSONArray("sn") == null ? new JSONArray() : req.body.getJSONArray("sn")) {
                JSONObject m = marketSn(s, String.valueOf(o), seen);
                out.add(m.getString("sn"));
                models.add(m.getString("model"));
            }
            return obj("sn", out, "model", models);
        });

        b.v1("api/agentmarket/submit", true, req -> {
            JSONObject me = req.me();
            String sid = req.str("storeid"), actId = req.str("actid");
            member(b, me, sid);
            JSONObject mk = marketOf(s, actId);
            if (mk.getIntValue("offline") == 0 && marketAddress(s, me, sid + "|" + actId) == null) {
                throw new Backend.Fail(40003, "请先设置收货地址");
            }
            if (find(s.marketSubmits, "key", sid + "|" + actId) != null) {
                throw new Backend.Fail(40004, "本门店已提交过该活动");
            }
            Set<String> seen = new HashSet<>();
            JSONArray products = new JSONArray();
            for (JSONObject p : list(req.body.getJSONArray("products") == null ? new JSONArray() : req.body.getJSONArray("products"))) {
                products.add(marketSn(s, p.getString("sn"), seen));
            }
            s.marketSubmits.add(obj("key", sid + "|" + actId, "storeid", sid, "actid", actId, "phonenum", me.getString("phonenum"),
                    "products", products, "time", now()));
            int c = addChances(s, me, num(actId, 0), products.size());
            message(b, s, me.getString("phonenum"), TYPE_ACT, mk.getString("name"),
                    "已提交" + products.size() + "件商品" + (products.isEmpty() ? "" : "，获得抽奖机会" + products.size() + "次"), now());
            return obj("count", products.size(), "chances", c);
        });
    }

    private static JSONObject marketOf(State s, String actId) {
        JSONObject mk = find(s.cfg.getJSONArray("markets"), "id", actId);
        if (mk == null) {
            throw new Backend.Fail(40002, "活动不存在");
        }
        return mk;
    }

    /** The receiving address set for "storeid|actid", else the user's default address (null when neither). */
    private static JSONObject marketAddress(State s, JSONObject me, String key) {
        JSONObject a = s.marketAddr.get(key);
        for (JSONObject o : list(addr(s, me))) {
            a = a == null && o.getBooleanValue("isDefault") ? o : a;
        }
        return a;
    }

    /** A product SN for the agent market: any brand's rules (highest priority wins), not yet entered in a market. */
    private static JSONObject marketSn(State s, String raw, Set<String> seen) {
        String sn = raw == null ? "" : raw.trim();
        sn = sn.contains("?") ? sn.substring(sn.lastIndexOf('?') + 1) : sn;
        sn = (sn.contains(",") ? sn.substring(0, sn.indexOf(',')) : sn).toUpperCase();
        JSONObject best = null;
        int pr = Integer.MIN_VALUE;
        for (JSONObject br : list(s.cfg.getJSONArray("scanBrands"))) {
            for (JSONObject r : list(br.getJSONArray("rules"))) {
                JSONObject m = sn.matches(r.getString("regular")) ? modelOf(s, br.getString("fid"), sn) : null;
                if (m != null && r.getIntValue("priority") > pr) {
                    best = m;
                    pr = r.getIntValue("priority");
                }
            }
        }
        if (best == null) {
            throw new Backend.Fail(103, "SN无效：" + raw);
        }
        for (JSONObject sub : list(s.marketSubmits)) {
            for (JSONObject p : list(sub.getJSONArray("products"))) {
                if (p.getString("sn").equals(sn)) {
                    throw new Backend.Fail(120, "SN已参与集市活动：" + sn);
                }
            }
        }
        if (!seen.add(sn)) {
            throw new Backend.Fail(120, "SN重复：" + sn);
        }
        return obj("sn", sn, "model", best.getString("model"));
    }

    // ---------------------------------------------------------------- lottery, prizes, customer service

    private static void lottery(Backend b, State s) {
        b.v1("api/advert/getluckydrawlinks", true, req -> {
            JSONArray out = new JSONArray();
            for (JSONObject a : list(s.cfg.getJSONArray("lotteryActs"))) {
                if (a.getString("finish").replace('T', ' ').compareTo(now()) >= 0) {
                    out.add(obj("name", a.getString("name"), "api", "api/luckydraw6/get", "options", obj("actid", a.getIntValue("id")).toJSONString(),
                            "startTime", a.getString("start"), "finishTime", a.getString("finish"),
                            "icon", b.baseUrl() + "resource/download?filePath=icon/lottery" + a.getString("id") + ".png"));
                }
            }
            return out;
        });

        b.v1("api/luckydraw6/get", true, req -> {
            Object options = req.body.get("options");
            JSONObject o = options instanceof JSONObject ? (JSONObject) options : blank(String.valueOf(options)) || options == null ? new JSONObject() : JSON.parseObject(String.valueOf(options));
            JSONObject act = lotteryAct(s, o.getString("actid"));
            return obj("url", MainRoutes.url(b, req, "h5/luckydraw6", "actid", act.getString("id")),
                    "chances", s.chances.getOrDefault(req.me().getString("phonenum") + "|" + act.getString("id"), 0));
        });

        b.v1("api/luckydraw6/get-share-info", true, req -> {
            JSONObject act = lotteryAct(s, req.str("actid"));
            int c = s.chances.getOrDefault(req.me().getString("phonenum") + "|" + act.getString("id"), 0);
            return obj("shareText", "我正在参加「" + act.getString("name") + "」，还有" + c + "次抽奖机会，一起来吧！",
                    "shareImage", b.baseUrl() + "resource/download?filePath=share/" + act.getString("id") + ".png");
        });

        b.v1("api/luckydraw6/getrecord2", true, req -> {
            JSONObject me = req.me();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : myPrizes(s, me)) {
                rows.add(obj("time", p.getString("time"), "act_name", actName(s, p), "name", p.getString("name"), "trophy_level", p.getIntValue("level"),
                        "is_voucher", p.getBooleanValue("voucher") ? 1 : 0, "voucher_code", p.getBooleanValue("voucher") ? p.getString("code") : "",
                        "id", num(p.get("id"), 0), "trophyid", p.getIntValue("level"), "phonenum", me.getString("phonenum"), "bindid", p.getString("act"),
                        "voucher_expire_time", p.getBooleanValue("voucher") ? "2027-06-30" : "", "user_name", me.getString("name"),
                        "track_num", p.getString("track") == null ? "" : p.getString("track"), "province", p.getString("province"),
                        "city", p.getString("city"), "district", p.getString("district"), "detail", p.getString("detail")));
            }
            return obj("list", page(rows, req.body.get("offset"), req.body.get("count")), "total", rows.size());
        });

        b.raw("h5/luckydraw6", req -> {
            JSONObject act = lotteryAct(s, req.query.get("actid"));
            int c = req.user == null ? 0 : s.chances.getOrDefault(req.user.getString("phonenum") + "|" + act.getString("id"), 0);
            StringBuilder prizes = new StringBuilder();
            for (JSONObject p : list(act.getJSONArray("prizes"))) {
                prizes.append("<li>").append(p.getString("name")).append("</li>");
            }
            return html(act.getString("name"), "<p>剩余抽奖机会：<b id='chances'>" + c + "</b></p><ul>" + prizes + "</ul>"
                    + "<form method='post' action='" + MainRoutes.url(b, req, "h5/luckydraw6/draw", "actid", act.getString("id"))
                    + "'><button>抽奖</button></form>");
        });

        b.raw("h5/luckydraw6/draw", req -> {
            JSONObject me = req.user;
            JSONObject act = lotteryAct(s, req.query.get("actid"));
            if (me == null) {
                return html(act.getString("name"), "<p id='result'>请先登录</p>");
            }
            String key = me.getString("phonenum") + "|" + act.getString("id");
            if (s.chances.getOrDefault(key, 0) <= 0) {
                return html(act.getString("name"), "<p id='result'>没有抽奖机会了</p>");
            }
            s.chances.put(key, s.chances.get(key) - 1);
            JSONArray ps = act.getJSONArray("prizes");
            JSONObject prize = ps.getJSONObject(Integer.parseInt(b.randomDigits(3)) % ps.size());
            JSONObject won = obj("id", b.newId(), "phonenum", me.getString("phonenum"), "act", act.getIntValue("id"), "name", prize.getString("name"),
                    "level", prize.getIntValue("level"), "voucher", prize.getBooleanValue("voucher"), "time", now(), "read", false, "revealed", false);
            if (prize.getBooleanValue("voucher")) {
                won.put("code", b.randomCode(10, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"));
            } else if (prize.containsKey("score")) {
                won.put("score", prize.getIntValue("score"));
                addScore(b, s, me, false, act.getString("name") + "抽中" + prize.getString("name"), "抽奖", prize.getIntValue("score"));
            } else {
                JSONObject a = null;
                for (JSONObject x : list(addr(s, me))) {
                    a = a == null || x.getBooleanValue("isDefault") ? x : a;
                }
                won.put("status", "待发货");
                won.put("track", "");
                if (a != null) {
                    won.put("province", a.getString("province"));
                    won.put("city", a.getString("city"));
                    won.put("district", a.getString("district"));
                    won.put("detail", a.getString("address"));
                }
            }
            s.prizes.add(won);
            message(b, s, me.getString("phonenum"), TYPE_ACT, "中奖通知", "恭喜在「" + act.getString("name") + "」中抽中" + prize.getString("name"), now());
            return html(act.getString("name"), "<p id='result'>恭喜抽中：" + prize.getString("name") + "</p><p>剩余机会：" + s.chances.get(key) + "</p>");
        });

        b.v2("express/get-list", true, req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : myPrizes(s, req.me())) {
                if (p.containsKey("score")) {
                    continue;
                }
                boolean voucher = p.getBooleanValue("voucher");
                rows.add(obj("id", p.getString("id"), "actName", actName(s, p), "prizeName", p.getString("name"), "winningTime", p.getString("time"),
                        "isVoucher", voucher, "voucherCode", voucher && p.getBooleanValue("revealed") ? p.getString("code") : "",
                        "address", voucher ? "" : str(p.getString("province")) + str(p.getString("city")) + str(p.getString("district")) + str(p.getString("detail")),
                        "status", voucher ? "" : str(p.getString("status")), "logisticsInfo", voucher ? "" : str(p.getString("track")), "read", p.getBooleanValue("read")));
            }
            return obj("list", page(rows, req.body.get("offset"), req.body.get("size")), "total", rows.size());
        });

        b.v2("express/check-voucher", true, req -> {
            JSONObject p = find(new JSONArray(new ArrayList<>(myPrizes(s, req.me()))), "id", req.str("id"));
            if (p == null || !p.getBooleanValue("voucher")) {
                throw new Backend.Fail(404, "卡券不存在");
            }
            p.put("revealed", true);
            return obj("voucherCode", p.getString("code"));
        });

        b.v2("express/read", true, req -> {
            int n = 0;
            for (JSONObject p : myPrizes(s, req.me())) {
                if (req.body.getJSONArray("idList") != null && req.body.getJSONArray("idList").contains(p.getString("id")) && !p.getBooleanValue("read")) {
                    p.put("read", true);
                    n++;
                }
            }
            return obj("count", n);
        });

        b.v1("api/user/getkefuurl", true, req -> obj("url", MainRoutes.url(b, req, "h5/kefu", "storeid", req.str("storeid"))));
        b.v2("public/getkefu", false, req -> obj("url", b.baseUrl() + "h5/kefu"));
        b.raw("h5/kefu", req -> html("在线客服", "<p>客服热线：400-800-0000（9:00-21:00）</p>"
                + (req.user == null ? "" : "<p id='who'>" + req.user.getString("name") + " " + str(req.query.get("storeid")) + "</p>")));
    }

    private static JSONObject lotteryAct(State s, String id) {
        for (JSONObject a : list(s.cfg.getJSONArray("lotteryActs"))) {
            if (a.getString("id").equals(String.valueOf(id).trim())) {
                return a;
            }
        }
        throw new Backend.Fail(40, "抽奖活动不存在");
    }

    private static String actName(State s, JSONObject prize) {
        JSONObject a = find(s.cfg.getJSONArray("lotteryActs"), "id", prize.getString("act"));
        return a == null ? "" : a.getString("name");
    }

    private static List<JSONObject> myPrizes(State s, JSONObject me) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : list(s.prizes)) {
            if (p.getString("phonenum").equals(me.getString("phonenum"))) {
                out.add(p);
            }
        }
        out.sort((x, y) -> y.getString("time").compareTo(x.getString("time")));
        return out;
    }

    private static int addChances(State s, JSONObject me, int actId, int n) {
        String key = me.getString("phonenum") + "|" + actId;
        s.chances.put(key, s.chances.getOrDefault(key, 0) + n);
        return s.chances.get(key);
    }

    /** Every luckyEvery-th scan of a user earns a chance in the running lottery; the reply's luckydraw text says so. */
    private static String luckyChance(State s, JSONObject me) {
        int mine = 0;
        for (JSONObject r : list(s.records)) {
            mine += r.getString("phonenum").equals(me.getString("phonenum")) ? 1 : 0;
        }
        int every = s.cfg.getIntValue("luckyEvery");
        for (JSONObject a : list(s.cfg.getJSONArray("lotteryActs"))) {
            String n = now().replace(' ', 'T');
            if (every > 0 && mine % every == 0 && a.getString("start").compareTo(n) <= 0 && a.getString("finish").compareTo(n) >= 0) {
                int c = addChances(s, me, a.getIntValue("id"), 1);
                return "累计扫码" + mine + "次，获得「" + a.getString("name") + "」抽奖机会1次（共" + c + "次），快去抽奖吧！";
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- rewards: materials, act center, cards, wallet, rookie tasks

    private static void rewards(Backend b, State s) {
        Backend.Route unconfirmed = req -> materials(b, s, req, false);
        b.v1("api/store/getreceivinggoodsandmaterials", true, unconfirmed);
        b.v1("api/store/getreceivedgoodsandmaterials", true, req -> materials(b, s, req, true));
        b.v1("api/store/setreceivedgoodsandmaterials", true, req -> {
            JSONObject m = find(s.materials, "id", req.str("id"));
            if (m == null) {
                throw new Backend.Fail(31, "物料不存在");
            }
            member(b, req.me(), m.getString("storeid"));
            if (m.getBooleanValue("confirmed")) {
                throw new Backend.Fail(32, "该物料已确认收货");
            }
            m.put("confirmed", true);
            m.put("checkDate", LocalDate.now().toString());
            m.put("confirmedBy", req.me().getString("phonenum"));
            return obj("id", m.getString("id"), "checkDate", m.getString("checkDate"));
        });

        b.v1("api/jinli/get", true, req -> {
            JSONObject store = member(b, req.me(), req.str("storeid"));
            JSONObject koi = s.cfg.getJSONObject("koi");
            int scans = storeScans(s, store.getString("id"), "");
            boolean ended = LocalDate.now().isAfter(day(koi.getString("end")));
            return obj("IsEnd", ended ? "1" : "0", "name", koi.getString("name"), "endTime", koi.getString("end"), "scans", scans,
                    "joined", scans >= koi.getIntValue("minScans") ? "1" : "0");
        });

        b.v1("api/scratchcard/get", true, req -> {
            JSONObject store = member(b, req.me(), req.str("storeid"));
            int total = storeScans(s, store.getString("id"), "") / 5, used = store.getIntValue("scratched");
            return obj("IsEnd", "0", "total", total, "scratched", used, "left", total - used);
        });

        b.v1("api/fuka/get", true, req -> {
            String sid = member(b, req.me(), req.str("storeid")).getString("id");
            JSONObject content = new JSONObject(true);
            JSONArray five = new JSONArray();
            boolean all = true;
            for (String id : s.cfg.getJSONObject("fuka").keySet()) {
                JSONObject card = card(s, sid, id);
                content.put(id, card);
                all &= card.getIntValue("buttonStatus") == 1;
                five.add(obj("name", s.cfg.getJSONObject("fuka").getJSONObject(id).getString("info").split("：")[0], "target", "1",
                        "per", card.getIntValue("buttonStatus") == 1 ? "1" : "0"));
            }
            content.put("2025120900000000", obj("info", all ? "五福已点亮！" : "开启全部五张卡片即可点亮五福", "isDL", "0", "isGet", "1",
                    "buttonStatus", all ? 3 : 6, "totalPeople", String.valueOf(wufuStores(b, s)), "jiFen", "0", "percentList", five));
            content.put("IsEnd", "0");
            return content;
        });

        b.v1("api/fuka/obtain", true, req -> {
            String sid = member(b, req.me(), req.str("storeid")).getString("id");
            String id = req.str("activitycode");
            if (!s.cfg.getJSONObject("fuka").containsKey(id)) {
                throw new Backend.Fail(62, "该卡片不可领取");
            }
            JSONObject c = s.cards.computeIfAbsent(sid + "|" + id, k -> new JSONObject());
            if (c.getBooleanValue("got")) {
                throw new Backend.Fail(63, "卡片已领取");
            }
            c.put("got", true);
            c.put("gotTime", now());
            return card(s, sid, id);
        });

        b.v1("api/fuka/open", true, req -> {
            JSONObject me = req.me();
            JSONObject store = member(b, me, req.str("storeid"));
            String id = req.str("activitycode");
            if (!s.cfg.getJSONObject("fuka").containsKey(id) || card(s, store.getString("id"), id).getIntValue("buttonStatus") != 2) {
                throw new Backend.Fail(61, "卡片尚未集齐，不能开启");
            }
            s.cards.get(store.getString("id") + "|" + id).put("opened", true);
            JSONObject def = s.cfg.getJSONObject("fuka").getJSONObject(id);
            addScore(b, s, store, true, "开启" + def.getString("info").split("：")[0], "福卡奖励", def.getIntValue("jiFen"));
            message(b, s, me.getString("phonenum"), TYPE_ACT, "福卡开启", store.getString("name") + "开启" + def.getString("info").split("：")[0]
                    + "，门店积分+" + def.getIntValue("jiFen"), now());
            return obj("jiFen", def.getString("jiFen"));
        });

        b.v1("api/score/getpersonalstatis", true, req -> statis(s, "u:" + req.me().getString("phonenum"), req.me().getString("score")));
        b.v1("api/score/getstorestatis", true, req -> {
            JSONObject store = member(b, req.me(), req.str("storeid"));
            return statis(s, "s:" + store.getString("id"), store.getString("score"));
        });
        b.v2("score/getpersonaldetail", true, req -> {
            List<JSONObject> rows = scoreRows(s, "u:" + req.me().getString("phonenum"), req);
            return obj("list", page(rows, req.body.get("offset"), req.body.get("count")), "total", rows.size());
        });
        b.v1("api/score/getpersonaldetail", true, req -> page(scoreRows(s, "u:" + req.me().getString("phonenum"), req), req.str("offset"), req.str("count")));
        b.v1("api/score/getstoredetail", true, req -> {
            JSONObject store = member(b, req.me(), req.str("storeid"));
            return page(scoreRows(s, "s:" + store.getString("id"), req), req.str("offset"), req.str("count"));
        });

        b.v1("api/rookietask/getlist", true, req -> {
            JSONObject me = req.me();
            JSONObject store = member(b, me, req.str("storeid"));
            return rookie(b, s, me, store);
        });
        // The DIY class page reports a finished class (StoreApi.setDiyClassCompleted: thash = store id); the rookie DIY task counts it.
        b.v1("api/diy/set-class-completed", true, req -> {
            JSONObject me = req.me();
            JSONObject who = blank(req.str("thash")) ? me : member(b, me, req.str("thash"));
            who.put("diyDone", true);
            return obj("storeid", str(req.str("thash")), "diyDone", true);
        });
        b.v1("api/rookietask/getreward", true, req -> {
            JSONObject me = req.me();
            JSONObject store = null;
            for (Object id : me.getJSONArray("stores")) {
                JSONObject x = b.stores.get(String.valueOf(id));
                boolean wanted = blank(req.str("storeid")) ? x != null && "1".equals(x.getString("isRookie")) && !x.getBooleanValue("rookieGotten")
                        : String.valueOf(id).equals(req.str("storeid"));
                store = store == null && wanted ? x : store;
            }
            if (store == null || store.getBooleanValue("rookieGotten")) {
                throw new Backend.Fail(51, "没有可领取的新手奖励");
            }
            if (!"1".equals(rookie(b, s, me, store).getString("alldone"))) {
                throw new Backend.Fail(50, "新手任务尚未全部完成");
            }
            store.put("rookieGotten", true);
            int score = s.cfg.getJSONObject("rookie").getIntValue("score");
            addScore(b, s, store, true, "新手任务奖励", "任务奖励", score);
            message(b, s, me.getString("phonenum"), TYPE_SCORE, "新手任务奖励", store.getString("name") + "完成新手任务，门店积分+" + score, now());
            return obj("score", score);
        });
    }

    private static JSONArray materials(Backend b, State s, Backend.Req req, boolean confirmed) {
        member(b, req.me(), req.str("storeid"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : list(s.materials)) {
            if (m.getString("storeid").equals(req.str("storeid")) && m.getBooleanValue("confirmed") == confirmed) {
                rows.add(obj("id", m.getString("id"), "model", m.getString("model"), "type", m.getString("type"), "productLine", m.getString("productLine"),
                        "description", m.getString("description"), "count", m.getString("count"),
                        "checkDate", confirmed ? m.getString("checkDate") : m.getString("sendDate")));
            }
        }
        rows.sort((x, y) -> y.getString("checkDate").compareTo(x.getString("checkDate")));
        return page(rows, req.str("offset"), req.str("count"));
    }

    private static int storeScans(State s, String sid, String since) {
        int n = 0;
        for (JSONObject r : list(s.records)) {
            n += r.getString("storeid").equals(sid) && r.getString("puttime").compareTo(since) >= 0 ? r.getJSONArray("products").size() : 0;
        }
        return n;
    }

    /** One lucky card as api/fuka/get gives it, its progress counted from the store's scans since it was obtained. */
    private static JSONObject card(State s, String sid, String id) {
        JSONObject def = s.cfg.getJSONObject("fuka").getJSONObject(id);
        JSONObject c = s.cards.getOrDefault(sid + "|" + id, new JSONObject());
        boolean got = c.getBooleanValue("got"), done = true;
        JSONArray percent = new JSONArray();
        for (JSONObject item : list(def.getJSONArray("items"))) {
            int per = 0;
            for (JSONObject r : list(s.records)) {
                if (got && r.getString("storeid").equals(sid) && r.getString("puttime").compareTo(c.getString("gotTime")) >= 0) {
                    for (JSONObject p : list(r.getJSONArray("products"))) {
                        per += (item.getString("line") == null || item.getString("line").equals(p.getString("line")))
                                && (item.getString("series") == null || item.getString("series").equals(p.getString("series"))) ? 1 : 0;
                    }
                }
            }
            int target = item.getIntValue("target");
            done &= per >= target;
            percent.add(obj("name", item.getString("name"), "target", String.valueOf(target), "per", String.valueOf(Math.min(per, target))));
        }
        int people = 0;
        for (Map.Entry<String, JSONObject> e : s.cards.entrySet()) {
            people += e.getKey().endsWith("|" + id) && e.getValue().getBooleanValue("opened") ? 1 : 0;
        }
        int status = !got ? 4 : c.getBooleanValue("opened") ? 1 : done ? 2 : 5;
        return obj("info", def.getString("info"), "isDL", "0", "isGet", got ? "1" : "0", "buttonStatus", status, "totalPeople", String.valueOf(people),
                "jiFen", def.getString("jiFen"), "percentList", percent);
    }

    private static int wufuStores(Backend b, State s) {
        int n = 0;
        for (String sid : b.stores.keySet()) {
            boolean all = true;
            for (String id : s.cfg.getJSONObject("fuka").keySet()) {
                all &= s.cards.getOrDefault(sid + "|" + id, new JSONObject()).getBooleanValue("opened");
            }
            n += all ? 1 : 0;
        }
        return n;
    }

    private static JSONObject statis(State s, String owner, String total) {
        String month = LocalDate.now().withDayOfMonth(1).toString();
        int added = 0, expired = 0;
        for (JSONObject e : list(s.scoreLog)) {
            if (e.getString("owner").equals(owner) && e.getString("puttime").compareTo(month) >= 0 && !"结转".equals(e.getString("type"))) {
                added += Math.max(0, num(e.get("score"), 0));
            }
            expired += e.getString("owner").equals(owner) && "过期".equals(e.getString("type")) ? -num(e.get("score"), 0) : 0;
        }
        return obj("total", total, "new", String.valueOf(added), "expired", String.valueOf(expired));
    }

    private static List<JSONObject> scoreRows(State s, String owner, Backend.Req req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : list(s.scoreLog)) {
            if (e.getString("owner").equals(owner) && inRange(e.getString("puttime"), str(req.body.get("starttime")), str(req.body.get("endtime")))) {
                rows.add(obj("desc", e.getString("desc"), "puttime", e.getString("puttime"), "type", e.getString("type"), "score", e.getString("score")));
            }
        }
        rows.sort((x, y) -> y.getString("puttime").compareTo(x.getString("puttime")));
        return rows;
    }

    private static JSONObject rookie(Backend b, State s, JSONObject me, JSONObject store) {
        JSONObject cfg = s.cfg.getJSONObject("rookie");
        JSONArray tasks = new JSONArray();
        boolean all = true;
        for (JSONObject t : list(cfg.getJSONArray("tasks"))) {
            String when = "";
            if ("扫码".equals(t.getString("name"))) {
                for (JSONObject r : list(s.records)) {
                    when = r.getString("storeid").equals(store.getString("id")) && (when.isEmpty() || r.getString("puttime").compareTo(when) < 0) ? r.getString("puttime") : when;
                }
            } else if ("我的消息".equals(t.getString("name"))) {
                for (JSONObject m : list(MainRoutes.messages(b, me.getString("phonenum")))) {
                    String t2 = m.getString("readTime") != null ? m.getString("readTime") : m.getString("putTime");
                    if (m.getBooleanValue("read") && (when.isEmpty() || t2.compareTo(when) < 0)) {
                        when = t2;
                    }
                }
            } else if (store.getBooleanValue("diyDone") || me.getBooleanValue("diyDone")) {
                when = now();
            }
            all &= !when.isEmpty();
            tasks.add(obj("name", t.getString("name"), "description", t.getString("description"), "iscomplete", when.isEmpty() ? "0" : "1",
                    "time", when, "phase", "1", "completephase", when.isEmpty() ? "0" : "1", "action", obj("target", t.getString("name"), "op", "nav")));
        }
        boolean gotten = store.getBooleanValue("rookieGotten");
        int score = cfg.getIntValue("score");
        return obj("alldone", all ? "1" : "0", "link", "api/rookietask/getreward", "comment", "完成全部新手任务，门店可领取" + score + "积分",
                "label", gotten ? "奖励已领取" : "领取" + score + "积分", "score", score, "gotten", gotten ? 1 : 0, "tasks", tasks);
    }

    // ---------------------------------------------------------------- uploads, questionnaires, live shows, bi

    private static void uploads(Backend b, State s) {
        b.v1("api/store/getstoremanagementactlist", true, req -> {
            JSONArray acts = s.cfg.getJSONArray("manageActs");
            return obj("list", page(list(acts), req.body.get("offset"), req.body.get("count")), "total", acts.size());
        });

        b.v1("api/store/submitnewstoremanagementact", true, req -> {
            JSONObject me = req.me();
            JSONObject store = member(b, me, req.str("storeid"));
            JSONObject act = find(s.cfg.getJSONArray("manageActs"), "id", req.str("act_id"));
            if (act == null) {
                throw new Backend.Fail(70, "活动不存在");
            }
            List<String> paths = saveFiles(s, req, b, "act");
            if (paths.isEmpty()) {
                throw new Backend.Fail(71, "请至少上传一张图片");
            }
            if (paths.size() > act.getIntValue("img_max_count")) {
                throw new Backend.Fail(72, "图片数量超过上限" + act.getIntValue("img_max_count"));
            }
            String id = b.newId();
            s.actUploads.add(obj("id", id, "storeid", store.getString("id"), "act_id", act.getString("id"), "remark", str(req.str("remark")),
                    "images", paths, "phonenum", me.getString("phonenum"), "time", now()));
            return obj("id", id, "images", paths.size());
        });

        for (String v : new String[] {"2", "3"}) {
            String base = "api/sampleimage" + v + "/";
            b.v1(base + "get", true, req -> {
                JSONObject d = s.demos.get(demoKey(b, req, v));
                String label = "2".equals(v) ? str(req.str("activity_code")) : str(req.str("actId"));
                JSONObject c = obj("is_new", d == null);
                for (String k : new String[] {"img_store_url", "img_display_area_url", "img_display_sample_url"}) {
                    if (d != null) {
                        c.put(k, d.containsKey(k) ? b.baseUrl() + "resource/download?filePath=" + d.getString(k) : "");
                    }
                }
                String demo = b.baseUrl() + "resource/download?filePath=demo/";
                c.putAll(obj("img_store_demo", demo + "store.png", "img_area_demo", demo + "area.png", "img_sample_demo", demo + "sample.png",
                        "page_title", "样机陈列上传 " + label, "img_label1", "门店门头", "img_label2", "陈列区域", "img_label3", "样机摆放"));
                return c;
            });
            b.v1(base + "options", true, req -> obj("img_replace", s.demos.containsKey(demoKey(b, req, v))));
            Backend.Route save = req -> {
                String key = demoKey(b, req, v);
                boolean add = req.path.endsWith("/add");
                JSONObject d = s.demos.get(key);
                if (add && d != null) {
                    throw new Backend.Fail(80, "已上传过，请修改");
                }
                if (!add && d == null) {
                    throw new Backend.Fail(82, "尚未上传，请先新建");
                }
                Map<String, String> slots = new LinkedHashMap<>();
                slots.put("img_store", "img_store_url");
                slots.put("img_display_area", "img_display_area_url");
                slots.put("img_display_sample", "img_display_sample_url");
                if (add ? !req.files.keySet().containsAll(slots.keySet()) : Collections.disjoint(req.files.keySet(), slots.keySet())) {
                    throw new Backend.Fail(81, add ? "请上传全部三张照片" : "请选择要替换的照片");
                }
                d = d == null ? obj("time", now()) : d;
                for (Map.Entry<String, String> e : slots.entrySet()) {
                    if (req.files.containsKey(e.getKey())) {
                        String path = "upload/" + b.newId() + ".jpg";
                        s.files.put(path, req.files.get(e.getKey()).get(0));
                        d.put(e.getValue(), path);
                    }
                }
                d.put("phonenum", req.me().getString("phonenum"));
                s.demos.put(key, d);
                return obj("img_store_url", d.getString("img_store_url"), "img_display_area_url", d.getString("img_display_area_url"),
                        "img_display_sample_url", d.getString("img_display_sample_url"));
            };
            b.v1(base + "add", true, save);
            b.v1(base + "edit", true, save);
        }

        b.raw("resource/download", req -> {
            String path = str(req.query.get("filePath"));
            byte[] data = s.files.get(path);
            if (data != null) {
                return data;
            }
            String label = path.replaceAll("^.*/", "").replaceAll("\\.[A-Za-z]+$", "");
            return Backend.png(120, 40, label.length() > 8 ? label.substring(0, 8) : label);
        });

        b.v1("api/qss/get-list", true, req -> {
            List<JSONObject> rows = list(s.cfg.getJSONArray("qss"));
            rows.sort((x, y) -> y.getString("startTime").compareTo(x.getString("startTime")));
            return page(rows, req.body.get("pageIndex"), req.body.get("pageSize"));
        });
        b.v1("api/qss/get-url-by-id", true, req -> {
            JSONObject q = find(s.cfg.getJSONArray("qss"), "id", req.str("id"));
            if (q == null) {
                throw new Backend.Fail(41, "问卷不存在");
            }
            if (LocalDate.now().isAfter(day(q.getString("endTime")))) {
                throw new Backend.Fail(42, "问卷已结束");
            }
            return obj("url", MainRoutes.url(b, req, "h5/qss", "id", q.getString("id")));
        });
        b.raw("h5/qss", req -> {
            JSONObject q = find(s.cfg.getJSONArray("qss"), "id", req.query.get("id"));
            return html(q == null ? "问卷不存在" : q.getString("title"), q == null ? "" : "<p>" + q.getString("startTime") + " ~ " + q.getString("endTime")
                    + "</p><form><p>1. 您对本次活动满意吗？</p><input type='radio' name='a' value='1'>满意 <input type='radio' name='a' value='0'>不满意"
                    + "<p>2. 上传门店照片：<input type='file' accept='image/*'></p></form>");
        });

        b.v1("api/polyvlive/getchannellist", true, req -> {
            List<JSONObject> rows = new ArrayList<>();
            LocalDateTime now = LocalDateTime.now();
            for (JSONObject l : list(s.cfg.getJSONArray("live"))) {
                LocalDateTime start = LocalDateTime.parse(l.getString("starttime"), TS);
                String status = now.isBefore(start) ? "0" : now.isBefore(start.plusMinutes(l.getIntValue("minutes"))) ? "1" : "2";
                rows.add(obj("channelid", l.getString("channelid"), "name", l.getString("name"), "description", l.getString("description"),
                        "starttime", l.getString("starttime"), "status", status,
                        "thumb", b.baseUrl() + "resource/download?filePath=live/" + l.getString("channelid") + ".png"));
            }
            return obj("total_count", String.valueOf(rows.size()), "list", page(rows, req.str("offset"), req.str("count")));
        });

        b.v1("api/bi/sendbi", false, req -> {
            JSONArray batch = req.body.getJSONArray("_array");
            for (Object o : batch == null ? new JSONArray() : batch) {
                s.biLogs.add(obj("phonenum", req.user == null ? "" : req.user.getString("phonenum"), "received", now(), "log", o));
            }
            return obj("count", batch == null ? 0 : batch.size(), "total", s.biLogs.size());
        });
    }

    private static String demoKey(Backend b, Backend.Req req, String v) {
        member(b, req.me(), req.str("storeid"));
        return req.str("storeid") + "|" + v + ":" + ("2".equals(v) ? str(req.str("activity_code")) : str(req.str("actId")));
    }

    // ---------------------------------------------------------------- messages

    private static void messageRoutes(Backend b, State s) {
        // Seed activity messages (put in by MainRoutes before this state existed) get the image and link message() gives.
        for (JSONArray mine : MainRoutes.data(b).messages.values()) {
            for (JSONObject m : list(mine)) {
                if (TYPE_ACT.equals(m.getString("type")) && blank(m.getString("link"))) {
                    actExtras(s, m);
                }
            }
        }
        b.v2("message-center/get-list-by-type", true, req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : mine(b, req.me())) {
                if (blank(req.str("type")) || m.getString("type").equals(req.str("type"))) {
                    rows.add(obj("msgId", m.getString("msgId"), "type", m.getString("type"), "title", m.getString("title"), "content", m.getString("content"),
                            "remark", m.getString("remark"), "putTime", m.getString("putTime"), "imagePath", m.getString("imagePath"), "read", m.getBooleanValue("read")));
                }
            }
            return page(rows, req.str("offset"), req.str("count"));
        });
        b.v2("message-center/get-detail", true, req -> {
            JSONObject m = myMessage(b, req);
            return obj("msgId", m.getString("msgId"), "type", m.getString("type"), "title", m.getString("title"), "putTime", m.getString("putTime"),
                    "msgContent", m.getString("msgContent"), "linkType", m.getString("linkType"), "link", m.getString("link"),
                    "linkParam", m.getString("linkParam"), "read", m.getBooleanValue("read"));
        });
        b.v2("message-center/mark-read", true, req -> {
            JSONObject m = myMessage(b, req);
            if (!m.getBooleanValue("read")) {
                m.put("read", true);
                m.put("readTime", now());
            }
            return obj("msgId", m.getString("msgId"), "unread", unread(b, req.me()));
        });
        b.v2("message-center/mark-all-read", true, req -> {
            int n = 0;
            for (JSONObject m : mine(b, req.me())) {
                n += m.getBooleanValue("read") ? 0 : 1;
                m.put("readTime", m.getBooleanValue("read") ? m.getString("readTime") : now());
                m.put("read", true);
            }
            return obj("count", n, "unread", 0);
        });
        b.v2("message-center/remove-message", true, req -> {
            JSONObject m = myMessage(b, req);
            MainRoutes.messages(b, req.me().getString("phonenum")).remove(m);
            return obj("msgId", m.getString("msgId"), "unread", unread(b, req.me()));
        });
    }

    private static List<JSONObject> mine(Backend b, JSONObject me) {
        List<JSONObject> out = list(MainRoutes.messages(b, me.getString("phonenum")));
        out.sort((x, y) -> y.getString("putTime").compareTo(x.getString("putTime")));
        return out;
    }

    private static int unread(Backend b, JSONObject me) {
        int n = 0;
        for (JSONObject m : mine(b, me)) {
            n += m.getBooleanValue("read") ? 0 : 1;
        }
        return n;
    }

    private static JSONObject myMessage(Backend b, Backend.Req req) {
        JSONObject m = find(MainRoutes.messages(b, req.me().getString("phonenum")), "msgId", req.str("msgid"));
        if (m == null) {
            throw new Backend.Fail(404, "消息不存在");
        }
        return m;
    }

    /**
     * Adds a message to the user's list in MainRoutes. Activity messages also get an image block (a resource path, fetched
     * through resource/download) and a native link to the running lottery.
     */
    static JSONObject message(Backend b, State s, String phone, String type, String title, String text, String time) {
        JSONObject m = MainRoutes.addMessage(b, phone, type, title, text);
        m.put("putTime", time);
        if (TYPE_ACT.equals(type)) {
            actExtras(s, m);
        }
        return m;
    }

    private static void actExtras(State s, JSONObject m) {
        JSONArray blocks = JSON.parseArray(m.getString("msgContent"));
        blocks.add(obj("type", "img", "value", "msg/act.png"));
        m.put("msgContent", blocks.toJSONString());
        m.put("imagePath", "msg/act.png");
        m.put("linkType", "native");
        m.put("link", "luckydraw");
        m.put("linkParam", obj("id", s.cfg.getJSONArray("lotteryActs").getJSONObject(0).getString("id")).toJSONString());
    }

    // ---------------------------------------------------------------- scanning helpers

    private static JSONObject scanStore(Backend b, Backend.Req req, JSONObject me) {
        return member(b, me, req.str("storeid"));
    }

    static JSONObject member(Backend b, JSONObject me, String sid) {
        JSONObject store = sid == null ? null : b.stores.get(sid);
        if (store == null || me.getJSONArray("stores") == null || !me.getJSONArray("stores").contains(sid)) {
            throw new Backend.Fail(4, "当前账号不属于该门店");
        }
        return store;
    }

    private static JSONObject brandOf(State s, String fid) {
        for (JSONObject br : list(s.cfg.getJSONArray("scanBrands"))) {
            if (br.getString("fid").equals(fid) || (br.getJSONArray("aliases") != null && br.getJSONArray("aliases").contains(fid))) {
                return br;
            }
        }
        return null;
    }

    /** The model a serial number belongs to under a brand: it must fit one of the brand's rules and start with a model's prefix. */
    private static JSONObject modelOf(State s, String fid, String sn) {
        JSONObject br = brandOf(s, fid);
        if (br == null || sn == null) {
            return null;
        }
        boolean fits = false;
        for (JSONObject r : list(br.getJSONArray("rules"))) {
            fits |= sn.matches(r.getString("regular"));
        }
        JSONObject best = null;
        for (JSONObject m : list(s.cfg.getJSONArray("models"))) {
            if (fits && m.getString("fid").equals(br.getString("fid")) && sn.startsWith(m.getString("prefix"))
                    && (best == null || m.getString("prefix").length() > best.getString("prefix").length())) {
                best = m;
            }
        }
        return best;
    }

    private static Set<String> scanned(State s) {
        Set<String> out = new HashSet<>();
        for (JSONObject r : list(s.records)) {
            for (JSONObject p : list(r.getJSONArray("products"))) {
                out.add(p.getString("sn"));
            }
        }
        return out;
    }

    /** One product of a scan submit, checked: known SN (103) of the brand (110), check code when the brand needs one (60016), not registered yet (9). */
    private static JSONObject item(State s, String fid, String sn, String vn, boolean checkCn, Set<String> seen) {
        sn = sn == null ? "" : sn.trim().toUpperCase();
        JSONObject m = modelOf(s, fid, sn);
        if (m == null) {
            boolean other = false;
            for (JSONObject br : list(s.cfg.getJSONArray("scanBrands"))) {
                other |= modelOf(s, br.getString("fid"), sn) != null;
            }
            throw new Backend.Fail(other ? 110 : 103, "SN " + sn + (other ? " 属于其他品牌" : " 不存在"));
        }
        if (checkCn && brandOf(s, fid).getBooleanValue("cn") && !checkCode(sn).equalsIgnoreCase(str(vn).trim())) {
            throw new Backend.Fail(60016, "SN " + sn + " 的校验码错误");
        }
        if (scanned(s).contains(sn) || !seen.add(sn)) {
            throw new Backend.Fail(9, "SN " + sn + " 已被登记");
        }
        return obj("fid", fid, "sn", sn, "vn", str(vn), "model", m);
    }

    private static int quotaOf(State s, JSONObject store) {
        return store.getIntValue("scanQuota") > 0 ? store.getIntValue("scanQuota") : s.cfg.getIntValue("scanQuota");
    }

    private static void quota(State s, JSONObject store, int adding) {
        int today = storeScans(s, store.getString("id"), LocalDate.now().toString());
        if (today + adding > quotaOf(s, store)) {
            throw new Backend.Fail(16, "今日扫码数量已达上限" + quotaOf(s, store));
        }
    }

    private static JSONObject where(Backend.Req req) {
        JSONObject w = new JSONObject(true);
        for (String k : new String[] {"latitude", "longitude", "province", "city", "district", "address"}) {
            w.put(k, req.body.get(k) == null ? "" : String.valueOf(req.body.get(k)));
        }
        return w;
    }

    /** A scan record; when time is null it is a new sale and the scores are credited to the user and the store. */
    private static JSONObject record(Backend b, State s, JSONObject user, JSONObject store, String type, String actname, List<JSONObject> items,
                                     JSONObject where, String time) {
        String when = time == null ? now() : time;
        JSONArray products = new JSONArray();
        int personal = 0, shop = 0;
        for (JSONObject it : items) {
            JSONObject m = it.getJSONObject("model");
            JSONArray acts = new JSONArray();
            for (JSONObject a : list(s.cfg.getJSONArray("scanActs"))) {
                if (a.getJSONArray("lines").contains(m.getString("line")) && inRange(when, a.getString("start"), a.getString("end"))) {
                    acts.add(a.getString("id"));
                }
            }
            JSONObject line = find(s.cfg.getJSONArray("productLines"), "id", m.getString("line"));
            products.add(obj("productCode", m.getString("model"), "type", line.getString("name"), "sn", it.getString("sn"), "vn", it.getString("vn"),
                    "fid", brandOf(s, it.getString("fid")).getString("fid"), "line", m.getString("line"), "series", m.getString("series"), "acts", acts));
            personal += m.getIntValue("score");
            shop += m.getIntValue("storeScore");
        }
        JSONObject r = obj("id", b.newId(), "type", type, "actname", actname, "phonenum", user.getString("phonenum"), "staffname", user.getString("name"),
                "storeid", store.getString("id"), "storename", store.getString("name"), "puttime", when,
                "personalscore", String.valueOf(personal), "storescore", String.valueOf(shop), "products", products);
        r.putAll(where);
        if (time == null) {
            String what = products.size() == 1 ? products.getJSONObject(0).getString("productCode") + " " + products.getJSONObject(0).getString("sn")
                    : (blank(actname) ? "批量扫码" : actname) + " " + products.size() + "件";
            addScore(b, s, user, false, "扫码 " + what, "扫码奖励", personal);
            addScore(b, s, store, true, store.getString("name") + " " + user.getString("name") + " 扫码 " + what, "扫码奖励", shop);
            MainRoutes.addActProgress(b, user.getString("phonenum"), store.getString("id"), products.size());
        }
        return r;
    }

    static void addScore(Backend b, State s, JSONObject who, boolean store, String desc, String type, int delta) {
        who.put("score", String.valueOf(num(who.get("score"), 0) + delta));
        s.scoreLog.add(obj("owner", store ? "s:" + who.getString("id") : "u:" + who.getString("phonenum"), "desc", desc, "puttime", now(),
                "type", type, "score", String.valueOf(delta)));
        if (!store) {
            message(b, s, who.getString("phonenum"), TYPE_SCORE, "积分变动", desc + "，积分" + (delta >= 0 ? "+" : "") + delta + "，当前积分" + who.getString("score"), now());
        }
    }

    private static List<String> saveFiles(State s, Backend.Req req, Backend b, String kind) {
        List<String> paths = new ArrayList<>();
        List<String> names = new ArrayList<>(req.files.keySet());
        Collections.sort(names);
        for (String name : names) {
            for (byte[] data : req.files.get(name)) {
                String path = "upload/" + kind + "-" + b.newId() + ".jpg";
                s.files.put(path, data);
                paths.add(path);
            }
        }
        return paths;
    }

    // ---------------------------------------------------------------- small helpers

    static String now() {
        return LocalDateTime.now().format(TS);
    }

    /** "2026-3-5", "2026-03-05 10:00:00" or "2026-12-01T00:00:00" as a date; null when blank or unreadable. */
    static LocalDate day(String text) {
        if (blank(text)) {
            return null;
        }
        String[] p = text.trim().split("[^0-9]+");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean inRange(String time, String start, String end) {
        LocalDate d = day(time), from = day(start), to = day(end);
        return d != null && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || s.equals("null");
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static int num(Object o, int dflt) {
        try {
            return blank(str(o)) ? dflt : Integer.parseInt(str(o).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** Rows offset..offset+count (count below 0: all the rest). */
    static JSONArray page(List<?> rows, Object offset, Object count) {
        int off = Math.max(0, num(offset, 0)), cnt = num(count, -1);
        JSONArray out = new JSONArray();
        for (int i = off; i < rows.size() && (cnt < 0 || out.size() < cnt); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Ids sent as a JSON array, as the text of one ('["1","2"]', '[1,2]') or as objects with an id. */
    static Set<String> ids(Object v) {
        Set<String> out = new HashSet<>();
        Object arr = v;
        if (v instanceof String) {
            try {
                arr = JSON.parseArray((String) v);
            } catch (RuntimeException e) {
                arr = null;
            }
        }
        if (arr instanceof JSONArray) {
            for (Object o : (JSONArray) arr) {
                out.add(o instanceof JSONObject ? ((JSONObject) o).getString("id") : String.valueOf(o));
            }
        }
        return out;
    }

    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : a == null ? new JSONArray() : a) {
            out.add((JSONObject) o);
        }
        return out;
    }

    static JSONObject find(JSONArray a, String key, String value) {
        for (JSONObject o : list(a)) {
            if (value != null && value.trim().equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
