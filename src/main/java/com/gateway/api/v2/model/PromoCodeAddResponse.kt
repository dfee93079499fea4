package com.gateway.api.v2.model

/**
 * PromoCodeAddResponse - объект ответа добавления промо-кода в корзину.
 *
 * @param notices теги информативного уровня, связанные с промо-кодом.
 * @param restrictions ограничения, влияющие на цену и интерактивность тегов.
 * @param availability необходимые действия.
 * @param cart Cart
 */
@kotlinx.serialization.Serializable
data class PromoCodeAddResponse (
    val notices: Notices? = null,
    val restrictions: List<String>? = null,
    val availability: List<String>? = null,
    val cart: Cart? = null,
)
