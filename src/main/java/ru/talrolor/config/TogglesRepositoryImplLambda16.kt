package ru.talrolor.config

import kotlinx.serialization.json.JsonBuilder

/**
 * Undeclared JSON keys do not fail decoding with this setting.
 */
class TogglesRepositoryImplLambda16 : Function1<JsonBuilder, Unit> {
  override fun invoke(`$this$Json`: JsonBuilder) {
    `$this$Json`.`ignoreUnknownKeys` = true
  }
}
