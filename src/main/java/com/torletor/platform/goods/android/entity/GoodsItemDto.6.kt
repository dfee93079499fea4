package com.torletor.platform.goods.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nested DTOs read capitalized JSON keys such as "Url" and "BackgroundColor" exactly. Fields
 * that default to null may be absent, but url, position, backgroundColor and title are required,
 * so decoding fails if any is missing.
 */
@Serializable
public data class GoodsItemDto(
) {

    /**
     * Иконка шильдика
     */
    @Serializable
    public data class IconDto(
        /**
         * Ссылка на картинку
         */
        @SerialName("Url")
        public val url: String,
        /**
         * Местоположение
         */
        @SerialName("Position")
        public val position: String,
    )

    /**
     * Модель шильдика для товаров
     */
    @Serializable
    public data class NameplateDto(
        /**
         * Цвет фона
         */
        @SerialName("BackgroundColor")
        public val backgroundColor: String,
        /**
         * Цвет текста
         */
        @SerialName("TextColor")
        public val textColor: String? = null,
        /**
         * Текст
         */
        @SerialName("Title")
        public val title: String,
        /**
         * Tooltip
         */
        @SerialName("Tooltip")
        public val tooltip: TooltipDto? = null,
        /**
         * Иконка
         */
        @SerialName("Icon")
        public val icon: IconDto? = null,
    )

}
