/*
 * Holds one purchase request decoded from JSON. parse turns a string into a JSONObject and copies
 * seventeen fields under the key names from UserSystemConfig. UserSystemManager.goPurchase builds
 * one, and later hands it to the user system's onGoPurchase.
 */
package com.veltevio.flplatform.usersystem;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemInfo implements UserSystemConfig{
	public String itemId;
	public String itemName;
	public String itemDesc;
	public int itemPrice;
	public int itemOriginPrice;
	public String orderId;
	public int count;
	public int payType;
	public String serverId;
	public String userId;
	public String roleID;
	public String roleName;
	public int roleLevel;
	public String zoneID;

	public String token;
	public String reserved;
	public String notifyUrl;

	/**
	 * Throws JSONException when the text is not a JSON object.
	 */
	public static ItemInfo parse(String jsonStr) throws JSONException{
		JSONObject json = new JSONObject(jsonStr);
		return parse(json);
	}

	/**
	 * Every key is read with getString or getInt, which throw JSONException when the key is
	 * absent. So one missing field, even reserved or notifyUrl, fails the whole parse and no
	 * ItemInfo is returned.
	 */
	public static ItemInfo parse(JSONObject object) throws JSONException{
		ItemInfo itemInfo = new ItemInfo();
		itemInfo.itemId = object.getString(KEY_ITEM_ID);
		itemInfo.itemName = object.getString(KEY_ITEM_NAME);
		itemInfo.itemDesc = object.getString(KEY_ITEM_DESC);
		itemInfo.itemPrice = object.getInt(KEY_ITEM_PRICE);
		itemInfo.itemOriginPrice = object.getInt(KEY_ITEM_ORIGIN_PRICE);
		itemInfo.orderId = object.getString(KEY_ORDER_ID);
		itemInfo.count = object.getInt(KEY_COUNT);
		itemInfo.payType = object.getInt(KEY_PAY_TYPE);
		itemInfo.serverId = object.getString(KEY_SERVER_ID);
		itemInfo.userId = object.getString(KEY_USER_ID);
		itemInfo.roleID = object.getString(KEY_ROLE_ID);
		itemInfo.roleName = object.getString(KEY_ROLE_NAME);
		itemInfo.roleLevel = object.getInt(KEY_ROLE_LEVEL);
		itemInfo.zoneID = object.getString(KEY_ZONE_ID);
		itemInfo.token = object.getString(KEY_TOKEN);
		itemInfo.reserved = object.getString(KEY_RESERVED);
		itemInfo.notifyUrl = object.getString(KEY_NOTIFY_URL);
		return itemInfo;
	}

}
