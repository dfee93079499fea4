package ru.talrolor.config

import androidx.compose.material.ModalBottomSheetValue

import kotlinx.serialization.json.JsonBuilder

// classId 0 configures a Json builder; any other value tells whether the sheet is not half expanded.
class TogglesRepositoryImplLambda6(val classId: Int) : Function1<Any, Any?> {
  override fun invoke(arg: Any): Any? {
    // Returns Unit for classId 0 and a Boolean otherwise.
    return when (classId) {
      0 -> {
        val builder = arg as JsonBuilder
        builder.`ignoreUnknownKeys` = true
        // Absent nullable fields read as null rather than failing.
        builder.`explicitNulls` = false
        // Null for a non-null field or unknown enum takes the default.
        builder.`coerceInputValues` = true
        Unit
      }
      else -> (arg as ModalBottomSheetValue) != ModalBottomSheetValue.HalfExpanded
    }
  }
}
