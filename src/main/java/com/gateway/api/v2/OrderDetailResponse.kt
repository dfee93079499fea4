/*
 * Models an order's detail payload for kotlinx.serialization. Six fields are required and the rest
 * are nullable, defaulting to null so they may be missing from input. The noProductActionID field
 * travels as a plain integer through a nested serializer, and an unmatched integer fails decoding
 * of the whole response.
 */
package com.gateway.api.v2

import kotlin.time.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.serializer

@Serializable
data class OrderDetailResponse(
	val id: String,
	val delivery: OrderDetailResponseDelivery,
	val createdAt: Instant,
	val isOrderEditable: Boolean,
	val isIdVerificationRequired: Boolean,
	val isOrderUpdating: Boolean,
	val state: OrderState? = null,
	val orderPaymentInfo: OrderDetailResponseOrderPaymentInfo? = null,
	val payment: OrderDetailResponsePayment? = null,
	val paySum: Double? = null,
	val totalCost: Double? = null,
	val totalPrice: Double? = null,
	val discountValue: Double? = null,
	val saving: Double? = null,
	val savingLenta: Double? = null,
	val pickingCost: Double? = null,
	val totalWeight: Double? = null,
	val goodsPriceWithDiscount: Double? = null,
	val comment: String? = null,
	val noProductActionID: NoProductActionID? = null,
	val cancellationReasonList: List<OrderDetailResponseCancellationReasonListInner>? = null,
	val loyalty: Loyalty? = null,
	val items: List<OrderDetailResponseItemsInner>? = null,
	val baseGoodsCost: Double? = null
) {

	/**
	 * Each entry carries the integer used on the wire, and the entry names only mirror those
	 * integers.
	 */
	@Serializable(with = NoProductActionIDSerializer::class)
	enum class NoProductActionID(val value: Int) {

		_0(0),
		_1(1),
		_2(2),
		_3(3),
		_4(4);
	}

	// Encodes the enum as its integer value
	object NoProductActionIDSerializer : KSerializer<NoProductActionID> {

		/**
		 * Reusing Int's descriptor makes formats treat this type as a primitive integer, so JSON 3
		 * maps to _3.
		 */
		override val descriptor: SerialDescriptor = Int.serializer().descriptor

		override fun deserialize(decoder: Decoder): NoProductActionID {
			val intValue = decoder.decodeSerializableValue(Int.serializer())
			// This is a linear search over the five entries. For example, 7 matches none and
			// throws instead of yielding null.
			return NoProductActionID.entries.find { it.value == intValue }
					?: throw SerializationException("Unknown enum value: $intValue")
		}

		override fun serialize(encoder: Encoder, value: NoProductActionID) {
			// Only the wrapped integer is written, so _2 encodes as 2.
			encoder.encodeSerializableValue(Int.serializer(), value.value)
		}
	}
}
