/*
 * Defines the closed set of navigation commands for the start page, which StartPageNavigator
 * matches on; only OpenMainPage carries data, the home page source and its initial flags.
 */
package com.torletor.platform.startpage

import com.torletor.platform.main.analytics.HomePageSource
import com.torletor.platform.main.home.HomePageAdditionalFlow
import com.torletor.platform.navigation.Command

sealed interface StartPageCommand : Command {

    data object Back : StartPageCommand

    data object OpenStartPage : StartPageCommand

    data class OpenMainPage(
        val source: HomePageSource,
        val initialFlags: List<HomePageAdditionalFlow>
    ) : StartPageCommand

    data object OpenSupport : StartPageCommand

    data object OpenGame : StartPageCommand
}
