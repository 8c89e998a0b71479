/*
 * Reads the floating menu's start position, visibility and style options into a FloatMenuConfig.
 * As a side effect it overwrites the shared static sizes in MenuSizes for the icon and buttons.
 * Position and size strings accept a px or dp suffix or a bare number, and parseSize and the
 * inline position code turn each into pixels through UiUtils. Errors are reported, and the partly
 * filled object is still returned.
 */
package com.welvaren.sdk.support.config;

import com.welvaren.sdk.ErrorReporter;
import com.welvaren.sdk.base.ui.UiUtils;

import org.json.JSONObject;

public class FloatMenuConfig {

	
	/** 默认X坐标。 */
	public int defaultX = 100;
	/** 默认Y坐标。 */
	public int defaultY = 200;
	public int showMenuByDefault = 0;
	public int hidenType = 1;
	public String hidenAlpha = "0";
	public String welcomeStyle = "0";
	
	
	public static FloatMenuConfig fromJson( JSONObject json ) {
		FloatMenuConfig ret = null;
		try {
			ret = new FloatMenuConfig();
			
			// defaultX and defaultY are required; without them the catch below returns an object
			// with the coordinate defaults 100 and 200 and no later key read. The unit is chosen
			// from X's suffix alone and applied to both values.
			String strX = json.getString( "defaultX" ).toLowerCase();
			String strY = json.getString( "defaultY" ).toLowerCase();
			if ( strX.endsWith( "px" ) ) {
				ret.defaultX = Integer.valueOf( strX.substring( 0, strX.length() - 2 ) );
				ret.defaultY = Integer.valueOf( strY.substring( 0, strY.length() - 2 ) );
				
			} else if ( strX.endsWith( "dp" ) ) {
				ret.defaultX = Integer.valueOf( strX.substring( 0, strX.length() - 2 ) );
				ret.defaultY = Integer.valueOf( strY.substring( 0, strY.length() - 2 ) );
				ret.defaultX = UiUtils.dip2px( ret.defaultX );
				ret.defaultY = UiUtils.dip2px( ret.defaultY );
				
			} else {
				// Example: x = 0.5 with screenWidth 1080 gives 540, while 1.5 is cast straight to
				// 1.
				float x = Float.valueOf( strX );
				float y = Float.valueOf( strY );
				
				//不大于1时按屏幕宽高的比例计算
				if ( x > 1 ) {
					ret.defaultX = (int) x;
				} else {
					ret.defaultX = (int) ( x * UiUtils.screenWidth );
				}
				
				if ( y > 1 ) {
					ret.defaultY = (int) y;
				} else {
					ret.defaultY = (int) ( y * UiUtils.screenHeight );
				}
			}
			
			if ( json.has( "defaultIsShowMenu" ) ){
                ret.showMenuByDefault = json.getInt( "defaultIsShowMenu" );
            }
            
            if ( json.has( "hidenAlpha" ) ){
                ret.hidenAlpha = json.getString( "hidenAlpha" );
            }
			
			//菜单各按钮尺寸
			if ( json.has( "floatIconHeight" ) ){
				int size = parseSize( json.getString( "floatIconHeight" ) );
				// Sizes of 10 or less are ignored, including the 0 that parseSize returns on bad
				// input, and the current MenuSizes value stays.
				if ( size > 10 ){
					MenuSizes.floatIconHeight = size;
				}
			}
			if ( json.has( "btnMenuHeight" ) ){
				int size = parseSize( json.getString( "btnMenuHeight" ) );
				if ( size > 10 ){
					MenuSizes.menuButtonHeight = size;
				}
			}
			if ( json.has( "bthShareHeight" ) ){
				int size = parseSize( json.getString( "bthShareHeight" ) );
				if ( size > 10 ){
					MenuSizes.shareButtonHeight = size;
				}
				// The width copies the height even when the new size was rejected, so it matches
				// whatever height MenuSizes holds.
				MenuSizes.shareButtonWidth = MenuSizes.shareButtonHeight;
			}
			if ( json.has( "btnCloseHeight" ) ){
				int size = parseSize( json.getString( "btnCloseHeight" ) );
				if ( size > 10 ){
					MenuSizes.closeButtonHeight = size;
				}
				MenuSizes.closeButtonWidth = MenuSizes.closeButtonHeight;
			}
			
			if ( json.has( "hidenType" ) ){
				ret.hidenType = json.getInt( "hidenType" );
			}
			if ( json.has( "sayHelloStyle" ) ){
				ret.welcomeStyle = json.getString( "sayHelloStyle" );
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			ErrorReporter.report( e );
		}
		
		return ret;
	}
	
	
	
	/**
	 * Converts one size string to pixels the same way as the position code, except that fractions
	 * scale by screenHeight and the suffix check is case-sensitive, so "20DP" fails to parse. Only
	 * NumberFormatException is caught, and that path returns 0.
	 */
	private static int parseSize( String valueString ){
		int iValue = 0;
		try {
			if ( valueString.endsWith( "px" ) ) {
				iValue = Integer.valueOf( valueString.substring( 0, valueString.length() - 2 ) );
			} else if ( valueString.endsWith( "dp" ) ) {
				int temp = Integer.valueOf( valueString.substring( 0, valueString.length() - 2 ) );
				iValue = UiUtils.dip2px( temp );
			} else {
				float x = Float.valueOf( valueString );
				if ( x > 1 ) {
					iValue = (int) x;
				} else {
					iValue = (int) ( x * UiUtils.screenHeight );
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			ErrorReporter.report( e );
		}
		
		return iValue;
	}
}
