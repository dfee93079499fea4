package com.vk.push.core.remote.config.omicron.scheduler;

import java.util.concurrent.TimeUnit;

public interface ScheduledExecutor {

    enum TaskResult {
        SUCCESS,
        FAIL
    }

    interface ScheduledTask {
        TaskResult execute();
    }

    boolean isActive();

    void schedule(ScheduledTask scheduledTask, int interval, TimeUnit timeUnit);
}
