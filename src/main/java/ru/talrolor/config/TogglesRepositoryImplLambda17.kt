/*
 * Sets up a permissive Json builder with lenient parsing, trailing commas, unknown keys skipped,
 * invalid values coerced, defaults encoded and nulls omitted.
 */
package ru.talrolor.config

import kotlinx.serialization.json.JsonBuilder

class TogglesRepositoryImplLambda17 : Function1<JsonBuilder, Unit> {
  override fun invoke(builder: JsonBuilder) {
    builder.`isLenient` = true
    builder.`ignoreUnknownKeys` = true
    builder.`explicitNulls` = false
    builder.`coerceInputValues` = true
    builder.`encodeDefaults` = true
    builder.`allowTrailingComma` = true
  }
}
