package com.welvaren.common.utils.tool.permission.callback;

/**
 * 用户取消申请的回调；目前没有任务调用它的方法
 */
public interface PermissionCancelListener {
}
