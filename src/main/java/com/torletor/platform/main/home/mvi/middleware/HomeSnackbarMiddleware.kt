/*
 * Turns home effects arriving on the actions stream into global snackbar calls. The class acts as
 * a function of the actions and state flows, but it never reads state. The flow it returns never
 * emits, so it is cold: snackbars appear only while something collects it. Error effects go
 * through the formatter and carry a source tag, while other effects map to fixed or plain-text
 * snackbars.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.android.analytics.showSnackbarWithError
import com.torletor.platform.main.MainGlobalSnackBar
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.ReviewableItemsEffect
import com.torletor.platform.main.home.mvi.effects.SnackbarEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

internal class HomeSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: AndroidErrorTextFormatter
) : (Flow<*>, Flow<*>) -> Flow<HomeEffect> {

    // Shows snackbars for home effects; emits nothing downstream.
    override fun invoke(actions: Flow<*>, state: Flow<*>): Flow<HomeEffect> = flow<HomeEffect> {
        // Values that are not HomeEffect are dropped here, and collect suspends until actions
        // completes, so the returned flow finishes only when actions does.
        actions.filterIsInstance<HomeEffect>().collect { homeEffect ->
            when (homeEffect) {
                is ReviewableItemsEffect.ReviewCommentAdded -> {
                    globalSnackbarNotificator.showSnackbar(MainGlobalSnackBar.ReviewCommentAdded)
                }
                is ReviewableItemsEffect.ReviewItemsError -> {
                    val error = homeEffect.error
                    val snackbar = MainGlobalSnackBar.MainError(
                        text = errorTextFormatter.getSnackbarErrorText(error)
                    )
                    // The raw error and a tag naming where it came from are passed along with the
                    // formatted snackbar.
                    globalSnackbarNotificator.showSnackbarWithError(snackbar, error, "home_review_items")
                }
                is DeliveryMissionEffect.SelectError -> {
                    val error = homeEffect.error
                    val snackbar = MainGlobalSnackBar.MainError(
                        text = errorTextFormatter.getSnackbarErrorText(error)
                    )
                    // This follows the same path as the review error branch and differs only in
                    // its tag.
                    globalSnackbarNotificator.showSnackbarWithError(snackbar, error, "home_delivery_mission_select")
                }
                is SnackbarEffect.SnackbarInfoShow -> {
                    // The description is shown unformatted, unlike the error branches.
                    val snackbar = MainGlobalSnackBar.SnackbarInfoShow(
                        text = homeEffect.description
                    )
                    globalSnackbarNotificator.showSnackbar(snackbar)
                }
                else -> Unit
            }
        }
    }
}
