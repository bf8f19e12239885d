package in.pelravex.mobileriskmanager.devicedata;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

import in.pelravex.common.pref.AccountPref;
import in.pelravex.common.pref.FlowDataPref;
import in.pelravex.common.pref.SyncPref;
import in.pelravex.common.utils.CommonUtil;
import in.pelravex.logger.Logger;
import in.pelravex.mobileriskmanager.PelraVex;
import in.pelravex.mobileriskmanager.common.network.ApiHelper;
import in.pelravex.mobileriskmanager.devicedata.model.request.DeviceInfo;
import in.pelravex.mobileriskmanager.devicedata.utils.StorageSizeUtils;

import app.device2.DeviceDataPrefs;
import app.risk.device.DeviceInfoBatchCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Scanner;

import kotlin.text.Regex;

import rootcheck.RootDetector;

/**
 * Gets and stores data related to device.
 */
public final class DeviceData implements Runnable {

    @NonNull
    public final SyncPref syncPref;

    @NonNull
    public final AccountPref accountPref;

    @NonNull
    public final DeviceDataPrefs cache;

    @NonNull
    public final FlowDataPref flowDataPref;

    @NonNull
    public final Logger logger;

    @NonNull
    public final Context context;

    /**
     * Set whenever a collected value differs from its cached copy. run() only ever sets it, so
     * once true it stays true for later runs on the same instance.
     */
    public boolean dataChanged;

    /**
     * Constructor for {@link DeviceData} class.
     */
    public DeviceData(@NonNull Context context) {
        this.context = context;
        accountPref = new AccountPref(context);
        syncPref = new SyncPref(context);
        flowDataPref = new FlowDataPref(context);
        cache = new DeviceDataPrefs(context);
        logger = Logger.getLogger(DeviceData.class.getSimpleName());
    }

