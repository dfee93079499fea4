/*
 * Maps JSON settings keys onto Kotlin fields with kotlinx.serialization; every field has a
 * default, so any key may be absent.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.network.models.contacts.ContactId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as null, but is_checkout_onboarded becomes false; the shipping contact comes
 * from the plain contact_id key.
 */
@Serializable
internal data class UserSettingsDto(
    @SerialName("card_id")
    val cardId: CardId? = null,
    @SerialName("address_id")
    val addressId: String? = null,
    @SerialName("billing_contact_id")
    val billingContactId: ContactId? = null,
    @SerialName("contact_id")
    val shippingContactId: ContactId? = null,
    @SerialName("is_checkout_onboarded")
    val isCheckoutOnboarded: Boolean? = false,
)
