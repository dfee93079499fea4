/*
 * Supplies a Snowplow TrackerController to Dagger. Each get() pulls the context, app id, collector
 * endpoint and OkHttp client from their providers. It builds network, tracker, session, subject
 * and emitter configurations and passes them to Snowplow.createTracker, using the app id as the
 * namespace. The init block stores the providers at construction, and they are read only inside
 * get(), so values are resolved on every call. create() is the static entry that builds the
 * factory from the same arguments.
 */
package com.torletor.platform.analytics.di

import android.content.Context
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.EmitterConfiguration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.SubjectConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.emitter.BufferOption
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.util.TimeMeasure
import dagger.internal.Factory
import dagger.internal.Provider
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class CoreAnalyticsModule_ProvideSnowPlowTrackerFactory(
    module: CoreAnalyticsModule,
    contextProvider: Provider<Context>,
    appIdProvider: Provider<String>,
    endpointProvider: Provider<String>,
    okHttpClientProvider: Provider<OkHttpClient>
) : Factory<TrackerController> {
    private val contextProvider: Provider<Context>

    private val appIdProvider: Provider<String>

    private val endpointProvider: Provider<String>

    private val okHttpClientProvider: Provider<OkHttpClient>

    // Creates the tracker, or resets the one already registered under the app id namespace
    override fun get(): TrackerController {
        // Every provider is queried again on each call, and no value is kept between calls.
        val context: Context = contextProvider.get()
        val appId: String = appIdProvider.get()
        val endpoint: String = endpointProvider.get()
        val okHttpClient: OkHttpClient = okHttpClientProvider.get()

        // These lazy locals are first evaluated when passed to createTracker below, so all five
        // are built during that one call.
        val networkConfiguration by lazy {
            // Events go to the endpoint by HTTP POST through the injected OkHttp client.
            NetworkConfiguration(endpoint, HttpMethod.POST)
                .okHttpClient(okHttpClient)
        }
        // Application, platform and session contexts and lifecycle, exception and install
        // autotracking are enabled; screen context and screen view autotracking are disabled.
        val trackerConfiguration by lazy {
            TrackerConfiguration(appId)
                .applicationContext(true)
                .platformContext(true)
                .sessionContext(true)
                .lifecycleAutotracking(true)
                .exceptionAutotracking(true)
                .installAutotracking(true)
                .screenContext(false)
                .screenViewAutotracking(false)
        }
        val sessionConfiguration by lazy {
            // Foreground and background session timeouts are both 30 seconds.
            SessionConfiguration(TimeMeasure(30, TimeUnit.SECONDS), TimeMeasure(30, TimeUnit.SECONDS))
        }
        val subjectConfiguration by lazy {
            SubjectConfiguration().userId("")
        }
        val emitterConfiguration by lazy {
            // Events are sent in the default grouping, with at most 25 taken per emit.
            EmitterConfiguration()
                .bufferOption(BufferOption.DefaultGroup)
                .emitRange(25)
        }

        return Snowplow.createTracker(
            context,
            appId,
            networkConfiguration,
            trackerConfiguration,
            sessionConfiguration,
            subjectConfiguration,
            emitterConfiguration
        )
    }

    /**
     * Assigns the constructor providers to the private fields; module is not stored.
     */
    init {
        this.contextProvider = contextProvider
        this.appIdProvider = appIdProvider
        this.endpointProvider = endpointProvider
        this.okHttpClientProvider = okHttpClientProvider
    }

    companion object {
        @JvmStatic
        fun create(
            module: CoreAnalyticsModule,
            contextProvider: Provider<Context>,
            appIdProvider: Provider<String>,
            endpointProvider: Provider<String>,
            okHttpClientProvider: Provider<OkHttpClient>
        ): CoreAnalyticsModule_ProvideSnowPlowTrackerFactory = CoreAnalyticsModule_ProvideSnowPlowTrackerFactory(
            module, contextProvider, appIdProvider, endpointProvider, okHttpClientProvider
        )
    }
}
