/*
 * Application object that holds process-wide state for the app. On start it replaces the system
 * typefaces and sets up crash reporting, the shared HTTP client, a persisted generated key, a
 * device id and a default brand list. It then restores login state from stored properties and
 * registers a network callback. User data lives as "user.*" properties in AppConfig, while static
 * fields cache the access token, phone number, current store id, device id and key for other
 * classes. Brand info is loaded from a SharedPreferences cache, then refreshed from a server
 * response and cached again.
 */
package com.teltario.jbp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.BrandInfo;
import com.teltario.jbp.bean.ImageUriParser;
import com.teltario.jbp.bean.LocalShopEntity;
import com.teltario.jbp.bean.SecurityGenerator;
import com.teltario.jbp.bean.UserLocal;
import com.teltario.jbp.bi.BiLogUploader;
import com.teltario.jbp.service.IntentService;
import com.teltario.jbp.util.CrashHandler;
import com.teltario.jbp.util.FontUtils;
import com.teltario.jbp.util.NetworkStateCallback;
import com.teltario.jbp.util.StringUtils;
import com.teltario.jbp.util.ViewUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.bugly.crashreport.CrashReport;
import api.StoreApi;
import network.ApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.apache.http.Header;

public class AppContext extends BaseApplication
{
	public static boolean firstRun = true;

	public static  Uri photoUri ;
	public static String photoPath;
	public static File photoFile;
	public static Uri cropUri;
	public static String cropPath;
	public static NetworkStateCallback.NetworkChangeListener networkInfo;
	/** 是否联网模式 true标示联网*/
	public static Boolean enabledFlag;
	/**
	 * Created with no Looper argument, so it is bound to the thread that runs onCreate, which is
	 * the main thread.
	 */
	public static Handler mainHandler;
	/**
	 * Assigned in onCreate, so getInstance and getInstance2 return null before the application has
	 * been created.
	 */
	private static AppContext instance;

	private static String deviceId;
	private static String accessToken;

	private static String genKey;


	/**
	 * No setter exists here, so this stays null until clearUserData or logout sets it to an empty
	 * string.
	 */
	private String tempToken;


	private static String phoneNum;
	/**
	 * In-memory copy of the selected store. It is set by restoreLogin from the stored index, by
	 * saveUserLocal when it is still unset, and by setCurrentStoreId or setCurrentStoreIndex.
	 */
	private static String currentStoreId;
	/**
	 * Becomes true in restoreLogin or in setAccessToken when the token is non-empty; becomes false
	 * in clearUserData and logout.
	 */
	private boolean loggedIn;

