/*
 * Sealed set of clubs snackbar messages, each a GlobalSnackbar, so a when over them can cover
 * every case.
 */
package com.lansatec.clubs

import com.torletor.platform.notify.GlobalSnackbar

@Suppress("UseDataClass")
sealed interface ClubsGlobalSnackbar : GlobalSnackbar {

    data object ZooclubSuccessfulJoin : ClubsGlobalSnackbar
    /**
     * Error variants carry their message text, while the object variants carry no data.
     */
    data class ZooclubError(val text: String) : ClubsGlobalSnackbar
    data object ZooclubPetWasAdded : ClubsGlobalSnackbar

    data class BarclubError(val text: String) : ClubsGlobalSnackbar

    data object AppDiscoveryJoiningSuccess : ClubsGlobalSnackbar
    data class AppDiscoveryError(val text: String) : ClubsGlobalSnackbar
    data object AppDiscoveryCarouselPaginationError : ClubsGlobalSnackbar
}
