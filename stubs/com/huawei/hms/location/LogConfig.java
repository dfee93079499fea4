// Stand-in for Huawei Mobile Services, which no registry serves: where location logs are written.
package com.huawei.hms.location;

public class LogConfig {
    private String logPath;

    public String getLogPath() {
        return logPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }
}
