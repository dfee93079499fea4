// Stand-in for the RuStore SDK, which no registry serves: a failure the push client reports.
package ru.rustore.sdk.pushclient.messaging.exception

open class RuStorePushClientException(message: String?) : RuntimeException(message)
