/*
 * Collects the device IDs and subscriber IDs of up to two SIM slots, plus the SIM operator and a
 * locale code. getAllDeviceIds and getAllSubscriberIds query the TelephonyManager behind each
 * known service name, then four reflective probes for different dual-SIM implementations, passing
 * query type 0 for device IDs or 1 for subscriber IDs. Each probe returns null when its hidden
 * class, field or method is missing or a value comes back null, so absent vendor APIs are skipped.
 * Every candidate must pass isValidNumber, and a HashMap removes duplicates.
 */
package com.dataeye.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SimInfo {
    /**
     * Probed in order; SpreadDoubleSim is not a service name itself but is resolved by
     * TelephonyManagerFactory through PhoneFactory.
     */
    private static String[] serviceNames = {
            "phone", "phone1", "phone2", "SpreadDoubleSim"
    };

    /**
     * Returns null for a null context or when the service is absent or of another type;
     * TelephonyManagerFactory uses it for every resolved name.
     */
    static TelephonyManager getTelephonyManager(Context context, String serviceName) {
        if (context == null) {
            return null;
        }

        Object object = context.getSystemService(serviceName);
        if (object instanceof TelephonyManager) {
            return (TelephonyManager) object;
        }

        return null;
    }

    /**
     * 判断字符串中每个字符是否一样
     */
    private static boolean isAllSameChar(String s) {
        // Compares against the first character; an empty string leaves the loop unrun and returns
        // true, and "111111111111" returns true while "111111111112" returns false.
        char comp = 0;
        if (s == null) {
            return false;
        }

        if (s.length() > 0) {
            comp = s.charAt(0);
        }

        for (int i = 0; i < s.length(); i++) {
            if (comp != s.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public static List getAllDeviceIds(Context context) {
        Map<String, String> innerUniqueSymbol = new HashMap<String, String>();
        List<String> uniqueIDs = new ArrayList<String>();

        List<String> tempList = new ArrayList<String>();
        // IDs are checked trimmed but stored as returned, while the probes below store trimmed
        // IDs.
        for (String serviceName : serviceNames) {
            TelephonyManager tm = TelephonyManagerFactory.getTelephonyManager(context, serviceName);
            if (tm != null) {
                String deviceID = tm.getDeviceId();
                if (deviceID != null && isValidNumber(deviceID.trim())) {
                    tempList.add(deviceID);
                }
            }
        }

        // Each probe may return null or an empty list; both are skipped.
        List tempDeviceids = getQualcommSimNumbers(context, 0);
        if (tempDeviceids != null && tempDeviceids.size() > 0) {
            tempList.addAll(tempDeviceids);
        }

        tempDeviceids = getMtkSimNumbers(context, 0);
        if (tempDeviceids != null && tempDeviceids.size() > 0) {
            tempList.addAll(tempDeviceids);
        }

        tempDeviceids = getMtkSecondSimNumbers(context, 0);
        if (tempDeviceids != null && tempDeviceids.size() > 0) {
            tempList.addAll(tempDeviceids);
        }

        tempDeviceids = getAndroidLSimNumbers(context, 0);
        if (tempDeviceids != null && tempDeviceids.size() > 0) {
            tempList.addAll(tempDeviceids);
        }

        // Validity is rechecked on every candidate; a HashMap keyed by the exact string keeps one
        // copy of each, so the returned list has no duplicates and no fixed order.
        for (String deviceid : tempList) {
            if (deviceid != null && isValidNumber(deviceid.trim())) {
                innerUniqueSymbol.put(deviceid, "");
            }
        }

        for (String deviceid : innerUniqueSymbol.keySet()) {
            uniqueIDs.add(deviceid);
        }

        return uniqueIDs;
    }

    /**
     * Qualcomm style: reads slots 0 and 1 from the phone_msim service through
     * MSimTelephonyManager. Query type 0 asks getDeviceId, 1 asks getSubscriberId, and any other
     * type leaves both values empty, giving an empty list. A missing class, a null value, which
     * fails at trim, or any other exception is logged and yields null; a null service yields null
     * without logging.
     */
    public static List getQualcommSimNumbers(Context context, int queryType) {
        try {
            Class<?> c = Class.forName("android.telephony.MSimTelephonyManager");
            Object msm = context.getSystemService("phone_msim");
            if (msm == null)
                return null;

            String imeiSIM1 = "";
            String imeiSIM2 = "";

            if (queryType == 0) {
                Method getDeviceId = c.getMethod("getDeviceId",int.class);
                imeiSIM1 = ((String) getDeviceId.invoke(msm, 0)).trim();
                imeiSIM2 = ((String) getDeviceId.invoke(msm, 1)).trim();
            }else{
                if (queryType == 1) {
                    Method getSubscriberId = c.getMethod("getSubscriberId", int.class);
                    imeiSIM1 = ((String) getSubscriberId.invoke(msm, 0)).trim();
                    imeiSIM2 = ((String) getSubscriberId.invoke(msm, 1)).trim();
                }
            }

            List imeiArray = new ArrayList<String>();

            if (isValidNumber(imeiSIM1)) {
                imeiArray.add(imeiSIM1);
            }
            if (isValidNumber(imeiSIM2)) {
                imeiArray.add(imeiSIM2);
            }

            return imeiArray;
        } catch (Exception e) {
            LogUtil.log("getQualcommDoubleSimNumber : " +e.getMessage());
        }

        return null;
    }

    private static boolean isValidNumber(String s) {
        if (s== null) {
            return false;
        }

        // Accepts only lengths 11 to 19, measured before trimming, that are not one repeated
        // character: a 15-digit string such as "357123456789012" passes, "000000000000000" fails
        // as all the same, and a 10-digit string fails on length.
        int len = s.length();
        if ((len > 10) && (len < 20) && (!isAllSameChar(s.trim()))) {
            return true;
        }

        return false;
    }

    /**
     * Same collection as getAllDeviceIds, but with getSubscriberId and query type 1 for every
     * probe.
     */
    public static List getAllSubscriberIds(Context context) {
        Map<String, String> innerUniqueSymbol = new HashMap<String, String>();
        List<String> uniqueIDs = new ArrayList<String>();

        List<String> tempList = new ArrayList<String>();
        for (String serviceName : serviceNames) {
            TelephonyManager tm = TelephonyManagerFactory.getTelephonyManager(context, serviceName);
            if (tm != null) {
                String subscriberID = tm.getSubscriberId();
                if (subscriberID != null && isValidNumber(subscriberID.trim())) {
                    tempList.add(subscriberID);
                }
            }
        }

        List tempSubscriberIds = getQualcommSimNumbers(context, 1);
        if (tempSubscriberIds != null && tempSubscriberIds.size() > 0) {
            tempList.addAll(tempSubscriberIds);
        }

        tempSubscriberIds = getMtkSimNumbers(context, 1);
        if (tempSubscriberIds != null && tempSubscriberIds.size() > 0) {
            tempList.addAll(tempSubscriberIds);
        }

        tempSubscriberIds = getMtkSecondSimNumbers(context, 1);
        if (tempSubscriberIds != null && tempSubscriberIds.size() > 0) {
            tempList.addAll(tempSubscriberIds);
        }

        tempSubscriberIds = getAndroidLSimNumbers(context, 1);
        if (tempSubscriberIds != null && tempSubscriberIds.size() > 0) {
            tempList.addAll(tempSubscriberIds);
        }

        for (String subscriberid : tempList) {
            if (subscriberid != null && isValidNumber(subscriberid.trim())) {
                innerUniqueSymbol.put(subscriberid, "");
            }
        }

        for (String subscriberid : innerUniqueSymbol.keySet()) {
            uniqueIDs.add(subscriberid);
        }

        return uniqueIDs;
    }

    /**
     * MTK Gemini style on the default phone service: slot numbers come from Phone.GEMINI_SIM_1 and
     * GEMINI_SIM_2, falling back to 0 and 1 when either field cannot be read.
     */
    private static List getMtkSimNumbers(Context context, int queryType) {
        try {
            TelephonyManager phoneManager = getDefaultTelephonyManager(context);
            if (phoneManager == null) {
                return null;
            }

            Class c = Class.forName("com.android.internal.telephony.Phone");

            // Read the SIM slot ids from the Phone class
            int phoneID1 = 0;
            int phoneID2 = 1;
            try {
                Field fields1 = c.getField("GEMINI_SIM_1");
                fields1.setAccessible(true);
                phoneID1 = ((Integer) fields1.get(null)).intValue();

                Field fields2 = c.getField("GEMINI_SIM_2");
                fields2.setAccessible(true);
                phoneID2 = ((Integer) fields2.get(null)).intValue();
            } catch (Exception e) {
                // Both slots reset together, so a first field read successfully before the second
                // fails is discarded too.
                phoneID1 = 0;
                phoneID2 = 1;
            }

            String getFunctionName = "";
            if (queryType == 0) {
                getFunctionName = "getDeviceIdGemini";
            } else if (queryType == 1) {
                getFunctionName = "getSubscriberIdGemini";
            }

            // A query type other than 0 or 1 leaves the name empty, so getDeclaredMethod throws
            // and the method returns null, unlike the Qualcomm probe, which returns an empty list
            // then.
            Method getIdGemini = TelephonyManager.class.getDeclaredMethod(getFunctionName,new Class[] { int.class });
            String imeiSIM1 = ((String) getIdGemini.invoke(phoneManager, new Object[]{phoneID1})).trim();

            String imeiSIM2 = ((String) getIdGemini.invoke(phoneManager, new Object[]{phoneID2})).trim();

            List imeiArray = new ArrayList<String>();

            if (isValidNumber(imeiSIM1)) {
                imeiArray.add(imeiSIM1);
            }
            if (isValidNumber(imeiSIM2)) {
                imeiArray.add(imeiSIM2);
            }

            return imeiArray;
        } catch (Exception e) {
            LogUtil.log("getMtkDoubleSimNumber : " + e.getMessage());
        }

        return null;
    }

    /**
     * 获取sim卡运营商
     */
    public static String getSimOperator(Context context) {

        // Returns "" when the phone service is unavailable, otherwise the manager's own
        // getSimOperator value unchanged.
        TelephonyManager phoneManager =  getDefaultTelephonyManager(context);
        if (phoneManager == null)
            return "";
        return phoneManager.getSimOperator();
    }

    /**
     * Second MTK variant: obtains a separate TelephonyManager per slot through the static
     * TelephonyManager.getDefault(int), with the same slot lookup and fallback as
     * getMtkSimNumbers, then reads device or subscriber IDs from each. A query type other than 0
     * or 1 gives an empty list; a null manager or null ID fails and yields null.
     */
    private static List getMtkSecondSimNumbers(Context context, int queryType) {
        try {
            TelephonyManager phoneManager = getDefaultTelephonyManager(context);
            if (phoneManager == null)
                return null;

            Class c = Class.forName("com.android.internal.telephony.Phone");

            // Read the SIM slot ids from the Phone class
            int phoneID1 = 0;
            int phoneID2 = 1;
            try {
                Field fields1 = c.getField("GEMINI_SIM_1");
                fields1.setAccessible(true);
                phoneID1 = ((Integer) fields1.get(null)).intValue();

                Field fields2 = c.getField("GEMINI_SIM_2");
                fields2.setAccessible(true);
                phoneID2 = ((Integer) fields2.get(null)).intValue();
            } catch (Exception e) {
                phoneID1 = 0;
                phoneID2 = 1;
            }

            Method getDefault = TelephonyManager.class.getMethod("getDefault", new Class[] { int.class });
            // getDefault is static, so invoke ignores the phoneManager receiver.
            TelephonyManager telephonyManagerSIM1 = (TelephonyManager)getDefault.invoke(phoneManager, new Object[] { Integer.valueOf(phoneID1) });
            TelephonyManager telephonyManagerSIM2 = (TelephonyManager)getDefault.invoke(phoneManager, new Object[] { Integer.valueOf(phoneID2) });

            String imeiSIM1 = "";
            String imeiSIM2 = "";
            if (queryType == 0) {
                imeiSIM1 = telephonyManagerSIM1.getDeviceId().trim();
                imeiSIM2 = telephonyManagerSIM2.getDeviceId().trim();
            } else if (queryType == 1) {
                imeiSIM1 = telephonyManagerSIM1.getSubscriberId().trim();
                imeiSIM2 = telephonyManagerSIM2.getSubscriberId().trim();
            }

            List imeiArray = new ArrayList<String>();

            if (isValidNumber(imeiSIM1)) {
                imeiArray.add(imeiSIM1);
            }
            if (isValidNumber(imeiSIM2)) {
                imeiArray.add(imeiSIM2);
            }
            return imeiArray;
        } catch (Exception e) {
            LogUtil.log("getMtkSecondDoubleSimNumber : " + e.getMessage());
        }
        return null;
    }

    /**
     * Builds the code from the lowercased language and country: zh_CN gives "zh-cn", zh_TW
     * "zh-tw", pt_BR "pt-br", pt_PT "pt-pt", and any English locale "en". Every other case gives
     * the country alone, so zh_HK gives "hk", de_DE "de", and a locale without a country "".
     */
    public static String getLocaleCode(Context context) {
        Locale loc = context.getResources().getConfiguration().locale;
        String countryCode = loc.getCountry().toLowerCase();
        String languageCode = loc.getLanguage().toLowerCase();

        if ("zh".equals(languageCode)) {
            if ("cn".equals(countryCode)) {
                return "zh-cn";
            } else if ("tw".equals(countryCode)) {
                return "zh-tw";
            } else {
                return countryCode;
            }
        } else if ("pt".equals(languageCode)) {
            if ("br".equals(countryCode)) {
                return "pt-br";
            } else if ("pt".equals(countryCode)) {
                return "pt-pt";
            } else {
                return countryCode;
            }
        } else if ("en".equals(languageCode)) {
            return "en";
        }
        return countryCode;
    }

    /**
     * Android L style: slot numbers come from PhoneConstants.SIM_ID_1 and SIM_ID_2, falling back
     * to 0 and 1, and are passed to the hidden per-slot getDeviceId(int) or getSubscriberId(int)
     * on the default manager. getDeclaredMethod finds only methods declared by TelephonyManager
     * itself. A missing method, a null ID or any other exception is logged and yields null, and a
     * query type other than 0 or 1 gives an empty list.
     */
    private static List getAndroidLSimNumbers(Context context, int queryType) {
        try {
            TelephonyManager phoneManager = getDefaultTelephonyManager(context);
            if (phoneManager == null) {
                return null;
            }

            Class c = Class.forName("com.android.internal.telephony.PhoneConstants");

            int phoneID1 = 0;
            int phoneID2 = 1;
            try {
                Field fields1 = c.getField("SIM_ID_1");
                fields1.setAccessible(true);
                phoneID1 = ((Integer) fields1.get(null)).intValue();

                Field fields2 = c.getField("SIM_ID_2");
                fields2.setAccessible(true);
                phoneID2 = ((Integer) fields2.get(null)).intValue();
            } catch (Exception e) {
                phoneID1 = 0;
                phoneID2 = 1;
            }

            String imeiSIM1 = "";
            String imeiSIM2 = "";
            if (queryType == 0) {
                Method getDeviceId = TelephonyManager.class.getDeclaredMethod("getDeviceId", new Class[]{int.class});
                imeiSIM1 = ((String) getDeviceId.invoke(phoneManager, new Object[]{phoneID1})).trim();
                imeiSIM2 = ((String) getDeviceId.invoke(phoneManager, new Object[]{phoneID2})).trim();
            }else{
                if (queryType == 1) {
                    Method getSubscriberId = TelephonyManager.class.getDeclaredMethod("getSubscriberId", new Class[]{int.class});
                    imeiSIM1 = ((String) getSubscriberId.invoke(phoneManager, new Object[]{phoneID1})).trim();
                    imeiSIM2 = ((String) getSubscriberId.invoke(phoneManager, new Object[]{phoneID2})).trim();
                }
            }

            List imeiArray = new ArrayList<String>();

            if (isValidNumber(imeiSIM1)) {
                imeiArray.add(imeiSIM1);
            }
            if (isValidNumber(imeiSIM2)) {
                imeiArray.add(imeiSIM2);
            }
            return imeiArray;
        } catch (Exception e) {
            LogUtil.log("getAndroidLDoubleSimNumber : " + e.getMessage());
        }
        return null;
    }

    /**
     * Same lookup as getTelephonyManager, fixed to the phone service; the probes and
     * getSimOperator use it as the default manager.
     */
    private static TelephonyManager getDefaultTelephonyManager(Context context) {
        if (context == null) {
            return null;
        }

        Object object = context.getSystemService("phone");
        if (object instanceof TelephonyManager) {
            return (TelephonyManager) object;
        }
        return null;
    }
}
