/*
 * Exposes runtime permission checks to uni-app JavaScript through XXPermissions, and reports each
 * result to the callback registered by setResultListener. Each result is a JSON object whose code
 * marks its source: 0 for a status query, 1 when all permissions are granted, 2 for a permanent
 * denial and -1 for an ordinary denial. with() caches the context and request builder in fields.
 * applyPermission holds the last requested permission so the shared listener can name it.
 */
package com.android.mylibrary;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.List;

public class PermissionModule extends UniModule {

    Context mContext;
    XXPermissions xxPermissions;
    /**
     * Set by setResultListener; while it is null, results are dropped silently.
     */
    UniJSCallback callback;
    String applyPermission;

    @UniJSMethod(uiThread = true)
    public void setResultListener(UniJSCallback callback){
        this.callback = callback;
    }

    @UniJSMethod(uiThread = true)
    public void isHasPermission(String permission){
        JSONObject object = new JSONObject();
        // with() caches the context and builder; getPermission starts each request on a fresh builder.
        with();
        object.put("code", 0);
        object.put("permission", permission);
        object.put("status", XXPermissions.isHasPermission(mContext, permission));
        if (callback!=null)callback.invokeAndKeepAlive(object);
    }

    @UniJSMethod(uiThread = true)
    public void getPermission(String permission){
        // Stored so the asynchronous listener can name the permission; a second request made
        // before the first is answered overwrites it.
        applyPermission = permission;
        xxPermissions = null;
        with();
        // constantRequest and permission each return the builder, which is reassigned before
        // request runs.
        xxPermissions = xxPermissions.constantRequest();
        xxPermissions = xxPermissions.permission(permission);
        xxPermissions.request(permissionListener);
    }

    private OnPermission permissionListener = new OnPermission() {
        @Override
        public void hasPermission(List<String> granted, boolean isAll) {
            // isAll 代表每个权限是否授权
            if (isAll){
                JSONObject object = new JSONObject();
                object.put("code", 1);
                object.put("permission", applyPermission);
                object.put("status", true);
                if (callback!=null)callback.invokeAndKeepAlive(object);
            }
        }

        @Override
        public void noPermission(List<String> denied, boolean quick) {
            // quick marks a denial the user chose never to be asked about again.
            if (quick) {
                //被拒绝后，永久不再提醒
                JSONObject object = new JSONObject();
                object.put("code", 2);
                object.put("permission", applyPermission);
                object.put("status", false);
                object.put("desc", "用户永久拒绝权限");
                if (callback!=null)callback.invokeAndKeepAlive(object);
            } else {
                JSONObject object = new JSONObject();
                object.put("code", -1);
                object.put("permission", applyPermission);
                object.put("status", false);
                object.put("desc", "用户拒绝权限");
                if (callback!=null)callback.invokeAndKeepAlive(object);
            }
        }
    };

    @UniJSMethod(uiThread = true)
    public void gotoSettingPermissions(){
        if (mContext==null)mContext = mWXSDKInstance.getContext();
        XXPermissions.gotoPermissionSettings(mContext);
    }

    private XXPermissions with(){
        if (mContext==null)mContext = mWXSDKInstance.getContext();
        // The context must be an Activity, or this cast throws ClassCastException.
        if (xxPermissions==null)xxPermissions = XXPermissions.with((Activity)mContext);
        return xxPermissions;
    }

}
