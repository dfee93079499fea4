/*
 * Describes the cart finish title area: the expanded and collapsed title and subtitle texts, plus
 * the action buttons to show. Because TitleViewState is a data class, its equality depends on the
 * ActionButton list, whose members define their own equality.
 */
package com.torletor.platform.cart.finish

data class TitleViewState(
    val titleText: String,
    val subtitleText: String?,
    val collapsedTitleText: String?,
    val collapsedSubtitleText: String?,
    val actionButton: List<ActionButton>,
) {
    sealed class ActionButton {
        class SendCart : ActionButton() {
            /**
             * Every SendCart equals every other SendCart and all of them hash to 0, so separate
             * instances act as one value in comparisons.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SendCart) return false
                return true
            }

            override fun hashCode(): Int {
                return 0
            }

            override fun toString(): String {
                return "SendCart(buttonText=)"
            }
        }

        object ClearCart : ActionButton() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ClearCart) return false
                return true
            }

            override fun hashCode(): Int {
                return 355095154
            }

            override fun toString(): String {
                return "ClearCart"
            }
        }

        data class CancelOrderEditing(val buttonText: String) : ActionButton()
    }
}
