package ru.talrolor.config

import kotlinx.serialization.json.JsonBuilder

class TogglesRepositoryImplLambda17 : Function1<JsonBuilder, Unit> {
  /**
   * Tolerant decoding: unquoted strings, trailing commas, unknown keys and invalid values
   * accepted.
   */
  override fun invoke(`$this$Json`: JsonBuilder) {
    `$this$Json`.`isLenient` = true
    `$this$Json`.`ignoreUnknownKeys` = true
    `$this$Json`.`explicitNulls` = false
    `$this$Json`.`coerceInputValues` = true
    `$this$Json`.`encodeDefaults` = true
    `$this$Json`.`allowTrailingComma` = true
  }
}
