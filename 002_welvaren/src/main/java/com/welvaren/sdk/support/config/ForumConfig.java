/*
 * Copies the forum client id, forum id, user id, access token and url from snake_case JSON keys
 * into a ForumConfig, leaving the field default for any key not present.
 */
package com.welvaren.sdk.support.config;

import android.util.Log;

import com.welvaren.sdk.ErrorReporter;
import com.welvaren.sdk.base.util.LogUtil;

import org.json.JSONObject;

public class ForumConfig {
	
	/** 默认： not set */
	public String clientId = "not set";
	/** 默认：空字符串 */
	public String forumsId = "";
	/** 默认：not set */
	public String uid = "not set";
	/** 默认：空字符串 */
	public String accessToken = "";
	/** 默认：空字符串 */
	public String url = "";
	/** 默认：true */
	public boolean enabled = true;
	
	public static ForumConfig fromJson( JSONObject json ) {
		ForumConfig ret = null;
		try {
			// Construction happens first inside the try, so a failed read returns the object with
			// earlier keys filled and later ones at their defaults instead of null.
			ret = new ForumConfig();
			
			if ( json.has( "client_id" ) ){
				ret.clientId = json.getString( "client_id" );
			}
			
			if ( json.has( "forums_id" ) ){
				ret.forumsId = json.getString( "forums_id" );
			}
			
			if ( json.has( "uid" ) ){
			    ret.uid = json.getString( "uid" );
			}
			if ( json.has( "access_token" ) ){
                ret.accessToken = json.getString( "access_token" );
            }
			if ( json.has( "url" ) ){
			    ret.url = json.getString( "url" );
			    LogUtil.d( "", "ret.url " + ret.url);
			}
		} catch (Exception e) {
		    //json中含有access_token，不写入日志
		    Log.d("", "forum config parse failed");
			e.printStackTrace();
			ErrorReporter.report(e);
		}
		
		return ret;
	}

}
