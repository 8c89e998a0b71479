/*
 * Receives one request's outcome: an overall flag plus the granted and denied lists.
 */
package com.welvaren.common.utils.tool.permission.callback;

import java.util.List;

/**
 * 权限申请结果
 */
public interface PermissionListener {

	void onResult(boolean allGranted, List grantedList, List deniedList);
}
