package com.torletor.kmp.profile.authorized.mvi

/**
 * Effects of the promocode referral block.
 */
internal sealed interface `AuthorizedEffect$Referral$Old` : AuthorizedEffect {

    data object Load : `AuthorizedEffect$Referral$Old`

    /**
     * A null promocode is a valid Loaded value.
     */
    data class Loaded(val promocode: AuthorizedReferralPromocode?) : `AuthorizedEffect$Referral$Old`

    data object Copy : `AuthorizedEffect$Referral$Old`

    /**
     * Copied may carry null; without toString overrides, default data-class output applies.
     */
    data class Copied(val promocode: String?) : `AuthorizedEffect$Referral$Old`

    data object Share : `AuthorizedEffect$Referral$Old`

    data class ShareMessage(val message: String) : `AuthorizedEffect$Referral$Old`

    data object About : `AuthorizedEffect$Referral$Old`
}
