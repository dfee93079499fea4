/*
 * Converts the shared module's public notifications-list state into the Android view state the
 * list screen renders. The invoke operator copies the loading, empty and education flags. It turns
 * each item into a Notification with its HTML message flattened to plain text. Error, button and
 * section conversion go to private helpers that pick values by enum ordinal, so any ordinal
 * without a branch throws NoWhenBranchMatchedException. The injected formatter supplies the
 * fullscreen error texts.
 */
package com.torletor.platform.notifications.list.viewstate

import android.text.Html
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.InternetError
import com.torletor.kmp.notifications.list.mvi.NotificationButton
import com.torletor.kmp.notifications.list.mvi.NotificationsListError
import com.torletor.kmp.notifications.list.publicstate.NotificationsListPublicState
import com.torletor.platform.notifications.SectionType
import com.torletor.platform.notifications.list.NotificationsListErrorFormatter
import com.torletor.platform.notifications.list.entity.Notification
import kotlinx.collections.immutable.toPersistentList

class NotificationsListStateToViewStateMapper(
    private val errorFormatter: NotificationsListErrorFormatter,
) {

    /**
     * Builds a new view state on each call and leaves isScrolledToBottom at its default false. A
     * null initialError gives no fullscreen error.
     */
    internal operator fun invoke(
        state: NotificationsListPublicState
    ): NotificationsListViewState {
        return NotificationsListViewState(
            isLoading = state.isInitialLoading,
            isEmpty = state.isEmpty,
            fullscreenError = state.initialError?.toFullscreenErrorState(),
            notifications = state.items.map {
                // A null messageHtml is parsed as an empty string. trimEnd drops trailing
                // whitespace, such as the newlines that block tags can leave after parsing, so the
                // message does not end in blank lines.
                Notification(
                    id = it.id,
                    title = it.title,
                    promoCode = it.promoCode,
                    date = it.date,
                    isRead = it.isRead,
                    message = Html
                        .fromHtml(it.messageHtml.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
                        .toString()
                        .trimEnd(),
                    button = it.button?.toNotificationButton(),
                )
            }.toPersistentList(),
            showBottomSheet = state.isEducationVisible,
            section = toSectionType(state.section.ordinal)
        )
    }

    // Error kinds are matched by their declaration order in the shared module.
    private fun NotificationsListError.toFullscreenErrorState():
        NotificationsListViewState.FullScreenErrorState {
        // Inserting or reordering kinds in the shared enum silently remaps them here without a
        // compile error. For example, ordinal 2 becomes an ApiErrorNew, and ordinals 6 and above
        // throw.
        val baseError: BaseError = when (kind.ordinal) {
            0 -> InternetError.CONNECT

            1 -> InternetError.SOCKET_TIMEOUT

            // Only this branch keeps the server details. A missing code becomes an empty string
            // and a missing httpCode becomes -1.
            2 ->
                ApiErrorNew(
                    code = code.orEmpty(),
                    httpCode = httpCode ?: -1,
                    message = message,
                    nextTryAllowedAt = nextTryAllowedAt,
                    description = description,
                    conditions = conditions
                )

            3 -> InternetError.WAF_BAN

            4 -> InternetError.SERIALIZATION

            5 -> InternetError.OTHER

            else -> throw NoWhenBranchMatchedException()
        }

        // Title and subtitle are both derived from the same baseError, so they always describe one
        // error kind.
        return NotificationsListViewState.FullScreenErrorState(
            title = errorFormatter.getFullscreenErrorTitle(baseError),
            subtitle = errorFormatter.getFullscreenErrorSubtitle(baseError),
        )
    }

    // Button actions are matched by their declaration order in the shared module.
    private fun NotificationButton.toNotificationButton(): Notification.Button {
        // The initializer reads the receiver's action property, because the local val is not yet
        // in scope there. Ordinal 0 maps to REDIRECT, 1 to COPY, and any other throws.
        val action = when (action.ordinal) {
            0 -> Notification.ButtonAction.REDIRECT

            1 -> Notification.ButtonAction.COPY

            else -> throw NoWhenBranchMatchedException()
        }

        // Arguments are positional, so their order must match the Notification.Button constructor.
        return Notification.Button(
            name,
            action,
            redirectUrl
        )
    }

    // Sections are matched by their declaration order in the shared module.
    private fun toSectionType(sectionOrdinal: Int): SectionType {
        // Ordinals 0 to 3 map in order; 4 or above throws.
        return when (sectionOrdinal) {
            0 -> SectionType.ALL
            1 -> SectionType.ACTIONS
            2 -> SectionType.PROMOCODES
            3 -> SectionType.ORDERS
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
