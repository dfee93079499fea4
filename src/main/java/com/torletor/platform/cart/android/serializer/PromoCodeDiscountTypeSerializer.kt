/*
 * Reads and writes a nullable PromocodeDiscountType as a plain string. The nullable type argument
 * lets the owning property hold no discount type at all.
 */
package com.torletor.platform.cart.android.serializer

import com.torletor.platform.cart.entity.PromocodeDiscountType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PromoCodeDiscountTypeSerializer : KSerializer<PromocodeDiscountType?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PromoCodeDiscountTypeSerializer", PrimitiveKind.STRING)

    /**
     * Matching ignores case. The spellings "PROCENT" and "PERCENT" give PERCENT, and unknown values
     * decode to null instead of throwing.
     */
    override fun deserialize(decoder: Decoder): PromocodeDiscountType? {
        val value = decoder.decodeString().uppercase()
        return when {
            value == "PROCENT" || value == "PERCENT" -> PromocodeDiscountType.PERCENT
            value == "ABSOLUTE" -> PromocodeDiscountType.ABSOLUTE
            else -> null
        }
    }

    override fun serialize(encoder: Encoder, value: PromocodeDiscountType?) {
        // A null value is written as an empty string, which deserialize maps back to null. A
        // non-null value is written via toString with its case unchanged, and reading ignores case
        // anyway.
        encoder.encodeString(value?.toString() ?: "")
    }
}
