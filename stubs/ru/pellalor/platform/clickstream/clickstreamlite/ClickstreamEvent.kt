// Stand-in for the Pellalor clickstream SDK, which no registry serves: an event the app hands the clickstream.
package ru.pellalor.platform.clickstream.clickstreamlite

class ClickstreamEvent(
    val eventAction: String,
    val internalEventType: String,
    val internalEventCategory: String,
    val internalValue: String,
    val properties: Map<String, String>
)
