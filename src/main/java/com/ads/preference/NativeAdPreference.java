/*
 * A settings-screen preference that shows one native ad card, centered, with an "Ad" label and an
 * ad-choices badge in the top-right corner. The constructor builds the whole view tree once and
 * keeps the card hidden behind a progress bar. setNativeAd fills in the ad's text, starts loading
 * its cover image and registers the clickable views. The image listener reveals the card only
 * after a bitmap arrives. onCreateView hands back the same container every time.
 */
package com.ads.preference;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.Preference;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PinkRosesLiveWallpaperHQ.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdPreference extends Preference
{

    ConstraintLayout rootLayout;
    RelativeLayout mustViewHolder;
    RelativeLayout container;
    RelativeLayout adTextHolder;
    ProgressBar loadingBar;
    View adView, mustIncludeView;
    ImageView adImage;
    TextView titleView;
    TextView actionButton;
    TextView adTextView;
    NativeAd nativeAd;
    DisplayImageOptions displayOptions;
    ImageLoadingListener imageListener;

    public NativeAdPreference(Context context) {
        super(context);
        initViews();
    }

    /**
     * Called only from the constructor, so every view exists before setNativeAd or onCreateView
     * can touch it.
     */
    private void initViews() {

        // A transparent placeholder shows while loading, and bitmaps are kept in the loader's
        // memory cache.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.transparent)
                .cacheInMemory(true)
                .build();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both layouts are inflated with no parent, so their layout params are set by hand further
        // down.
        adView = inflater.inflate(R.layout.native_ad_preference_item_new, null, false);
        mustIncludeView = inflater.inflate(R.layout.must_include_view_layout, null, false);
        adImage = adView.findViewById(R.id.imgNativeAd);
        actionButton = adView.findViewById(R.id.txtActionButtonTitle);
        titleView = adView.findViewById(R.id.txtNativeAdTitle);
        adTextView = mustIncludeView.findViewById(R.id.txtNativeAdText);
        mustViewHolder = mustIncludeView.findViewById(R.id.rlMustViewHolder);
        adTextHolder = mustIncludeView.findViewById(R.id.rlAdTextHolder);
        rootLayout = adView.findViewById(R.id.clNativeItemRoot);
        loadingBar = adView.findViewById(R.id.pgLoading);

        // The "Ad" label stays hidden until setNativeAd has an ad to show.
        adTextHolder.setVisibility(View.GONE);
        adTextView.setText("Ad");

        // Screen diagonal in inches decides the width of the ad item
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // Example: a 1080x1920 screen at 480 dpi gives 2.25² + 4² = 21.06, so about 4.59 inches.
        // That counts as mobile, and the width becomes round(1080 × 0.7) = 756 px.
        double x = Math.pow((double) widthPixels / displayMetrics.densityDpi, 2);
        double y = Math.pow((double) heightPixels / displayMetrics.densityDpi, 2);
        double screenInches = Math.sqrt(x + y);
        int desiredWidth;
        if (screenInches > 6) {
            // Tablet
            desiredWidth = Math.round(widthPixels * 4f / 10f);
        } else {
            // Mobile
            desiredWidth = Math.round(widthPixels * 7f / 10f);
        }

        container = new RelativeLayout(getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The card uses the computed width and the container's full height, and sits centered.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(desiredWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adView.setLayoutParams(layoutParams);

        container.addView(adView);
        container.addView(mustIncludeView);

        ((RelativeLayout.LayoutParams) mustIncludeView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout.LayoutParams) mustIncludeView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);

        container.setBackgroundColor(getContext().getResources().getColor(R.color.settings_screen_native_background_color));
        loadingBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the card's space while the spinner shows.
        rootLayout.setVisibility(View.INVISIBLE);

        // Shows the ad item once its cover image has loaded
        imageListener = new ImageLoadingListener()
        {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (loadingBar != null)
                    loadingBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // Only a non-null bitmap swaps the spinner for the card. On failure or cancel
                // nothing changes, so the spinner stays and the card stays hidden.
                if (bitmap != null && loadingBar != null && rootLayout != null) {
                    loadingBar.setVisibility(View.INVISIBLE);
                    rootLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        };

        // The row itself is not selectable, so taps act only through the ad views registered in
        // setNativeAd.
        setSelectable(false);
    }

    /**
     * A null ad is stored but leaves the views showing whatever the previous ad set.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        if (nativeAd != null) {
            titleView.setText(nativeAd.getAdTitle());
            actionButton.setText(UIApplication.formatCallToAction(nativeAd.getAdCallToAction()));
            // The card is hidden again for each new ad, so it appears only once that ad's cover
            // image has loaded.
            rootLayout.setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().displayImage(nativeAd.getAdCoverImage().getUrl(), adImage, displayOptions, imageListener);

            // These are the image, action button and title inside rootLayout, passed to the ad SDK
            // as its click targets.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adView.findViewById(R.id.imgNativeAd));
            clickableViews.add(adView.findViewById(R.id.txtActionButtonTitle));
            clickableViews.add(adView.findViewById(R.id.txtNativeAdTitle));

            this.nativeAd.registerViewForInteraction(rootLayout, clickableViews);
            AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);

            // Any earlier badge is removed first, so repeated calls leave exactly one
            // AdChoicesView in the holder.
            if (mustViewHolder != null) {
                adTextHolder.setVisibility(View.VISIBLE);
                if (mustViewHolder != null && mustViewHolder.getChildCount() > 0)
                    mustViewHolder.removeAllViews();
                if (adChoicesView != null)
                    mustViewHolder.addView(adChoicesView);
            }
        }
    }

    /**
     * The preference may ask for its view more than once, and a view can have only one parent. The
     * container is detached from its old parent before being returned, because adding it to a
     * second parent would throw.
     */
    @Override
    protected View onCreateView(ViewGroup parent) {
        if (container.getParent() != null)
            ((ViewGroup) container.getParent()).removeView(container);
        return container;
    }
}
