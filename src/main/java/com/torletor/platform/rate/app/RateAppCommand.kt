/*
 * Navigation commands for the rate-app flow, each carried out by RateAppNavigator: open the store,
 * show the sheet, open support chat, or dismiss it.
 */
package com.torletor.platform.rate.app

import com.torletor.platform.navigation.Command
import com.torletor.platform.rate.app.analytics.RateAppSource

sealed class RateAppCommand : Command {

    data object OpenStore : RateAppCommand()

    data class OpenRateApp(
        val source: RateAppSource
    ) : RateAppCommand()

    data object OpenSupportChat : RateAppCommand()

    /**
     * Defaults to RateAppFragment's simple name, which the navigator passes unchanged to
     * dismissDialog.
     */
    data class DismissDialog(
        val fragmentSimpleName: String = RateAppFragment::class.java.simpleName
    ) : RateAppCommand()
}
