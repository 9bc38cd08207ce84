package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Cocos2d-x engine's GL view: a plain view with no renderer, keeping the keyboard
 * settings that the platform stores for the next time the game opens the keyboard.
 */
public class Cocos2dxGLSurfaceView extends View {

	private static Cocos2dxGLSurfaceView sInstance;

	public int keyBoardInputType;
	public int keyBoardImeOptions;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		sInstance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return sInstance;
	}
}
