/*
 * Turns one menu entry's JSON into an icon id, an event type and an event payload, choosing the
 * payload parser from the event type.
 */
package com.welvaren.sdk.support.config;

import com.welvaren.sdk.ErrorReporter;

import org.json.JSONObject;

public class MenuItem {

	public int iconId;
	public String eventType = "";
	public Object eventData = "";
	
	public static MenuItem fromJson( String menuString ) {
		try {
			return fromJson( new JSONObject( menuString) );
		} catch (Exception e) {
			e.printStackTrace();
			ErrorReporter.report( e );
		}
		return null;
	}
	
	public static MenuItem fromJson( JSONObject json ) {
		MenuItem ret = null;
		try {
			
			ret = new MenuItem();

			// A missing or non-int iconId falls back to 0 without going to ErrorReporter, so the
			// item is still built.
			try {
				ret.iconId = json.getInt( "iconId" );
			} catch (Exception e) {
				e.printStackTrace();
				ret.iconId = 0;
			}
			
			
			ret.eventType = json.getString( "eventType" );
			
			// Matching ignores case, and SHOW_WEB yields a WebPageConfig. Any unlisted type, such
			// as an empty string, leaves data null, which replaces the default empty eventData.
			Object data = null;
			if ( "SHARE_LINK".equalsIgnoreCase( ret.eventType ) ){
				data = ShareLinkConfig.fromJson( json.getJSONObject( "eventData" ) );
				
			}else if ( "SHOW_WEB".equalsIgnoreCase( ret.eventType ) ){
				data = WebPageConfig.fromJson( json.getJSONObject( "eventData" ) );
				
			}else if ( "SHOW_OCS".equalsIgnoreCase( ret.eventType ) ){
				data = CustomerServiceConfig.fromJson( json.getJSONObject( "eventData" ) );
				
			}else if ( "SHOW_SOCIETY".equalsIgnoreCase( ret.eventType ) ){
				data = ForumConfig.fromJson( json.getJSONObject( "eventData" ) );
			}
		
			ret.eventData =  data;
			
		} catch (Exception e) {
			e.printStackTrace();
			ErrorReporter.report( e );
		}
		
		return ret;
	}

}
