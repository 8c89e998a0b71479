/*
 * Checks how AssistantConfig and its parts are built from JSON text. org.json's lenient parser
 * accepts unquoted keys and single-quoted strings, so the inputs are written that way. The tests
 * cover a full config with one menu item per event type, inputs that give null, the size formats
 * FloatMenuConfig accepts, and a WebPageConfig default.
 */
package com.welvaren.sdk.support.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.welvaren.sdk.base.ui.UiUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssistantConfigTest {

	@Test
	public void fromJsonBuildsWholeConfig() {
		// The trailing 'not json' array entry is skipped, which leaves four menu items. The fourth
		// has no iconId and gets 0. Sizes with a px suffix stay plain pixels, so '120px' gives
		// 120.
		AssistantConfig config = AssistantConfig.fromJson("{isShow:1, canHide:0,"
				+ " property:{defaultX:'120px', defaultY:'40px', sayHelloStyle:'2'},"
				+ " metaData:{weixin:'wx', ocsPort:'8080'},"
				+ " config:[{iconId:1001, eventType:'SHARE_LINK', eventData:{describe:'d', isAddParams:0}},"
				+ " {iconId:3002, eventType:'show_web', eventData:{url:'u'}},"
				+ " {iconId:2003, eventType:'SHOW_OCS', eventData:{waitingTime:60}},"
				+ " {eventType:'SHOW_SOCIETY', eventData:{forums_id:'f'}}, 'not json']}");
		assertEquals(1, config.show);
		assertEquals(0, config.canHide);
		assertEquals(120, config.property.defaultX);
		assertEquals(40, config.property.defaultY);
		assertEquals("2", config.property.welcomeStyle);
		assertEquals("wx", config.metaData.weixinKey);
		assertEquals("8080", config.metaData.ocsPort);
		assertEquals(4, config.menuItems.size());
		ShareLinkConfig share = (ShareLinkConfig) ((MenuItem) config.menuItems.get(0)).eventData;
		assertEquals("d", share.description);
		// isAddParams 0 is read as false.
		assertFalse(share.addParams);
		// 'show_web' is in lower case yet still yields a WebPageConfig, so eventType is matched
		// without regard to case.
		assertEquals("u", ((WebPageConfig) ((MenuItem) config.menuItems.get(1)).eventData).url);
		assertEquals(60, ((CustomerServiceConfig) ((MenuItem) config.menuItems.get(2)).eventData).waitingTime);
		MenuItem forum = (MenuItem) config.menuItems.get(3);
		assertEquals(0, forum.iconId);
		assertEquals("f", ((ForumConfig) forum.eventData).forumsId);

		// MenuResources maps icon ids to resource names on its own, whatever the parsed config
		// holds.
		assertEquals("assi_menu_bbs", MenuResources.getMenuName(3002));
		assertEquals("assi_menu_strategy", MenuResources.getMenuName(7001));
		assertArrayEquals(new String[] { "assi_menu_hongbao", "assi_menu_hongbao_on" }, MenuResources.getMenuImageNames(7001));
	}

	@Test
	public void textThatIsNotJsonOrLacksAPartGivesNull() {
		assertNull(AssistantConfig.fromJson("not json"));
		// A missing property object gives null, as does a missing config array on the next line.
		assertNull(AssistantConfig.fromJson("{isShow:1, metaData:{}, config:[]}"));
		assertNull(AssistantConfig.fromJson("{isShow:1, property:{defaultX:1, defaultY:1}, metaData:{}}"));
	}

	@Test
	public void floatMenuSizeFormats() throws Exception {
		// fromJson also fills the static MenuSizes fields. A dp suffix converts through dip2px in
		// either case, and px stays as pixels. The bare '0.1' for the close button becomes a tenth
		// of the screen height, and the share width copies the share height.
		FloatMenuConfig dp = FloatMenuConfig.fromJson(new JSONObject("{defaultX:'10dp', defaultY:'20DP',"
				+ " floatIconHeight:'60px', btnMenuHeight:'5px', bthShareHeight:'30dp', btnCloseHeight:'0.1'}"));
		assertEquals(UiUtils.dip2px(10), dp.defaultX);
		assertEquals(UiUtils.dip2px(20), dp.defaultY);
		assertEquals(60, MenuSizes.floatIconHeight);
		assertEquals(UiUtils.dip2px(40f), MenuSizes.menuButtonHeight);
		assertEquals(UiUtils.dip2px(30), MenuSizes.shareButtonHeight);
		assertEquals(MenuSizes.shareButtonHeight, MenuSizes.shareButtonWidth);
		assertEquals((int) (0.1f * UiUtils.screenHeight), MenuSizes.closeButtonWidth);

		// A bare value below 1 is a fraction of the screen, so '0.5' gives half of screenWidth,
		// while a bare 300 stays 300 pixels.
		FloatMenuConfig fraction = FloatMenuConfig.fromJson(new JSONObject("{defaultX:'0.5', defaultY:'300'}"));
		assertEquals((int) (0.5f * UiUtils.screenWidth), fraction.defaultX);
		assertEquals(300, fraction.defaultY);
	}

	@Test
	public void fullScreenWebPageHidesCloseButtonUnlessSet() throws Exception {
		// A full-screen page hides the close button by default, unless isShowBtnClose is given; a
		// page that is not full screen shows it.
		assertEquals(0, WebPageConfig.fromJson(new JSONObject("{isFullScreen:1}")).isShowBtnClose);
		assertEquals(1, WebPageConfig.fromJson(new JSONObject("{isFullScreen:1, isShowBtnClose:1}")).isShowBtnClose);
		assertEquals(1, WebPageConfig.fromJson(new JSONObject("{isFullScreen:0}")).isShowBtnClose);
	}
}
