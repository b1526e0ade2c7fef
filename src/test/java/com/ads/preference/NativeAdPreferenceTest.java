/*
 * Checks NativeAdPreference under Robolectric. A new row shows a spinner and keeps its item
 * invisible until a cover really loads, and its ad width follows the screen configuration.
 * setNativeAd fills the title, call to action and ad label and wires clicks to the ad. The helpers
 * write a real PNG cover and drive the main looper so the asynchronous image loader can finish.
 */
package com.ads.preference;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.RuntimeEnvironment.setQualifiers;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdPreferenceTest
{
    /**
     * JUnit makes a new test instance for each method, so every test starts with a fresh row.
     */
    NativeAdPreference pref = new NativeAdPreference(getApplication());

    static String writeCover() throws Exception {
        File png = File.createTempFile("cover", ".png");
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "png", png);
        return "file://" + png;
    }

    static void awaitLoader() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // Sleeps in 10 ms steps, for at most about 5 seconds, while the main looper has nothing
        // queued, so the loader's background thread can post its result; the last idle runs that
        // callback.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
            Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertItemAndSpinner(int item, int spinner) {
        assertEquals(item, pref.rootLayout.getVisibility());
        assertEquals(spinner, pref.loadingBar.getVisibility());
    }

    @Test
    public void newRowWaitsBehindTheSpinnerSizedToTheScreen() {
        for (int i = 0; i < 2; i++) // a list asks again
            new FrameLayout(getApplication()).addView(pref.getView(null, null));
        assertSame(pref.container, pref.getView(null, null));
        assertItemAndSpinner(View.INVISIBLE, View.VISIBLE);
        assertEquals(View.GONE, pref.adTextHolder.getVisibility());
        assertFalse(pref.isSelectable());
        assertEquals(224, pref.adView.getLayoutParams().width);
        // The new qualifiers affect only views built afterwards, so a new preference is needed to
        // see the wider layout.
        setQualifiers("w800dp-h1280dp-xhdpi");
        assertEquals(640, new NativeAdPreference(getApplication()).adView.getLayoutParams().width);
    }

    @Test
    public void itemShowsOnlyOnceItsCoverHasLoaded() throws Exception {
        pref.setNativeAd(new NativeAd("Title", "Install", "file:///none/cover.png"));
        // That file doesn't exist, so loading fails and the item stays hidden.
        awaitLoader();
        assertItemAndSpinner(View.INVISIBLE, View.VISIBLE);
        pref.setNativeAd(new NativeAd("Title", "Install", writeCover()));
        awaitLoader();
        assertItemAndSpinner(View.VISIBLE, View.INVISIBLE);
        assertTrue(pref.adImage.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void setNativeAdShowsTheAdAndSendsItsClicks() {
        NativeAd first = new NativeAd("First ad", "Install now", "");
        // An empty cover URL loads nothing, so the spinner stays up.
        pref.setNativeAd(first);
        assertItemAndSpinner(View.INVISIBLE, View.VISIBLE);
        assertEquals("First ad", pref.titleView.getText().toString());
        assertEquals("INSTALL NOW", pref.actionButton.getText().toString());
        assertEquals(View.VISIBLE, pref.adTextHolder.getVisibility());
        assertEquals("Ad", pref.adTextView.getText().toString());
        int clicks = 0;
        for (View view : new View[] {pref.adImage, pref.titleView, pref.actionButton}) {
            // Each of the three views must raise the first ad's count by exactly one.
            view.performClick();
            assertEquals(++clicks, first.clicks);
        }
        pref.setNativeAd(new NativeAd("Second ad", null, ""));
        pref.setNativeAd(null);
        // The null ad leaves the second ad showing, and its null call to action shows as empty
        // text.
        assertEquals("Second ad", pref.titleView.getText().toString());
        assertEquals("", pref.actionButton.getText().toString());
        // Two ads still leave one child, so the AdChoices views don't pile up.
        assertEquals(1, pref.mustViewHolder.getChildCount());
        assertTrue(pref.mustViewHolder.getChildAt(0) instanceof AdChoicesView);
    }
}
