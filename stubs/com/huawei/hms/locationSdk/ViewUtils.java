// Stand-in for Huawei Mobile Services, which no registry serves: checks and prepares the location log folder.
package com.huawei.hms.locationSdk;

import com.huawei.hms.location.LogConfig;

import java.io.File;

public final class ViewUtils {
    public static void checkLogPath(String logPath, String tid) {
        if (logPath == null || logPath.isEmpty()) {
            throw new IllegalArgumentException("log path is empty");
        }
    }

    public static void prepareLogDir(String logPath, String tid) {
        new File(logPath).mkdirs();
    }

    public static LogConfig toLogWriteConfig(LogConfig logConfig) {
        return logConfig;
    }
}
