/*
 * Builds a real preference activity under Robolectric, puts one NativeAdPreference row on its
 * screen and feeds it a sample ad with a freshly written cover file. It then prints the row's
 * state rather than asserting it, and reuses the cover and looper helpers from
 * NativeAdPreferenceTest.
 */
package com.ads.preference;

import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdPreferenceExample
{
    public static class SettingsActivity extends PreferenceActivity {}

    @Test
    public void show() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceScreen screen = activity.getPreferenceManager().createPreferenceScreen(activity);
        NativeAdPreference row = new NativeAdPreference(activity);
        screen.addPreference(row);
        activity.setPreferenceScreen(screen);
        row.setNativeAd(new NativeAd("Sample ad", "Install now", NativeAdPreferenceTest.writeCover()));
        // Without this wait the cover may still be loading, so the row would still be hidden
        // behind its spinner.
        NativeAdPreferenceTest.awaitLoader();
        System.out.println("title: " + row.titleView.getText() + ", call to action: " + row.actionButton.getText() + ", item shown: "
                + row.rootLayout.isShown() + ", Ad label shown: " + row.adTextHolder.isShown() + ", width: " + row.adView.getWidth());
    }
}
