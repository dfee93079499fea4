/*
 * Lets kotlinx.serialization carry a FinancialAmount as a single string primitive named amount.
 * Encoding writes BigDecimal's string form, and decoding goes through the String constructor, so a
 * negative value throws NegativeAmount and a non-numeric one throws NumberFormatException.
 */
package com.yandex.pay.core.finances

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public class FinancialAmountSerializer : KSerializer<FinancialAmount> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "amount", PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): FinancialAmount = FinancialAmount(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: FinancialAmount) {
        encoder.encodeString(value.toString())
    }

}
