/*
 * Common base for the platform user systems. It keeps the Activity given to setActivity and
 * supplies default login, user-center, extra-API, update and exit-prompt behaviour. SDK init,
 * purchase, agent config, user center and account switching are left abstract. UserSystemManager
 * calls these methods from its Handler after load has set the activity.
 */
package com.veltevio.flplatform.usersystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.veltevio.flplatform.jnihelper.Config;
import com.veltevio.flplatform.jnihelper.FlamingoUtilHelper;
import com.veltevio.flplatform.util.AfkUtil;
import com.veltevio.flplatform.util.LogUtil;
import com.veltevio.flplatform.util.ToastGlobeUtil;

public abstract class UserSystemBase implements UserSystemInterface, UserSystemConfig{

    protected Activity mActivity = null;

    @Override
    public void setActivity(Activity ac){
    	mActivity = ac;
    }
    
    public Activity getActivity(){
		return mActivity;
	}
    
    /**
     * The default only reports an unset agent code through the log and a toast; it starts no login
     * itself.
     */
    public void onGoLogin(){
    	if(Config.AGENT_CODE == ""){
			LogUtil.logE(" -------  agentCode is not set");
			ToastGlobeUtil.toastString(" agentCode is not set");
		}
    }
    
	public boolean hasUserCenter(){
		return false;
	}
	
	public boolean isAnySDK() {
		return false;
	}
	
	public void extraAPI(String jsonStr){
		LogUtil.log(" the extraAPI jsonstr is " + jsonStr);
	}
    
    public abstract void initSDK();
    public abstract void openUserCenter();
    public abstract void onGoPurchase(ItemInfo itemInfo);
    public abstract void onSetAgentConfig();
    public abstract void onGoSwitchUser();
    
    /**
     * Looks up the dialog texts by resource name on mActivity, so setActivity must have run first.
     * Only the positive button calls JNI_exitGame; cancelling or the negative button leaves the
     * game running.
     */
    public boolean onExitGame(){
		LogUtil.logE("------onExitGame");
		new AlertDialog.Builder(mActivity)
		.setTitle(AfkUtil.getResourceId(mActivity, "afk_exit_game_title", "string"))
		.setMessage(AfkUtil.getResourceId(mActivity, "afk_exit_game_content", "string"))
		.setPositiveButton(AfkUtil.getResourceId(mActivity, "afk_exit_game_ok_btn", "string"), new DialogInterface.OnClickListener() {
	    	@Override
	    	public void onClick(DialogInterface dialog, int which) {
	    		FlamingoUtilHelper.JNI_exitGame();
	    	}
		})
		.setOnCancelListener(new DialogInterface.OnCancelListener() {
	    	@Override
	    	public void onCancel(DialogInterface dialogInterface) {
	    	}
		})
		.setNegativeButton(AfkUtil.getResourceId(mActivity, "afk_exit_game_cancel_btn", "string"), new DialogInterface.OnClickListener() {
	    	@Override
	    	public void onClick(DialogInterface dialog, int which) {
	    	}
		}).create().show();
		// Returns true at once, before the player answers the dialog.
		return true;
	}
	public void update(String address){
		
	}
}
