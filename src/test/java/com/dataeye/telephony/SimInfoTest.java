/*
 * Checks SimInfo against values set on Robolectric's shadow TelephonyManager and on configuration
 * contexts. Device and subscriber ids must come back without duplicates and with unusable ones
 * left out, the SIM operator is passed through, and each locale becomes a short code.
 */
package com.dataeye.telephony;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SimInfoTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * What is set on this shadow is what SimInfo sees through the application context passed to
     * it.
     */
    private final ShadowTelephonyManager phone = shadowOf(context.getSystemService(TelephonyManager.class));

    @Test
    public void validIdsComeBackOnce() {
        phone.setDeviceId("356938035643809");
        phone.setDeviceId(0, "356938035643809");
        phone.setDeviceId(1, "356938035643809");
        phone.setSubscriberId("310260000000000");
        // The same id, set with no slot and for slots 0 and 1, must come back only once.
        assertEquals(Collections.singletonList("356938035643809"), SimInfo.getAllDeviceIds(context));
        assertEquals(Collections.singletonList("310260000000000"), SimInfo.getAllSubscriberIds(context));
    }

    @Test
    public void invalidIdsAreDropped() {
        phone.setDeviceId("000000000000000");
        phone.setSubscriberId("3102600000");
        // A device id made only of zeros and a ten-digit subscriber id must both be dropped,
        // leaving empty lists.
        assertEquals(Collections.emptyList(), SimInfo.getAllDeviceIds(context));
        assertEquals(Collections.emptyList(), SimInfo.getAllSubscriberIds(context));
    }

    @Test
    public void simOperatorComesFromThePhone() {
        phone.setSimOperator("46001");
        assertEquals("46001", SimInfo.getSimOperator(context));
    }

    @Test
    public void localeCodes() {
        Locale[] locales = {Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, new Locale("zh", "HK"),
                new Locale("pt", "BR"), new Locale("pt", "PT"), new Locale("pt", "AO"), Locale.UK, Locale.GERMANY};
        String[] codes = new String[locales.length];
        for (int i = 0; i < locales.length; i++) {
            Configuration configuration = new Configuration();
            configuration.setLocale(locales[i]);
            codes[i] = SimInfo.getLocaleCode(context.createConfigurationContext(configuration));
        }
        // Only zh-CN, zh-TW, pt-BR and pt-PT keep both language and country; zh-HK and pt-AO give
        // only the country, and the others only the language.
        assertEquals(Arrays.asList("zh-cn", "zh-tw", "hk", "pt-br", "pt-pt", "ao", "en", "de"), Arrays.asList(codes));
    }
}
