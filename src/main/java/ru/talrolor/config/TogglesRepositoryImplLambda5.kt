/*
 * The branch is fixed by the classId given at construction, and arg must have that branch's type
 * or the cast throws ClassCastException.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState

import kotlinx.serialization.json.JsonBuilder

// classId 0 configures a Json builder; any other value reads the delivery state.
class TogglesRepositoryImplLambda5(val classId: Int) : Function1<Any, Any?> {
  override fun invoke(arg: Any): Any? {
    return when (classId) {
      0 -> {
        val builder = arg as JsonBuilder
        builder.`ignoreUnknownKeys` = true
        // With these settings, missing nullable fields decode as null and invalid values fall back
        // to defaults instead of failing.
        builder.`explicitNulls` = false
        builder.`coerceInputValues` = true
        Unit
      }
      else -> (arg as LentaPayPaymentTypesState).deliveryState
    }
  }
}
