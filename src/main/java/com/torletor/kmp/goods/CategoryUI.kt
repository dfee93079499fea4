package com.torletor.kmp.goods

/**
 * UI-метаданные категории.
 *
 * @param showType тип отображения
 * @param alignment расположение фото
 * @param openMode режим открытия
 * @param backgroundColor цвет фона
 * @param fontColor цвет текста
 */
data class CategoryUI(
    val showType: String,
    val alignment: String,
    val openMode: String,
    val backgroundColor: String,
    val fontColor: String,
) {
    /**
     * Shared placeholder with all five fields empty. As a data class, it compares by value, not
     * identity.
     */
    companion object {
        /** Пустой UI. */
        val EMPTY = CategoryUI(
            showType = "",
            alignment = "",
            openMode = "",
            backgroundColor = "",
            fontColor = "",
        )
    }
}
