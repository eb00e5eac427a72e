/*
 * Checks Android runtime permissions for an activity and, when asked, shows a message dialog that
 * explains the missing permission and offers a button to open this app's page in system settings.
 * Each check method reads the grant state. It does this either directly with
 * checkCallingOrSelfPermission or through selfPermissionGranted, which asks RxPermissions for each
 * permission. On denial, and only when isShowDialog is true, it passes a prompt built from the
 * app_name string to showDialog. requestPermission runs the system request flow and hands one
 * combined Boolean to the caller's consumer. Two helpers read the target SDK and the version name
 * from PackageManager.
 */
package com.nornedex.mediaedit.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nornedex.mediaedit.MediaEditApp;
import com.nornedex.mediaedit.R;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * All members are static and nothing is cached, so every check reads the grant state at the moment
 * it is called.
 */
public class PermissionUtils {

    /**
     * 拨打电话
     */
    public static final String PERMISSION_CALL_PHONE = "android.permission.CALL_PHONE";

    /**
     * 读取联系人
     */
    public static final String PERMISSION_READ_CONTACTS = "android.permission.READ_CONTACTS";


    /**
     * 读取通话记录
     */
    public static final String PERMISSION_READ_CALL_LOG = "android.permission.READ_CALL_LOG";


    /**
     * 写入联系人
     */
    public static final String PERMISSION_WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";

    /**
     * 写入通话记录
     */
    public static final String PERMISSION_WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";

    /**
     * 读取手机基本信息
     */
    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    /**
     * 发送短信
     */
    public static final String PERMISSION_SEND_SMS = "android.permission.SEND_SMS";

    /**
     * 录音
     */
    public static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    /**
     * 拍照
     */
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";

    /**
     * 身体传感器
     */
    public static final String PERMISSION_BODY_SENSORS = "android.permission.BODY_SENSORS";

    /**
     * The location constants pair with the prompt in showDialogLocationFalse, which a caller shows
     * after its own location check.
     */
    public static final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    /**
     * checkStoragePermission requires this read and write pair together, and both must be granted
     * for it to return true.
     */
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";



