/*
 * Lists the effects the update screen's store accepts. The reducer changes state only on
 * CopyPromo.Success; every other effect leaves state unchanged.
 */
package com.torletor.kmp.inappupdate.updateapplication.mvi

import com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationType

sealed interface UpdateApplicationEffect {

    data class Shown(
        val updateType: UpdateApplicationType,
        val isPromocode: Boolean,
        val actionId: String?,
        val buttonLink: String,
    ) : UpdateApplicationEffect

    sealed interface Navigation : UpdateApplicationEffect {

        /**
         * The url is carried as given, and the reducer never reads it.
         */
        data class OpenStore(val url: String) : Navigation

        data object Back : Navigation
    }

    sealed interface CopyPromo : UpdateApplicationEffect {

        data object Start : CopyPromo

        data object Success : CopyPromo
    }
}
