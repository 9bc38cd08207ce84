/*
 * Checks both directions of the user-system bridge. Purchase JSON entering through
 * JNIDelegateProxy must reach the installed UserSystem as a filled ItemInfo, and channel results
 * given to UserSystemCallback must reach the script side. The first test installs its recording
 * channel through the static UserSystemManager.mUserSystem and does not restore it afterwards.
 * Each check reads results only after idle().
 */
package com.veltevio.flplatform.usersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.veltevio.afk.GameTest;
import com.veltevio.afk.usersystem.UserSystem;
import com.veltevio.flplatform.jnihelper.JNIDelegateProxy;
import com.veltevio.flplatform.usersystem.UserSystemConfig.USAction;

import java.util.Arrays;

import org.junit.Test;

public class UserSystemManagerTest extends GameTest {

	/**
	 * Keeps the last ItemInfo handed to onGoPurchase instead of running a real purchase flow.
	 */
	private static class RecordingUserSystem extends UserSystem {
		ItemInfo purchased;

		@Override
		public void onGoPurchase(ItemInfo info) {
			purchased = info;
		}
	}

	@Test
	public void purchaseParsesEveryFieldAndIgnoresMalformedJson() {
		RecordingUserSystem channel = new RecordingUserSystem();
		UserSystemManager.mUserSystem = channel;

		JNIDelegateProxy.JNIProxy_goPurchase("{itemId:i1,itemName:Gems,itemDesc:d,itemPrice:600,itemOriginPrice:800,"
				+ "orderId:o1,count:2,payType:1,serverId:s1,userId:u1,roleID:r1,roleName:Hero,roleLevel:12,"
				+ "zoneID:z1,token:t1,reserved:x,notifyUrl:'https://example.com/n'}");
		idle();
		ItemInfo info = channel.purchased;
		assertEquals(Arrays.asList("i1", "Gems", "d", "o1", "s1", "u1", "r1", "Hero", "z1", "t1", "x", "https://example.com/n"),
				Arrays.asList(info.itemId, info.itemName, info.itemDesc, info.orderId, info.serverId, info.userId,
						info.roleID, info.roleName, info.zoneID, info.token, info.reserved, info.notifyUrl));
		// The literals box to Integer, so this only passes while these fields are int; a long
		// field would box to Long and never be equal.
		assertEquals(Arrays.asList(600, 800, 2, 1, 12),
				Arrays.asList(info.itemPrice, info.itemOriginPrice, info.count, info.payType, info.roleLevel));

		// Cleared first, so the null below shows that the truncated JSON caused no purchase call,
		// rather than showing the earlier item.
		channel.purchased = null;
		JNIDelegateProxy.JNIProxy_goPurchase("{itemId:");
		idle();
		assertNull(channel.purchased);
	}

	@Test
	public void nativeCallbackHandsChannelResultsToScript() {
		UserSystemCallback callback = UserSystemCallback.getInstance();
		callback.nativeCallback(USAction.kActionLogin, "in");
		callback.nativeCallback(USAction.kActionSwitchUser, "out");
		callback.nativeCallback(USAction.kActionPurchase, "paid");
		// kActionUpdate has no entry in the expected list, so this action must produce no script
		// call.
		callback.nativeCallback(USAction.kActionUpdate, "other");
		idle();
		assertEquals(Arrays.asList("loginCallback(in)", "logoutCallback(out)", "purchaseCallback(paid)"), nativeCalls());
	}
}
