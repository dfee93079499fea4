package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Значок (бейдж) для элемента корзины.
 * @param title Текст значка.
 * @param backgroundColor Цвет фона значка.
 */
@Serializable
public data class CartGoodsItemBadge(
  /** Текст значка. */
  @SerialName("Title")
  public val `title`: kotlin.String,
  /** Цвет фона значка. */
  @SerialName("BackgroundColor")
  public val `backgroundColor`: kotlin.String,
)
