/*
 * Connects the SDK's adapter hooks to ToolAgent event reporting, while the other platform hooks
 * have no effect. init asks the SDK for its configuration through invoke("getCfgData"). Only when
 * that callback succeeds and the JSON holds an "sk" key does ToolAgent get initialised with that
 * key and report an OPEN event. logLoginFinish later reports a LOGIN event, and exit only writes a
 * log line. isSurportFunc and invoke return false for every input, so this adapter offers no extra
 * functions.
 */
package com.lanvelor.fnsdk.tool.ucd;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.agent.ToolAgent;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.core.util.JsonUitls;

import org.json.JSONException;
import org.json.JSONObject;

/**This class is the adapter for tool plugin.
*/
public class FNToolAdapter extends SsjjFNAdapter {

	@Override
	public void init(final Activity activity, SsjjFNInitListener listener) {
		// ToolAgent setup happens only inside this callback, so no OPEN event is sent until the
		// SDK answers with code 0.
		SsjjFNSDK.getInstance().invoke(activity, "getCfgData", null, new SsjjFNListener(){

			@Override
			public void onCallback(int iRetCode, String strMsg, SsjjFNParams params) {
				// Any non-zero code leaves ToolAgent untouched and sends no OPEN event.
				if(iRetCode == 0){
					try {
						// params.get("cfgJson") must hold the text of a JSON object. Malformed
						// text throws JSONException, which is printed and then ignored.
						JSONObject obj = new JSONObject(params.get("cfgJson"));
						// Without an "sk" key the configuration is ignored, and neither ToolAgent
						// init nor the OPEN report runs.
						if(obj.has("sk")) {
							ToolAgent.getInstance().init(activity, JsonUitls.getString(obj, "sk", ""));
							// OPEN is sent only after ToolAgent has been given the key in the line
							// above.
							ToolAgent.getInstance().report(ToolAgent.Event.OPEN); //调用open接口
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			
		});
	}

	@Override
	public void login(Activity activity) {
	}

	@Override
	public void logout(Activity activity) {
	}

	@Override
	public void pay(Activity activity, SsjjFNProduct order, SsjjFNPayListener listener) {
	}

	
	@Override
	public void switchUser(Activity activity) {
	}

	@Override
	public void exit(SsjjFNExitListener listener) {
		LogUtil.i("tool: exit");
	}

	@Override
	public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener listener) {
	}

	@Override
	public void share(Activity activity) {
		
	}

	@Override
	public void showGameCenter(Activity activity) {
		
	}

	@Override
	public void showBBS(Activity activity) {
		
	}

	@Override
	public void showUserCenter(Activity activity) {
		
	}

	@Override
	public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
		
	}

	@Override
	public void showFloatBar(Activity activity) {
		
	}

	@Override
	public void hideFloatBar(Activity activity) {
		
	}

	@Override
	public void logSelectServer(String serverId, String serverName, String roleId) {
		
	}

	@Override
	public void logCreateRole(String serverId, String serverName, String roleId, String roleName) {
		
	}

	@Override
	public void logEnterGame(String serverId, String serverName, String roleId, String roleName, String roleLevel) {
		
	}

	@Override
	public void logRoleLevel(String roleId, String roleLevel) {
	}

	@Override
	public void logLoginFinish(String userId) {
		// Sent on every call, whether or not init found an "sk" key.
		ToolAgent.getInstance().report(ToolAgent.Event.LOGIN); //调用login接口
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onStop() {
		
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void setUserListener(SsjjFNUserListener listener) {
		
	}

	@Override
	public void onRestart() {
		
	}

	@Override
	public void onNewIntent(Intent intent) {
		
	}

	@Override
	public void setOauthData(Activity activity, String data) {
		
	}
	
	@Override
	public boolean isSurportFunc(String funcName) {
		// Reports no function as supported, which matches invoke below: it handles no name and
		// returns false.
		return false;
	}

	@Override
	public boolean invoke(Activity activity, String funcName,
			SsjjFNParams params, SsjjFNListener listener) {
		return false;
	}
}
