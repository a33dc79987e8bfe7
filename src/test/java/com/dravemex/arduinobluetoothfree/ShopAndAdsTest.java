/*
 * Checks the shop list and the ads. The shop's recycler list is checked for contents, order and
 * links. Each screen's banner must open the same external site, and the ads SDK must be
 * initialised. Home shows an interstitial when the time stored under the interval key is more than
 * two days old. Opened links are read from the next ACTION_VIEW intent an activity started.
 */
package com.dravemex.arduinobluetoothfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravemex.arduinobluetoothfree.shop.ShopActivity;
import com.dravemex.arduinobluetoothfree.util.SharedPrefsUtil;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ShopAndAdsTest extends BluetoothTestCase {
    /**
     * Preference key holding the millisecond time the interstitial was last shown.
     */
    private static final String INTERSTITIAL_KEY = "DISPLAY_INTERSTITIAL_INTERVAL_KEY";
    /**
     * 1000 × 60 × 60 × 48 = 172,800,000 ms.
     */
    private static final long TWO_DAYS = 1000L * 60 * 60 * 48;

    private static String openedLink(Activity activity) {
        // Consumes the next started intent, so repeated calls see successive launches.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getDataString();
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition is null for rows not laid out, which is why the list
        // scrolls before row 12 is read.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void shopListsItsItemsInOrderAndOpensTheirLinks() throws Exception {
        ShopActivity shop = Robolectric.setupActivity(ShopActivity.class);
        RecyclerView list = shop.findViewById(R.id.main_recyclerview);
        // The sleep gives work started off the main thread time to post before the looper is
        // idled.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // Thirteen items, positions 0 to 12.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("DSD TECH HC-05 Bluetooth Serial Pass-through Module Wireless Serial Communication with Button for Arduino",
                text(list, 0, R.id.title_tv));
        assertTrue(text(list, 1, R.id.description_tv).startsWith("This board is your entry"));
        assertNotNull(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://amzn.to/3y8Ket0", openedLink(shop));
        list.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(12).itemView.performClick();
        assertEquals("https://amzn.to/3ER6uLS", openedLink(shop));

        // The Up (home) menu item finishes the shop.
        shadowOf(shop).clickMenuItem(android.R.id.home);
        assertTrue(shop.isFinishing());
    }

    @Test
    public void everyBannerOpensThePcbWaySiteAndTheAdsSdkIsStarted() {
        Class<?>[] screens = {Home.class, BoutonsDirec.class, Terminal.class, Metrics.class, Slider.class,
                Accelerometer.class, MicrophoneControl.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
            activity.findViewById(R.id.home_pcb_ad).performClick();
            // The screen name is the assertion message, so a failure names the screen whose banner
            // failed.
            assertEquals(screen.getSimpleName(), "https://www.pcbway.com/", openedLink(activity));
        }
        // Checked once after all seven launches.
        assertNotNull(MobileAds.getInitializationStatus());
    }

    private static Dialog interstitial() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The interstitial is told apart from other dialogs by containing main_container; the
            // method returns null when none shows.
            if (dialog.isShowing() && dialog.findViewById(R.id.main_container) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheInterstitialOnceTwoDaysHavePassed() {
        // Two days and one second ago, so the interval has passed when Home starts.
        long lastShown = System.currentTimeMillis() - TWO_DAYS - 1000;
        SharedPrefsUtil.save(app, INTERSTITIAL_KEY, lastShown);
        Home home = Robolectric.setupActivity(Home.class);

        Dialog dialog = interstitial();
        dialog.findViewById(R.id.main_container).performClick();
        assertEquals("https://www.pcbway.com/", openedLink(home));
        // The clear button closes the dialog and stores a newer show time.
        dialog.findViewById(R.id.clear_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SharedPrefsUtil.getLongOrDefault(app, INTERSTITIAL_KEY, 0) > lastShown);

        // The dialog record is reset, so a second Home, now seeing the fresh time, must show no
        // interstitial.
        ShadowDialog.reset();
        Robolectric.setupActivity(Home.class);
        assertEquals(null, interstitial());
    }
}
