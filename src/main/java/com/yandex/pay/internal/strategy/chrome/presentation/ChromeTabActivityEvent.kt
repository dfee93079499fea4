/*
 * Sealed set of chrome tab activity events; its only case asks for the redirect app to be opened.
 */
package com.yandex.pay.internal.strategy.chrome.presentation

internal sealed interface ChromeTabActivityEvent {
    data object OpenRedirectApp : ChromeTabActivityEvent
}
