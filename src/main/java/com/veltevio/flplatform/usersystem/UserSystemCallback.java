/*
 * Forwards a user-system result to native code. nativeCallback queues a task on the Cocos2d-x GL
 * thread, which passes the message unchanged to the matching JNIDelegateProxy callback for login,
 * switch-user and purchase actions.
 */
package com.veltevio.flplatform.usersystem;

import com.veltevio.flplatform.jnihelper.JNIDelegateProxy;
import com.veltevio.flplatform.util.LogUtil;

import org.cocos2dx.lib.Cocos2dxHelper;

public class UserSystemCallback {
	private static UserSystemCallback sInstance = null;
	
	public static UserSystemCallback getInstance() {
		if (sInstance == null) {
			sInstance = new UserSystemCallback();
		}
		return sInstance;
	}
    
    public void nativeCallback(final UserSystemConfig.USAction interfaceType, final String message){

		Cocos2dxHelper.runOnGLThread(new Runnable(){
		@Override
		public void run(){
			try{
				switch (interfaceType) {
				case kActionLogin:
					JNIDelegateProxy.loginCallback(message);
					break;
				case kActionSwitchUser:
					// Switching accounts is reported to native code as a logout.
					JNIDelegateProxy.logoutCallback(message);
					break;
				case kActionPurchase:
					JNIDelegateProxy.purchaseCallback(message);
					break;
				default:
					// Other actions are only logged, and an exception thrown by a callback is
					// printed and swallowed.
					LogUtil.logE(" nativeCallback action no define");
					break;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
    });	
			
}

    
}
