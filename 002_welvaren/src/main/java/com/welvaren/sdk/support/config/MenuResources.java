/*
 * Maps a menu id to drawable resource names. getMenuName gives one name, and getMenuImageNames
 * gives a normal and pressed pair in which the pressed name is the normal name plus _on. Ids not
 * listed fall back to the assi_menu_strategy set, so an unknown id never yields null.
 */
package com.welvaren.sdk.support.config;

public class MenuResources {
	
	/**
	 * Several ids share a name: 1001 and 1002 both give assi_menu_share, and 2002, 3001 and 3003
	 * all give assi_menu_user. Ids 7001 and 99999 have no case here, so they return the default
	 * name even though getMenuImageNames gives them their own images.
	 */
	public static String getMenuName( int id ){
		String name = "assi_menu_strategy";	//攻略
		
		switch ( id ){
			case 1001:
				name = "assi_menu_share";	//分享
				break;
			case 1002:
				name = "assi_menu_share";	//分享
				break;
			case 2001:
				name = "assi_menu_notice";
				break;
			case 2002:
				name = "assi_menu_user";
				break;
			case 2003:
				name = "assi_menu_ocs";
				break;
			case 3001:
				name = "assi_menu_user";
				break;
			case 3002:
				name = "assi_menu_bbs";	//论坛
				break;
			case 3003:
				name = "assi_menu_user";
				break;
			case 3004:
				name = "assi_menu_home";
				break;
			case 3005:
				name = "assi_menu_activity";	//活动
				break;
			case 3006:
				name = "assi_menu_gift";	//礼包
				break;
			case 4001:
				name = "assi_menu_hide";
				break;
			case 5001:
				name = "assi_menu_society";
				break;
			case 6001:
				name = "assi_menu_inform";
				break;
			case 6002:
				name = "assi_menu_strategy";	//攻略
				break;
			default:
				break;
		}
		
		return name;
	}
	
	/**
	 * Always returns a new two-element array with the normal image name at index 0 and the pressed
	 * one at index 1. For example, 3002 gives assi_menu_bbs and assi_menu_bbs_on, and 12345 gives
	 * the strategy pair.
	 */
	public static String[] getMenuImageNames( int id ){
		
		String normal = "assi_menu_strategy";	//攻略
		String pressed = "assi_menu_strategy_on";
		switch ( id ){
			case 1001:
				normal = "assi_menu_share";	//分享
				pressed = "assi_menu_share_on";
				break;
			case 1002:
				normal = "assi_menu_share";	//分享
				pressed = "assi_menu_share_on";
				break;
			case 2001:
				normal = "assi_menu_notice";
				pressed = "assi_menu_notice_on";
				break;
			case 2002:
				normal = "assi_menu_user";
				pressed = "assi_menu_user_on";
				break;
			case 2003:
				normal = "assi_menu_ocs";
				pressed = "assi_menu_ocs_on";
				break;
			case 3001:
				normal = "assi_menu_user";
				pressed = "assi_menu_user_on";
				break;
			case 3002:
				normal = "assi_menu_bbs";	//论坛
				pressed = "assi_menu_bbs_on";
				break;
			case 3003:
				normal = "assi_menu_user";
				pressed = "assi_menu_user_on";
				break;
			case 3004:
				normal = "assi_menu_home";
				pressed = "assi_menu_home_on";
				break;
			case 3005:
				normal = "assi_menu_activity";	//活动
				pressed = "assi_menu_activity_on";
				break;
			case 3006:
				normal = "assi_menu_gift";	//礼包
				pressed = "assi_menu_gift_on";
				break;
			case 4001:
				normal = "assi_menu_hide";
				pressed = "assi_menu_hide_on";
				break;
			case 5001:
				normal = "assi_menu_society";
				pressed = "assi_menu_society_on";
				break;
			case 6001:
				normal = "assi_menu_inform";
				pressed = "assi_menu_inform_on";
				break;
			case 6002:
				normal = "assi_menu_strategy";	//攻略
				pressed = "assi_menu_strategy_on";
				break;
			case 7001:
				normal = "assi_menu_hongbao";
				pressed = "assi_menu_hongbao_on";
				break;
			case 99999:
				normal = "assi_menu_more";
				pressed = "assi_menu_more_on";
				break;
			default:
				break;
		}
		
		return new String[]{ normal, pressed };
	}

}
