// Stand-in for the Snowplow tracker v2 API, which no registry serves: holds one tracker's set-up and its controller.
package com.snowplowanalytics.core.tracker

import com.snowplowanalytics.snowplow.configuration.Configuration

class ServiceProvider(
    val namespace: String,
    val configurations: List<Configuration>
) {
    var trackerController: TrackerControllerImpl? = null
}
