// Part of the backend stand-in (see Backend): sign-in, tokens, the user's own record and push ids.
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.bean.SecurityGenerator;

import java.util.UUID;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Backend b) {
        Backend.Route picture = req -> {
            String phone = req.str("phonenum");
            String code = b.randomCode(5, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
            b.pictureCodes.put(phone, code);
            b.log("picture code for " + phone + ": " + code);
            JSONObject content = new JSONObject();
            content.put("image", Backend.pngBase64(code));
            return content;
        };
        b.v1("api/register/applygraphic", false, picture);

        // The sign-up path (api/register/applychecknum) also serves the assistant sign-up, which
        // has no picture code and sends an empty checknum: there an empty checknum asks for the
        // SMS without one, and a picture code that is given must still match.
        Backend.Route sms = req -> {
            String phone = req.str("phonenum");
            MainRoutes.checkPhone(phone);
            boolean constAccount = phone.equals(b.seed.getString("constAccount"));
            boolean noPictureCode = req.path.startsWith("api/register/") && String.valueOf(req.str("checknum")).isEmpty();
            String expected = b.pictureCodes.get(phone);
            if (!constAccount && !noPictureCode && (expected == null || !expected.equalsIgnoreCase(req.str("checknum")))) {
                throw new Backend.Fail(30004, "wrong picture code");
            }
            String code = b.randomDigits(6);
            b.smsCodes.put(phone, code);
            b.log("SMS code for " + phone + ": " + code);
            return null;
        };
        b.v1("api/certificate/applychecknum", false, sms);
        b.v1("api/register/applychecknum", false, sms);

        b.v1("api/certificate/checkconstaccount", false, req -> {
            if (!String.valueOf(req.str("phonenum")).equals(b.seed.getString("constAccount"))) {
                throw new Backend.Fail(1, "not a constant account");
            }
            return null;
        });

        b.v1("api/certificate/createtoken/checknum", false, req -> {
            String phone = req.str("phonenum");
            JSONObject user = b.users.get(phone);
            if (user == null) {
                throw new Backend.Fail(60011, "no such phone number");
            }
            MainRoutes.checkSms(b, phone, req.str("checknum"));
            user.put("genkey", req.str("genkey"));
            return token(b, user);
        });

        b.v1("api/certificate/createtoken/signature", false, req -> {
            JSONObject user = b.users.get(req.str("phonenum"));
            if (user == null || user.getString("genkey") == null) {
                throw new Backend.Fail(60011, "no such phone number");
            }
            String expected = SecurityGenerator.generateSignature(user.getString("genkey"), req.str("timestamp"), req.str("nonce"));
            if (!expected.equals(req.str("signature"))) {
                throw new Backend.Fail(60013, "signature verification failed");
            }
            return token(b, user);
        });

        b.v1("api/user/getinfo", true, req -> userInfo(b, req.me()));

        b.v1("api/user/get-extend-info", true, req -> {
            JSONObject u = req.me();
            JSONObject content = new JSONObject(true);
            for (String key : new String[] {"headimg", "gender", "email", "birthday", "score"}) {
                content.put(key, u.getString(key));
            }
            return content;
        });

        // The welcome screen's ad pages: a list of {url, updatetime}; each picture is served here.
        String[][] loadingAds = {{"新品上市", "2026-12-01 08:00:00"}, {"门店福利", "2026-12-05 08:00:00"}};
        b.v1("api/advert/getloadinglinks", false, req -> {
            JSONArray list = new JSONArray();
            for (int i = 0; i < loadingAds.length; i++) {
                JSONObject ad = new JSONObject(true);
                ad.put("url", b.baseUrl() + "loadingadv/ad" + (i + 1) + ".png");
                ad.put("updatetime", loadingAds[i][1]);
                list.add(ad);
            }
            return list;
        });
        for (int i = 0; i < loadingAds.length; i++) {
            String text = loadingAds[i][0];
            b.raw("loadingadv/ad" + (i + 1) + ".png", req -> Backend.png(120, 40, text));
        }

        Backend.Route setCid = req -> {
            req.me().put("cid", req.str("cid"));
            return null;
        };
        Backend.Route unsetCid = req -> {
            if (req.user != null && String.valueOf(req.str("cid")).equals(req.user.getString("cid"))) {
                req.user.remove("cid");
            }
            return null;
        };
        // The home screen reads this V1 path's reply by its top-level code, as V2 replies carry it.
        b.v2("api/certificate/setcid", true, setCid);
        b.v2("certificate/setcid", true, setCid);
        b.v1("api/certificate/unsetcid", false, unsetCid);
        b.v2("certificate/unsetcid", false, unsetCid);
    }

    static JSONObject token(Backend b, JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        b.tokens.put(token, user.getString("phonenum"));
        JSONObject content = new JSONObject();
        content.put("accesstoken", token);
        return content;
    }

    /** The user's record as api/user/getinfo gives it: the stores it belongs to in full. */
    static JSONObject userInfo(Backend b, JSONObject u) {
        JSONObject content = new JSONObject(true);
        for (String key : new String[] {"phonenum", "name", "actor", "gender", "email", "birthday", "headimg", "score"}) {
            content.put(key, u.getString(key));
        }
        JSONArray stores = new JSONArray();
        for (Object id : u.getJSONArray("stores")) {
            JSONObject store = b.stores.get(String.valueOf(id));
            if (store != null) {
                stores.add(store);
            }
        }
        content.put("stores", stores);
        content.put("storecount", String.valueOf(stores.size()));
        return content;
    }
}
