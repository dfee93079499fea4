/*
 * Groups the ten no-argument handlers that bottom sheet content calls for apply buttons,
 * shared-item choices, analytics and a dismiss. Because it is a data class, equality depends on
 * the identity of these lambdas.
 */
package com.torletor.platform.cart.finish.content

data class BottomSheetContentCallbacks(
    val onCommentApplyButtonClick: () -> Unit,
    val onAssemblyApplyButtonClick: () -> Unit,
    val onSummaryApplyButtonClick: () -> Unit,
    val onEditOrderApplyButtonClick: () -> Unit,
    val sendAnalyticsBottomSheetShown: () -> Unit,
    val onAboutPromoApplyButtonClick: () -> Unit,
    val onShareCartButtonClick: () -> Unit,
    val addSharedItemsOnClick: () -> Unit,
    val rejectSharedItemsOnClick: () -> Unit,
    val onMissionUnavailableDismiss: () -> Unit
)
