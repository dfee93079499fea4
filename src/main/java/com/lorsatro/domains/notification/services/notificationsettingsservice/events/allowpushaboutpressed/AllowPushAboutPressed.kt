/*
 * Event type whose toParams can only be called with a HashMap in context and adds no entries to
 * it.
 */
package com.lorsatro.domains.notification.services.notificationsettingsservice.events.allowpushaboutpressed

class AllowPushAboutPressed {
    context(map: HashMap<String, Any?>)
    fun toParams() {
    }
}
