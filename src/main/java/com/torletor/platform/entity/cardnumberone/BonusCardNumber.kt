/*
 * Normalises each bonus card's code for caching: it takes the first token before a semicolon or
 * space, drops a leading letter, and falls back to the card number when nothing remains.
 */
package com.torletor.platform.entity.cardnumberone

fun BonusCards.Card.toCachedCardNumberCode(): BonusCards.Card {
    val rawTicketCode = code?.trim() ?: String.EMPTY
    val ticketCodeDividers = listOf(";", " ")

    val ticketCode = if (rawTicketCode.isEmpty()) {
        number
    } else {
        rawTicketCode.split(*ticketCodeDividers.toTypedArray())
            .firstOrNull()
            ?.takeIf(String::isNotEmpty)
            ?.let { code ->
                if (code.first().isLetter()) {
                    // Example: "A12345;x" gives the token "A12345", which becomes "12345".
                    code.drop(1)
                } else {
                    code
                }
            }
            ?.takeIf(String::isNotEmpty)
            ?: number
    }

    return BonusCards.Card(
        code = ticketCode,
        type = type,
        status = status,
        number = number
    )
}

/**
 * A null list stays null.
 */
fun List<BonusCards.Card>?.toCachedCardNumberCodes() =
    this?.map(BonusCards.Card::toCachedCardNumberCode)
