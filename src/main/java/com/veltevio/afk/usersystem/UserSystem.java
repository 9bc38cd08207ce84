/*
 * Plugs channel-specific behavior into the platform's user system by overriding the UserSystemBase
 * hooks. Of the overrides, only onSetAgentConfig does any work. hasUserCenter and update hand
 * straight back to the base class, and every other hook has an empty body.
 */
package com.veltevio.afk.usersystem;

import com.veltevio.flplatform.jnihelper.Config;
import com.veltevio.flplatform.usersystem.ItemInfo;
import com.veltevio.flplatform.usersystem.UserSystemBase;

public class UserSystem extends UserSystemBase {

	/**
	 * 初始化sdk接口，请在这个函数内进行sdk的必要的初始化工作
	 */
	@Override
	public void initSDK() {
	}

	/**
	 * 初始化渠道所需配置接口,请将渠道号设置在Config.AGENT_CODE内
	 * 若使用支持anySDK特性，则该处无需设置Config.SUB_AGENT_CODE，若不支持anySDK特性请正常设置Config.SUB_AGENT_CODE
	 */
	@Override
	public void onSetAgentConfig() {
		// Copies the flavor into the shared Config field. From then on JNIProxy_getAgentConfig
		// reports "check" as agentCode, where before this call it reported the empty string.
		Config.AGENT_CODE = AgentConfig.AGENT_CODE;
	}

	/**
	 * 调用登录接口
	 */
	@Override
	public void onGoLogin() {

	}

	/**
	 * 调用切换账号接口
	 */
	@Override
	public void onGoSwitchUser() {

	}

	/**
	 * 调用支付接口
	 * @param info 包含支付所需的信息
	 */
	@Override
	public void onGoPurchase(ItemInfo info) {

	}

	/**
	 * 是否含有用户中心.需要返回是否有sdk中自带的用户中心，
	 * 如果有sdk自带用户中心，则在该函数内返回true。
	 */
	@Override
	public boolean hasUserCenter() {
		return super.hasUserCenter();
	}

	/**
	 * 打开用户中心接口
	 */
	@Override
	public void openUserCenter() {

	}

	/**
	 * 满足一些渠道的其他特殊sdk需求接口
	 */
	@Override
	public void extraAPI(String mes) {

	}

	/**
	 * 含有版本更新的渠道请在这里进行版本更新操作，或者直接在initSDK()中启动版本检测任务
	 * @param url 从更新地址中获取的需要更新到版本地址
	 */
	@Override
	public void update(String url) {
		super.update(url);
	}
}
