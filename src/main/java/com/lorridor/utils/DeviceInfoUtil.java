/*
 * Reads app and device facts from the package manager, system services, manifest meta-data and
 * /proc/meminfo. Each fact has its own static method that catches failures and returns a fallback
 * such as "unknown", 0, -1, "" or null. getAppName goes through getPackageName, and getChannelId
 * goes through getMetaData. getDeviceId keeps its result in the static deviceId field, so only
 * calls made while that cache is empty query the system.
 */
package com.lorridor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.UUID;

public class DeviceInfoUtil {

    /**
     * Looks up the application label for this package. A failure at any step, including the cast
     * of the label to String, leaves "unknown".
     */
    public static String getAppName(Context c){
        String appName = "unknown";
        try {
            PackageManager pm = c.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(getPackageName(c), 0);
            appName = info != null ? (String) pm.getApplicationLabel(info) : "unknown";
        } catch (Exception e) {

        }
        return appName;
    }

    /**
     * Returns the installed versionCode, or 0 when the package lookup fails.
     */
    public static int getAppVersionCode(Context c){
        int versionCode = 0;
        try {
            PackageManager pm = c.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(c.getPackageName(), 0);
            versionCode =  pi.versionCode;
        } catch (Exception e) {

        }
        return versionCode;
    }

    public static String getAppVersionName(Context c){
        String versionName = "206";
        try {
            PackageManager pm = c.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(c.getPackageName(), 0);
            String verName = pi.versionName;
            String[] verArr = verName.split("\\.");
            if(verArr.length>3){
                verName = verName.substring(0,verName.lastIndexOf("."));
            }
            versionName = verName.replace(".","");
        } catch (Exception e) {

        }
        return versionName;
    }

    /**
     * Cache for getDeviceId; once non-empty it is returned by every later call without reading the
     * telephony or settings values again.
     */
    private static String deviceId;

    /**
     * Returns "" and logs when the Context cannot report its package name.
     */
    public static String getPackageName(Context c) {
        String packageName = "";
        try {
            packageName = c.getPackageName();
        } catch (Exception e) {
            Logger.error("get package name error.");
        }
        return packageName;
    }


    /**
     * Takes the second whitespace-separated field of the first line and truncates it to megabytes.
     * For example, "MemTotal:  3956788 kB" gives fields[1] = "3956788", and 3956788 / 1024 = 3864.
     * Any read or parse failure returns 0.
     */
    private static int getTotalMemory() {
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件
        String firstLine;
        String[] fields;
        int totalMemoryMb = 0;
        try {
            BufferedReader reader = new BufferedReader(
                    new FileReader(memInfoPath), 8192);
            firstLine = reader.readLine();// 读取meminfo第一行，系统总内存大小
            fields = firstLine.split("\\s+");

            totalMemoryMb = Integer.parseInt(fields[1])/1024;// 系统总内存，单位KB，除以1024转换为MB
            reader.close();
        } catch (Exception e) {
            return 0;
        }
        return totalMemoryMb;
    }

