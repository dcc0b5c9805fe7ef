/*
 * Keeps key-value pairs to attach to reports in a synchronized map, so several threads may put at
 * once; a repeated key replaces its value.
 */
package com.rallerel.message.sk.weichat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 崩溃/问题报告附带的用户数据
 */
public class Reporter {
    private static final Map<String, String> sUserData = Collections.synchronizedMap(new HashMap<>());

    public static void putUserData(String key, String value) {
        sUserData.put(key, value);
    }
}
