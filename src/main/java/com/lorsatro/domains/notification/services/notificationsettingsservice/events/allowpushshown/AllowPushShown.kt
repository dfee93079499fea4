/*
 * Declares an event type that carries no fields or methods of its own.
 */
package com.lorsatro.domains.notification.services.notificationsettingsservice.events.allowpushshown

class AllowPushShown
