package com.torletor.platform.cms.constructor.widgets.goods.android.grid

/**
 * Параметры проверки шага между строками сетки: ожидаемый шаг и
 * отступ между строками. [reported] — нарушение уже зарепорчено.
 */
class RowPitchInvariant(
    val expectedPitchPx: Float,
    val rowSpacingPx: Float,
) {
    /**
     * Starts false; nothing in this class resets it.
     */
    var reported: Boolean = false
}
