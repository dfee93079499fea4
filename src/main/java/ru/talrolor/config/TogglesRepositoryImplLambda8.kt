package ru.talrolor.config

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect

import kotlinx.serialization.json.JsonBuilder

// classId 0 configures a Json builder; any other value wraps a payment effect as a delivery effect.
class TogglesRepositoryImplLambda8(val classId: Int) : Function1<Any, Any?> {
  override fun invoke(arg: Any): Any? {
    // Result depends on classId: Unit for the builder, a DeliveryEffect otherwise.
    return when (classId) {
      0 -> {
        val builder = arg as JsonBuilder
        builder.`ignoreUnknownKeys` = true
        builder.`explicitNulls` = false
        // Unknown enum values or nulls for non-null fields take defaults.
        builder.`coerceInputValues` = true
        Unit
      }
      else -> DeliveryTabEffect.DeliveryEffect(arg as PaymentEffect)
    }
  }
}
