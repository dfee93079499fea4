// Stand-in for the Snowplow tracker v2 API, which no registry serves: the tracker's set-up, kept as given.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.emitter.BufferOption
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.util.TimeMeasure
import okhttp3.OkHttpClient

interface Configuration

class NetworkConfiguration(val endpoint: String, val method: HttpMethod) : Configuration {
    var okHttpClient: OkHttpClient? = null
        private set

    fun okHttpClient(client: OkHttpClient): NetworkConfiguration = apply { okHttpClient = client }
}

class TrackerConfiguration(val appId: String) : Configuration {
    var applicationContext = false
        private set
    var platformContext = false
        private set
    var sessionContext = false
        private set
    var lifecycleAutotracking = false
        private set
    var exceptionAutotracking = false
        private set
    var installAutotracking = false
        private set
    var screenContext = false
        private set
    var screenViewAutotracking = false
        private set

    fun applicationContext(enabled: Boolean) = apply { applicationContext = enabled }
    fun platformContext(enabled: Boolean) = apply { platformContext = enabled }
    fun sessionContext(enabled: Boolean) = apply { sessionContext = enabled }
    fun lifecycleAutotracking(enabled: Boolean) = apply { lifecycleAutotracking = enabled }
    fun exceptionAutotracking(enabled: Boolean) = apply { exceptionAutotracking = enabled }
    fun installAutotracking(enabled: Boolean) = apply { installAutotracking = enabled }
    fun screenContext(enabled: Boolean) = apply { screenContext = enabled }
    fun screenViewAutotracking(enabled: Boolean) = apply { screenViewAutotracking = enabled }
}

class SessionConfiguration(val foregroundTimeout: TimeMeasure, val backgroundTimeout: TimeMeasure) : Configuration

class SubjectConfiguration : Configuration {
    var userId: String? = null
        private set

    fun userId(userId: String?): SubjectConfiguration = apply { this.userId = userId }
}

class EmitterConfiguration : Configuration {
    var bufferOption: BufferOption? = null
        private set
    var emitRange: Int = 0
        private set

    fun bufferOption(option: BufferOption): EmitterConfiguration = apply { bufferOption = option }
    fun emitRange(range: Int): EmitterConfiguration = apply { emitRange = range }
}
