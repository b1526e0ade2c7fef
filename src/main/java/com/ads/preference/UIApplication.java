package com.ads.preference;

import android.app.Application;

public class UIApplication extends Application
{

    public static String formatCallToAction(String callToAction) {
        return callToAction == null ? "" : callToAction.toUpperCase();
    }
}