    @Override
    public void run() {
        logger.info("Sync Device Data");
        // Nothing is collected or sent unless the device flow is enabled.
        if (flowDataPref.isFlowDevice()) {
            DeviceInfo deviceInfo = new DeviceInfo();
            int screenWidth;
            int screenHeight;
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                activityManager.getMemoryInfo(memoryInfo);
            } else {
                logger.rareError("Activity Manager is null");
            }
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // If there is no default display, width and height are left unset in the request.
                if(windowManager.getDefaultDisplay() != null) {
                    windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
                    screenWidth = displayMetrics.widthPixels;
                    screenHeight = displayMetrics.heightPixels;
                    deviceInfo.setWidthPixels(screenWidth);
                    deviceInfo.setHeightPixels(screenHeight);
                }
            } else {
                logger.rareError("Window Manager is null");
                screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                deviceInfo.setWidthPixels(screenWidth);
                deviceInfo.setHeightPixels(screenHeight);
            }
            // Bytes are converted to MiB by integer division, for example 3,221,225,472 bytes
            // becomes 3072. If no ActivityManager is available, memoryInfo keeps its default
            // values.
            final long ramAvailable = memoryInfo.availMem / 1048576L;
            final long ramTotal = memoryInfo.totalMem / 1048576L;
            final TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Network type is read only when READ_PHONE_STATE is granted. The SIM details below
            // require the same permission.
            if (telephonyManager != null && ContextCompat.checkSelfPermission(context,
            Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                int networkType = telephonyManager.getNetworkType();
                String stringNetworkType = null;
                // Per-technology signal strengths exist only from Android Q, so older releases
                // fall back to the network type alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    SignalStrength signalStrength = telephonyManager.getSignalStrength();
                    if (signalStrength != null) {
                        List<CellSignalStrengthNr> cellSignalStrengthsNr = signalStrength
                                .getCellSignalStrengths(CellSignalStrengthNr.class);
                        List<CellSignalStrengthLte> cellSignalStrengthsLte = signalStrength
                                .getCellSignalStrengths(CellSignalStrengthLte.class);
                        // Both NR and LTE strengths reported together are labelled "5g NSA". The
                        // switch below keeps that label only for network type 13; every other type
                        // overwrites it.
                        if (!cellSignalStrengthsNr.isEmpty()) {
                            if (!cellSignalStrengthsLte.isEmpty()) stringNetworkType = "5g NSA";
                        }
                    } else {
                        logger.rareError("Signal Strength is null");
                    }
                }
                // Raw network type values are grouped into the generation labels shown. Any value
                // not listed, including 0, reports "Not Found".
                switch (networkType) {
                    case 20:
                        stringNetworkType = "5g SA";
                        break;
                    case 13:
                        if (stringNetworkType == null)
                            stringNetworkType = "4g";
                        break;
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        stringNetworkType = "2g";
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        stringNetworkType = "3g";
                        break;
                    default:
                        stringNetworkType = "Not Found";
                        break;
                }
                // The null check makes the first run count as a change. The cache is updated
                // before the value is copied into the request.
                if (cache.getNetworkType() == null ||
                        !cache.getNetworkType().equals(stringNetworkType)) {
                    dataChanged = true;
                    cache.setNetworkType(stringNetworkType);
                }
                deviceInfo.setNetworkType(cache.getNetworkType());
            } else {
                logger.rareError("Telephony Manager is null");
            }
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                List<SubscriptionInfo> subInfoList = SubscriptionManager.from(context)
                        .getActiveSubscriptionInfoList();
                if (subInfoList != null) {
                    int simIndex;
                    String simCarrier;
                    String simCountryIso;
                    for (int i = 0; i < subInfoList.size(); i++) {
                        final SubscriptionInfo subscriptionInfo = subInfoList.get(i);
                        simCarrier = subscriptionInfo.getCarrierName() != null ?
                                subscriptionInfo.getCarrierName().toString() : null;
                        simIndex = subscriptionInfo.getSimSlotIndex();
                        // Only the first two active subscriptions are recorded, by list position
                        // rather than by physical slot. A third or later subscription is ignored.
                        if (i == 0) {
                            // -2 means no slot has been cached yet, so the first run always counts
                            // as a change.
                            if (cache.getSimSlot1() == -2 ||
                                    cache.getSimSlot1() != simIndex){
                                dataChanged = true;
                                cache.setSimSlot1(simIndex);
                            }
                            deviceInfo.setsIndex(cache.getSimSlot1());
                            if (simCarrier !=null)
                                deviceInfo.setsCarrierName(simCarrier);
                            simCountryIso = subscriptionInfo.getCountryIso();
                            deviceInfo.setsCountryIso(simCountryIso);
                        } else if (i == 1) {
                            if (cache.getSimSlot2() == -2 ||
                                    cache.getSimSlot2() != simIndex){
                                dataChanged = true;
                                cache.setSimSlot2(simIndex);
                            }
                            deviceInfo.setsIndex2(cache.getSimSlot2());
                            if (simCarrier !=null)
                                deviceInfo.setsCarrierName2(simCarrier);
                            simCountryIso = subscriptionInfo.getCountryIso();
                            deviceInfo.setsCountryIso2(simCountryIso);
                        }
                    }
                } else {
                    logger.warn("Active Subscription Info List is null");
                }
            }
            Settings.Global.getInt(context.getContentResolver(),
                    "network_preference",
                    -1);
            final int bootCount = Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.BOOT_COUNT,
                    -1);
            if (cache.getBootCount() == null ||
                    cache.getBootCount() != bootCount){
                dataChanged = true;
                cache.setBootCount(bootCount);
            }
            deviceInfo.setBootCount(bootCount);
            final WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                final String ssId = connectionInfo.getSSID();
                if (cache.getWifiSsid() == null || !cache.getWifiSsid().equals(ssId)) {
                    dataChanged = true;
                    cache.setWifiSsid(ssId);
                }
                deviceInfo.setSsId(ssId);
                deviceInfo.setLinkSpeed(connectionInfo.getLinkSpeed());
            } else {
                logger.rareError("Wifi Manager is null");
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    final String reason = activeNetworkInfo.getReason();
                    deviceInfo.setReason(reason);
                    final String typeName = activeNetworkInfo.getTypeName();
                    if (cache.getActiveNetworkType() == null ||
                            !cache.getActiveNetworkType().equals(typeName)) {
                        dataChanged = true;
                        cache.setActiveNetworkType(typeName);
                    }
                    deviceInfo.setTypeName(cache.getActiveNetworkType());
                }
            } else {
                logger.rareError("Connectivity Manager is null");
            }
            final String mobileModel = Build.MODEL;
            if (cache.getMobileModel() == null || !cache.getMobileModel().equals(mobileModel)) {
                dataChanged = true;
                cache.setMobileModel(mobileModel);
            }
            final String fingerprint = Build.FINGERPRINT;
            if (cache.getFingerprint() == null || !cache.getFingerprint().equals(fingerprint)) {
                dataChanged = true;
                cache.setFingerprint(fingerprint);
            }
            final String brand = Build.BRAND;
            if (cache.getBrand() == null || !cache.getBrand().equals(brand)) {
                dataChanged = true;
                cache.setBrand(brand);
            }

            // Root likelihood score: every positive check adds one
            String lManufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
            String lFPrint = Build.FINGERPRINT.toLowerCase(Locale.ROOT);
            int score = 0;
            if (brand.toLowerCase(Locale.ROOT).equals("Apple"))       score += 1;
            if (lManufacturer.equals("Apple"))     score += 1;
            if (lFPrint.contains("iphone"))        score += 1;
            if (mobileModel.length() == 16 && brand.length() == 16 && lManufacturer.length() == 16
                    && mobileModel.length() == 16)  score += 1;
            if (RootDetector.INSTANCE.isSuspiciousBrand(brand))             score += 1;
            if (Build.TAGS.contains("test-keys"))  score += 1;
            if (new File("/system/app/Superuser.apk").exists())    score += 1;

            //Check su in PATH
            List<String> suSearchDirectories = null;
            String pathEnv = System.getenv("PATH");
            if (pathEnv != null) {
                // With limit 0 the split keeps empty entries, so "a:b:" yields a trailing "".
                // Trailing empties are removed here; an empty entry would otherwise make new
                // File("", "su") look up "/su".
                suSearchDirectories = new ArrayList<>(new Regex(":").split(pathEnv, 0));
                // Drop trailing empty entries
                while (!suSearchDirectories.isEmpty()
                        && suSearchDirectories.get(suSearchDirectories.size() - 1).isEmpty()) {
                    suSearchDirectories.remove(suSearchDirectories.size() - 1);
                }
            }

            boolean suBinaryFound = false;
            if (suSearchDirectories != null) {
                for (String dir : suSearchDirectories) {
                    if (new File(dir, "su").exists()) {
                        suBinaryFound = true;
                        break;
                    }
                }
            }
            if (suBinaryFound) score += 1;

            // "which su"
            boolean whichSuFound = false;
            Process process = null;
            try {
                process = Runtime.getRuntime().exec(new String[] { "which", "su" });
                InputStream in = process.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                // Any output line at all counts as found. A failure to start the command leaves
                // the flag false, and the process is destroyed in every case.
                whichSuFound = reader.readLine() != null;
            } catch (Throwable t) {
                // Do nothing.
            } finally {
                if (process != null) process.destroy();
            }
            if (whichSuFound) score += 1;


            Map<String, String> roSettings = new HashMap<>();
            roSettings.put("ro.debuggable", "1");
            roSettings.put("ro.secure", "0");

            // RO debuggable
            String[] SysProperties = null;
            InputStream in = null;
            try {
                in = Runtime.getRuntime().exec("getprop").getInputStream();
                if (in != null) {
                    // The "\A" delimiter makes the whole output one token. Empty output throws
                    // NoSuchElementException, which leaves the property list null and the check
                    // false.
                    String propVal = new Scanner(in).useDelimiter("\\A").next();
                    // The -1 limit keeps trailing empty lines; they match nothing, so they do not
                    // change the result.
                    SysProperties = propVal.split("\n", -1);
                }
            } catch (IOException e) {
                // Do nothing.
            } catch (NoSuchElementException e) {
                // Do nothing.
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // Do nothing.
                    }
                }
            }
            boolean roDebuggableFound = false;
            if (SysProperties != null) {
                for (String line : SysProperties) {
                    for (String key : roSettings.keySet()) {
                        // A line matches when it contains the key and the bracketed value, for
                        // example "[ro.secure]: [0]". The first match ends both loops.
                        roDebuggableFound = line.contains(key) &&
                                line.contains("[" + roSettings.get(key) + "]");
                        if (roDebuggableFound) break;
                    }
                    if (roDebuggableFound) break;
                }
            }
            if (roDebuggableFound) score += 1;

            // Mounted part
            String[] mountResult = null;
            in = null;
            try {
                in = Runtime.getRuntime().exec("mount").getInputStream();
                if (in != null) {
                    String propVal = new Scanner(in).useDelimiter("\\A").next();
                    mountResult = propVal.split("\n", -1);
                }
            } catch (IOException e) {
                // Do nothing.
            } catch (NoSuchElementException e) {
                // Do nothing.
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // Do nothing.
                    }
                }
            }
            boolean mountOutputFound = false;
            if (mountResult != null) {
                for (String line : mountResult) {
                    List<String> splitted = Arrays.asList(line.split(" ", -1));
                    if (splitted.size() < 6)
                        continue;

                    // Fields are split on single spaces, so this assumes lines shaped like "dev on
                    // /system type ext4 (ro,seclabel)". Index 2 is the mount point and index 5 the
                    // option list. Lines with fewer than six fields are skipped.
                    String filePath = splitted.get(2);
                    String mountingrules = splitted.get(5);
                    for (String path : RootDetector.mountPatterns) {
                        if (filePath.equalsIgnoreCase(path)) {
                            // Parentheses are removed so that "(rw,relatime)" splits into "rw" and
                            // "relatime". The mount counts only if one option is exactly "rw",
                            // ignoring case.
                            mountingrules = mountingrules.replace("(", "").replace(")", "");
                            List<String> rules = Arrays.asList(mountingrules.split(",", -1));
                            for (String rule : rules) {
                                if (rule.equalsIgnoreCase("rw")) {
                                    mountOutputFound = true;
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    if (mountOutputFound) break;
                }
            }
            if (mountOutputFound) score += 1;

            // Eleven is the number of single checks scored above. The loops below add one case per
            // list entry, so a new single check above must also raise this start value.
            int totalCases = 11;

            int suntfound = 0;
            // Each listed path that exists adds one to the score and one to totalCases.
            for (String path : RootDetector.suPaths) {
                totalCases++;
                if (new File(path).exists()) suntfound += 1;
            }

            score += suntfound;

            int filesFound = 0;
            for (String path : RootDetector.rootFilePaths) {
                totalCases++;
                if (new File(path).exists()) filesFound += 1;
            }

            score += filesFound;

            int appsnotFound = 0;
            for (String path : RootDetector.rootAppPaths) {
                totalCases++;
                if (new File(path).exists()) appsnotFound += 1;
            }

            score += appsnotFound;

            // The package lookups use the application context held by PelraVex, not the context
            // passed in. Each installed package adds one to the score.
            PackageManager packageManager = PelraVex.context.getPackageManager();
            int roottfound = 0;
            for (String packageName : RootDetector.rootPackages) {
                totalCases++;
                try {
                    packageManager.getPackageInfo(packageName, 0);
                    roottfound += 1;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }

            score += roottfound;

            int exposedfound = 0;
            for (String packageName : RootDetector.xposedPackages) {
                totalCases++;
                try {
                    packageManager.getPackageInfo(packageName, 0);
                    exposedfound += 1;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            score += exposedfound;

            int magiskfound = 0;
            for (String packageName : RootDetector.magiskPackages) {
                totalCases++;
                try {
                    packageManager.getPackageInfo(packageName, 0);
                    magiskfound += 1;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            score += magiskfound;

            // The percentage is built as a string and then rounded through BigDecimal so the
            // cached value is stable for the exact equality check below. For example, score 3 over
            // 40 cases gives 7.5, and 100 * 1 / 3 becomes 33.3333 after HALF_UP at 4 places. Each
            // check adds at most one to score and one to totalCases, so the result stays within 0
            // to 100.
            String rootPercent = String.valueOf((double)100 * score / totalCases);
            BigDecimal rootPercentBD = new BigDecimal(rootPercent);
            rootPercentBD = rootPercentBD.setScale(4, RoundingMode.HALF_UP);
            double rootPercentDouble = rootPercentBD.doubleValue();
            // -1 marks an unset cache. The exact double comparison relies on the 4-place rounding
            // above.
            if (cache.getRooted() == -1 || cache.getRooted() != rootPercentDouble){
                dataChanged = true;
                cache.setRooted(rootPercentDouble);
            }

            final String language;
            final Locale defLocale = Locale.getDefault();
            String lang = null;
            try {
                lang = defLocale.getISO3Language();
            } catch (MissingResourceException ex) {
                logger.error("Missing Resource Exception Message", ex.getMessage());
            }
            language = lang;
            // A null language never overwrites the cache and never marks a change, so the last
            // known value is sent.
            if ((cache.getDisplayLanguage() == null || !cache.getDisplayLanguage().equals(language)) &&
                    language != null) {
                dataChanged = true;
                cache.setDisplayLanguage(language);
            }

            String androidId = Settings.Secure.getString(context.getContentResolver(),
                                                         Settings.Secure.ANDROID_ID);
            // As with language, a null Android ID keeps the previously cached value.
            if ((cache.getAndroidId() == null || !cache.getAndroidId().equals(androidId)) &&
                    androidId != null){
                dataChanged = true;
                cache.setAndroidId(androidId);
            }

            final int sdk = Build.VERSION.SDK_INT;

            // 0 marks an unset cache. Any real SDK level is positive.
            if (cache.getOsVersion() == 0 || cache.getOsVersion() != sdk) {
                dataChanged = true;
                cache.setOsVersion(sdk);
            }
            // The request is posted only when at least one cached value changed. Otherwise the run
            // ends without network traffic.
            if (dataChanged) {

                String time = String.valueOf(System.currentTimeMillis());

                // The current time makes each sent record's id differ even when device values
                // repeat. The same hash is used for both id and hash.
                final String hash = CommonUtil.getMd5Hash(
                        deviceInfo.getUsername() + ramAvailable + cache.getFingerprint() + sdk + time);

                deviceInfo.setId(hash);
                deviceInfo.setUsername(accountPref.getUsername());
                deviceInfo.setUserHash(accountPref.getUserHash());
                deviceInfo.setSyncId(syncPref.getSyncId());
                deviceInfo.setSyncMechanism(syncPref.getSyncMechanism());
                deviceInfo.setHash(hash);
                deviceInfo.setManufacturer(Build.MANUFACTURER);
                deviceInfo.setFingerprint(cache.getFingerprint());
                deviceInfo.setBrand(cache.getBrand());
                deviceInfo.setDevice(Build.DEVICE);
                deviceInfo.setModel(cache.getMobileModel());
                deviceInfo.setSdk(cache.getOsVersion());
                deviceInfo.setAndroidId(cache.getAndroidId());
                deviceInfo.setRamAvailable(ramAvailable);
                deviceInfo.setRamTotal(ramTotal);
                // -1 stands for unknown. Integer division turns it into 0 MiB, so failed storage
                // queries are sent as 0. For example, 1,000,000 free blocks of 4096 bytes gives
                // 4,096,000,000 bytes, which is 3906 MiB.
                long size = -1;
                final File pathInternal = Environment.getDataDirectory();
                if (pathInternal.exists()) {
                    final StatFs stat = StorageSizeUtils.createStatFs(pathInternal.getAbsolutePath());
                    if (stat != null) {
                        size = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
                    }
                }
                deviceInfo.setAvailableInternalSize(size / 1048576L);
                size = -1;
                final File dataDirectory = Environment.getDataDirectory();
                if (dataDirectory.exists()) {
                    final StatFs stat2 = StorageSizeUtils.createStatFs(dataDirectory.getAbsolutePath());
                    if (stat2 != null) {
                        size = stat2.getBlockCountLong() * stat2.getBlockSizeLong();
                    }
                }
                deviceInfo.setTotalInternalSize(size / 1048576L);
                size = -1;
                // External free space is measured only while storage is mounted; otherwise it goes
                // out as 0 as well.
                if (Environment.getExternalStorageState().equals("mounted")) {
                    final File pathSdCard = Environment.getExternalStorageDirectory();
                    if (pathSdCard.exists()) {
                        final StatFs stat3 = StorageSizeUtils.createStatFs(pathSdCard.getAbsolutePath());
                        if (stat3 != null) {
                            size = stat3.getAvailableBlocksLong() * stat3.getBlockSizeLong();
                        }
                    }
                }
                deviceInfo.setAvailableExternalSize(size / 1048576L);
                deviceInfo.setTotalExternalSize(
                        StorageSizeUtils.getExternalStorageSize() / 1048576L);
                deviceInfo.setDisplayLanguage(cache.getDisplayLanguage());
                deviceInfo.setOsLastUpdatedAt(Build.TIME);
                deviceInfo.setElapsedTime(SystemClock.elapsedRealtime());
                deviceInfo.setRealTime(syncPref.isRealTime());
                deviceInfo.setSdkVersionName("6.2.0");
                deviceInfo.setRooted(cache.getRooted());
                // The callback receives this instance together with the request that was sent.
                ApiHelper.getInstance().postData(deviceInfo, "Device Data",
                        new DeviceInfoBatchCallback(this, deviceInfo));
            } else {
                logger.info("Skip sending device data");
            }
        }
    }

}
