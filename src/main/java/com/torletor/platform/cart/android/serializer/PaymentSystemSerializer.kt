/*
 * Converts a PaymentSystem to and from a string. Decoding accepts several spellings of each system
 * and falls back to CARD for any unrecognised value, so unknown input never throws.
 */
package com.torletor.platform.cart.android.serializer

import com.torletor.platform.cart.entity.payment.PaymentSystem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PaymentSystemSerializer : KSerializer<PaymentSystem> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PaymentSystemSerializer", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): PaymentSystem {
        // The input is upper-cased before matching, so "visa" and "Visa" both match. "MASTERCARD"
        // and "MASTER" both give MASTER. "SBP" and its Cyrillic spelling give SBP. "YANDEX_PAY"
        // and "YANDEXPAY" give YANDEX_PAY.
        return when(decoder.decodeString().uppercase()) {
            "VISA" -> PaymentSystem.VISA
            "MASTERCARD" -> PaymentSystem.MASTER
            "MASTER" -> PaymentSystem.MASTER
            "MIR" -> PaymentSystem.MIR
            "SBP" -> PaymentSystem.SBP
            "СБП" -> PaymentSystem.SBP
            "YANDEX_PAY" -> PaymentSystem.YANDEX_PAY
            "YANDEXPAY" -> PaymentSystem.YANDEX_PAY
            "SBER_PAY" -> PaymentSystem.SBER_PAY
            else -> PaymentSystem.CARD
        }
    }

    override fun serialize(encoder: Encoder, value: PaymentSystem) {
        // Output is the lower-cased toString of the value. Decoding upper-cases it again before
        // matching, so the letter case written here does not affect what is read back.
        val asString = value.toString().lowercase()
        encoder.encodeString(asString)
    }
}
