/*
 * Bundles the values handed to the container when it builds the feature's component.
 */
package com.torletor.platform.enable.notifications.di

import android.content.Context
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.analytics.Analytics

class EnableNotificationsInitialization(
    val dependencies: EnableNotificationsDependencies,
    val context: Context,
    val analytics: Analytics
) : Dependencies
