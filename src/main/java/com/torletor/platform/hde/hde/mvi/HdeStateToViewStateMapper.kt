/*
 * Maps HdeState to HdeViewState for display. The HDE flags and URL are copied unchanged, and the
 * optional web error code becomes localized title and subtitle text read through the Context. A
 * null code gives null texts and no error, and the page stays shown.
 */
package com.torletor.platform.hde.hde.mvi

import android.content.Context
import com.icemobile.lenta.prod.R

class HdeStateToViewStateMapper(private val context: Context) :
    (HdeState) -> HdeViewState {

    override fun invoke(state: HdeState): HdeViewState {
        with(state) {
            return HdeViewState(
                hdeIsLoading = hdeIsLoading,
                hdeIsError = hdeIsError,
                hdeUrl = hdeUrl,
                hdeIsLoaded = hdeIsLoaded,
                webErrorTitle = webErrorCode?.let {
                    // Three codes select the no-connection strings. Any other non-null code, such
                    // as 404, falls through to the server-error strings.
                    when (it) {
                        // WebView error codes shown as a connection problem
                        -11,
                        -2,
                        -5 ->
                            context.getString(R.string.hde_error_android_error_no_connection_title)
                        else -> context.getString(R.string.hde_error_android_server_error_title)
                    }
                },
                webErrorSubtitle = webErrorCode?.let {
                    // Keep this code list the same as the title branch, so that the title and
                    // subtitle describe the same error.
                    when (it) {
                        -11,
                        -2,
                        -5 ->
                            context.getString(R.string.hde_error_android_error_no_connection_subtitle)
                        else -> context.getString(R.string.hde_error_android_server_error_subtitle)
                    }
                },
                webShowsError = webErrorCode != null,
                webShowsPage = webErrorCode == null || webIsLoading,
                webIsLoading = webIsLoading
            )
        }
    }
}
