/*
 * A HelperStateBase whose helpers value is fixed at construction.
 */
package spay.payment

internal data class HelpersState(
    override val helpers: NoCardsBase
) : HelperStateBase()
