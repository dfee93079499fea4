// Stand-in for the Snowplow tracker v2 API, which no registry serves: the tracker's set-up; of the settings the code chooses, the tracker keeps only whether it has a session.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.emitter.BufferOption
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.util.TimeMeasure
import okhttp3.OkHttpClient

interface Configuration

class NetworkConfiguration(val endpoint: String, val method: HttpMethod) : Configuration {
    fun okHttpClient(client: OkHttpClient): NetworkConfiguration = this
}

class TrackerConfiguration(val appId: String) : Configuration {
    var sessionContext = false
        private set

    fun applicationContext(enabled: Boolean) = this
    fun platformContext(enabled: Boolean) = this
    fun sessionContext(enabled: Boolean) = apply { sessionContext = enabled }
    fun lifecycleAutotracking(enabled: Boolean) = this
    fun exceptionAutotracking(enabled: Boolean) = this
    fun installAutotracking(enabled: Boolean) = this
    fun screenContext(enabled: Boolean) = this
    fun screenViewAutotracking(enabled: Boolean) = this
}

class SessionConfiguration(val foregroundTimeout: TimeMeasure, val backgroundTimeout: TimeMeasure) : Configuration

class SubjectConfiguration : Configuration {
    fun userId(userId: String?): SubjectConfiguration = this
}

class EmitterConfiguration : Configuration {
    fun bufferOption(option: BufferOption): EmitterConfiguration = this
    fun emitRange(range: Int): EmitterConfiguration = this
}
