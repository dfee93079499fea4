/*
 * Turns screen dependencies into callbacks. Geolocation errors are passed with their provider type
 * to onGeolocationError using the captured sink, and the fragment's view model is wrapped as
 * composable content that renders FindPickupLocationContent.
 */
package com.torletor.platform.receivemethod.map.ui

import androidx.compose.runtime.Composable
import com.lansatec.core.error.errors.YandexError
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationContent
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationFragment
import com.torletor.platform.receivemethod.analytics.GeolocationProviderType
import com.torletor.platform.receivemethod.map.SelectOnMapEffect

fun geolocationErrorHandler(
    effect: (SelectOnMapEffect) -> Unit
): (GeolocationProviderType, YandexError) -> Unit = { providerType, error ->
    onGeolocationError(effect, providerType, error)
}

fun findPickupLocationContent(fragment: FindPickupLocationFragment): @Composable () -> Unit = {
    FindPickupLocationContent(fragment.viewModel)
}