	/**
	 * Handler that discards the result of the unsetCertificateCid request sent by restoreClientId.
	 */
	private final TextHttpResponseHandler emptyResponseHandler = new TextHttpResponseHandler() {
		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
		}
	};

	public static String getPhoneNum() {
		return phoneNum;
	}

	/**
	 * AutoDetect is always the first entry; server brands follow it in response order.
	 */
	private List<BrandInfo> brandInfos;
	private BiLogUploader biTracker;

	private static final String BRAND_INFO_PREFS = "BrandInfo";
	private static final String CONTENT_KEY = "content";

	/**
	 * The key is read from the "genkeyLibrary" preferences. When it is blank or whitespace-only, a
	 * new key is generated and stored, so the same key survives restarts. The device id and the
	 * default brand list are built last.
	 */
	private void initServices() {
		CrashHandler.getInstance().init();

		CrashReport.initCrashReport(getApplicationContext());

		mainHandler = new Handler();
		// The AsyncHttpClient arguments are the fixNoHttpResponseException flag and the HTTP and
		// HTTPS ports.
		ApiClient.setHttpClient(new AsyncHttpClient(false, 80, 443));

		genKey = getSharedPreferences("genkeyLibrary", 0).getString("genkey", "");
		if (genKey.trim().equals("")) {
			genKey = SecurityGenerator.generateGenKey();
			SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences("genkeyLibrary", 0).edit();
			sharedPreferencesEditor.putString("genkey", genKey);
			sharedPreferencesEditor.apply();
		}
		setGenKey(genKey);
		initDeviceId();
		initBrandInfos();
	}

	/**
	 * Placeholder list with empty icon and sample URLs, used until loadBrandInfos replaces it.
	 */
	private void initBrandInfos() {
		brandInfos = new ArrayList<>();
		BrandInfo brandAutoDetect = new BrandInfo("AutoDetect", getString(R.string.activity_sale_record_type_auto), "", "");
		BrandInfo brandAsus = new BrandInfo("ASUS", getString(R.string.activity_sale_record_type_asus), "", "");
		brandInfos.add(brandAutoDetect);
		brandInfos.add(brandAsus);
	}

	/**
	 * A missing or empty stored token counts as logged out and wipes all user properties.
	 * Otherwise the token and phone number are copied into the statics, and the store id is
	 * resolved from the stored index. For example, index "1" with stores [A, B] gives B's id. A
	 * non-numeric index or an index past the end of the store list throws.
	 */
	private void restoreLogin() {
		final UserLocal userLocal = getUserLocal();
		if (userLocal == null || (userLocal.getAccessToken() == null) || (userLocal.getAccessToken().isEmpty())) {
			clearUserData();
		} else {
			loggedIn = true;
			accessToken = userLocal.getAccessToken();
			phoneNum = userLocal.getPhoneNum();

			CrashReport.setUserId("");

			final String currentStoreIndexStr = getProperty("user.currentStoreIndex");
			if (currentStoreIndexStr != null && !userLocal.getStores().isEmpty()) {
				final int currentStoreIndex = Integer.parseInt(currentStoreIndexStr);
				currentStoreId = userLocal.getStores().get(currentStoreIndex).getId();
			}
		}
	}
	
	/**
	 * The instance is assigned before initServices and restoreLogin, so static callers such as
	 * setAccessToken find it. Login is restored only after the key and device id exist.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		FontUtils.replaceFont(getApplicationContext(), "DEFAULT", "fonts/FZLTHJW.TTF");
		FontUtils.replaceFont(getApplicationContext(), "MONOSPACE", "fonts/FZLTHJW.TTF");
		FontUtils.replaceFont(getApplicationContext(), "SERIF", "fonts/FZLTHJW.TTF");
		FontUtils.replaceFont(getApplicationContext(), "SANS_SERIF", "fonts/FZLTHJW.TTF");

		instance = this;
		initServices();
		restoreLogin();
        NetworkStateCallback networkStateCallback = new NetworkStateCallback();
        NetworkRequest request = new NetworkRequest.Builder().build();
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            connectivityManager.registerNetworkCallback(request, networkStateCallback);
        }
		// Computed once at startup; the value is not recomputed here when the network changes.
		enabledFlag = isEnabledFlag(ViewUtils.getNetworkType(this));
    }

	/**
	 * 跳转至系统的应用设置页面.
	 *
	 * @param context Context
	 */
	public void openAppSettings(Context context) {
		// FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context, such as the
		// application itself.
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", this.getPackageName(), null);
		intent.setData(uri);
		context.startActivity(intent);
	}

	public BiLogUploader getBiTracker() {
		return biTracker;
	}

	public List<BrandInfo> getBrandInfos() {
		return brandInfos;
	}

	/**
	 * Prefers the live id held in IntentService.clientId and saves it so later calls still find
	 * it. Otherwise it falls back to the stored "clientId" property, which can be null if no id
	 * was ever saved.
	 */
	public String getClientId() {
		final String newClientId = IntentService.clientId;
		if (newClientId != null) {
			saveClientId(newClientId);
			return newClientId;
		}

		final String savedClientId = getProperty("clientId");
		Log.e("GeTui", "getClientId -> clientid = " + savedClientId);
		return savedClientId;
	}

	public String getCurrentStoreId() {
		return currentStoreId;
	}

	/**
	 * Integer.parseInt throws NumberFormatException when the property is absent, for example after
	 * clearUserData.
	 */
	public int getCurrentStoreIndex() {
		return Integer.parseInt(getProperty("user.currentStoreIndex"));
	}

	/**
	 * Rebuilds the store list from the stored "user.stores" string rather than from in-memory
	 * state.
	 */
	public String getCurrentStoreName() {
		final int storeIndex = getCurrentStoreIndex();
		final UserLocal userLocal = new UserLocal();
		userLocal.setStoresString(getProperty("user.stores"));
		return userLocal.getStores().get(storeIndex).getName();
	}

	/**
	 * contentString must be a JSON object with "flist" and "rules" arrays. The list is cleared and
	 * rebuilt: AutoDetect first, now with a drawable icon, then one BrandInfo per flist entry
	 * built from fid, name, icon and exampleurl.
	 */
	private void loadBrandInfos(String contentString, boolean save) {
		JSONObject contentJsonobj = JSON.parseObject(contentString);
		JSONArray flistjsArray = JSON.parseArray(contentJsonobj.getString("flist"));
		JSONArray rulesjsArray = JSON.parseArray(contentJsonobj.getString("rules"));
		this.brandInfos.clear();
		Uri uri = ImageUriParser.getUriFromResImage(R.drawable.auto_scan);
		BrandInfo brandAutoDetect = new BrandInfo("AutoDetect", getString(R.string.activity_sale_record_type_auto), uri.toString(), "");
		this.brandInfos.add(brandAutoDetect);

		for (int index = 0; index < flistjsArray.size(); index ++) {
			String id = ((JSONObject)flistjsArray.get(index)).getString("fid");
			String name = ((JSONObject)flistjsArray.get(index)).getString("name");
			String icon = ((JSONObject)flistjsArray.get(index)).getString("icon");
			String sampleUrl = ((JSONObject)flistjsArray.get(index)).getString("exampleurl");
			BrandInfo brand = new BrandInfo(id, name, icon, sampleUrl);
			this.brandInfos.add(brand);
		}

		// Each rule attaches its regular expression and priority to the first brand whose id
		// equals the rule's fid. For example, a rule with fid "7" goes to the brand built from the
		// flist entry with fid "7". Rules whose fid matches no brand are dropped.
		for (int index = 0; index < rulesjsArray.size(); index ++) {
			((JSONObject)rulesjsArray.get(index)).getString("bartype");
			String regular = ((JSONObject)rulesjsArray.get(index)).getString("regular");
			int priority = ((JSONObject)rulesjsArray.get(index)).getIntValue("priority");
			String fid = ((JSONObject)rulesjsArray.get(index)).getString("fid");

			for (BrandInfo brand : this.brandInfos) {
				if (brand.mId.equals(fid)) {
					brand.addRule("", regular, priority);
					break;
				}
			}
		}

		// save is false when loading from the cache. The raw string is written only when it
		// differs from the cached one, which avoids needless writes.
		if (save) {
			SharedPreferences preferences = getSharedPreferences(BRAND_INFO_PREFS, 0);
			String cachedContent = preferences.getString(CONTENT_KEY, "");

			if (!cachedContent.equals(contentString)) {
				SharedPreferences.Editor sharedPreferencesEditor = preferences.edit();
				sharedPreferencesEditor.putString(CONTENT_KEY, contentString);
				sharedPreferencesEditor.apply();
			}
		}
	}

	/**
	 * A null or empty token changes only the static field and leaves loggedIn as it was. A
	 * non-empty token requires the instance to exist.
	 */
	public static void setAccessToken(String token) {
		accessToken = token;
		if (!StringUtils.isEmpty(token)) {
			getInstance2().loggedIn = true;
		}
	}

	public static void setPhoneNum(String num) {
		phoneNum = num;
		CrashReport.setUserId("");
	}

	/**
	 * clearUserData does not remove the "clientId" property, so when called from logout the stored
	 * id is still there to send. The server response is ignored.
	 */
	private void restoreClientId() {
		final String savedClientId = getProperty("clientId");
		if (savedClientId != null) {
			StoreApi.unsetCertificateCid(savedClientId, emptyResponseHandler);
		}
	}

	public static String getAccessToken() {
		return accessToken;
	}

	/**
	 * Returns null instead of an empty string, so callers can test for "no cache".
	 */
	private String getCachedBrandInfo() {
		SharedPreferences preferences = getSharedPreferences(BRAND_INFO_PREFS, 0);
		String cachedContent = preferences.getString(CONTENT_KEY, "");

		return !cachedContent.equals("") ? cachedContent : null;
	}

	public static String getDeviceId_2() {
		return deviceId;
	}

	public static String getGenKey(){
		return genKey;
	}

	public static AppContext getInstance2(){
		return instance;
	}

	/**
	 * Same instance as getInstance2, typed as AppContext (hides BaseApplication.getInstance).
	 */
	public static synchronized AppContext getInstance(){
		return instance;
	}

	/**
	 * Both overloads delegate to the BaseApplication toast helpers.
	 */
	public static void showToast(int resId) {
		showToastRes(resId);
	}

	public static void showToast(String text) {
		showToastText(text);
	}

	public String getTempToken(){
		return tempToken;
	}

	/**
	 * Always builds a new object from the stored properties; nothing is cached between calls.
	 */
	public UserLocal getUserLocal(){
		UserLocal user = new UserLocal();
		user.setHeadimg(getProperty("user.headimg"));
		user.setName(getProperty("user.name"));
		user.setAccessToken(getProperty("user.accesstoken"));
		user.setPhoneNum(getProperty("user.phonenum"));
		user.setActor(getProperty("user.actor"));

		user.setGender(getProperty("user.gender"));
		user.setEmail(getProperty("user.email"));
		user.setBirthday(getProperty("user.birthday"));

		user.setScore(getProperty("user.score"));
		user.setStoreCount(getProperty("user.storecount"));
		user.setStoresString(getProperty("user.stores"));
		return user;
	}

	/**
	 * Boolean.parseBoolean returns false for null and for any text other than "true", ignoring
	 * case.
	 */
	public boolean isPpAgreement() {
		return Boolean.parseBoolean(getProperty("ppAgreement"));
	}

	/**
	 * Never returns null. When the package lookup fails, an empty PackageInfo with default field
	 * values is returned.
	 */
	public PackageInfo getPackageInfo2() {
		PackageInfo pi = null;
		try {
			PackageManager pm = getPackageManager();
			pi = pm.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		if (pi == null) {
			pi = new PackageInfo();
		}
		return pi;
	}

	public Properties getAllProperties(){
		return AppConfig.getInstance2(this).loadProperties();
	}
	
	/**
	 * Both property readers go through the AppConfig singleton bound to this context.
	 */
	public String getProperty(String key){
		return AppConfig.getInstance2(this).getProperty(key);
	}

	/**
	 * 获取App安装包信息
	 *
	 * @return String
	 */
	public String getVersionCode() {
		try {
			return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure, the localized "cannot get version" text is returned instead of a
			// number.
			return getString(R.string.can_not_get_version);
		}
	}
	/**
	 * 获取App安装包信息
	 *
	 * @return String
	 */
	public String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return getString(R.string.can_not_get_version);
		}
	}

	
	public boolean isLoggedIn() {
		return loggedIn;
	}

	/**
	 * {@link ViewUtils#getNetworkType(Context)}网络就绪
	 * @param networkType {@link ViewUtils#getNetworkType(Context)}
	 * @return boolean
	 */
	public boolean isEnabledFlag(int networkType) {
		// Returns true only for network types 0 and 1; for example, 2 or -1 gives false.
		if(networkType == 1){
			return true;
		} else if(networkType == 0) {
            return true;
        }
		return false;
	}

	/**
	 * Removes a single leading U+FEFF byte-order mark so the JSON parser sees the first real
	 * character.
	 */
	protected String stripBom(String string) {
		if (string != null && string.startsWith("\uFEFF")) {
			string = string.substring(1);
		}
		return string;
	}	
	
	public void removeProperties(String...key){
		AppConfig.getInstance2(this).removeProperties(key);
	}
	
	public void saveClientId(final String clientid){
		saveProperty("clientId", clientid);
		Log.e("GeTui", "saveClientId -> clientid = " + clientid);
	}
	
	/**
	 * Every value except headimg is concatenated with "", so a null getter result is stored as the
	 * text "null".
	 */
	public void saveUserLocal(final UserLocal userLocal){

		saveProperties(new Properties() {{
			setProperty("user.headimg", userLocal.getHeadimg());
			setProperty("user.name", "" + userLocal.getName());
			setProperty("user.accesstoken", "" + userLocal.getAccessToken());
			setProperty("user.phonenum", "" + userLocal.getPhoneNum());

			setProperty("user.gender", "" + userLocal.getGender());
			setProperty("user.email", "" + userLocal.getEmail());
			setProperty("user.birthday", "" + userLocal.getBirthday());

			setProperty("user.score", "" + userLocal.getScore());
			setProperty("user.storecount", "" + userLocal.getStoreCount());

			setProperty("user.actor", "" + userLocal.getActor());
			setProperty("user.stores", "" + userLocal.getStoresString());

		}});
		// The first store becomes current only when no store is chosen yet. The stored index is
		// not written here.
		if (currentStoreId == null && userLocal.getStores().size() > 0) {
			currentStoreId = userLocal.getStores().get(0).getId();
		}
	}

	public void setBiTracker(BiLogUploader uploader) {
		biTracker = uploader;
	}

	/**
	 * The in-memory id is set first, then the stored stores are searched for it and its position
	 * is saved. If the id is not found, the stored index keeps its old value.
	 */
	public void setCurrentStoreId(String storeId) {
		currentStoreId = storeId;

		final UserLocal userLocal = new UserLocal();
		userLocal.setStoresString(getProperty("user.stores"));
		List<LocalShopEntity> stores = userLocal.getStores();
		for (int index = 0; index < stores.size(); index++) {
			if (stores.get(index).getId().equals(storeId)) {
				saveProperty("user.currentStoreIndex", "" + index);
				break;
			}
		}
	}

	/**
	 * Build.SERIAL is read through reflection. If it equals Build.UNKNOWN, a random UUID stored
	 * under "DeviceUUIDLibrary" is used instead, created once and then reused. If reflection
	 * fails, serial stays "" and the id is just the prefix.
	 */
	public void initDeviceId() {
		String serial = "";
        try {
			serial = Build.class.getField("SERIAL").get(null).toString();
			if (serial.equals(Build.UNKNOWN)) {
				SharedPreferences sharedPreferences = this.getSharedPreferences("DeviceUUIDLibrary", 0);
				serial = sharedPreferences.getString("uuid", "");
				if (serial.trim().equals("")) {
					serial = UUID.randomUUID().toString();
					SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
					sharedPreferencesEditor.putString("uuid", serial);
					sharedPreferencesEditor.apply();
				}
			}

    	} catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

		// The prefix is "35" followed by 13 digits, each the length mod 10 of one Build field. For
		// example, a BRAND of "google" has length 6 and contributes 6, so the prefix is 15
		// characters long.
		String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
		deviceId = m_szDevIDShort + serial;
	}


	public void setGenKey(String key){
		genKey = key;

	}
	
	public void setPpAgreement(boolean pp) {
		saveProperty("ppAgreement", "" + pp);
	}
	
	public void saveProperties(Properties ps){
		AppConfig.getInstance2(this).mergeProperties(ps);
	}
	
	public void saveProperty(String key, String value){
		AppConfig.getInstance2(this).setProperty(key, value);
	}

	/**
	 * The cached brands are applied synchronously, then the server request runs. brandInfoHandler
	 * later replaces them with fresh content and updates the cache.
	 */
	public void buildBrandInfoInvoke() {
		// restore brand info cached
		String brandInfo = getCachedBrandInfo();
		if (brandInfo != null) {
			loadBrandInfos(brandInfo, false);
		}

		StoreApi.getScanFriends(brandInfoHandler);
	}

	/**
	 * The index is saved before the id is resolved, so an out-of-range index throws after the new
	 * index has already been stored.
	 */
	public void setCurrentStoreIndex(int storeIndex) {
		saveProperty("user.currentStoreIndex", "" + storeIndex);

		final UserLocal userLocal = new UserLocal();
		userLocal.setStoresString(getProperty("user.stores"));

		currentStoreId = userLocal.getStores().get(storeIndex).getId();
	}

	/**
	 * Takes a full path rather than a name in the app's files directory. Returns false for
	 * directories and for missing files.
	 */
	@Override
	public boolean deleteFile(String filePath){
		File file = new File(filePath);
		if (file.isFile() && file.exists()) {
			return file.delete() ;
		} else {
			return false;
		}
	}

	/**
	 * Merges only the three profile fields into the stored properties and leaves the other user
	 * keys as they are.
	 */
	public void saveBasicUserLocal(final UserLocal userLocal) {
		saveProperties(new Properties() {{
			setProperty("user.headimg", userLocal.getHeadimg());
			setProperty("user.name", "" + userLocal.getName());
			setProperty("user.actor", "" + userLocal.getActor());
		}});
	}

	/**
	 * Clearing comes first, then the stored client id is sent for unsetting, then the in-memory
	 * store id is reset. clearUserData alone leaves currentStoreId set.
	 */
	public void logout() {
		clearUserData();
		restoreClientId();

		loggedIn = false;
		tempToken = "";
		currentStoreId = null;
	}

	/**
	 * Removes every user key, including the stored store index. It leaves "clientId",
	 * "ppAgreement" and the static accessToken and phoneNum untouched.
	 */
	public void clearUserData() {
		tempToken = "";
		loggedIn = false;

		removeProperties("user.headimg", "user.name", "user.accesstoken", "user.phonenum", "user.actor", "user.email", "user.gender", "user.birthday", "user.score", "user.storecount", "user.stores", "user.currentStoreIndex");
	}

	/**
	 * Expects a body with a "status" array whose first element holds "code" and "msg", plus a
	 * "content" string. Code 0 reloads and caches the brands. Any other code is reported through
	 * ActivityErrorHandler and leaves the list unchanged.
	 */
	private final TextHttpResponseHandler brandInfoHandler = new TextHttpResponseHandler() {
		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			ActivityErrorHandler.handleRequestFailure("AppContext => getBrandInfoHandler", statusCode, throwable);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			final String json = stripBom(responseString);
			try {
				JSONObject jsonObj = JSON.parseObject(json);
				JSONArray statusjsArray = JSON.parseArray(jsonObj.getString("status"));
				if (statusjsArray.size() == 0) {
					throw new Exception(getString(R.string.error_message_service_response_format));
				}
				JSONObject status = statusjsArray.getJSONObject(0);
				Integer code = status.getInteger("code");
				// A missing code unboxes to null and throws; like a parse error or an empty status
				// array, this ends in the catch below and shows a toast.
				if (code != 0) {
					String message = status.getString("msg");
					ActivityErrorHandler.showError(null, code, message, "AppContext", "buildBrandInfoInvoke");
					return;
				}

				String contentString = jsonObj.getString("content");
				loadBrandInfos(contentString, true);

			} catch (Exception e) {
				showToastText("0x028," + e.getMessage());
			}
		}
	};

}
