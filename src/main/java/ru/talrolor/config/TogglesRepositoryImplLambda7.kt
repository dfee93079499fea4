package ru.talrolor.config

import androidx.compose.material.ModalBottomSheetValue

import kotlinx.serialization.json.JsonBuilder

// classId 0 configures a Json builder; any other value tells whether the sheet is not half expanded.
class TogglesRepositoryImplLambda7(val classId: Int) : Function1<Any, Any?> {
  override fun invoke(arg: Any): Any? {
    return when (classId) {
      0 -> {
        val builder = arg as JsonBuilder
        // Lenient mode accepts unquoted keys and string values.
        builder.`isLenient` = true
        builder.`ignoreUnknownKeys` = true
        builder.`explicitNulls` = false
        builder.`coerceInputValues` = true
        // Properties equal to their defaults are still written.
        builder.`encodeDefaults` = true
        // A comma before a closing bracket or brace is accepted.
        builder.`allowTrailingComma` = true
        Unit
      }
      else -> (arg as ModalBottomSheetValue) != ModalBottomSheetValue.HalfExpanded
    }
  }
}