    /**
     * 检查通话记录权限
     */
    public static boolean checkCallLogPermission(AppCompatActivity activity, boolean isShowDialog) {
        // Starts false, so an exception from the check, caught below, makes the method report no
        // permission.
        boolean hasPermission = false;
        try {
            // Compares against PERMISSION_GRANTED. Any other result, including a denial, leads to
            // the optional dialog branch.
            if (activity.checkCallingOrSelfPermission(PERMISSION_READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED){
                hasPermission = true;
            }else if (isShowDialog){
                if (activity != null && activity instanceof AppCompatActivity) {
                    // The call-log prompt names the app, and the dialog's settings button leads to
                    // this app's details page.
                    showDialog(activity, getContentCallLogPermission());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached on grant, on denial with or without a dialog, and after a caught exception.
        return hasPermission;
    }

    /**
     * 检查联系人权限
     *
     * @param activity
     * @return 是否有读取联系人权限
     */
    public static boolean checkContactPermission(AppCompatActivity activity, boolean isShowDialog) {

        // A null activity counts as no permission, and no dialog is shown.
        if (activity == null) {
            return false;
        }

        // Only READ_CONTACTS decides the result. WRITE_CONTACTS is not checked here.
        if (activity.checkCallingOrSelfPermission(PERMISSION_READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else if(isShowDialog) {
            if (activity != null && activity instanceof AppCompatActivity) {
                showDialog(activity, getContentContactPermission());
            }
        }

        // Returned on every denial, whether or not a dialog was shown.
        return false;
    }


    /**
     * 检查存储权限
     *
     * @param activity
     * @return 是否有存储权限
     */
    public static boolean checkStoragePermission(AppCompatActivity activity, boolean isShowDialog) {
        // A null activity counts as no storage permission, and no dialog is shown.
        if (activity == null) {
            return false;
        }
        // Both storage permissions must be granted. For example, read granted and write denied
        // gives false. Below API 23 this is true without any check.
        boolean canUse = PermissionUtils.selfPermissionGranted(activity,PERMISSION_READ_EXTERNAL_STORAGE,PERMISSION_WRITE_EXTERNAL_STORAGE);

        // The dialog appears only on denial, so a granted call never shows UI.
        if (isShowDialog && !canUse) {
            PermissionUtils.showWritePermissionDialog(activity);
        }

        return canUse;
    }


    /**
     * 检查相机权限
     *
     * @return
     */
    public static boolean checkCameraPermission(AppCompatActivity activity, boolean isShowDialog) {
        if (activity == null) {
            return false;
        }
        // Single-permission call of selfPermissionGranted, so the result is exactly the camera
        // grant state.
        boolean canUse = PermissionUtils.selfPermissionGranted(activity, PERMISSION_CAMERA);

        if (isShowDialog && !canUse) {
            PermissionUtils.showDialogCameraFalse(activity);
        }

        return canUse;
    }


    /**
     * 权限dialog
     *
     * @param activity
     */
    public static void showDialogCameraFalse(AppCompatActivity activity) {
        // The message is built at call time from the app_name resource of
        // MediaEditApp.getInstance() and ends by naming the camera permission.
        showDialog(activity, "无法打开摄像头,请在手机应用权限管理中打开" + MediaEditApp.getInstance().getString(R.string.app_name) +"的摄像头权限。");
    }

    /**
     * 权限dialog
     *
     * @param activity
     */
    public static void showDialogLocationFalse(AppCompatActivity activity) {
        // Same pattern as the camera prompt, naming the location permission instead.
        showDialog(activity, "无法获取位置信息,请在手机应用权限管理中打开" + MediaEditApp.getInstance().getString(R.string.app_name) +"的位置权限。");
    }

    /**
     * 获取通话记录权限提示
     *
     * @return
     */
    private static String getContentCallLogPermission() {
        // Private, and used by checkCallLogPermission.
        return "无法获取手机中的通话记录,请在应用权限管理中允许" + MediaEditApp.getInstance().getString(R.string.app_name) +"读取通话记录。";
    }

    /**
     * 获取联系人权限提示
     *
     * @return
     */
    public static String getContentContactPermission() {
        // Public so callers outside this class can show the same contacts text, for example
        // through showKnowDialog.
        return "无法获取手机中联系人,请在应用权限管理中允许" + MediaEditApp.getInstance().getString(R.string.app_name) +"读取联系人信息。";
    }

    /**
     * 获取文件存储权限提示
     *
     * @return
     */
    public static String getContentStoragePermission() {
        // Unlike the other prompts, this fixed text does not include the app name.
        return "未获取到存储权限, 请在设置中打开存储等相关权限，以正常使用APP功能";
    }

    /**
     * dialog提示
     */
    public static void showKnowDialog(AppCompatActivity activity, String content) {

        // The same iOS-style dialog as showDialog, but with only the dismiss button and no
        // shortcut to settings.
        MessageDialog.build(activity).setTitle("提示").setMessage(content).setCancelButton("知道了")
                .setStyle(DialogSettings.STYLE.STYLE_IOS).setCancelable(true).show();
    }

    /**
     * dialog提示
     */
    public static void showDialog(AppCompatActivity activity, String content) {
        // The OK button opens this app's details page in system settings, and the cancel button
        // only dismisses the dialog.
        MessageDialog.build(activity).setTitle("提示").setMessage(content).setOkButton("去设置", new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // The intent is built fresh on each tap and carries FLAG_ACTIVITY_NEW_TASK.
                activity.startActivity(getAppDetailSettingIntent());

                return false;
            }
        }).setCancelButton("知道了").setStyle(DialogSettings.STYLE.STYLE_IOS).setCancelable(true).show();
    }

    /**
     * 录音权限dialog
     *
     * @param activity
     */
    public static void showAudioPermissionDialog(AppCompatActivity activity) {
        // Microphone prompt for callers whose recording permission was refused, built like the
        // camera prompt.
        showDialog(activity, "无法获取麦克风数据,请在手机应用权限管理中打开" + MediaEditApp.getInstance().getString(R.string.app_name) +"的录音权限。");
    }

    public static void showWritePermissionDialog(AppCompatActivity activity) {
        // The format has three %s slots: the app name fills the first and third, and a fixed
        // storage label fills the middle one.
        showDialog(activity, String.format("请在设置-应用-%s-权限中开启%s权限,以正常使用%s功能",MediaEditApp.getInstance().getString(R.string.app_name),"空间存储",MediaEditApp.getInstance().getString(R.string.app_name)));
    }

    /**
     * 判断是否具有权限
     *
     * @param context    上下文
     * @param permission Manifest,permission.ACCESS_FINE_LOCATION
     * @return
     */
    public static boolean selfPermissionGranted(AppCompatActivity context, String... permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;

        // Runtime permissions start at API 23 (M). On older devices the loop is skipped and result
        // stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String per : permission) {
                // A new RxPermissions is created for each permission. isGranted reports the
                // current state without prompting the user.
                boolean hasPer = new RxPermissions(context).isGranted(per);
                if (!hasPer) {
                    // The first denied permission decides the result, and the break skips the
                    // rest. An empty permission list leaves result true.
                    result = false;
                    break;
                }
            }
        }

        return result;
    }


    /**
     * 请求权限
     *
     * @param activity
     * @param ps
     * @param consumer
     */
    public static void requestPermission(AppCompatActivity activity, String[] ps, Consumer<Boolean> consumer) {
        // RxPermissions attaches to this activity to show the system request dialogs for every
        // permission in ps.
        RxPermissions rxPermissions = new RxPermissions(activity);
        // request emits a single Boolean that is true only if every permission in ps was granted,
        // and consumer receives it after the user answers.
        rxPermissions.request(ps)
                .subscribe(consumer);
    }


    /**
     * Reads targetSdkVersion from this app's own package info. It is 1 if the package lookup
     * throws NameNotFoundException.
     */
    public static int getTargetSdkVersion(Context context){
        int targetSdkVersion = 1;

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);

            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return targetSdkVersion;

    }


    /**
     * 获取版本名
     */
    public synchronized static String getVersionName(Context context) {
        // An empty string is returned when the lookup throws.
        String name = "";
        try {
            name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    // 获取设置界面INTENT
    private static Intent getAppDetailSettingIntent() {
        Intent intent = new Intent();
        // NEW_TASK lets the settings screen start from a non-activity context too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The standard system action for one app's details screen in Settings.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package-scheme URI names this app, which is how the details screen knows which app
        // to open.
        intent.setData(Uri.fromParts("package", MediaEditApp.getInstance().getPackageName(), null));
        return intent;
    }
}
