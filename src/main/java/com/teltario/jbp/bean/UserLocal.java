package com.teltario.jbp.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's profile as kept in the app_config properties (user.*) and as parsed from
 * the api/user/getinfo content (keys headimg, name, phonenum, actor, gender, email, birthday,
 * score, storecount, stores). The stores are kept as the JSON array text the server sent, so they
 * can be saved as one property and read back as LocalShopEntity items.
 */
public class UserLocal implements Serializable {
	private String headimg;
	private String name;
	private String accessToken;
	private String phoneNum;
	private String actor;
	private String gender;
	private String email;
	private String birthday;
	private String score;
	private String storeCount;
	/**
	 * Raw array text, so the whole store list saves as one property and is parsed only when read.
	 */
	private String storesString;

	public UserLocal() {
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getActor() {
		return actor;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getStoreCount() {
		return storeCount;
	}

	public void setStoreCount(String storeCount) {
		this.storeCount = storeCount;
	}

	/**
	 * JSON array text of the stores, as saved in user.stores.
	 */
	public String getStoresString() {
		return storesString;
	}

	/**
	 * Only the setter carries the name "stores", so the reply's key fills this field, while
	 * serializing writes it as storesString.
	 */
	@JSONField(name = "stores")
	public void setStoresString(String storesString) {
		this.storesString = storesString;
	}

	/**
	 * The stores parsed from the saved text; empty when none are saved (null, "" or "null").
	 */
	@JSONField(serialize = false)
	public List<LocalShopEntity> getStores() {
		if (storesString == null || storesString.trim().isEmpty()) {
			return new ArrayList<>();
		}
		// fastjson gives null for the text "null", hence the fallback below; malformed text throws
		// from here.
		List<LocalShopEntity> stores = JSON.parseArray(storesString, LocalShopEntity.class);
		// Each call parses again and returns a new list, so edits to it are not saved.
		return stores != null ? stores : new ArrayList<LocalShopEntity>();
	}

	@JSONField(serialize = false)
	public List<String> getStoreIDs() {
		List<String> ids = new ArrayList<>();
		for (LocalShopEntity store : getStores()) {
			// One entry per store in saved order; a store without an id adds null.
			ids.add(store.getId());
		}
		return ids;
	}
}
