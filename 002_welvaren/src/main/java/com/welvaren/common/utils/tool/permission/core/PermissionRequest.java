/*
 * Collects the options of one runtime-permission request in a Builder and runs it as a chain of
 * tasks. requestPermissions creates the Builder tied to this request and keeps it. The caller
 * fills the Builder through its fluent setters and then calls start(). start() builds a TaskChain
 * of check, request, settings and dialog tasks; each task and the chain itself receive that one
 * Builder. The Builder also holds the result sets and the listener, and notifyResult reports the
 * granted and denied sets to the listener. start() needs a prior requestPermissions call, or it
 * only logs and returns.
 */
package com.welvaren.common.utils.tool.permission.core;

import android.app.Activity;

import com.welvaren.common.utils.Ut;
import com.welvaren.common.utils.tool.permission.callback.PermissionCancelListener;
import com.welvaren.common.utils.tool.permission.callback.PermissionListener;
import com.welvaren.common.utils.tool.permission.callback.PermissionRationale;
import com.welvaren.common.utils.tool.permission.callback.PermissionSettings;
import com.welvaren.common.utils.tool.permission.core.interceptor.PermissionInterceptor;
import com.welvaren.common.utils.tool.permission.core.interceptor.task.PermissionCheckTask;
import com.welvaren.common.utils.tool.permission.core.interceptor.task.PermissionDialogTask;
import com.welvaren.common.utils.tool.permission.core.interceptor.task.PermissionRequestTask;
import com.welvaren.common.utils.tool.permission.core.interceptor.task.PermissionSettingsTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PermissionRequest {

    private Builder builder;

    /**
     * Holds every option and result set of one request. The fields are public, so any holder of
     * the Builder can read or change them directly, not only through the setters.
     */
    public static class Builder {
        private PermissionRequest owner;
        public Activity activity;
        /**
         * Nothing fills this list yet, so start() adds no extra interceptors between the request
         * and settings tasks.
         */
        private List interceptors = new ArrayList();

        //需要申请的权限列表
        public Set permissions = new HashSet<>();
        /**
         * Result sets start empty. notifyResult copies grantedPermissions and deniedPermissions
         * into new lists for the listener.
         */
        public Set grantedPermissions = new HashSet<>();
        public Set deniedPermissions = new HashSet<>();
        public Set rationalePermissions = new HashSet<>();
        public Set foreverDeniedPermissions = new HashSet<>();
        //是否强制每次都申请
        public boolean forceRequest = false;

        public boolean openSettingsOnDenied = false;

        public PermissionListener listener;
        public PermissionRationale rationale;
        public PermissionSettings settings;
        public PermissionCancelListener cancelListener;

        public String title;//对话框标题
        public String message;//对话框内容
        public String positiveButton;//确定按钮
        public String negativeButton;//取消按钮

        public String hint;//提示

        public String rationaleTitle;
        public String rationaleMessage;

        public String deniedTitle;
        public String deniedMessage;


        /**
         * Keeps a back-reference to the request, returned by getOwner, so code holding only the
         * Builder can reach it.
         */
        public Builder(PermissionRequest request) {
            owner = request;
        }

        public PermissionRequest getOwner() {
            return owner;
        }


        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setRationale(PermissionRationale rationale) {
            this.rationale = rationale;
            return this;
        }

        /**
         * A null or empty argument leaves the current set in place (initially empty) rather than
         * clearing it. Otherwise the set is replaced and duplicates collapse, so
         * setPermissions("A", "B", "A") stores two entries.
         */
        public Builder setPermissions(String... permissions) {
            if (permissions != null && permissions.length > 0) {
                this.permissions = new HashSet<>(Arrays.asList(permissions));
            }

            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setNegativeButton(String negativeButton) {
            this.negativeButton = negativeButton;
            return this;
        }

        public Builder setPositiveButton(String positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        public Builder setForceRequest(boolean forceRequest) {
            this.forceRequest = forceRequest;
            return this;
        }

        public Builder setOpenSettingsOnDenied(boolean openSettingsOnDenied) {
            this.openSettingsOnDenied = openSettingsOnDenied;
            return this;
        }

    }


    /**
     * Does nothing when builder or its listener is null. Each call hands the listener fresh lists,
     * so changing them leaves the Builder's sets untouched. List order follows HashSet iteration,
     * not the order the permissions were given.
     */
    public static void notifyResult(boolean isPass, Builder builder) {
        if (builder == null) return;
        if (builder.listener != null) {
            builder.listener.onResult(
                    isPass,
                    new ArrayList(builder.grantedPermissions),
                    new ArrayList(builder.deniedPermissions)
            );
        }
    }


    public Builder requestPermissions(Activity activity, String... permissions) {
        // Replaces any Builder from an earlier call, so start() runs only the latest request.
        builder = new PermissionRequest.Builder(this)
                .setPermissions(permissions)
                .setActivity(activity);
        return builder;
    }


    /**
     * 描述这次申请：要申请的权限
     */
    public String getDescription() {
        // Relies on HashSet.toString, e.g. "permissions: [A, B]". With no Builder yet it gives
        // "permissions: []".
        return "permissions: " + (builder == null ? "[]" : builder.permissions.toString());
    }


    public void start() {
        // No Builder means requestPermissions was never called, so there is nothing to run and the
        // listener is not called.
        if (null == this.builder) {
            Ut.common_i("权限申请参数非法...");
            return;
        }
        PermissionCheckTask checkTask = new PermissionCheckTask(this.builder);
        PermissionRequestTask requestTask = new PermissionRequestTask(this.builder);
        PermissionSettingsTask toSettingsTask = new PermissionSettingsTask(this.builder);
        PermissionDialogTask dialogTask = new PermissionDialogTask(this.builder);


        TaskChain taskChain = new TaskChain();
        taskChain.add(checkTask);//权限校验
        taskChain.add(requestTask);//权限请求

        // Extra interceptors go after the request task and before the settings task. The raw list
        // is cast to PermissionInterceptor as it is iterated, so it may only hold that type.
        if (null != this.builder.interceptors && !this.builder.interceptors.isEmpty()) {
            for (Iterator<PermissionInterceptor> iterator = this.builder.interceptors.iterator(); iterator.hasNext();) {
                taskChain.add(iterator.next());
            }
        }
        taskChain.add(toSettingsTask);//设置拦截项
        taskChain.add(dialogTask);//窗口拦截项

        taskChain.execute(this.builder); //任务执行
    }


}
