package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Значок (бейдж) для элемента корзины с опциональной иконкой.
 * @param title Текст значка.
 * @param backgroundColor Цвет фона значка.
 * @param textColor Цвет текста значка.
 * @param icon Иконка значка.
 */
@Serializable
public data class CartGoodsItemBadgeForCart(
  /** Текст значка. */
  @SerialName("Title")
  public val `title`: kotlin.String,
  /** Цвет фона значка. */
  @SerialName("BackgroundColor")
  public val `backgroundColor`: kotlin.String,
  /** Цвет текста значка. */
  @SerialName("TextColor")
  public val `textColor`: kotlin.String? = null,
  @SerialName("Icon")
  public val `icon`: CartGoodsItemBadgeForCartIcon? = null,
)
