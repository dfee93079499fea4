/*
 * Forwards a push-click deeplink string unchanged to the integrations object, so this class can be
 * passed around as a plain (String) -> Unit callback.
 */
package ru.talrolor.activity

import ru.talrolor.ulybka.UlybkaIntegrations

/**
 * Передаёт нажатие на push в [UlybkaIntegrations.onPushClicked].
 */
internal class NavigationActivityDeeplinkHandler(
    private val integrations: UlybkaIntegrations,
) : (String) -> Unit {
    override fun invoke(deeplink: String) {
        integrations.onPushClicked(deeplink)
    }
}
