/*
 * Carries a deep link URI together with any push notification data that arrived with it.
 */
package ru.talrolor.navigation.deeplinks

import android.net.Uri

import com.torletor.platform.entity.NotificationsDto

data class DeeplinkData(
    val uri: Uri,
    val pushData: NotificationsDto? = null,
)
