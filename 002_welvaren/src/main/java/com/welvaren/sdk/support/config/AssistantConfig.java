/*
 * Parses the assistant's JSON configuration into one object: the show flag, the hide permission,
 * floating-menu settings, third-party keys and a list of menu items. Each nested section goes to
 * its own fromJson. The string overload parses the text and hands off to the JSONObject overload.
 * Either overload returns null when a required key fails and sends the error to ErrorReporter.
 */
package com.welvaren.sdk.support.config;

import com.welvaren.sdk.ErrorReporter;
import com.welvaren.sdk.base.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssistantConfig {

    private final static String TAG = AssistantConfig.class.getSimpleName();
	
	/** 是否在游戏中展示小助手 */
	public int show = 0;

	/** 菜单是否允许隐藏 */
	public int canHide = 1;

	/** 悬浮菜单属性配置 */
	public FloatMenuConfig property = null;

	/** 第三方信息 */
	public ThirdPartyConfig metaData = null;

	/** 菜单配置 */
	public ArrayList menuItems = null;

	public static AssistantConfig fromJson(String jsonString ) {
		AssistantConfig data = null;
		
		try {
			JSONObject json = new JSONObject( jsonString );
			data = fromJson( json );
		} catch (Exception e) {
			e.printStackTrace();
			ErrorReporter.report( e );
		}
		
		
		return data;
	}
	
	/**
	 * isShow, property, metaData and config are required, and a missing one throws so the whole
	 * result becomes null. canHide is optional and keeps 1 when absent.
	 */
	public static AssistantConfig fromJson( JSONObject json ) {
		AssistantConfig data = null;
		try {
			
			data = new AssistantConfig();
			//是否展示
			data.show = json.getInt( "isShow" );
			//悬浮菜单属性
			data.property = FloatMenuConfig.fromJson( json.getJSONObject( "property" ) );
			//第三方数据
			data.metaData = ThirdPartyConfig.fromJson( json.getJSONObject( "metaData" ) );
			
			LogUtil.d( TAG, "show : " + data.show );
			LogUtil.d( TAG, "dataProperty : " + data.property );
			LogUtil.d( TAG, "dataMeta : " + data.metaData );

			JSONArray menuArray = json.getJSONArray( "config" );
			data.menuItems = new ArrayList();
			for ( int i = 0; i < menuArray.length(); i++ ) {
				LogUtil.d( TAG, "menu " + i + " is "  + menuArray.getString( i ) );
				// Each array element is read as a string and reparsed by
				// MenuItem.fromJson(String); items that come back null are skipped rather than
				// stored.
				MenuItem item = MenuItem.fromJson( menuArray.getString( i ) );
				if ( item != null ){
					data.menuItems.add( item );
				}
			}
			if (json.has( "canHide" )) {
				data.canHide = json.getInt( "canHide" );
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			ErrorReporter.report( e );
			data = null;
		}
		
		return data;
	}
}
