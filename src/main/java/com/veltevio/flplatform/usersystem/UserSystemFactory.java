/*
 * Creates the channel's user system by reflection, building the class named in USER_SYSTEM_CLASS
 * through its no-argument constructor.
 */
package com.veltevio.flplatform.usersystem;

public class UserSystemFactory {

	/** The channel bridge of this build. */
	public static final String USER_SYSTEM_CLASS = "com.veltevio.afk.usersystem.UserSystem";

	public static UserSystemBase create() throws Exception {
		return (UserSystemBase) Class.forName(USER_SYSTEM_CLASS).getDeclaredConstructor().newInstance();
	}
}
