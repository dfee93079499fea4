package com.torletor.kmp.mychoice.data

/** Вкладка «Мой выбор». [value] — числовое значение вкладки. */
enum class MyChoiceTab(val value: Int) {
    /**
     * value is explicit, so reordering the constants does not change it.
     */
    FAVORITES(0),
    ALREADY_BOUGHT(1),
}
