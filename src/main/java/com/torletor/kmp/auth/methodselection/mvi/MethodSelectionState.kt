/*
 * Holds the method-selection screen state: the chosen variant, two checkbox values, the
 * advertising permission, a loading flag and the social provider in progress.
 */
package com.torletor.kmp.auth.methodselection.mvi

import com.torletor.kmp.auth.methodselection.data.MethodSelectionVariant
import com.torletor.kmp.auth.methodselection.data.SocialAuthProvider

data class MethodSelectionState(
    val expVariant: MethodSelectionVariant,
    val consentSelected: Boolean,
    val advertisingMailingSelected: Boolean,
    val permissionAdvCommunications: Boolean,
    val isLoading: Boolean,
    val activeProvider: SocialAuthProvider?,
) {
    /**
     * Null unless the permission flag is set; for example, permission false with mailing true
     * gives null, and permission true with mailing false gives false.
     */
    val acceptMarketingCommunications: Boolean?
        get() = advertisingMailingSelected.takeIf { permissionAdvCommunications }
}
