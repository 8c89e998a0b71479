/*
 * Builds the customer-service texts and wait time from a JSON object, keeping the built-in default
 * for each key that is absent.
 */
package com.welvaren.sdk.support.config;

import android.util.Log;

import com.welvaren.sdk.ErrorReporter;

import org.json.JSONObject;

public class CustomerServiceConfig {
	
	public String welcomeText = "【系统提示】您好，欢迎使用示例游戏在线客服系统，请描述您的问题，意见或建议。";
	public String welcomeService = "您好，欢迎使用示例游戏客服系统，我们将竭诚为您服务！";
	public String waitingText = "【系统提示】目前暂无客服为您解答，请您详细描述问题，我们会尽快回复。（服务时间09：00-21：00）";
    public int waitingTime = 300;
	
	public static CustomerServiceConfig fromJson( JSONObject json ) {
		CustomerServiceConfig ret = null;
		// The object is created first, so a read error still returns it, with the fields read so
		// far and defaults for the rest.
		try {
			ret = new CustomerServiceConfig();
			
			if ( json.has( "welcomeText" ) ){
				ret.welcomeText = json.getString( "welcomeText" );
			}
			
			if ( json.has( "welcomeKF" ) ){
				ret.welcomeService = json.getString( "welcomeKF" );
			}
			
			if ( json.has( "waitingText" ) ){
				ret.waitingText = json.getString( "waitingText" );
			}
			
			// waitingTime must be numeric in JSON; a non-numeric value throws and leaves the
			// default 300.
			if ( json.has( "waitingTime" ) ){
			    ret.waitingTime = json.getInt( "waitingTime" );
			}
		} catch (Exception e) {
		    Log.d("", "" + json);
			e.printStackTrace();
			ErrorReporter.report(e);
		}
		
		return ret;
	}

}
