// Stand-in for the Snowplow tracker v2 API, which no registry serves: how events are batched.
package com.snowplowanalytics.snowplow.emitter

enum class BufferOption { DefaultGroup }
