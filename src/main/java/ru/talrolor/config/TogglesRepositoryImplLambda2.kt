package ru.talrolor.config

import kotlinx.serialization.json.JsonBuilder

/**
 * Unknown keys are skipped, so extra payload fields never fail decoding.
 */
class TogglesRepositoryImplLambda2 : Function1<JsonBuilder, Unit> {
  override fun invoke(`$this$Json`: JsonBuilder) {
    `$this$Json`.`ignoreUnknownKeys` = true
  }
}
