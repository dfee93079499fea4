package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Данные браузера.
 *
 * @param screenWidth Ширина экрана
 * @param screenHeight Высота экрана
 * @param windowWidth Ширина окна
 * @param windowHeight Высота окна
 * @param timezone Текущая таймзона
 * @param screenColorDepth Глубина цвета экрана
 * @param language Текущий язык
 * @param javaEnabled Поддержка Java
 */
@Serializable
data class BrowserDataDto(
    @SerialName("screen_width") private val screenWidth: Int,
    @SerialName("screen_height") private val screenHeight: Int,
    @SerialName("window_width") private val windowWidth: Int,
    @SerialName("window_height") private val windowHeight: Int,
    @SerialName("timezone") private val timezone: Int,
    @SerialName("screen_color_depth") private val screenColorDepth: Int,
    @SerialName("language") private val language: String,
    @SerialName("java_enabled") private val javaEnabled: Boolean
)
