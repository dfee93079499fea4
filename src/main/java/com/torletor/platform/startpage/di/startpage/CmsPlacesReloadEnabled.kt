/*
 * Reports CMS places reloading as enabled when either the new-widgets CMS toggle or the
 * subscription-entry toggle is on.
 */
package com.torletor.platform.startpage.di.startpage

import com.torletor.platform.startpage.di.StartPageDependencies

internal class CmsPlacesReloadEnabled(
    private val dependencies: StartPageDependencies,
) : () -> Boolean {

    override fun invoke(): Boolean =
        dependencies.togglesRepository.expStartPageNewWidgetsCms() ||
            dependencies.togglesRepository.expSubscriptionEntryStart()
}
