/*
 * Gathers, in the order they were logged, the message text of every android.util.Log entry that
 * Robolectric's ShadowLog captured under one tag; the level and any throwable are dropped.
 */
package org.cocos2dx.javascript;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/**
 * What the app and the stand-ins logged under a tag in this test, message by message.
 */
public class Logs {

    public static List<String> of(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
