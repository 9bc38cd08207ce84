/*
 * Publishes the build flavor, "check", as the channel code constant.
 */
package com.veltevio.afk.usersystem;

import com.veltevio.afk.BuildConfig;

public class AgentConfig {

    // 渠道号
    public static final  String AGENT_CODE = BuildConfig.FLAVOR;
}
