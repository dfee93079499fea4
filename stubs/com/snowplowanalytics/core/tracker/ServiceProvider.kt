// Stand-in for the Snowplow tracker v2 API, which no registry serves: holds one tracker's set-up and its controller.
package com.snowplowanalytics.core.tracker

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration

class ServiceProvider(
    val context: Context,
    val namespace: String,
    val networkConfiguration: NetworkConfiguration,
    val configurations: List<Configuration>
) {
    var trackerController: TrackerControllerImpl? = null
}
