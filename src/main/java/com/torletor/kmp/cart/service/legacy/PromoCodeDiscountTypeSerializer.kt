/*
 * Converts a promo discount type between its string wire form and the domain enum, accepting two
 * spellings for percent when reading.
 */
package com.torletor.kmp.cart.service.legacy

import com.torletor.kmp.cart.domain.PromocodeDiscountType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PromoCodeDiscountTypeSerializer : KSerializer<PromocodeDiscountType?> {
    /**
     * Declared as a primitive string kind, so a containing class reads and writes this field as a
     * plain string value.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CartPromoDiscount", PrimitiveKind.STRING)

    // Wire values are matched case-insensitively; unknown values map to null.
    override fun deserialize(decoder: Decoder): PromocodeDiscountType? {
        // Example: "procent" uppercases to "PROCENT" and yields PERCENT.
        return when (decoder.decodeString().uppercase()) {
            "PROCENT", "PERCENT" -> PromocodeDiscountType.PERCENT
            "ABSOLUTE" -> PromocodeDiscountType.ABSOLUTE
            else -> null
        }
    }

    override fun serialize(encoder: Encoder, value: PromocodeDiscountType?) {
        // Writes the enum constant's name, so PERCENT goes out as "PERCENT"; null is written as an
        // empty string, which deserialize maps back to null.
        encoder.encodeString(value?.name ?: "")
    }
}
