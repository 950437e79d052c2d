/*
 * Builds and sends one server request per static method and returns no value; results reach the
 * caller only through the AsyncHttpResponseHandler it passes in. Each method first reads the
 * shared AppContext.enabledFlag and returns at once when it is an explicit false. Otherwise it
 * fills either a fastjson object, serialized into a UTF-8 StringEntity and posted as
 * application/json, or a loopj RequestParams form when files are attached. It then hands the
 * request to one ApiClient entry point chosen per endpoint: postJson, postJsonV2,
 * postJsonRegister, postJsonUnauth, postJsonPublic, a multipart variant, or a download call.
 * Exceptions raised while building are printed and swallowed, so the handler gets no callback for
 * them.
 */
package api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.MultiScanCellInfo;
import com.teltario.jbp.util.StringUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.entity.StringEntity;

import network.ApiClient;

public class StoreApi {

    public static final int HTTP_OK = 200;
    /**
     * Content type given to file parts in the activity and sample-image uploads; other file parts
     * here (store, licence, head, form and modeling-free images) are added without one and take
     * RequestParams' default.
     */
    private static final String IMAGE_JPEG_TYPE = "image/jpeg";

    /**
     * Posts a one-field body through postJson, the JSON entry point most methods here use.
     */
    public static void deleteAddress(String addressId, final AsyncHttpResponseHandler handler){
        // enabledFlag is a boxed Boolean: null counts as enabled, and only an explicit false stops
        // the call. The return happens before anything is built, so the handler is never called
        // and the caller gets no success or failure signal. Every method below opens with this
        // same gate.
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // fastjson's toString leaves out keys whose value is null by default, so a null
            // addressId yields the body {} rather than a key set to null; the same holds for every
            // nullable value put into a JSON body in this class.
            jsonObject.put("addressid", addressId);
            // The StringEntity constructor that takes a charset name declares
            // UnsupportedEncodingException, which is why each JSON method wraps the build and send
            // in try.
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/address/delete", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            // Any exception in the try ends here: it is printed, no request is sent, and the
            // handler receives no callback.
            e.printStackTrace();
        }
    }

    /**
     * Sends both ints unchanged as JSON numbers under pageIndex and pageSize; nothing checks their
     * range, so zero or negative values reach the server as given.
     */
    public static void getQssList(int offset, int numPerPage, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageIndex", offset);
            jsonObject.put("pageSize", numPerPage);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/qss/get-list", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses a multipart form rather than JSON because it carries files: storeid, act_id and remark
     * as text fields, then one JPEG part per attachment. A null attaches list throws inside the
     * try and is caught, so nothing is sent.
     */
    public static void submitStoreActivity(String storeId, int actId, String remark,
                                           List<File> attaches, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        try {
            RequestParams params = new RequestParams();
            params.put("storeid", storeId);
            params.put("act_id", actId);
            params.put("remark", remark);
            // Each file gets its own indexed field name; three attachments give images0, images1
            // and images2, and an empty list sends the text fields with no image parts.
            for (int i = 0; i < attaches.size(); ++i) {
                // put with a File throws FileNotFoundException when the file does not exist; that
                // aborts the whole request, not just the one image.
                params.put("images" + i, attaches.get(i), IMAGE_JPEG_TYPE);
            }
            // Multipart posts go through postMultipart, which takes no context argument, unlike
            // the JSON helpers.
            ApiClient.postMultipart("api/store/submitnewstoremanagementact", params, handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The staff entry is identified by storeid and phonenum, with actor sent alongside; note the
     * parameter order is actor before phoneNum, so callers must pass them positionally as
     * declared.
     */
    public static void deleteStoreStaff(String storeId, String actor, String phoneNum, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("phonenum", phoneNum);
            jsonObject.put("actor", actor);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/deletestaff", stringEntity, "application/json", handler);

        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends a single id field to the get-url-by-id endpoint; the URL comes back only through
     * handler.
     */
    public static void getQssUrlById(String id, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/qss/get-url-by-id", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports an error twice from one JSON object: first to the crash-report library, then to the
     * server's errorreport/add endpoint. platform and appName are fixed strings, deviceType and os
     * come from android.os.Build, appVersion from AppContext, and extraMessage is sent as an empty
     * string.
     */
    public static void reportError(String model, String content, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platform", "Android");
            jsonObject.put("appName", "JBP");
            // AppContext.getInstance() must already be set; if this throws, the catch below
            // swallows it and neither report is made.
            jsonObject.put("appVersion", AppContext.getInstance().getVersionName());
            jsonObject.put("deviceType", android.os.Build.MODEL);
            jsonObject.put("os", android.os.Build.VERSION.RELEASE);
            jsonObject.put("errorType", model);
            jsonObject.put("errorMessage", content);
            jsonObject.put("extraMessage", "");

            // The whole JSON text becomes the message of a new Throwable handed to the crash
            // reporter; it runs before the entity is built, so this report is recorded even if the
            // HTTP step fails afterwards.
            CrashReport.postCatchedException(new Throwable(jsonObject.toString()));

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/errorreport/add", stringEntity, "application/json", handler);

        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Multipart edit of store details: storeid, phonenum and checknum are always put, while each
     * other text field and both images are added only when non-null, so a null argument leaves
     * that field out of the form. Only FileNotFoundException is caught; any other runtime
     * exception propagates to the caller.
     */
    public static void editStoreDetail(String storeId,
                                       String certificatesCompany,
                                       String district,
                                       String address,
                                       String certificates,
                                       String username,
                                       String phonenum,
                                       String checknum,
                                       File storeImg,
                                       File certificatesImg,
                                       final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        try {
            RequestParams params = new RequestParams();
            params.put("storeid", storeId);
            params.put("phonenum", phonenum);
            params.put("checknum", checknum);

            if(certificatesCompany != null){
                params.put("certificatescompany", certificatesCompany);
            }

            if(district != null){
                params.put("district", district);
            }

            if(address != null){
                params.put("address", address);
            }

            if(certificates != null){
                params.put("certificates", certificates);
            }

            if(username != null){
                params.put("username", username);
            }

            // Image parts here carry no explicit content type, unlike the sample-image uploads
            // that pass IMAGE_JPEG_TYPE.
            if(storeImg != null){
                params.put("storeimg", storeImg);
            }

            if(certificatesImg != null){
                params.put("certificatesimg", certificatesImg);
            }

            ApiClient.postMultipart("api/store/editdetail", params, handler);
        }
        catch(FileNotFoundException e){
            e.printStackTrace();
        }
    }

    /**
     * Parameters come in as (actId, storeId) but are stored under storeid and actid;
     * setAgentMarketAddress sends the same pair plus an address id.
     */
    public static void getAgentMarketAddress(String actId, String storeId, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("actid", actId);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/agentmarket/get-address", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same payload and crash-reporter hand-off as reportError, but posted through postJsonUnauth
     * to the addwithouttoken endpoint rather than through postJson.
     */
    public static void reportErrorWithoutToken(String errorType, String errorMsg, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platform", "Android");
            jsonObject.put("appName", "JBP");
            jsonObject.put("appVersion", AppContext.getInstance().getVersionName());
            jsonObject.put("deviceType", android.os.Build.MODEL);
            jsonObject.put("os", android.os.Build.VERSION.RELEASE);
            jsonObject.put("errorType", errorType);
            jsonObject.put("errorMessage", errorMsg);
            jsonObject.put("extraMessage", "");

            CrashReport.postCatchedException(new Throwable(jsonObject.toString()));

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonUnauth(BaseApplication.getInstance(), "api/errorreport/addwithouttoken", stringEntity, "application/json", handler);

        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The caller supplies phone number, timestamp, nonce and signature already computed; this
     * method only adds the fixed platform and app name plus OS release, device model and app
     * version, using lower-case keys (appname, osversion, devtype) unlike the error reports, and
     * posts through postJsonUnauth.
     */
    public static void createTokenWithSignature(String phoneNum, String timestamp, String nonce, String signature, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phonenum", phoneNum);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("nonce", nonce);
            jsonObject.put("signature", signature);
            jsonObject.put("platform", "Android");
            jsonObject.put("appname", "JBP");
            jsonObject.put("osversion", android.os.Build.VERSION.RELEASE);
            jsonObject.put("devtype", android.os.Build.MODEL);
            jsonObject.put("appversion", AppContext.getInstance().getVersionName());

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonUnauth(BaseApplication.getInstance(), "api/certificate/createtoken/signature", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Single storeid body to the rookietask list endpoint.
     */
    public static void getRookieTaskList(String storeId, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/rookietask/getlist", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same eight fields as reportError, but nothing goes to the crash reporter; only the
     * appexception/add endpoint receives the report.
     */
    public static void reportAppException(String errorType, String errorMessage, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platform", "Android");
            jsonObject.put("appName", "JBP");
            jsonObject.put("appVersion", AppContext.getInstance().getVersionName());
            jsonObject.put("deviceType", android.os.Build.MODEL);
            jsonObject.put("os", android.os.Build.VERSION.RELEASE);
            jsonObject.put("errorType", errorType);
            jsonObject.put("errorMessage", errorMessage);
            jsonObject.put("extraMessage", "");

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/appexception/add", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The endpoint takes no arguments, so the body is the empty object {}. Only
     * UnsupportedEncodingException is caught, which cannot occur for UTF-8 since every Java
     * platform must support it; any other runtime failure reaches the caller.
     */
    public static void getActCenterUrl(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        // The fully qualified type is the same fastjson JSONObject that the import already names.
        com.alibaba.fastjson.JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/actcenter/geturl", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Single storeid body; the staff list arrives through handler.
     */
    public static void getStoreStaff(String storeId, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/getstaff", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks up an act id from a code string, posted as code to the agentmarket endpoint.
     */
    public static void getActIdByCode(String code, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/agentmarket/getidbycode", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * startTime and endTime are passed through as given, with no format check, under starttime and
     * endtime.
     */
    public static void getScanConditions(String storeId, String startTime, String endTime, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("starttime", startTime);
            jsonObject.put("endtime", endTime);
            jsonObject.put("storeid", storeId);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/scan/getconditions", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body; like the other no-argument calls, it catches only the encoding exception.
     */
    public static void getFeatures(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/features/getall", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Statistics query where sort and order are sent under the keys model and type. The two list
     * filters are turned into text by hand rather than into JSON arrays; null lists throw inside
     * the try and cancel the request.
     */
    public static void getScanStatistic(String storeId, String offset, String count, String startTime, String endTime, String sort, String order, List<String> productLines, List<String> acts, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("offset", offset);
            jsonObject.put("count", count);
            jsonObject.put("starttime", startTime);
            jsonObject.put("endtime", endTime);
            jsonObject.put("model", sort);
            jsonObject.put("type", order);

            // Each product line is wrapped in double quotes and followed by a comma, so ["x","y"]
            // first builds the text ["x","y",
            String productLinesStr = "[";
            for(int i = 0; i < productLines.size(); i++){
                productLinesStr += "\"";
                productLinesStr += productLines.get(i);
                productLinesStr += "\"";
                productLinesStr += ",";
            }
            // An empty list leaves just "[" (length 1), which substring keeps whole so the result
            // becomes "[]"; otherwise the final character, the trailing comma, is cut.
            productLinesStr = productLinesStr.substring(0, productLinesStr.length() == 1 ? 1 : productLinesStr.length() - 1); // remove the last ","
            productLinesStr += "]";

            // acts are joined the same way but without quotes, so ["3","7"] yields the text [3,7].
            String actsStr = "[";
            for(int i = 0; i < acts.size(); i++){
                actsStr += acts.get(i);
                actsStr += ",";
            }
            actsStr = actsStr.substring(0, actsStr.length() == 1 ? 1 : actsStr.length() - 1); // remove the last ","
            actsStr += "]";

            // Both values are Java strings, so the serialized body holds them as quoted JSON
            // strings, e.g. "productlines":"[\"x\"]", not as nested arrays; getScanStatistic2
            // sends real arrays instead.
            jsonObject.put("productlines", productLinesStr);
            jsonObject.put("acts", actsStr);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/scan/getstatistic", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body sent through postJsonRegister rather than postJson.
     */
    public static void getApkLink(final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        com.alibaba.fastjson.JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonRegister(BaseApplication.getInstance(), "api/androidupdate/getapklink", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Variant of getScanStatistic that sends product lines and acts as real JSON arrays; each
     * product line becomes an object holding its id and an array of its types.
     */
    public static void getScanStatistic2(String storeId, String offset, String count, String startTime, String endTime, String sort, String order, List<String> prodLineIds, List<String> prodLineTypes, List<String> acts, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("offset", offset);
            jsonObject.put("count", count);
            jsonObject.put("starttime", startTime);
            jsonObject.put("endtime", endTime);
            jsonObject.put("model", sort);
            jsonObject.put("type", order);

            JSONArray prodArray = new JSONArray();
            // prodLineIds and prodLineTypes are parallel: entry i of each describes one product
            // line, so prodLineTypes needs at least as many entries; a shorter list throws inside
            // the try and nothing is sent.
            for(int i = 0; i < prodLineIds.size(); i++){
                JSONObject prodObj = new JSONObject();
                prodObj.put("id", prodLineIds.get(i));
                // Types arrive comma-joined: "a,b" gives ["a","b"]. String.split drops trailing
                // empty pieces, so "a," gives ["a"], while "a,,b" keeps an empty middle entry.
                List<String> types = Arrays.asList(prodLineTypes.get(i).split(","));
                // Copied into an ArrayList<Object> because this JSONArray constructor takes
                // List<Object>, and a List<String> is not assignable to it.
                JSONArray typesArray = new JSONArray(new ArrayList<Object>(types));
                prodObj.put("type", typesArray);
                prodArray.add(prodObj);
            }

            // acts go out as JSON strings, ["3","7"], whereas getScanStatistic writes them
            // unquoted.
            JSONArray actArray = new JSONArray(new ArrayList<Object>(acts));
            jsonObject.put("productlines", prodArray);
            jsonObject.put("acts", actArray);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/scan/getstatistic2", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The id argument is sent under storeid.
     */
    public static void getAuthorization(String id, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", id);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/authorization/get", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps the arguments to the keys id, phase, type and storeid, in that order.
     */
    public static void obtainActScore(String actId, String period, String activityType, String storeId, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", actId);
            jsonObject.put("phase", period);
            jsonObject.put("type", activityType);
            jsonObject.put("storeid", storeId);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/act/obtainscore", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Like every postJsonV2 call in this class, the path has no "api/" prefix. Only
     * UnsupportedEncodingException is caught here.
     */
    public static void getBannerList(String storeId, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("storeid", storeId);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonV2(BaseApplication.getInstance(), "banner/getlist", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Single storeid body to the scratchcard endpoint.
     */
    public static void getScratchCard(String storeId, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/scratchcard/get", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body to the getfriends2 endpoint.
     */
    public static void getScanFriends(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/scan/getfriends2", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Single storeid body; performance data comes back through handler.
     */
    public static void getStorePerformance(String storeId, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("storeid", storeId);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/getperformance", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * offset and count are strings here, so they are serialized as JSON strings, not numbers.
     */
    public static void getReceivedGoodsAndMaterials(String storeId, String offset, String count, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("storeid", storeId);
            jsonObject.put("offset", offset);
            jsonObject.put("count", count);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/getreceivedgoodsandmaterials", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shares api/scan/getrecords with getScanRecordsTypeOne; the two differ only in the fixed type
     * value, "2" here and "1" there, with key sent as keyword.
     */
    public static void getScanRecordsTypeTwo(String storeId, String key, String startTime, String endTime, String offset, String count, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "2");
            jsonObject.put("storeid", storeId);
            jsonObject.put("keyword", key);
            jsonObject.put("starttime", startTime);
            jsonObject.put("endtime", endTime);
            jsonObject.put("offset", offset);
            jsonObject.put("count", count);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/scan/getrecords", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The id argument is sent under storeid.
     */
    public static void getKefuUrl(String id, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", id);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/user/getkefuurl", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * All five values, including offset and count, are strings and go out as JSON strings.
     */
    public static void getStoreScoreDetail(String storeId, String start, String end, String offset, String count, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("starttime", start);
            jsonObject.put("endtime", end);
            jsonObject.put("offset", offset);
            jsonObject.put("count", count);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/score/getstoredetail", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The only call routed through postJsonPublic, to a path under public/ with an empty-object
     * body; it catches every Exception, unlike most empty-body calls.
     */
    public static void getPublicKefu(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonPublic(BaseApplication.getInstance(), "public/getkefu", stringEntity, "application/json", handler);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single storeid body to the store statistics endpoint.
     */
    public static void getStoreScoreStatis(String storeId, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/score/getstorestatis", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * score is a string and is sent as a JSON string next to storeid.
     */
    public static void getCyberdayActs(String storeId, String score, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("score", score);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/cyberday/getacts", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Goes through postJsonRegister; the password argument is sent under the key checknum.
     */
    public static void applyCheckNum(String phone, String password, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phonenum", phone);
            jsonObject.put("checknum", password);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonRegister(BaseApplication.getInstance(), "api/register/applychecknum", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Single id body to the modeling-detail endpoint.
     */
    public static void getModelingDetail(String id, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/getmodelingdetail", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends fixed paging values as JSON numbers, count -1 and offset 0; getModelingList and
     * getPolyvChannelList send their fixed paging values as strings instead.
     */
    public static void getStoreManagementActList(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("count", -1);
            jsonObject.put("offset", 0);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/getstoremanagementactlist", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fixed paging values "0" and "200" are put as strings, so the body holds them quoted.
     */
    public static void getModelingList(String storeId, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("offset", "0");
            jsonObject.put("count", "200");


            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/getmodelinglist", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same one-field body as getStoreDetail2; only the endpoint differs.
     */
    public static void getStoreDetail(String storeId, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/getdetail", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body; remodeling types come back through handler.
     */
    public static void getRemodelingTypes(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/getremodelingtypes", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Same body as getStoreDetail, posted to the getdetail2 endpoint.
     */
    public static void getStoreDetail2(String storeId, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/getdetail2", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Key names use snake case (activity_code), whereas the sampleimage3 calls use actId and
     * actCode.
     */
    public static void getSampleImage2(String storeId, String activityCode, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("activity_code", activityCode);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/sampleimage2/get", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Single storeid body to the store goals endpoint.
     */
    public static void getStoreGoals(String storeId, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("storeid", storeId);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/getgoals", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The sn argument is sent under storeid. actCode is added only when StringUtils.isBlank
     * reports it as not blank, so the body carries the key only when there is content; actId is
     * sent every time.
     */
    public static void getSampleImage3(String sn, String actId, String actCode, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", sn);
            if (!StringUtils.isBlank(actCode)) {
                jsonObject.put("actCode", actCode);
            }
            jsonObject.put("actId", actId);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/sampleimage3/get", stringEntity, "application/json", handler);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body to the getstorejb endpoint.
     */
    public static void getStoreJb(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/getstorejb", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Sends filePath as a form parameter through ApiClient.downloadResource rather than as a JSON
     * body.
     */
    public static void downloadResource(String filePath, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        RequestParams params = new RequestParams();
        try {
            params.put("filePath", filePath);
            ApiClient.downloadResource("resource/download", params, handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * actId is converted to an int so it is serialized as a JSON number: "42" becomes 42. A
     * non-numeric or null actId makes Integer.parseInt throw NumberFormatException, which is
     * caught, and no request is sent.
     */
    public static void getActInfo(String actId, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actid", Integer.parseInt(actId));
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonV2(BaseApplication.getInstance(), "act-center/get-act-info", stringEntity, "application/json", handler);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the URL straight to ApiClient.downloadFile; no body is built and nothing here
     * declares a checked exception, so there is no try.
     */
    public static void downloadFile(String url, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        ApiClient.downloadFile(url, handler);
    }

    /**
     * Empty-object body to a message-center path via postJsonV2.
     */
    public static void getMessageTypeList(final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonV2(BaseApplication.getInstance(), "message-center/get-type-list", stringEntity, "application/json", handler);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The id argument is sent under storeid; getJinliRecord sends the same body to the record
     * endpoint.
     */
    public static void getJinli(String id, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", id);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/jinli/get", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same body shape as getReceivedGoodsAndMaterials, with string offset and count, but a
     * different endpoint.
     */
    public static void getReceivingGoodsAndMaterials(String storeId, String offset, String count, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("offset", offset);
            jsonObject.put("count", count);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/getreceivinggoodsandmaterials", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Single storeid body to the jinli record endpoint.
     */
    public static void getJinliRecord(String id, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", id);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/jinli/record", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body through postJsonRegister, like getApkLink.
     */
    public static void getAndroidVersion(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonRegister(BaseApplication.getInstance(), "api/androidupdate/getversion", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Uploads one file as the img form field through postMultipartRegister; a missing file raises
     * FileNotFoundException, which is caught, and nothing is sent.
     */
    public static void uploadBizLicense(File img, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        RequestParams params = new RequestParams();
        try {
            params.put("img", img);
            ApiClient.postMultipartRegister("api/store/getbizlicense", params, handler);
        }
        catch(FileNotFoundException e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body to the get-extend-info endpoint.
     */
    public static void getUserExtendInfo(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/user/get-extend-info", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Single storeid body to the act list endpoint.
     */
    public static void getActList(String storeId, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/act/getlist", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body; user info arrives through handler.
     */
    public static void getUserInfo(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/user/getinfo", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * cells is nested as-is under records. lat and lon are turned into text with toString, so
     * 31.25 is sent as "31.25". They must be non-null: a null throws NullPointerException, and
     * since only UnsupportedEncodingException is caught it propagates to the caller.
     */
    public static void batchScanRecord(String storeId, Double lat, Double lon, JSONArray cells, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("lat", lat.toString());
            jsonObject.put("lon", lon.toString());
            jsonObject.put("records", cells);

            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/scan/batchrecord", entity, "application/json", handler);

        } catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Fixed paging values "0" and "-1" are sent as strings.
     */
    public static void getPolyvChannelList(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("offset", "0");
            jsonObject.put("count", "-1");

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/polyvlive/getchannellist", stringEntity, "application/json", handler);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single phonenum body through postJsonRegister.
     */
    public static void applyGraphic(String phonenum,final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phonenum", phonenum);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonRegister(BaseApplication.getInstance(), "api/register/applygraphic", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * act_id is sent under actname; lat and lon go as JSON numbers, and when null their keys are
     * dropped by fastjson's default serialization.
     */
    public static void addMultiScanRecord(String storeId, String act_id, List<MultiScanCellInfo> cells,
                                          Double lat, Double lon, String province, String city, String district,
                                          String address, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        JSONArray recordsArray = new JSONArray();
        try {
            jsonObject.put("actname", act_id);
            jsonObject.put("storeid", storeId);
            jsonObject.put("latitude", lat);
            jsonObject.put("longitude", lon);
            jsonObject.put("address", address);

            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("district", district);

            // Each cell becomes an object with fid, sn and vn, where vn is filled from getCn();
            // records keeps the list order. A null cells list throws inside the try and cancels
            // the request.
            for(int i = 0; i < cells.size(); i++){
                MultiScanCellInfo cell = cells.get(i);
                JSONObject jsonObj2 = new JSONObject();
                jsonObj2.put("fid", cell.getFid());
                jsonObj2.put("sn", cell.getSn());
                jsonObj2.put("vn", cell.getCn());
                recordsArray.add(jsonObj2);
            }

            jsonObject.put("records", recordsArray);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/scan/addmultirecord", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Single channelid body to the live endpoint.
     */
    public static void getPolyvLive(String channelId, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelid", channelId);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/polyvlive/get", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body; the token to revoke is not passed here.
     */
    public static void revokeToken(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/certificate/revoketoken", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * setDefault is sent as a JSON boolean under isDefault; remainingAddress goes under address.
     */
    public static void addAddress(String name, String phoneNum, String province, String city, String district, String remainingAddress, boolean setDefault, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("phonenum", phoneNum);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("district", district);
            jsonObject.put("address", remainingAddress);
            jsonObject.put("isDefault", setDefault);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/user/newaddress", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Through postJsonRegister; the private_key argument is sent under checknum.
     */
    public static void applyCertificateCheckNum(String phoneNum, String private_key, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phonenum", phoneNum);
            jsonObject.put("checknum", private_key);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonRegister(BaseApplication.getInstance(), "api/certificate/applychecknum", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Token request by check number; besides the caller's values it adds devid from
     * AppContext.getDeviceId_2() and the same platform, app and device fields as
     * createTokenWithSignature, posted through postJsonRegister.
     */
    public static void createTokenWithCheckNum(String phoneNum, String checkNum, String genKey, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phonenum", phoneNum);
            jsonObject.put("checknum", checkNum);
            jsonObject.put("genkey", genKey);
            jsonObject.put("devid", AppContext.getDeviceId_2());
            jsonObject.put("platform", "Android");
            jsonObject.put("appname", "JBP");
            jsonObject.put("osversion", android.os.Build.VERSION.RELEASE);
            jsonObject.put("devtype", android.os.Build.MODEL);
            jsonObject.put("appversion", AppContext.getInstance().getVersionName());

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonRegister(BaseApplication.getInstance(), "api/certificate/createtoken/checknum", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Multipart scan record: builds a records text from paired sn and vn lists, adds the optional
     * images, location and, for type "2", the activity code, then posts to one of two endpoints
     * chosen by isScan.
     */
    public static void addFRecord(String fid, String storeId, String type, String code, boolean isScan, List<List<String>> cells,
                                  File img1, File img2,
                                  Double lat, Double lon, String province, String city, String district, String address, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        RequestParams params = new RequestParams();
        JSONArray recordsArray = new JSONArray();
        try{
            // cells must hold two parallel lists, sn values at index 0 and vn values at index 1;
            // vns needs at least as many entries as sns, and a missing list or short vns throws,
            // which the catch below turns into no request.
            List<String> sns = cells.get(0);
            List<String> vns = cells.get(1);
            String cellStr = "";
            // The text grows as "[" + obj0, then "," + obj1 and so on, with "]" added after the
            // last pair; one pair gives "[obj0]" because both the first and last branches run.
            // With no pairs, cellStr stays an empty string with no brackets.
            for(int i = 0; i < sns.size(); i++){
                JSONObject obj = new JSONObject();
                obj.put("sn", sns.get(i));
                obj.put("vn", vns.get(i));
                recordsArray.add(obj);
                if(i == 0){
                    cellStr = "[";
                    // recordsArray.get(i) is the object just added, so this appends that object's
                    // JSON text.
                    cellStr += recordsArray.get(i).toString();
                }
                else{
                    cellStr += ",";
                    cellStr += recordsArray.get(i).toString();
                }

                if(i == sns.size() - 1){
                    cellStr += "]";
                }
            }

            params.put("fid", fid);
            params.put("storeid", storeId);
            params.put("type", type);
            // The records go as a single text field because a multipart form has no nested JSON.
            params.put("records", cellStr);

            if(img1 != null) {
                params.put("img1", img1);
            }
            if(img2 != null){
                params.put("img2", img2);
            }

            params.put("latitude", lat);
            params.put("longitude", lon);
            params.put("address", address);

            params.put("province", province);
            params.put("city", city);
            params.put("district", district);

            // type must be non-null, since type.equals throws on null and the catch drops the
            // request. Only type "2" adds code, under the key activity.
            if(type.equals("2")){
                params.put("activity", code);
            }

            // isScan chooses between the scan and manual endpoints; the fixed "1" is the version
            // argument of postMultipartWithVersion, the only call here that passes one.
            ApiClient.postMultipartWithVersion(isScan ? "api/scan/addfrecord" : "api/scan/addfrecord-manual", "1", params, handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The type argument is sent under the key keyword.
     */
    public static void getLuckyDraw(String storeId, String type, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("storeid", storeId);
            jsonObject.put("keyword", type);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/luckydraw/get", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Multipart edit with three title, description and image groups. Text fields are always put,
     * and each image only when non-null, as JPEG; the field names match addSampleImage2. Only
     * FileNotFoundException is caught.
     */
    public static void editSampleImage2(String storeId,
                                        String activityCode,
                                        String titleStore,
                                        String descStore,
                                        File imgStore,
                                        String titleDisplayArea,
                                        String descDisplayArea,
                                        File imgDisplayArea,
                                        String titleDisplaySample,
                                        String descDisplaySample,
                                        File imgDisplaySample,
                                        final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        try {
            RequestParams params = new RequestParams();
            params.put("storeid", storeId);
            params.put("activity_code", activityCode);
            params.put("title_store", titleStore);
            params.put("desc_store", descStore);
            if (imgStore != null) {
                params.put("img_store", imgStore, IMAGE_JPEG_TYPE);
            }
            params.put("title_display_area", titleDisplayArea);
            params.put("desc_display_area", descDisplayArea);
            if (imgDisplayArea != null) {
                params.put("img_display_area", imgDisplayArea, IMAGE_JPEG_TYPE);
            }
            params.put("title_display_sample", titleDisplaySample);
            params.put("desc_display_sample", descDisplaySample);
            if (imgDisplaySample != null) {
                params.put("img_display_sample", imgDisplaySample, IMAGE_JPEG_TYPE);
            }
            ApiClient.postMultipart("api/sampleimage2/edit", params, handler);
        }
        catch(FileNotFoundException e){
            e.printStackTrace();
        }

    }

    /**
     * Adds a staff entry with storeid, phonenum and name as a JSON body.
     */
    public static void addStoreStaff(String storeId, String name, String phonenum, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("phonenum", phonenum);
            jsonObject.put("name", name);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/newstaff", stringEntity, "application/json", handler);

        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body to the advert luckydraw-links endpoint.
     */
    public static void getLuckyDrawLinks(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/advert/getluckydrawlinks", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Same form as editSampleImage2 except the act is identified by actId, always sent, and
     * actCode, sent only when StringUtils.isBlank says it is not blank.
     */
    public static void editSampleImage3(String storeId, String actId, String actCode,
                                        String titleStore,
                                        String descStore,
                                        File imgStore,
                                        String titleDisplayArea,
                                        String descDisplayArea,
                                        File imgDisplayArea,
                                        String titleDisplaySample,
                                        String descDisplaySample,
                                        File imgDisplaySample,
                                        final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        try {
            RequestParams params = new RequestParams();
            params.put("storeid", storeId);
            if (!StringUtils.isBlank(actCode)) {
                params.put("actCode", actCode);
            }
            params.put("actId", actId);
            params.put("title_store", titleStore);
            params.put("desc_store", descStore);
            if (imgStore != null) {
                params.put("img_store", imgStore, IMAGE_JPEG_TYPE);
            }
            params.put("title_display_area", titleDisplayArea);
            params.put("desc_display_area", descDisplayArea);
            if (imgDisplayArea != null) {
                params.put("img_display_area", imgDisplayArea, IMAGE_JPEG_TYPE);
            }
            params.put("title_display_sample", titleDisplaySample);
            params.put("desc_display_sample", descDisplaySample);
            if (imgDisplaySample != null) {
                params.put("img_display_sample", imgDisplaySample, IMAGE_JPEG_TYPE);
            }
            ApiClient.postMultipart("api/sampleimage3/edit", params, handler);
        }
        catch(FileNotFoundException e){
            e.printStackTrace();
        }
    }

    /**
     * belongToShell is sent as the number 1 or 0 under needShell, not as a JSON boolean like
     * isDefault in the address calls.
     */
    public static void applyAuthorization(String storeId, String name, String province, String city, String district, String address, boolean belongToShell, final AsyncHttpResponseHandler handler)
    {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("name", name);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("district", district);
            jsonObject.put("address", address);
            jsonObject.put("needShell", belongToShell ? 1 : 0);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/authorization/apply", stringEntity, "application/json", handler);

        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * offset and count are ints and go out as JSON numbers to the getrecord2 endpoint.
     */
    public static void getLuckyDrawRecord(int offset, int count, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("offset", offset);
            jsonObject.put("count", count);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/luckydraw6/getrecord2", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same fields as addAddress plus the address id under id; isDefault is a JSON boolean.
     */
    public static void editAddress(String addressId, String name, String phoneNum, String province, String city, String district, String remainingAddress, boolean isDefault, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", addressId);
            jsonObject.put("name", name);
            jsonObject.put("phonenum", phoneNum);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("district", district);
            jsonObject.put("address", remainingAddress);
            jsonObject.put("isDefault", isDefault);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/user/editaddress", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * All five values are strings; replyAmountMoney and replyDesc are sent under replyamountmoney
     * and replydesc.
     */
    public static void replyNewModeling(String storeId, String type, String style, String replyAmountMoney, String replyDesc, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        com.alibaba.fastjson.JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("type", type);
            jsonObject.put("style", style);
            jsonObject.put("replyamountmoney", replyAmountMoney);
            jsonObject.put("replydesc", replyDesc);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/replynewmodeling", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * actId is sent as a string here, unlike getActInfo, which converts it to a number.
     */
    public static void getLuckyDrawShareInfo(String actId, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actid", actId);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/luckydraw6/get-share-info", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Multipart profile edit: headimg is added only when a file is given and carries no explicit
     * content type, while the five text fields are always put.
     */
    public static void editUserInfo(File headIcon, String phone, String name, String gender, String email, String birthday, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        try {
            RequestParams params = new RequestParams();
            if(headIcon != null){
                params.put("headimg", headIcon);
            }

            params.put("phonenum", phone);
            params.put("name", name);
            params.put("gender", gender);
            params.put("email", email);
            params.put("birthday", birthday);

            ApiClient.postMultipart("api/user/editinfo", params, handler);
        }
        catch(FileNotFoundException e){
            e.printStackTrace();
        }
    }

    /**
     * The first argument is sent under storeid, the second under sn.
     */
    public static void applyScanQuota(String test, String sn, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", test);
            jsonObject.put("sn", sn);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/scan/quotaapply", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * actId is nested inside an options object, giving a body shaped like
     * {"storeid":"S1","options":{"actid":5}} for storeId "S1" and actId 5.
     */
    public static void getLuckyDraw6(int actId, String storeId, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject options = new JSONObject();
            options.put("actid", actId);
            jsonObject.put("storeid", storeId);
            jsonObject.put("options", options);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/luckydraw6/get", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the new phone number and its check value under phonenum and checknum through postJson,
     * not the register path.
     */
    public static void changePhone(String newPhone, String key, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phonenum", newPhone);
            jsonObject.put("checknum", key);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/user/changephone", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * actId is sent under activitycode; openFuka posts the same two-field body to the open
     * endpoint.
     */
    public static void obtainFuka(String storeId, String actId, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("activitycode", actId);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/fuka/obtain", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Single storeid body to the fuka get endpoint.
     */
    public static void getFuka(String id, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", id);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/fuka/get", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same body as obtainFuka, sent to the open endpoint instead.
     */
    public static void openFuka(String storeId, String actId, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("activitycode", actId);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/fuka/open", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Multipart form with the photo always put under img; catching every Exception means a missing
     * file or any other failure drops the request without a callback.
     */
    public static void applyApplicationForm(String storeId, String sn, Double lat, Double lon, File photo, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        RequestParams params = new RequestParams();
        try {
            params.put("storeid", storeId);
            params.put("sn", sn);
            params.put("latitude", lat);
            params.put("longitude", lon);
            params.put("img", photo);

            ApiClient.postMultipart("api/scan/applicationformapply", params, handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body to the advert banner-links endpoint.
     */
    public static void getBannerLinks(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/advert/getbannerlinks", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the raw address text under addr for the server's parseaddress endpoint.
     */
    public static void parseAddress(String addr, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("addr", addr);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/user/parseaddress", stringEntity, "application/json", handler);

        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body; unlike most empty-body calls it catches every Exception.
     */
    public static void unregister(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/user/unregister", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body to the advert static-links endpoint.
     */
    public static void getStaticLinks(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/advert/getstaticlinks", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Multipart upgrade form sent through postMultipart: nickname goes under storename, shellAddr
     * under certificates and shellName under certificatescompany, and both files are put without a
     * null check. Only FileNotFoundException is caught.
     */
    public static void upgradePersonalStore(String nickname, String username,
                                            String province, String city, String district,
                                            String addr, Double lat, Double lon,
                                            String shellAddr, String shellName,
                                            File shellLicence, File storeImage,
                                            final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        RequestParams params = new RequestParams();

        try {
            params.put("storename", nickname);
            params.put("username", username);
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
            // An unknown coordinate becomes an empty field rather than being left out, so the form
            // always has lat and lon keys; a known one is sent as Double text, 31.25 becoming
            // "31.25".
            if (lat == null) {
                params.put("lat", "");
            } else {
                params.put("lat", lat.toString());
            }
            if (lon == null) {
                params.put("lon", "");
            } else {
                params.put("lon", lon.toString());
            }
            params.put("address", addr);
            params.put("certificates", shellAddr);
            params.put("certificatescompany", shellName);
            params.put("certificatesimg", shellLicence);
            params.put("storeimg", storeImage);
            ApiClient.postMultipart("api/register/personalupgrade", params, handler);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single adId body to the click-count endpoint.
     */
    public static void updateAdClickCount(String adId, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adId", adId);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/advert/updateclickcountbyadid", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body to the getpnexchangeurl endpoint.
     */
    public static void getPnExchangeUrl(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/getpnexchangeurl", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Carries the same device and app fields as createTokenWithCheckNum, including devid, with
     * gen_key under genkey, posted through postJsonRegister to the personalapply endpoint.
     */
    public static void applyPersonalStore(String phone, String key, String gen_key, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phonenum", phone);
            jsonObject.put("checknum", key);
            jsonObject.put("genkey", gen_key);
            jsonObject.put("devid", AppContext.getDeviceId_2());
            jsonObject.put("platform", "Android");
            jsonObject.put("appname", "JBP");
            jsonObject.put("osversion", android.os.Build.VERSION.RELEASE);
            jsonObject.put("devtype", android.os.Build.MODEL);
            jsonObject.put("appversion", AppContext.getInstance().getVersionName());
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonRegister(BaseApplication.getInstance(), "api/register/personalapply", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Generic single-value request: the caller picks both the path and one extra key. If key is
     * "storeid", the second put replaces the first, so value is sent in place of storeId.
     */
    public static void postStoreRequest(String storeId, String url, String key, String value, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put(key, value);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), url, stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Single msgid body via postJsonV2.
     */
    public static void getMessageDetail(String msgId, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msgid", msgId);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonV2(BaseApplication.getInstance(), "message-center/get-detail", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Multipart store application through postMultipartRegister: a null reference is sent as an
     * empty refer field, and null coordinates as empty lat and lon fields. Known coordinates are
     * put as Double objects, not converted with toString as in upgradePersonalStore. private_key
     * goes under checknum.
     */
    public static void applyStore(String nickname, String username,
                                  String province, String city, String district,
                                  String addr, Double lat, Double lon,
                                  String phone, String reference, String private_key, String cid,
                                  String shellAddr, String shellName,
                                  File shellLicence, File storeImage,
                                  final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        RequestParams params = new RequestParams();

        try {
            params.put("storename", nickname);
            params.put("username", username);
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
            if (lat == null) {
                params.put("lat", "");
            } else {
                params.put("lat", lat);
            }
            if (lon == null) {
                params.put("lon", "");
            } else {
                params.put("lon", lon);
            }
            params.put("address", addr);
            params.put("phonenum", phone);
            params.put("refer", (reference == null) ? "" : reference);
            params.put("checknum", private_key);
            params.put("cid", cid);
            params.put("certificates", shellAddr);
            params.put("certificatescompany", shellName);
            params.put("certificatesimg", shellLicence);
            params.put("storeimg", storeImage);
            ApiClient.postMultipartRegister("api/register/storeapply", params, handler);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body via postJsonV2; it catches every Exception.
     */
    public static void markAllMessagesRead(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonV2(BaseApplication.getInstance(), "message-center/mark-all-read", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body to the onsale help endpoint.
     */
    public static void getOnsaleHelp(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/onsale/gethelp", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Registration without files, so it posts JSON through postJsonRegister; lat and lon are JSON
     * numbers and, being boxed, are dropped from the body when null.
     */
    public static void applySingleStore(String nickname, String province, String city, String district,
                                        String address, String phone, String private_key, Double lat, Double lon, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", nickname);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("district", district);
            jsonObject.put("refer", address);
            jsonObject.put("phonenum", phone);
            jsonObject.put("checknum", private_key);
            jsonObject.put("lat", lat);
            jsonObject.put("lon", lon);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonRegister(BaseApplication.getInstance(), "api/register/singleapply", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Single msgid body via postJsonV2 to mark one message read.
     */
    public static void markMessageRead(String msgId, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msgid", msgId);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonV2(BaseApplication.getInstance(), "message-center/mark-read", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The testStoreid argument is sent under storeid.
     */
    public static void getOnsaleActs(String testStoreid, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", testStoreid);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/onsale/getacts", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The authCode argument is sent under code through postJson.
     */
    public static void loginXgb(String authCode, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", authCode);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/certificate/xgblogin", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Single phonenum body through postJsonRegister.
     */
    public static void checkConstAccount(String phoneNum, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phonenum", phoneNum);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonRegister(BaseApplication.getInstance(), "api/certificate/checkconstaccount", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body to the onsale records endpoint.
     */
    public static void getOnsaleRecords(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/onsale/getrecords", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * The array itself is the request body, so the server receives a top-level JSON array rather
     * than an object; a null records throws inside the try and nothing is sent.
     */
    public static void sendBiData(JSONArray records, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        try{
            StringEntity stringEntity = new StringEntity(records.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/bi/sendbi", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The actId argument is sent under activity_code, matching getSampleImage2.
     */
    public static void getSampleImage2Options(String id, String actId, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", id);
            jsonObject.put("activity_code", actId);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/sampleimage2/options", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body to the getmultiacts endpoint.
     */
    public static void getScanMultiActs(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/scan/getmultiacts", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Posts the cid through postJson to api/certificate/setcid; setCertificateCid sends the same
     * body via postJsonV2 to certificate/setcid.
     */
    public static void setCid(String id, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid", id);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/certificate/setcid", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same body as getSampleImage3: sn under storeid, actCode only when not blank, and actId every
     * time.
     */
    public static void getSampleImage3Options(String sn, String actId, String actCode, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", sn);
            if (!StringUtils.isBlank(actCode)) {
                jsonObject.put("actCode", actCode);
            }
            jsonObject.put("actId", actId);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/sampleimage3/options", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * offset and size are ints and go out as JSON numbers; note the key is size, not count.
     */
    public static void getExpressList(int offset, int size, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("offset", offset);
            jsonObject.put("size", size);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonV2(BaseApplication.getInstance(), "express/get-list", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same cid body as setCid, but through postJsonV2 to a path without the api/ prefix.
     */
    public static void setCertificateCid(String id, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid", id);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonV2(BaseApplication.getInstance(), "certificate/setcid", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The express id is sent under id via postJsonV2.
     */
    public static void checkExpressVoucher(String expressId, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", expressId);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonV2(BaseApplication.getInstance(), "express/check-voucher", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * All three values are strings, so offset and count are serialized as JSON strings.
     */
    public static void getMessageListByType(String offset, String count, String type, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("offset", offset);
            jsonObject.put("count", count);
            jsonObject.put("type", type);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonV2(BaseApplication.getInstance(), "message-center/get-list-by-type", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The single id is wrapped in a one-element list, which fastjson writes as an array:
     * {"idList":["x"]}.
     */
    public static void markExpressRead(String id, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            List<String> idList = new ArrayList<>();
            idList.add(id);
            jsonObject.put("idList", idList);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonV2(BaseApplication.getInstance(), "express/read", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The single sn is wrapped in a one-element JSONArray, so the body is {"sn":["x"]}.
     */
    public static void checkAgentMarketSn(String sn, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        JSONArray snArray = new JSONArray();
        try {
            snArray.add(sn);
            jsonObject.put("sn", snArray);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/agentmarket/checksn", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body; the address list arrives through handler.
     */
    public static void getUserAddresses(final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/user/getaddresses", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Parameters come in as (actId, storeId, addrId) and are stored under storeid, actid and
     * addressid.
     */
    public static void setAgentMarketAddress(String actId, String storeId, String addrId, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("actid", actId);
            jsonObject.put("addressid", addrId);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/agentmarket/set-address", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends only platform, app name, OS release, device model and app version, with no user data,
     * through postJsonRegister.
     */
    public static void checkCertificateVersion(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platform", "Android");
            jsonObject.put("appname", "JBP");
            jsonObject.put("osversion", android.os.Build.VERSION.RELEASE);
            jsonObject.put("devtype", android.os.Build.MODEL);
            jsonObject.put("appversion", AppContext.getInstance().getVersionName());

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonRegister(BaseApplication.getInstance(), "api/certificate/versioncheck", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same endpoint as getScanRecordsTypeTwo, with the fixed type "1"; id goes under storeid and
     * key under keyword.
     */
    public static void getScanRecordsTypeOne(String id, String key, String start, String end, String offset, String count, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "1");
            jsonObject.put("storeid", id);
            jsonObject.put("keyword", key);
            jsonObject.put("starttime", start);
            jsonObject.put("endtime", end);
            jsonObject.put("offset", offset);
            jsonObject.put("count", count);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/scan/getrecords", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts the three caller strings under thash, vhash and nonce, in argument order.
     */
    public static void setDiyClassCompleted(String storeId, String cellStr, String attachUrl, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("thash", storeId);
            jsonObject.put("vhash", cellStr);
            jsonObject.put("nonce", attachUrl);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/diy/set-class-completed", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Single id body to mark one received goods entry.
     */
    public static void setReceivedGoodsAndMaterials(String id, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/setreceivedgoodsandmaterials", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * String offset and count through postJson; getPersonalScoreDetailPage sends int paging
     * through postJsonV2 instead.
     */
    public static void getPersonalScoreDetail(String id, String start, String end, String offset, String count, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", id);
            jsonObject.put("starttime", start);
            jsonObject.put("endtime", end);
            jsonObject.put("offset", offset);
            jsonObject.put("count", count);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/score/getpersonaldetail", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * products is nested as-is under products, next to storeid and actid.
     */
    public static void submitAgentMarket(String actId, JSONArray products, String storeId, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("actid", actId);
            jsonObject.put("products", products);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/agentmarket/submit", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same form as editSampleImage2 posted to the add endpoint; each image is put only when
     * non-null and as JPEG.
     */
    public static void addSampleImage2(String storeId,
                                       String activityCode,
                                       String titleStore,
                                       String descStore,
                                       File imgStore,
                                       String titleDisplayArea,
                                       String descDisplayArea,
                                       File imgDisplayArea,
                                       String titleSample,
                                       String descSample,
                                       File imgDisplaySample,
                                       final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        try {
            RequestParams params = new RequestParams();
            params.put("storeid", storeId);
            params.put("activity_code", activityCode);
            params.put("title_store", titleStore);
            params.put("desc_store", descStore);
            if (imgStore != null) {
                params.put("img_store", imgStore, IMAGE_JPEG_TYPE);
            }
            params.put("title_display_area", titleDisplayArea);
            params.put("desc_display_area", descDisplayArea);
            if (imgDisplayArea != null) {
                params.put("img_display_area", imgDisplayArea, IMAGE_JPEG_TYPE);
            }
            params.put("title_display_sample", titleSample);
            params.put("desc_display_sample", descSample);
            if (imgDisplaySample != null) {
                params.put("img_display_sample", imgDisplaySample, IMAGE_JPEG_TYPE);
            }
            ApiClient.postMultipart("api/sampleimage2/add", params, handler);
        }
        catch(FileNotFoundException e){
            e.printStackTrace();
        }

    }

    /**
     * offset and count are ints and go out as JSON numbers, via postJsonV2 to
     * score/getpersonaldetail.
     */
    public static void getPersonalScoreDetailPage(String storeId, String start, String end, final int offset, final int count, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            jsonObject.put("starttime", start);
            jsonObject.put("endtime", end);
            jsonObject.put("offset", offset);
            jsonObject.put("count", count);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonV2(BaseApplication.getInstance(), "score/getpersonaldetail", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts the cid through postJson to api/certificate/unsetcid, the counterpart of setCid.
     */
    public static void unsetCid(String id, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid", id);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/certificate/unsetcid", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same form as editSampleImage3 posted to the add endpoint; actCode is added only when not
     * blank.
     */
    public static void addSampleImage3(String storeId, String actId, String actCode,
                                       String titleStore,
                                       String descStore,
                                       File imgStore,
                                       String titleDisplayArea,
                                       String descDisplayArea,
                                       File imgDisplayArea,
                                       String titleSample,
                                       String descSample,
                                       File imgDisplaySample,
                                       final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        try {
            RequestParams params = new RequestParams();
            params.put("storeid", storeId);
            if (!StringUtils.isBlank(actCode)) {
                params.put("actCode", actCode);
            }
            params.put("actId", actId);
            params.put("title_store", titleStore);
            params.put("desc_store", descStore);
            if (imgStore != null) {
                params.put("img_store", imgStore, IMAGE_JPEG_TYPE);
            }
            params.put("title_display_area", titleDisplayArea);
            params.put("desc_display_area", descDisplayArea);
            if (imgDisplayArea != null) {
                params.put("img_display_area", imgDisplayArea, IMAGE_JPEG_TYPE);
            }
            params.put("title_display_sample", titleSample);
            params.put("desc_display_sample", descSample);
            if (imgDisplaySample != null) {
                params.put("img_display_sample", imgDisplaySample, IMAGE_JPEG_TYPE);
            }
            ApiClient.postMultipart("api/sampleimage3/add", params, handler);
        }
        catch(FileNotFoundException e){
            e.printStackTrace();
        }
    }

    /**
     * Empty-object body to the personal statistics endpoint.
     */
    public static void getPersonalScoreStatis(final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/score/getpersonalstatis", stringEntity, "application/json", handler);
        }
        catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Same cid body as unsetCid, but through postJsonV2 to certificate/unsetcid.
     */
    public static void unsetCertificateCid(String id, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid", id);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonV2(BaseApplication.getInstance(), "certificate/unsetcid", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * remodelingContent is sent under remark next to the id.
     */
    public static void completeRemodeling(String id, String remodelingContent, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("remark", remodelingContent);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/store/setremodelingcomplete", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The id argument is sent under storeid.
     */
    public static void getPopupInfo(String id, final AsyncHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", id);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/popup/getinfo", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same address fields as applyAuthorization, keyed by the authorization id, with addressStr
     * under address.
     */
    public static void editAuthorizationAddress(String id,
                                                String province,
                                                String city,
                                                String district,
                                                String addressStr,
                                                final AsyncHttpResponseHandler handler)
    {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("district", district);
            jsonObject.put("address", addressStr);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/authorization/editaddr", stringEntity, "application/json", handler);

        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Single msgid body via postJsonV2 to remove one message.
     */
    public static void removeMessage(String msgId, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msgid", msgId);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJsonV2(BaseApplication.getInstance(), "message-center/remove-message", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Single sn body to the product-info endpoint.
     */
    public static void getProductInfo(String sn, final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sn", sn);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/scan/getproductinfo", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Multipart upload of one whole image and seven detail images. Each slot sends its file as
     * JPEG when given, or else a text value in the same field, so exactly eight image fields are
     * always sent; imageCount goes as count.
     */
    public static void supplyModelingImages(String id,
                                            int imageCount,
                                            File modelingAllImg,
                                            String altContent1,
                                            File modelingImg1,
                                            String altContent2,
                                            File modelingImg2,
                                            String altContent3,
                                            File modelingImg3,
                                            String altContent4,
                                            File modelingImg4,
                                            String altContent5,
                                            File modelingImg5,
                                            String altContent6,
                                            File modelingImg6,
                                            String altContent7,
                                            File modelingImg7,
                                            String altContent8,
                                            final AsyncHttpResponseHandler handler){
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        try {
            RequestParams params = new RequestParams();
            params.put("id", id);
            // imageCount is passed through unchanged and is not checked against how many files are
            // non-null.
            params.put("count", imageCount);

            // The fallback text for each slot is the next-numbered altContent: img_whole uses
            // altContent1 and img_detail_1 uses altContent2, up to img_detail_7 with altContent8.
            if(modelingAllImg != null){
                params.put("img_whole", modelingAllImg, IMAGE_JPEG_TYPE);
            }
            else{
                params.put("img_whole", altContent1);
            }

            if(modelingImg1 != null){
                params.put("img_detail_1", modelingImg1, IMAGE_JPEG_TYPE);
            }
            else{
                params.put("img_detail_1", altContent2);
            }

            if(modelingImg2 != null){
                params.put("img_detail_2", modelingImg2, IMAGE_JPEG_TYPE);
            }
            else{
                params.put("img_detail_2", altContent3);
            }

            if(modelingImg3 != null){
                params.put("img_detail_3", modelingImg3, IMAGE_JPEG_TYPE);
            }
            else{
                params.put("img_detail_3", altContent4);
            }

            if(modelingImg4 != null){
                params.put("img_detail_4", modelingImg4, IMAGE_JPEG_TYPE);
            }
            else{
                params.put("img_detail_4", altContent5);
            }

            if(modelingImg5 != null){
                params.put("img_detail_5", modelingImg5, IMAGE_JPEG_TYPE);
            }
            else{
                params.put("img_detail_5", altContent6);
            }

            if(modelingImg6 != null){
                params.put("img_detail_6", modelingImg6, IMAGE_JPEG_TYPE);
            }
            else{
                params.put("img_detail_6", altContent7);
            }

            if(modelingImg7 != null){
                params.put("img_detail_7", modelingImg7, IMAGE_JPEG_TYPE);
            }
            else{
                // The last slot takes altContent8; with all files null, the form holds the eight
                // altContent strings in fields img_whole through img_detail_7.
                params.put("img_detail_7", altContent8);
            }

            // Only FileNotFoundException from a missing file is caught; it cancels the whole
            // upload.
            ApiClient.postMultipart("api/store/supplymodelingimages", params, handler);
        }
        catch(FileNotFoundException e){
            e.printStackTrace();
        }
    }
}
