/*
 * Event type whose toParams requires a HashMap context and writes nothing into it.
 */
package com.lorsatro.domains.notification.services.notificationsettingsservice.events.allowpushclosed

class AllowPushClosed {
    context(map: HashMap<String, Any?>)
    fun toParams() {
    }
}
