/*
 * Configures a Json builder to skip input keys that no property matches.
 */
package ru.talrolor.config

import kotlinx.serialization.json.JsonBuilder

class TogglesRepositoryImplLambda0 : Function1<JsonBuilder, Unit> {
  override fun invoke(builder: JsonBuilder) {
    builder.`ignoreUnknownKeys` = true
  }
}
