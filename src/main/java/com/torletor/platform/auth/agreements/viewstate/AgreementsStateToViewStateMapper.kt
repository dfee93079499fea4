/*
 * Maps an agreements screen state to the view state the screen renders. Title, url, content and
 * the loading flag are copied as they are, and the nullable error code becomes localized error
 * texts plus visibility flags.
 */
package com.torletor.platform.auth.agreements.viewstate

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.auth.agreements.AgreementsState

class AgreementsStateToViewStateMapper(
    private val context: Context,
) : (AgreementsState) -> AgreementsViewState {
    override fun invoke(state: AgreementsState): AgreementsViewState {
        // showsPage is true when there is no error or while loading. So errorCode -2 with
        // isLoading true gives showsError and showsPage both true.
        return AgreementsViewState(
            title = state.title,
            url = state.url,
            content = state.content,
            // Error codes -11, -2 and -5 are shown as a missing connection
            errorTitle = when (state.errorCode) {
                -11,
                -2,
                -5, -> context.getString(R.string.lp_core_error_android_error_no_connection_title)
                // A null code means no error, so both texts stay null.
                null -> null
                else -> context.getString(R.string.lp_core_error_android_server_error_title)
            },
            errorSubtitle = state.errorCode?.let {
                when (it) {
                    -11,
                    -2,
                    -5, -> context.getString(R.string.lp_core_error_android_error_no_connection_subtitle)
                    else -> context.getString(R.string.lp_core_error_android_server_error_subtitle)
                }
            },
            showsError = state.errorCode != null,
            showsPage = state.errorCode == null || state.isLoading,
            isLoading = state.isLoading,
        )
    }
}
