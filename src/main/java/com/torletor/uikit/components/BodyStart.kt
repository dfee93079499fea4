package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import com.torletor.uikit.LocalAppColors

/**
 * Варианты контента для слота BodyStart
 * */
 sealed class BodyStart(val testTag: String) {

    /**
     * Пустой контейнер
     * */
    object Empty : BodyStart("")

    /**
     * Иконка
     * @property painter изображение
     * @property tint тинт
     * */
    class Icon(
        val painter: Painter,
        val tint: @Composable () -> Color = { LocalAppColors.current.mainPrimary },
    ) : BodyStart(testTag = "")

    /**
     * Изображение
     * @property painter изображение
     * @property exactlySize точный размер изображения
     * */
    class Image(
        val painter: Painter,
        val exactlySize: Dp? = null,
        testTag: String = ""
    ) : BodyStart(testTag = testTag)

    /**
     * Аватар профиля
     * @property painter изображение
     * */
    class ImageAvatarProfile(
        val painter: Painter
    ) : BodyStart(testTag = "Avatar")
}
