package com.torletor.kmp.notifications.list.mvi

import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.notifications.list.publicstate.NotificationsListPublicState

/**
 * MVI-контракт для экрана списка уведомлений.
 */
interface NotificationsListModel : ScreenModel<NotificationsListState, NotificationsListEffect, NotificationsListPublicState>
