/*
 * Fills a share-link description from JSON (title, icon, description, url and whether to add url
 * parameters), keeping defaults for absent keys.
 */
package com.welvaren.sdk.support.config;

import android.util.Log;

import com.welvaren.sdk.ErrorReporter;

import org.json.JSONObject;

public class ShareLinkConfig {
	/** 标题, 默认 not set */
	public String title = "not set";
	/** 图标 */
	public String icon = "";
	/** 简短描述, 默认 not set */
	public String description = "not set";
	/** 网页链接 */
	public String url = "";
	/** 是否为url自动添加参数 */
	public boolean addParams = true;
	
	public static ShareLinkConfig fromJson(JSONObject json) {
		ShareLinkConfig ret = null;
		try {
			ret = new ShareLinkConfig();
			
			if ( json.has( "title" ) ){
				ret.title = json.getString( "title" );
			}
			
			if ( json.has( "icon" ) ){
				ret.icon = json.getString( "icon" );
			}
            
            // The JSON key is describe, not description.
            if ( json.has( "describe" ) ){
                ret.description = json.getString( "describe" );
            }
            
            if ( json.has( "url" ) ){
                ret.url = json.getString( "url" );
            }
			// Only the int 1 enables addParams, so 0 and 2 both give false. A non-int value throws
			// and leaves the default true.
			if ( json.has( "isAddParams" ) ){
			    ret.addParams = json.getInt( "isAddParams" ) == 1;
			}
		} catch (Exception e) {
		    Log.d("", "" + json);
			e.printStackTrace();
			ErrorReporter.report(e);
		}
		
		return ret;
	}

}
