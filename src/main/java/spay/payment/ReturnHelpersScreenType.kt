/*
 * A screen type carrying the NoCardsBase mode for a helpers screen.
 */
package spay.payment

data class ReturnHelpersScreenType(
    val helpersScreenMode: NoCardsBase
) : ScreenType
