package com.dravemex.arduinobluetoothfree.util;

/**
 * Edits HTML text held in a StringBuilder, whose lines are separated by "&lt;br&gt;".
 */
public class StringBuilderUtil {

    private static final String LINE_BREAK = "<br>";

    /**
     * Appends a line, after the prefix unless it is null.
     */
    public static void appendLine(StringBuilder sb, String prefix, String line) {
        if (sb.length() > 0) {
            sb.append(LINE_BREAK);
        }
        if (prefix != null) {
            sb.append(prefix);
        }
        sb.append(line);
    }

    /**
     * Drops the oldest line, with its line break.
     */
    public static void deleteFirstLine(StringBuilder sb) {
        int end = sb.indexOf(LINE_BREAK);
        sb.delete(0, end < 0 ? sb.length() : end + LINE_BREAK.length());
    }
}
