/*
 * Holds a review id and an action for kotlinx serialization. The action is written and read only
 * as its integer value through the nested serializer, so the enum names never appear in the
 * payload.
 */
package com.gateway.api.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class VoteRequest(
  val reviewId: Int,
  val action: Action
) {
  @Serializable(with = ActionSerializer::class)
  enum class Action(val value: Int) { _1(1), _2(2), _3(3) }

  // Encodes the action as its plain integer value.
  object ActionSerializer : KSerializer<Action> {
    override val descriptor = Int.serializer().descriptor
    override fun serialize(encoder: Encoder, value: Action) = encoder.encodeSerializableValue(Int.serializer(), value.value)
    override fun deserialize(decoder: Decoder): Action {
      val value = decoder.decodeSerializableValue(Int.serializer())
      // Takes the first action whose value matches, so 2 decodes to _2, while 4 matches none and
      // error throws IllegalStateException.
      return Action.values().firstOrNull { it.value == value } ?: error("Unknown enum value: $value")
    }
  }
}
