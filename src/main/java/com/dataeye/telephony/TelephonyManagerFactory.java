/*
 * Resolves a service name to a TelephonyManager, turning the SpreadDoubleSim marker into a real
 * service name through the hidden PhoneFactory before the lookup.
 */
package com.dataeye.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

class TelephonyManagerFactory {

    public static TelephonyManager getTelephonyManager(Context context, String serviceName) {
        TelephonyManager tm = null;
        try {
            //通过 PhoneFactory 获取第二张卡的服务名
            if (serviceName.equals("SpreadDoubleSim")) {
                Class<?> c = Class.forName("com.android.internal.telephony.PhoneFactory");
                Method getServiceName = c.getMethod("getServiceName", String.class, int.class);
                // getServiceName is static, so the class passed as receiver is ignored; any
                // reflection failure is logged and yields null, as does a null serviceName.
                String SPREAD_DOUBLE_SIM_SERVICE_NAME = (String) getServiceName.invoke(c, "phone", 1);
                tm = SimInfo.getTelephonyManager(context, SPREAD_DOUBLE_SIM_SERVICE_NAME);
                LogUtil.log("SPREAD_DOUBLE_SIM_SERVICE_NAME : " + SPREAD_DOUBLE_SIM_SERVICE_NAME);
            } else {
                tm = SimInfo.getTelephonyManager(context, serviceName);
            }
        } catch (Exception e) {
            LogUtil.log("Invoke TelephonyManagerFactory factory fail," + e.getMessage());
            tm = null;
        }

        return tm;
    }

}
