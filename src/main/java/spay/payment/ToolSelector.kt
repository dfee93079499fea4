/*
 * Picks the card to display from the card list, preferring the tool whose card number matches the
 * default tool. It then maps that card to a card item, with balance and bonus visibility taken
 * from feature flags on the payment method.
 */
package spay.payment

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class ToolSelector(private val walletHolder: BnplOrderViewModel) {
    fun select(tools: ListOfCardsResponseBody, defaultTool: ListOfCardsResponseBody.PaymentToolInfo.Tool): Any? {
        val paymentMethod = walletHolder.paymentMethod
        // Falls back to the first tool when no card number matches; an empty list yields no
        // tool.
        val matchingTool =
            tools.paymentToolInfo.toolList?.find { it.cardNumber == defaultTool.cardNumber }
                ?: tools.paymentToolInfo.toolList?.firstOrNull()
        val showBalance = FeatureToggles.isEnabled(paymentMethod, PaymentKeys.CARD_BALANCE, null)
        // Bonuses need the compound-wallet flag and at least one additional card. A null tool or
        // count counts as 0.
        val showBonuses = FeatureToggles.isEnabled(paymentMethod, PaymentKeys.COMPOUND_WALLET, null) &&
            (matchingTool?.countAdditionalCards ?: 0) > 0
        // Scanning is always off here, and the tool may be null.
        return CardItemMapper.createCardItem(
            showBalance = showBalance,
            showBonuses = showBonuses,
            showScan = false,
            tool = matchingTool,
        )
    }
}
