package com.torletor.kmp.profile.authorized.mvi

import com.torletor.kmp.profile.data.ProfileOmniReferral

/**
 * Both fields take part in equality and appear in the printed form.
 */
internal data class `AuthorizedEffect$Referral$Omni$Loaded`(val referral: ProfileOmniReferral, val openSheet: Boolean) : AuthorizedEffect {
    override fun toString(): String = "Loaded(referral=$referral, openSheet=$openSheet)"
}
