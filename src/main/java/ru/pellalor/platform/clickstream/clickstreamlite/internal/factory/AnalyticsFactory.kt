/*
 * Keeps shared analytics singletons: two providers that are assigned from outside and throw on
 * read until set, plus one lazily created timer.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.factory

import android.os.HandlerThread

import java.util.Objects

import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.ProfileProviderImpl
import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers.DeviceIdProviderImpl
import ru.pellalor.platform.clickstream.clickstreamlite.internal.utils.timer.TimerHandler

object AnalyticsFactory {
    internal lateinit var deviceIdProvider: DeviceIdProviderImpl
    internal lateinit var profileProvider: ProfileProviderImpl

    /**
     * Built once on first read, the timer runs on a freshly started HandlerThread, and
     * requireNonNull throws if that thread's looper is null.
     */
    internal val timer: TimerHandler by lazy {
        TimerHandler(
            HandlerThread("Timer thread")
                .apply { start() }
                .let { Objects.requireNonNull(it.looper) }
        )
    }

}
