/*
 * Process-wide application object that sets up shared request parameters, push messaging and the
 * map SDK, then manages logging and log upload. onCreate stores the singleton first, because the
 * static toast, version and push helpers all read it. In a debuggable build logging stays on and
 * nothing is uploaded. In any other build logging is turned off, and in the main process any
 * collected log files are posted one by one on a background thread, each file being deleted once
 * the server accepts it.
 */
package com.velvelin.base;

import okhttp3.OkHttpClient;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.velvelin.data.bean.base.NullBodyResponseBean;
import com.velvelin.data.bean.responsebean.UploadLogResponseBean;
import com.velvelin.util.FileUtils;
import com.velvelin.util.LoginPrefs;
import com.velvelin.util.Logger;
import com.velvelin.util.log.ActivityStack;
import com.velvelin.util.log.LogFileCollector;
import com.velvelin.util.net.CommonParams;
import com.velvelin.util.net.HttpClient2;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class App extends Application {
    private static App instance;
    private CommonParams commonParams;
    private OkHttpClient httpClient;

    public String defaultStatus = "0";
    public Activity currentActivity = null;

    /**
     * One Toast is shared by every caller, so a new message replaces the one on screen instead of
     * queueing behind it.
     */
    private static Toast toast;

    /**
     * Requires onCreate to have run, since the string is resolved through the stored instance.
     */
    public static void showShortToast(int stringId) {
        showShortToast(instance.getResources().getString(stringId));
    }

    public static void showShortToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(instance, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showLongToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(instance, msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    /**
     * Parses the JSON reply only for its head message and shows that; a reply without RESPONSE or
     * HEAD makes this throw.
     */
    public static void showResponseMessage(String response) {
        NullBodyResponseBean responseBean = new Gson().fromJson(response, NullBodyResponseBean.class);
        showShortToast(responseBean.RESPONSE.HEAD.MSG);
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo info = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Uploads run on a separate thread so the network calls stay off the main thread that runs
     * onCreate.
     */
    private void uploadLogs(List<File> list) {

        LogUploadThread thread = new LogUploadThread(list);
        thread.start();
    }

    public static void resumePush() {
        JPushInterface.resumePush(instance);
    }

    public static void stopPush() {
        JPushInterface.stopPush(instance);
    }

    /**
     * 获取推送注册ID
     */
    public static String getRegistrationId() {
        String registrationID = JPushInterface.getRegistrationID(instance);
        Logger.warn("registrationID:" + registrationID);
        return registrationID;
    }

    public class LogUploadThread extends Thread {
        private List<File> logFiles;

        public LogUploadThread(List<File> logFiles) {
            this.logFiles = logFiles;
        }

        @Override
        public void run() {
            super.run();
            // Each file is handled independently: an exception is logged and the loop moves on to
            // the next file.
            for (int i = 0; i < logFiles.size(); i++) {
                try {
                    Map<String, String> params = new HashMap<>();
                    File file = logFiles.get(i);
                    params.put("logPath", file.getPath());

                    // Sends the file's path under "logPath" with method "postLog", using the
                    // client that collectAndUploadLogs builds before it starts this thread.
                    String def = HttpClient2.sendRequest(httpClient, "http://shop.example/server/upload/errReport", "postLog", params);
                    Gson gson = new Gson();
                    UploadLogResponseBean uploadLogResponseBean = gson.fromJson(def, UploadLogResponseBean.class);
                    Logger.warn("上传结果：" + def);
                    // Only status "1" deletes the local file; any other reply leaves it on disk.
                    if (TextUtils.equals(uploadLogResponseBean.status, "1")) {
                        FileUtils.deleteFile(file);
                        Logger.warn("上传成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.warn("上传报错");
                }
            }
        }
    }

    /**
     * The debuggable flag decides between console logging and the release path that collects and
     * uploads logs.
     */
    private void initLogging() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), PackageManager.GET_ACTIVITIES);
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                Logger.setEnabled(true);
            } else {
                Logger.setEnabled(false);
                collectAndUploadLogs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查是否在主进程
     */
    private void checkMainProcess() {
        if (!TextUtils.equals(currentProcessName(), getPackageName())) return;
    }

    /**
     * Finds this pid among the running processes and returns null if it is not listed or the
     * lookup throws.
     */
    private String currentProcessName() {
        String processName = null;
        try {
            int pid = Process.myPid();
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid != pid) continue;
                processName = process.processName;
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * JPush is initialised before the registration id is read or push is resumed or stopped; the
     * stored preference then decides which of the two applies.
     */
    private void initPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        Logger.warn("registerId:" + getRegistrationId());

        if (LoginPrefs.isPushEnabled()) {
            resumePush();
        } else {
            stopPush();
        }
    }

    /**
     * Builds the fields shared by requests once per process, before any screen can send one.
     */
    private void initCommonParams() {
        commonParams = new CommonParams();
        commonParams.channelId = "1005";
        commonParams.uuid = LoginPrefs.getOrCreateUuid();
        commonParams.deviceType = Build.MODEL;
        commonParams.osType = "Android";
        commonParams.type = "1";
        //屏幕宽*高
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // For example, 1080 by 1920 pixels gives "1080*1920".
        commonParams.devicePixels = width + "*" + height;
        //手机系统版本
        commonParams.osVersion = Build.VERSION.SDK_INT + "";
        //App版本
        PackageManager pm = getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            // If the lookup fails, appVersion stays unset while the other fields are filled.
            commonParams.appVersion = info.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void collectAndUploadLogs() {
        // The process name equals the package name only in the main process; a null name or any
        // other process returns here, so uploads happen at most once per launch.
        if (!TextUtils.equals(currentProcessName(), getPackageName())) return;
        ActivityStack.getInstance().init(this);
        //日志收集
        List<File> list = LogFileCollector.getLogFiles();
        if (list == null || list.size() == 0) {
            Logger.warn("无日志文件可上传");
            return;
        }
        // The client is built only when there are files, and before the thread starts, because the
        // thread reads this field.
        httpClient = new OkHttpClient.Builder().build();
        uploadLogs(list);
    }

    public CommonParams getCommonParams() {
        return commonParams;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls, because initPush reads it through getRegistrationId.
        this.instance = this;

        //初始化通用参数
        initCommonParams();
        //初始化推送
        initPush();
        //初始化地图
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        //检查进程
        checkMainProcess();
        //日志管理
        initLogging();
    }
}
