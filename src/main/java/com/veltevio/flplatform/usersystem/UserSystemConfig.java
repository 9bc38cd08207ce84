/*
 * Shared vocabulary for the user-system layer: status codes, the action identifiers that route
 * requests and callbacks, pay types, and key names for JSON objects and Bundles. ItemInfo.parse
 * reads its fields under the item, role and order keys. UserSystemManager stores update addresses
 * and extra-API JSON in Bundles under KEY_UPDATE_ADDRESS and KEY_EXTRA_JSON_INFO.
 */
package com.veltevio.flplatform.usersystem;

public interface UserSystemConfig {

	public enum USStatusCode{
		kStatusSuccess, // 成功
		kStatusFail, // 失败
		kStatusCancel, // 取消
		kStatusNotInit // SDK未初始化
    };

    /**
     * UserSystemManager sends an action as its ordinal in Message.what and turns it back with
     * values(), so an entry's position is its identifier inside a message; kActionPurchase travels
     * as 5. UserSystemCallback switches on the same constants.
     */
    public enum USAction{
        kActionLogin, // 登陆
        kActionHasUserCenter, // 是否有用户中心
        kActionOpenUserCenter, // 打开用户中心
        kActionUpdate, // 更新
        kActionGetPayType, // 获取支付方式
        kActionPurchase, // 付费
        kActionExtraApi,// 扩展接口
        kActionSwitchUser,// 切换账号
        /**
         * Exit request, carried as ordinal 8 and dispatched to onExitGame.
         */
        kActionExitGame
    };

    public enum USPayType {
    	kPayTypeDefault, // 默认
        kPayTypeMaxCount, // 最大值(占位)
    };

    public static final String KEY_CUSTOM_JSON = "customjson"; // 客户需要传的参数

    public static final String KEY_LOGIN_VERIFY_TOKEN = "verifyToken"; // 登录后的token
    public static final String KEY_LOGIN_SUID = "suid"; // 登录后的ID号
    public static final String KEY_LOGIN_USER_NAME = "username"; // 登录后的账号名，或昵称
    /**
     * Also required by ItemInfo.parse as the purchasing user's id, so it belongs in the purchase
     * JSON too.
     */
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_AGENT_CODE = "agentCode"; // 代理号
    public static final String KEY_SUB_AGENT_CODE = "subAgentCode"; // 子代理号
    public static final String KEY_PLATFORM = "platform"; // 平台类型
    public static final String KEY_DEBUG_MODE = "debug"; // 测试模式
    public static final String KEY_APP_PARAMS = "appparams";
    public static final String KEY_CUSTOM_INFO = "custominfo";
    public static final String KEY_UPDATE_ADDRESS = "updateaddress";
    public static final String KEY_ITEM_INFO = "iteminfo";
    public static final String KEY_SHOWTOOL_INFO = "showtoolinfo";
    public static final String KEY_SWITCHUSER_TYPE = "type";
    public static final String KEY_PURCHASE_INFO = "purchaseinfo";

    /**
     * Keys of the purchase JSON that ItemInfo.parse requires; each must be present or the parse
     * throws.
     */
    public static final String KEY_ITEM_ID = "itemId";
    public static final String KEY_ITEM_NAME = "itemName";
    public static final String KEY_ITEM_DESC = "itemDesc";
    public static final String KEY_ITEM_PRICE = "itemPrice";
    public static final String KEY_ITEM_ORIGIN_PRICE = "itemOriginPrice";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_SERVER_ID = "serverId";
    public static final String KEY_COUNT = "count";
    public static final String KEY_PAY_TYPE = "payType";
    public static final String KEY_ROLE_ID = "roleID";
    public static final String KEY_ROLE_NAME = "roleName";
    public static final String KEY_ROLE_LEVEL = "roleLevel";
    public static final String KEY_ZONE_ID = "zoneID";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_RESERVED = "reserved";
    public static final String KEY_NOTIFY_URL = "notifyUrl";

   
	public static final String KEY_EXTRA_JSON_INFO = "extrajsoninfo"; // 扩展接口json参数
	

	/* result of pay */
    public static class USPayResult {
        public static int SUCCESS = 0;
        public static int FAILED = -1;
        public static int CANCELED = -2;
    }
    
    public static final String KEY_INVOKE_LOG_INFO = "invokeloginfo"; // 调用日志参数
}
