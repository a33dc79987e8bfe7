/*
 * Robolectric tests covering voice commands, messages from a watch and the watch install dialog,
 * built on the helpers of BluetoothTestCase (connect, sent, receive, idleUntil). Voice tests save
 * phrase and command pairs in the default shared preferences, then drive MicrophoneControl through
 * a faked recognizer result. Watch tests fetch the app's WearableServer by reflection and hand it
 * made-up MessageEvents, then check either what went out over the socket or what the bridge logged
 * under its tag.
 */
package com.dravemex.arduinobluetoothfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.dravemex.arduinobluetoothfree.dialog.WearDialog;
import com.dravemex.arduinobluetoothfree.wearable.WearableServer;
import com.google.android.gms.wearable.MessageEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public class VoiceAndWatchTest extends BluetoothTestCase {

    /**
     * Slot index pairs the key "vctext"+index (phrase) with "vcdata"+index (command); commit
     * writes at once, so the activity set up afterwards already sees them.
     */
    private void storeVoiceCommand(int index, String phrase, String command) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("vctext" + index, phrase).putString("vcdata" + index, command).commit();
    }

    /** Says the phrase to the recognizer the mic button started, and hands its result back. */
    private MicrophoneControl speak(String phrase) {
        MicrophoneControl voice = Robolectric.setupActivity(MicrophoneControl.class);
        voice.findViewById(R.id.btnSpeak).performClick();
        Intent recognizer = shadowOf(voice).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        // The spoken phrase is the first entry of the result list, ahead of a second guess, and
        // the assertions below depend on that first entry being the one matched.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList(phrase, "other guess")));
        shadowOf(voice).receiveResult(recognizer, Activity.RESULT_OK, result);
        return voice;
    }

    @Test
    public void aSpokenPhraseSendsTheFirstCommandStoredForIt() throws Exception {
        connect();
        storeVoiceCommand(1, "Lights on", "L1");
        // Slot 2 differs from the spoken phrase only in case and outer spaces, just as slot 1
        // does, so the expected "L1" shows the lower slot wins.
        storeVoiceCommand(2, " lights ON ", "L2");

        MicrophoneControl voice = speak("  LIGHTS on");
        // The text view shows the recognizer's text as given, with its leading spaces kept.
        assertEquals("  LIGHTS on", ((TextView) voice.findViewById(R.id.txtSpeechInput)).getText().toString());
        assertEquals("L1", sent());
    }

    @Test
    public void aPhraseWithoutCommandSendsNothingAndSaysSo() throws Exception {
        connect();
        storeVoiceCommand(1, "Lights on", "L1");

        speak("lights off");
        // An empty string means nothing was written to the socket.
        assertEquals("", sent());
        assertEquals("No command stored for \"lights off\"", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutARecognizerSpeechIsNotSupported() {
        // With activity checking on, starting an intent that no installed activity resolves
        // throws, which is how the missing recognizer is simulated.
        shadowOf(app).checkActivities(true);
        MicrophoneControl voice = Robolectric.setupActivity(MicrophoneControl.class);

        voice.findViewById(R.id.btnSpeak).performClick();
        assertEquals(app.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Every event reports source node "watch-1", the id the bridge later logs once it learns the
     * watch.
     */
    private static MessageEvent message(final String path, final byte[] data) {
        return new MessageEvent() {
            public int getRequestId() {
                return 1;
            }

            public String getPath() {
                return path;
            }

            public byte[] getData() {
                return data;
            }

            public String getSourceNodeId() {
                return "watch-1";
            }
        };
    }

    private WearableServer watchBridge() {
        // The bridge is read from the app's private field by that exact name, so renaming the
        // field breaks these tests.
        return ReflectionHelpers.getField(app, "mWearableServer");
    }

    @Test
    public void watchControlAndVoiceMessagesSendTheirCommands() throws Exception {
        connect();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("up", "forward").commit();
        storeVoiceCommand(3, "stop", "S");

        watchBridge().onMessageReceived(message("control", new byte[]{8}));
        watchBridge().onMessageReceived(message("control", new byte[]{2}));
        // An unmapped control byte such as 99 must add nothing to what is sent.
        watchBridge().onMessageReceived(message("control", new byte[]{99}));
        // "Stop" matches the stored "stop" despite the different case, giving the final "S".
        watchBridge().onMessageReceived(message("voice", "Stop".getBytes(StandardCharsets.US_ASCII)));
        assertEquals("forward1S", sent());
    }

    private static boolean logged(String message) {
        // Only entries under the "WearableServer" tag count, and the message must match exactly.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WearableServer")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /** Without Play services the lookup fails here; its log shows that the app's start ran it. */
    @Test
    public void theBridgeLooksForTheWatchWhenTheAppStarts() throws Exception {
        assertTrue(logged("findWearDevicesWithApp()"));
        // The lookup fails asynchronously, so the test waits for its log rather than asserting it
        // straight away.
        idleUntil(() -> logged("Capability request failed to return any results."));
    }

    /**
     * The answer and what is forwarded go out through Play services' MessageClient, which has no
     * watch here: what shows is whether the bridge knows the watch to send to.
     */
    @Test
    public void afterAConnectionStateRequestLinesAndTheDropGoToTheWatch() throws Exception {
        connect();
        receive("before\n");
        // Before any conn_state message the bridge has no node to forward to, which this log
        // confirms; clearing afterwards lets the final check see only new entries.
        idleUntil(() -> logged("Wearable node Id is null"));
        ShadowLog.clear();

        watchBridge().onMessageReceived(message("conn_state", null));
        assertTrue(logged("werable Node Id : watch-1"));
        receive("after\n");
        // Closing the feeder ends the socket's input stream, which triggers the disconnect path.
        shadowOf(socket).getInputStreamFeeder().close();
        idleUntil(() -> logged("onBluetoothDisconnected"));
        // Gives any late forwarding attempt time to log before absence is asserted.
        Thread.sleep(100);
        assertFalse(logged("Wearable node Id is null"));
    }

    /** Robolectric's ViewAnimator shadow keeps its own displayed child, so look at every child. */
    private static boolean holds(TextSwitcher switcher, String text) {
        for (int i = 0; i < switcher.getChildCount(); i++) {
            if (((TextView) switcher.getChildAt(i)).getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void wearDialogOpensAndSwapsItsTextOnInstall() {
        BoutonsDirec host = Robolectric.setupActivity(BoutonsDirec.class);
        WearDialog dialog = new WearDialog();
        Bundle args = new Bundle();
        args.putStringArrayList(WearDialog.NODE_IDS_LIST_KEY, new ArrayList<>(Arrays.asList("watch-1")));
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), WearDialog.TAG);
        // Running the main looper executes the pending fragment transaction so the dialog exists
        // and shows.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog().isShowing());
        TextSwitcher text = dialog.getDialog().findViewById(R.id.wear_dialog_text);
        assertTrue(holds(text, app.getString(R.string.wear_dialog_main_text)));
        dialog.getDialog().findViewById(R.id.install_wearable_button).performClick();
        assertTrue(holds(text, app.getString(R.string.wear_dialog_check_wearable)));
    }
}
