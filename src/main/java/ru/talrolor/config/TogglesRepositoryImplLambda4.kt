package ru.talrolor.config

import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.ApplyPaymentMethodMiddlewareAdapterInitLambda0Filter1

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonBuilder

// classId 0 configures a Json builder; any other value wraps a flow in the payment method filter.
class TogglesRepositoryImplLambda4(val classId: Int) : Function1<Any, Any?> {
  override fun invoke(arg: Any): Any? {
    // The cast follows classId, so a mismatched argument throws ClassCastException instead of
    // returning.
    return when (classId) {
      0 -> {
        val builder = arg as JsonBuilder
        // Unknown JSON keys are skipped.
        builder.`ignoreUnknownKeys` = true
        Unit
      }
      else -> ApplyPaymentMethodMiddlewareAdapterInitLambda0Filter1(arg as Flow<*>)
    }
  }
}