    /**
     * Returns "" when there is no connection info or the lookup throws, and otherwise whatever MAC
     * the platform reports.
     */
    public static String getLocalMacAddress(Context context) {
        String localMac = "";
        try {
            final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            if(info == null){
                localMac = "";
            }else{
                localMac = info.getMacAddress();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return localMac;
    }

    /**
     * Substitutes an empty Bundle when the manifest has no meta-data, so callers can call
     * getString without a null check; a failed package lookup is thrown to the caller.
     */
    private static Bundle getMetaData(Context context) throws Exception {

        final PackageManager pm = context.getPackageManager();
        final ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
        Bundle bundle = ai.metaData;

        if (bundle == null) {
            bundle = new Bundle();
        }

        return bundle;

    }

    /**
     * A missing XSJ_CHANNEL_ID key gives null from the Bundle. Both null and "" are logged and
     * returned as "".
     */
    public static String getChannelId(Context c){
        String cid = "";
        try {
                cid = getMetaData(c).getString("XSJ_CHANNEL_ID");
        } catch (Exception e) {
            Logger.p(e);
        }
        if (TextUtils.isEmpty(cid)) {
            Logger.error("get channel id error");
            cid = "";
        }

        return cid;
    }

    /**
     * Maps an IMSI prefix to a one-character code: null gives "4", the listed prefixes give "1",
     * "2" or "3", and any other prefix gives "0".
     */
    private static String getProvidersName(String mIMSI) {
        String ProvidersName = "";
        if (mIMSI == null) {
            ProvidersName = "4";// "其他"
        } else {
            if (mIMSI.startsWith("46000") || mIMSI.startsWith("46002")
                    || mIMSI.startsWith("46007")) {
                ProvidersName = "1";// 中国移动
            } else if (mIMSI.startsWith("46001") || mIMSI.startsWith("46006")) {
                ProvidersName = "2";// 中国联通
            } else if (mIMSI.startsWith("46003") || mIMSI.startsWith("46005")) {
                ProvidersName = "3";// 中国电信
            } else {
                ProvidersName = "0";
            }
        }
        return ProvidersName;
    }

    public static String getPhoneImsi(Context c) {
        String imsi = null;
        TelephonyManager mTelephonyManager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            imsi = mTelephonyManager.getSubscriberId();
        } catch (Exception e) {
        }

        // Reached when the standard call returns null or throws. A getSubscriberIdGemini(int)
        // method is looked up by reflection and queried for slot 1, then slot 0. If the method is
        // absent, getMethod throws inside the try, so the result stays null.
        if (imsi == null) {
            Class<? extends TelephonyManager> tmClass = mTelephonyManager
                    .getClass();
            try {
                Method getImsiMethod = tmClass.getMethod("getSubscriberIdGemini", int.class);
                if (getImsiMethod != null) {

                    imsi = (String) getImsiMethod.invoke(mTelephonyManager, 1);
                    if (imsi == null) {
                        imsi = (String) getImsiMethod.invoke(mTelephonyManager, 0);
                    }
                }
            } catch (Throwable e) {

            }
        }

        return imsi;
    }
    /**
     * Returns 1 for mobile, 2 for Wi-Fi, and -1 for no active network, any other type, or a failed
     * lookup.
     */
    public static int getNetworkType(Context c){
        int networkType = -1;
        try{
            ConnectivityManager cm = (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if(ni!=null){
                if (ni.getType() == ConnectivityManager.TYPE_MOBILE)
                    networkType=1;
                else if(ni.getType() == ConnectivityManager.TYPE_WIFI)
                    networkType=2;
            }

        }catch(Exception e){
            Logger.p(e);
        }
        return networkType;
    }

    /**
     * Returns "" only when the lookup throws; a null from getDeviceId is passed through.
     */
    public static String getImei(Context c){
        String ret = "";
        try{

            TelephonyManager telMgr = (TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE);
            ret = telMgr.getDeviceId();
        }catch(Exception e){
        }
        return ret;
    }
    public static String getDeviceId(Context c){

        if(TextUtils.isEmpty(deviceId)){

                try{
                    final TelephonyManager tm = (TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE);

                    final String tmDevice, androidId, tmSerial;
                    // The "" + prefix turns a null value into the text "null", so each part hashes
                    // without a NullPointerException.
                    tmDevice = "" + tm.getDeviceId();
                    androidId = "" + Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
                    tmSerial = "" + tm.getSimSerialNumber();
                    // tmSerial.hashCode() is masked to its 32 bits before the OR, so a negative
                    // serial hash cannot set the upper bits that hold the device-id hash.
                    UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
                    deviceId = deviceUuid.toString();
                }catch(Exception e){
                }
                // If building the UUID threw, the ANDROID_ID text is used on its own; after the
                // same concatenation it is never empty.
                if(TextUtils.isEmpty(deviceId)){
                    deviceId = "" + Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
                }

        }
        Logger.debug("deviceId:" + deviceId);
        return deviceId;
    }

}
