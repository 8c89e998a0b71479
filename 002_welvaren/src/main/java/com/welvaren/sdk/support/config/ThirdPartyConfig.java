/*
 * Collects third-party keys and the OCS server address and port from JSON as strings, each
 * defaulting to empty when its key is absent.
 */
package com.welvaren.sdk.support.config;

import com.welvaren.sdk.ErrorReporter;

import org.json.JSONObject;

public class ThirdPartyConfig {

	public String weixinKey = "";
	public String shareKey = "";
	public String ocsKey = "";
	public String ocsServer = "";
	public String ocsPort = "";
	
	public static ThirdPartyConfig fromJson( JSONObject json ) {
		
		ThirdPartyConfig ret = null;
		try {
			
			ret = new ThirdPartyConfig();
			
			// The JSON key weixin fills weixinKey. A read error returns the object with the keys
			// read so far.
			if ( json.has( "weixin" ) ){
				ret.weixinKey = json.getString( "weixin" );
			}
			
			if ( json.has( "shareKey" ) ){
				ret.shareKey = json.getString( "shareKey" );
			}
			
			if ( json.has( "ocsKey" ) ){
				ret.ocsKey = json.getString( "ocsKey" );
			}
			
			if ( json.has( "ocsServer" ) ){
				ret.ocsServer = json.getString( "ocsServer" );
			}
			
			if ( json.has( "ocsPort" ) ){
				ret.ocsPort = json.getString( "ocsPort" );
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			ErrorReporter.report(e);
		}
		
		return ret;
	}
}
