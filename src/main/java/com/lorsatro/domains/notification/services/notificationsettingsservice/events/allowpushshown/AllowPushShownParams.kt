package com.lorsatro.domains.notification.services.notificationsettingsservice.events.allowpushshown

/** Adds the event's source to the given parameter map. */
class AllowPushShownParams :
    Function1<Any, Unit> {
    /**
     * Throws ClassCastException unless map is a HashMap; replaces any existing source entry.
     */
    override fun invoke(map: Any) {
        (map as HashMap<String, Any>).putAll(mapOf(
                "source" to Source129.START_PAGE
        ))
    }
}
