package ru.talrolor.config

import androidx.compose.material.ModalBottomSheetValue

import kotlinx.serialization.json.JsonBuilder

// classId 0 configures a Json builder; any other value tells whether the sheet is not half expanded.
class TogglesRepositoryImplLambda7(val classId: Int) : Function1<Any, Any?> {
  override fun invoke(arg: Any): Any? {
    return when (classId) {
      0 -> {
        val `$this$Json` = arg as JsonBuilder
        // Lenient mode accepts unquoted keys and string values.
        `$this$Json`.`isLenient` = true
        `$this$Json`.`ignoreUnknownKeys` = true
        `$this$Json`.`explicitNulls` = false
        `$this$Json`.`coerceInputValues` = true
        // Properties equal to their defaults are still written.
        `$this$Json`.`encodeDefaults` = true
        // A comma before a closing bracket or brace is accepted.
        `$this$Json`.`allowTrailingComma` = true
        Unit
      }
      else -> (arg as ModalBottomSheetValue) != ModalBottomSheetValue.HalfExpanded
    }
  }
}
