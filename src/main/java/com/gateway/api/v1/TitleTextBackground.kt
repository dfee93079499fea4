package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Текстовый блок с фоном.
 *
 * @property backgroundColor Цвет фона
 */
@Serializable
data class TitleTextBackground(
  val title: String,
  val text: String,
  val backgroundColor: String,
)
