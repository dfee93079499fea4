package com.lorsatro.domains.notification.services.notificationsettingsservice.events.allowpushaboutpressed

/** Adds the event's button type and source to the given parameter map. */
class AllowPushAboutPressedParams :
    Function1<Any, Unit> {
    /**
     * Throws ClassCastException unless map is a HashMap; overwrites existing button_type and
     * source entries.
     */
    override fun invoke(map: Any) {
        (map as HashMap<String, Any>).putAll(mapOf(
                "button_type" to ButtonType.ALL_NOTICES,
                "source" to Source126.START_PAGE
        ))
    }
}
