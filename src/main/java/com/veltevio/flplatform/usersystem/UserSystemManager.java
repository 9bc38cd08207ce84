/*
 * Routes user-system requests onto the thread that owns its Handler. Static entry points pack
 * arguments into a Bundle and post a Message whose what is the USAction ordinal. handleMessage
 * then calls the matching method on the UserSystemBase created by load. All state is static, so
 * the Handler, the loaded user system and the pending item are shared by every caller. load must
 * run before any posted action is handled.
 */
package com.veltevio.flplatform.usersystem;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.veltevio.flplatform.util.LogUtil;

import org.json.JSONException;

public class UserSystemManager extends Handler implements UserSystemConfig{

    private static UserSystemManager sManager = null;
	protected static String mChannelID = "";
    protected static Activity mActivity = null;
    protected static ItemInfo mItemInfo = null;
    protected static UserSystemBase mUserSystem = null;
    protected static USPayType mUSPayType = USPayType.kPayTypeDefault;
    
    /**
     * The Handler uses the no-argument constructor, which binds it to the Looper of the calling
     * thread. So the first call decides where actions run and must come from a thread with a
     * Looper.
     */
    public static UserSystemManager sharedInstance(){
        if (sManager == null)
        {
            sManager = new UserSystemManager();
        }
        return sManager;
    }

    public static UserSystemBase getUserSystem(){
    	return mUserSystem;
    }
    
    /**
     * Sets the activity first, then agent configuration, then SDK initialization, so both later
     * steps can already use it.
     */
    public void load(Activity ac, boolean isDebug) throws Exception{
    	mActivity = ac;
    	LogUtil.isDebug = isDebug;
    	mUserSystem = UserSystemFactory.create();
    	mUserSystem.setActivity(mActivity);
    	mUserSystem.onSetAgentConfig();
    	mUserSystem.initSDK();
    }
    
	protected static void invokeMainThreadMethod(UserSystemConfig.USAction interfaceID, Bundle params) {
		Message msg = UserSystemManager.sharedInstance().obtainMessage();
		msg.what = interfaceID.ordinal();
		msg.obj = params;
		UserSystemManager.sharedInstance().sendMessage(msg);
	}

	public void handleMessage(Message msg) {
		// Decodes the ordinal written by invokeMainThreadMethod. Exceptions from the user system
		// are printed and the action is dropped.
		USAction methodID = USAction.values()[msg.what];
		Bundle content = (Bundle) msg.obj;
		try {
			switch (methodID) {
			case kActionLogin:
				mUserSystem.onGoLogin();
				break;
			case kActionOpenUserCenter:
				mUserSystem.openUserCenter();
				break;
			case  kActionUpdate:{
					String address = content.getString(KEY_UPDATE_ADDRESS);
					mUserSystem.update(address);
				}
				break;
			case kActionPurchase:
				// Uses the ItemInfo stored by the most recent goPurchase, read when this message
				// runs.
				mUserSystem.onGoPurchase(mItemInfo);
			break;
			
			case kActionExtraApi:{
					String json = content.getString(KEY_EXTRA_JSON_INFO);
					mUserSystem.extraAPI(json);
				}
			break;
			case kActionSwitchUser :
				mUserSystem.onGoSwitchUser();
				break;
			case kActionExitGame:
				mUserSystem.onExitGame();
				break;
			// Actions with no case here, such as kActionHasUserCenter or kActionGetPayType, are
			// only logged.
			default:
				LogUtil.logE("unsupported method: " + methodID.name());
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void goLogin(){
		invokeMainThreadMethod(UserSystemConfig.USAction.kActionLogin, null);
	}
	
	/**
	 * Answered directly on the calling thread; false until load has set a user system.
	 */
	public static boolean hasUserCenter(){
		return  mUserSystem != null && mUserSystem.hasUserCenter();
	}
	
	public static boolean isAnySDK() {
		return mUserSystem != null && mUserSystem.isAnySDK();
	}
	
	public static void openUserCenter(){
		invokeMainThreadMethod(UserSystemConfig.USAction.kActionOpenUserCenter, null);
	}
	
	public static void update(String updateAddress){
		Bundle bundle =new  Bundle();
		bundle.putString(KEY_UPDATE_ADDRESS, updateAddress);
		invokeMainThreadMethod(UserSystemConfig.USAction.kActionUpdate, bundle);
	}
	
	/**
	 * On a JSONException the trace is printed and no purchase is posted.
	 */
	public static void goPurchase(String productJson){
		try {
			mItemInfo = new ItemInfo();
			mItemInfo = ItemInfo.parse(productJson);
			Bundle bundle = new Bundle();
			invokeMainThreadMethod(UserSystemConfig.USAction.kActionPurchase, bundle);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void extraAPI(String jsonStr){	
		Bundle bundle = new Bundle();
		bundle.putString(KEY_EXTRA_JSON_INFO, jsonStr);
		invokeMainThreadMethod(UserSystemConfig.USAction.kActionExtraApi, bundle);
	}
	
	public static void goSwitchUser(){
		Bundle bundle = new Bundle();
		invokeMainThreadMethod(UserSystemConfig.USAction.kActionSwitchUser, bundle);			
	}
	
	public static void exitGame(){
		Bundle bundle = new Bundle();
		invokeMainThreadMethod(UserSystemConfig.USAction.kActionExitGame, bundle);	
	}
}
