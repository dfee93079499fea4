/*
 * Turns screen intents into effects for the shared list model, and exposes that model's state as
 * view state. uiState passes every publicStateFlow value through the mapper. accept reads the
 * current state once and builds at most one effect per intent, then hands it to listModel.effect.
 * A CREATED lifecycle event is the exception: it starts the model and produces no effect. When the
 * ViewModel is cleared, the injected feature is closed.
 */
package com.torletor.platform.notifications.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.notifications.NotificationsListFeature
import com.torletor.kmp.notifications.list.mvi.NotificationButton
import com.torletor.kmp.notifications.list.mvi.NotificationButtonAction
import com.torletor.kmp.notifications.list.mvi.NotificationItem
import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.kmp.notifications.list.mvi.NotificationsListModel
import com.torletor.platform.notifications.list.intent.NotificationsListIntent
import com.torletor.platform.notifications.list.entity.Notification
import com.torletor.platform.notifications.list.intent.toKmp
import com.torletor.platform.notifications.list.viewstate.NotificationsListStateToViewStateMapper
import com.torletor.platform.notifications.list.viewstate.NotificationsListViewState
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class NotificationsListViewModel(
    private val feature: NotificationsListFeature,
    val listModel: NotificationsListModel,
    mapper: NotificationsListStateToViewStateMapper,
) : ViewModel() {

    /**
     * Lazily starts collecting on the first subscriber and keeps collecting until viewModelScope
     * ends. initialValue maps the model's current state synchronously, so the first collector gets
     * a view state before any new emission arrives.
     */
    val uiState: StateFlow<NotificationsListViewState> = listModel
        .publicStateFlow
        .map(mapper::invoke)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = mapper(listModel.publicStateFlow.value),
        )

    fun accept(intent: NotificationsListIntent) {
        // This check runs before the when below, so CREATED returns early and never reaches that
        // when's else branch.
        if (intent is NotificationsListIntent.LifecycleChanged && intent.state == LifecycleState.CREATED) {
            listModel.start()
            return
        }
        // This snapshot is taken once, and only the ScrolledToBottom branch reads it.
        val state = listModel.publicStateFlow.value
        val effect = when (intent) {
            is NotificationsListIntent.SelectSection -> NotificationsListEffect.SelectSection(
                section = intent.section.toKmp(),
            )
            NotificationsListIntent.RetryInitial -> NotificationsListEffect.RetryInitial
            NotificationsListIntent.ScrolledToBottom -> {
                // For example, if the last next-page load left nextPageError non-null, reaching
                // the bottom sends RetryNextPage instead of LoadNextPage.
                if (state.nextPageError == null) {
                    NotificationsListEffect.LoadNextPage
                } else {
                    NotificationsListEffect.RetryNextPage
                }
            }

            is NotificationsListIntent.VisibleNotifications -> NotificationsListEffect.VisibleItemIdsChanged(
                ids = intent.ids,
            )
            NotificationsListIntent.MarkAsRead -> NotificationsListEffect.LifecycleStopped

            is NotificationsListIntent.LifecycleChanged -> when (intent.state) {
                LifecycleState.RESUMED -> NotificationsListEffect.LifecycleResumed
                LifecycleState.STOPPED -> NotificationsListEffect.LifecycleStopped
                else -> null
            }

            is NotificationsListIntent.NotificationClicked -> NotificationsListEffect.NotificationActionPressed(
                item = intent.notification.run {
                    // Copies the platform Notification field by field into the shared
                    // NotificationItem; message becomes messageHtml, and a null button stays null.
                    NotificationItem(
                        id = id,
                        date = date,
                        isRead = isRead,
                        promoCode = promoCode,
                        title = title,
                        button = button?.run {
                            NotificationButton(
                                name = name,
                                action = when (action) {
                                    Notification.ButtonAction.REDIRECT -> NotificationButtonAction.REDIRECT
                                    Notification.ButtonAction.COPY -> NotificationButtonAction.COPY
                                },
                                redirectUrl = redirectUrl,
                            )
                        },
                        messageHtml = message,
                    )
                },
            )

            NotificationsListIntent.Back -> NotificationsListEffect.BackPressed
            NotificationsListIntent.OpenCatalog -> NotificationsListEffect.OpenCatalogPressed
            NotificationsListIntent.OpenNotificationSettings -> NotificationsListEffect.EducationPressed
            is NotificationsListIntent.BottomSheetState -> null
        }
        // A null effect is dropped, so listModel.effect is called at most once per intent.
        effect?.let(listModel::effect)
    }

    override fun onCleared() {
        // The feature is closed before super.onCleared; listModel is not stopped explicitly here.
        feature.close()
        super.onCleared()
    }
}
