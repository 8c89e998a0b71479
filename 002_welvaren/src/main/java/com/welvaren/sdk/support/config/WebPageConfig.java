/*
 * Reads how a web page should open from JSON (url, destination, full-screen and button flags, url
 * parameters), keeping each field's default for absent keys.
 */
package com.welvaren.sdk.support.config;

import com.welvaren.sdk.ErrorReporter;

import org.json.JSONObject;

public class WebPageConfig {
	
	/**
	 * 打开的网址
	 */
	public String url = "";

    /**
     * 打开的目的地
     */
	public int openDst = 0;
	/**
	 * 是否全屏
	 * <br> 0.普通
	 * <br> 1.全屏
	 */
	public int isFullScreen = 0;
	/**
	 * 是否显示关闭按钮
	 * <br> 0.不显示
	 * <br> 1.显示
	 */
    public int isShowBtnClose = 1;
    /**
	 * 是否显示返回按钮
	 * <br> 0.不显示
	 * <br> 1.显示
     */
    public int isShowBtnBack = 1;
    /**
	 * 是否为url自动添加参数
	 * <br> 0.不自动添加
	 * <br> 1.自动添加
     */
    public int isUsedParams = 1;
	
	public static WebPageConfig fromJson(JSONObject json) {
	    // Created before the try, so the result is never null; a read error leaves the later
	    // fields at their defaults.
	    WebPageConfig ret = new WebPageConfig();
		try {
		    
		    if ( json.has( "url" ) ){
                ret.url = json.getString("url");
            }
			
            if ( json.has( "openDst" ) ){
                ret.openDst = json.getInt("openDst");
            }
			
            if ( json.has( "isFullScreen" ) ){
                ret.isFullScreen = json.getInt("isFullScreen");
            }
			
            // isFullScreen is read first because it decides the close button default. With
            // isFullScreen 1 and no isShowBtnClose key the button is hidden (0), while an explicit
            // key always wins.
            if ( json.has( "isShowBtnClose" ) ){
                ret.isShowBtnClose = json.getInt("isShowBtnClose");
            } else if (ret.isFullScreen == 1) {
                ret.isShowBtnClose = 0;
            }
            
            if ( json.has( "isShowBtnBack" ) ){
                ret.isShowBtnBack = json.getInt("isShowBtnBack");
            }
            
            if ( json.has( "isUsedParams" ) ){
                ret.isUsedParams = json.getInt("isUsedParams");
            }
		} catch (Exception e) {
			e.printStackTrace();
			ErrorReporter.report(e);
		}
		
		return ret;
	}

}
