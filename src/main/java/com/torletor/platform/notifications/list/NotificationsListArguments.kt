/*
 * Holds the notification source and section type that configure one notifications list screen.
 */
package com.torletor.platform.notifications.list

import com.torletor.platform.notifications.SectionType
import com.torletor.platform.notifications.analytics.additional.NotificationsSource

class NotificationsListArguments(
    val source: NotificationsSource,
    val sectionType: SectionType
)
