/*
 * Closed set of intents for the update-application screen: its display with update details, going
 * back, promo copying and store opening.
 */
package com.torletor.platform.inappupdate.updateapplication.intent

import com.torletor.platform.inappupdate.UpdateApplicationType

/**
 * Being sealed, when-expressions covering every case compile without an else branch.
 */
sealed interface UpdateApplicationIntent {

    data class Shown(
        val updateType: UpdateApplicationType,
        val isPromocode: Boolean,
        val actionId: String?,
        val buttonLink: String
    ) : UpdateApplicationIntent

    data object Back : UpdateApplicationIntent

    data object CopyPromo : UpdateApplicationIntent

    data class OpenStore(val url: String) : UpdateApplicationIntent
}
