package com.torletor.kmp.profile.authorized.mvi

/**
 * Every field is nullable, so a Loaded effect may carry no data at all.
 */
internal data class `AuthorizedEffect$User$Loaded`(
    val user: AuthorizedUser?,
    val address: String?,
    val purchasedDeliveryOrdersCount: Int?,
) : AuthorizedEffect {
    /**
     * Lists all three fields; null ones print as "null".
     */
    override fun toString(): String =
        "Loaded(user=$user, address=$address, purchasedDeliveryOrdersCount=$purchasedDeliveryOrdersCount)"
}
