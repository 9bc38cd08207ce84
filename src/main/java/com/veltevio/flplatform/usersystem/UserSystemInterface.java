/*
 * Operations each user system offers to the rest of the program. UserSystemBase implements them
 * with defaults, and UserSystemManager invokes them from its message handler.
 */
package com.veltevio.flplatform.usersystem;

import android.app.Activity;

public interface UserSystemInterface {
	
	public void setActivity(Activity ac);
	public Activity getActivity();
	public void initSDK();

	public void onGoLogin();
	public void openUserCenter();
	public void update(String updateAddress);
	public void onGoPurchase(final ItemInfo itemInfo);	
	public void extraAPI(String jsonStr);	
	public boolean hasUserCenter();
	public boolean isAnySDK();
	public void onGoSwitchUser();
	public void onSetAgentConfig();
	public boolean onExitGame();
	
}
