/*
 * Holds limit rows in list order; each row has a title and is either still loading or shows a
 * value.
 */
package com.torletor.platform.cart.finish

data class LimitViewState(
    val rows: List<Row>
) {
    /**
     * Title is open so both subclasses pass it up while it stays readable on the base type.
     */
    sealed class Row(open val title: String) {

        data class Loading(
            override val title: String
        ) : Row(title)

        data class WithText(
            override val title: String,
            val value: CharSequence
        ) : Row(title)
    }
}
