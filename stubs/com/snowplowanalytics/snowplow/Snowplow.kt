// Stand-in for the Snowplow tracker v2 API, which no registry serves: creates one tracker per namespace; the first becomes the default.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.core.tracker.ServiceProvider
import com.snowplowanalytics.core.tracker.TrackerControllerImpl
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController

object Snowplow {
    private val serviceProviders = mutableMapOf<String, ServiceProvider>()

    var defaultServiceProvider: ServiceProvider? = null
        private set

    @Synchronized
    fun createTracker(
        context: Context,
        namespace: String,
        network: NetworkConfiguration,
        vararg configurations: Configuration
    ): TrackerController {
        val provider = ServiceProvider(namespace, configurations.toList())
        serviceProviders[namespace] = provider
        if (defaultServiceProvider == null || defaultServiceProvider?.namespace == namespace) {
            defaultServiceProvider = provider
        }
        return TrackerControllerImpl(provider).also { provider.trackerController = it }
    }
}
