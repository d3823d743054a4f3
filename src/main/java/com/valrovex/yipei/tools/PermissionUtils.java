/*
 * Checks runtime permissions and, when any is missing, explains the request in a popup before
 * asking through PermissionX. Both public request methods go through requestPermissionsInternal.
 * If everything is already granted, it reports success at once. Otherwise the popup's button
 * starts the PermissionX request, which shows reason and settings dialogs for denied permissions.
 * The listener gets onViewChange(100) only when every requested permission ends up granted;
 * partial or full denial produces no call.
 */
package com.valrovex.yipei.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.XXPopup;

import java.util.List;

import logging.ErrorLogger;

public class PermissionUtils {

    /**
     * 检测一系列权限
     * @return true:所有权限均授予; false: 至少有一个未授权
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty or null list counts as all granted, so the request path reports success without
        // showing anything.
        if (permissions == null || permissions.length == 0) {
            return true;
        }

        boolean result = true;
        for (String p:permissions) {
            // Null entries are skipped, and the loop stops at the first permission that is not
            // granted.
            if (p != null && ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Ready-made rationale about camera access, usable as the tip argument of
     * requestPermissionsWithTip.
     */
    public static String messageText = "需申请摄像头拍摄权限以便您能通过上传照片、扫描二维码、反馈、求购等服务。拒绝或取消授权不影响使用其他服务";

    public static void requestPermissions(FragmentActivity activity, String[] permissions, ViewChangeListener listener) {
        requestPermissionsInternal(activity, permissions, listener, null);
    }

    public static void requestPermissionsWithTip(FragmentActivity activity, String[] permissions, String tip, ViewChangeListener listener) {
        requestPermissionsInternal(activity, permissions, listener, tip);
    }

    private static void requestPermissionsInternal(FragmentActivity activity, String[] permissions, ViewChangeListener listener, String tip) {
        if (hasPermissions(activity, permissions)) {
            if (listener != null) {
                listener.onViewChange(100);
            }
            return;
        }
        // A null or empty tip falls back to a default rationale that starts with the app name.
        if (tip == null || tip.isEmpty()) {
            tip = activity.getString(R.string.app_name) + "需申请权限以便您能选择照片上传、照片用于资格审核，反馈内容、求购信息等服务。拒绝或取消授权不影响使用其他服务";
        }

        showPermissionPopup(activity, permissions, listener, tip);
    }

    private static void showPermissionPopup(FragmentActivity activity, String[] permissions, ViewChangeListener listener, String message) {
        XXPopup messagePopup = new XXPopup(activity, message,"去授权", view -> {
            requestFromPopup(activity, permissions, listener, view);
        });
        messagePopup.showPopup();
    }

    private static void requestFromPopup(FragmentActivity activity, String[] permissions, ViewChangeListener listener, View view) {
        com.permissionx.guolindev.PermissionX.init(activity)
                .permissions(permissions)
                .onExplainRequestReason((scope, deniedList) -> showRationale(scope, deniedList))
                .onForwardToSettings(new com.permissionx.guolindev.callback.ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull com.permissionx.guolindev.request.ForwardScope forwardScope, @NonNull List<String> deniedList) {
                        // This path is for permissions the user has refused to be asked about
                        // again. The denied list is logged before the dialog offers to open the
                        // app's settings.
                        ErrorLogger.log(deniedList);
                        forwardScope.showForwardToSettingsDialog(deniedList, "需要以下权限才能继续使用此功能。", "同意", "取消");
                    }
                })
                .request((allGranted, grantedList, deniedList) -> onPermissionResult(listener, allGranted, grantedList, deniedList));
    }

    private static void showRationale(com.permissionx.guolindev.request.ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, "需要以下权限才能继续使用此功能。","同意", "取消");
    }

    private static void onPermissionResult(ViewChangeListener listener, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // A null listener is allowed, and grantedList and deniedList are not passed on.
        if (allGranted && listener != null) {
            listener.onViewChange(100);
        }
    }
}
