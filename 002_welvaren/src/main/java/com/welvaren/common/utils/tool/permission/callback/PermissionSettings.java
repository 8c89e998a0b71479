package com.welvaren.common.utils.tool.permission.callback;

/**
 * 去设置页开启权限的回调；目前没有任务调用它的方法
 */
public interface PermissionSettings {
}
