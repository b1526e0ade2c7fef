/*
 * Initializes the shared image loader when the app starts and offers a null-safe upper-case form
 * of call-to-action text.
 */
package com.ads.preference;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class UIApplication extends Application
{

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static String formatCallToAction(String callToAction) {
        // For example, null gives "" and "Install now" gives "INSTALL NOW".
        return callToAction == null ? "" : callToAction.toUpperCase();
    }
}
