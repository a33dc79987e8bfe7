/*
 * Checks the screens that show incoming data, Terminal and Metrics, over a link opened by
 * connect() on the shared socket. Text from the device is written into the socket's input feeder,
 * and the app reads it on its own thread. Each check therefore waits with idleUntil for a view to
 * change. What the app writes is read back from the output sink through sent().
 */
package com.dravemex.arduinobluetoothfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ReceivingScreensTest extends BluetoothTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Pressing the keyboard's send action through onEditorAction is the path by which Terminal
     * sends, not a button.
     */
    private static void type(Terminal terminal, String text) {
        EditText input = terminal.findViewById(R.id.editText1);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void terminalSendsTypedTextAndEchoesIt() throws Exception {
        connect();
        Terminal terminal = Robolectric.setupActivity(Terminal.class);

        type(terminal, "led <on>");
        assertEquals("led <on>", sent());
        // The echo is an HH:MM:SS time, the device name, a "<" marker, and the typed text exactly
        // as typed.
        assertTrue(text(terminal, R.id.main_data_text).matches("\\d\\d:\\d\\d:\\d\\d HC-05 < led <on>"));
        // The input is cleared after sending.
        assertEquals("", text(terminal, R.id.editText1));

        // Empty input writes nothing.
        type(terminal, "");
        assertEquals("", sent());
    }

    @Test
    public void terminalShowsReceivedLinesAsTextWithoutTimeWhenItIsOff() throws Exception {
        // commit() writes synchronously, so Terminal sees the flag when it is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("time_display_enabled", false).commit();
        connect();
        Terminal terminal = Robolectric.setupActivity(Terminal.class);

        receive("<b>hot</b>\r\n");
        idleUntil(() -> text(terminal, R.id.main_data_text).contains("hot"));
        // Received lines use a ">" marker, and the tags stay literal, so the text is shown rather
        // than parsed as markup; trim drops the line end.
        assertEquals("HC-05 > <b>hot</b>", text(terminal, R.id.main_data_text).trim());
    }

    @Test
    public void terminalDropsTheOldestLinesPastTheLimit() throws Exception {
        connect();
        Terminal terminal = Robolectric.setupActivity(Terminal.class);

        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < 103; i++) {
            lines.append("line ").append(i).append(" end\n");
        }
        receive(lines.toString());
        idleUntil(() -> text(terminal, R.id.main_data_text).contains("line 102 end"));
        String shown = text(terminal, R.id.main_data_text);
        assertFalse(shown.contains("line 1 end"));
        assertTrue(shown.contains("line 2 end"));
    }

    @Test
    public void terminalWithoutAConnectionSendsNothingAndSaysSo() throws Exception {
        // Without connect(), typing gives the not-connected toast, adds no echo and writes
        // nothing.
        Terminal terminal = Robolectric.setupActivity(Terminal.class);

        type(terminal, "led on");
        assertEquals(app.getString(R.string.not_connected_bluetooth_msg), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(terminal, R.id.main_data_text));
        assertEquals("", sent());
    }

    @Test
    public void metricsShowsTheLatestValueWithItsUnitAndTheAverageOfNumbers() throws Exception {
        // The stored unit is shown in the unite view from the start.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("unit", "°C").commit();
        connect();
        Metrics metrics = Robolectric.setupActivity(Metrics.class);
        assertEquals("°C", text(metrics, R.id.unite));

        receive("20\n");
        idleUntil(() -> "20".equals(text(metrics, R.id.metric)));
        receive("sensor error\n");
        idleUntil(() -> "sensor error".equals(text(metrics, R.id.metric)));
        // Only numeric values enter the average: after 20 and "sensor error" it is 20/1 = 20.00,
        // and after 25.5 it is (20 + 25.5)/2 = 22.75, with two decimals, while the latest text is
        // shown as received.
        assertEquals("20.00", text(metrics, R.id.valmoy));
        receive("25.5\n");
        idleUntil(() -> "25.5".equals(text(metrics, R.id.metric)));
        assertEquals("22.75", text(metrics, R.id.valmoy));
    }

    @Test
    public void leftScreensStopReceiving() throws Exception {
        connect();
        ActivityController<Terminal> terminal = Robolectric.buildActivity(Terminal.class).setup();
        ActivityController<Metrics> metrics = Robolectric.buildActivity(Metrics.class).setup();
        // Both screens are destroyed before a third opens; their views stay empty after the device
        // sends 7, so only the open Metrics receives.
        terminal.pause().stop().destroy();
        metrics.pause().stop().destroy();

        Metrics open = Robolectric.setupActivity(Metrics.class);
        receive("7\n");
        idleUntil(() -> "7".equals(text(open, R.id.metric)));
        assertEquals("", text(terminal.get(), R.id.main_data_text));
        assertEquals("", text(metrics.get(), R.id.metric));
    }
}
