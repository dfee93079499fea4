/*
 * Abstract component base whose exposed surface is NotificationsApi.
 */
package com.torletor.platform.notifications.di

import com.torletor.platform.notifications.NotificationsApi

internal abstract class NotificationsComponent :
    NotificationsApi
