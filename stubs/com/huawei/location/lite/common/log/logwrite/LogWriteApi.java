// Stand-in for Huawei Mobile Services, which no registry serves: keeps the location log config.
package com.huawei.location.lite.common.log.logwrite;

public final class LogWriteApi {
    public static volatile Object config;

    public static void init(Object logWriteConfig) {
        config = logWriteConfig;
    }
}
