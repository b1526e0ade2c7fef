// Stand-in for the ad service's native ad; counts clicks on its views.
package com.facebook.ads;

import android.view.View;

import java.util.List;

public class NativeAd
{
    private final String title, callToAction;
    private final Image coverImage = new Image();
    public int clicks;

    public NativeAd(String title, String callToAction, String coverUrl) {
        this.title = title;
        this.callToAction = callToAction;
        coverImage.url = coverUrl;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public Image getAdCoverImage() {
        return coverImage;
    }

    /**
     * Unlike the real SDK, which also tracks impressions and opens the ad on click, this stub only
     * counts clicks.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View clickable : clickableViews)
            clickable.setOnClickListener(v -> clicks++);
    }

    public static class Image
    {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
