/*
 * Describes the bonus-card block as an immutable value: optional snackbar text, a layout for
 * blocked cards, and a BlockViewType that picks which form of the card list to show. BlockViewType
 * has one shared None plus two families, Datamatrix and Legacy, and each family has its own cards,
 * loading and no-card classes. The grouping interfaces do not extend BlockViewType, so only their
 * nested classes can be stored in blockViewType. Every class here swaps identity equality for
 * field-by-field comparison, so two states built from equal data compare equal and hash alike.
 */
package com.lansatec.cardnumberone.card.viewstate

import com.lansatec.cardnumberone.api.CardListItemDatamatrix
import com.lansatec.cardnumberone.api.CardListItemLegacy
import com.torletor.platform.application.type.brand.CardOneBlockedCardLayout

import kotlinx.collections.immutable.ImmutableList

class BonusCardsViewState(
    val snackbarText: String?,
    val blockViewType: BlockViewType,
    val blockedCardLayout: CardOneBlockedCardLayout
) {

    /**
     * This is a plain interface, not a sealed one, so a when over it needs an else branch, and new
     * implementations can appear anywhere.
     */
    interface BlockViewType {
        data object None : BlockViewType

        interface Datamatrix {
            class Cards(
                val cards: ImmutableList<CardListItemDatamatrix>,
                val hasInternalError: Boolean,
                val isLoading: Boolean
            ) : BlockViewType {
                /**
                 * Compares cards as lists, so both element order and element equality count. A
                 * Legacy.Cards never equals this class, because the is-check resolves to
                 * Datamatrix.Cards.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Cards) return false
                    if (cards != other.cards) return false
                    if (hasInternalError != other.hasInternalError) return false
                    if (isLoading != other.isLoading) return false
                    return true
                }

                /**
                 * Combines hashes as 31 * acc + next. For example, with a cards hash h,
                 * hasInternalError true (1231) and isLoading false (1237), the result is 961h +
                 * 39398.
                 */
                override fun hashCode(): Int {
                    var result = cards.hashCode()
                    result = 31 * result + hasInternalError.hashCode()
                    result = 31 * result + isLoading.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Cards(cards=$cards, hasInternalError=$hasInternalError, isLoading=$isLoading)"
                }
            }

            data object Loading : BlockViewType {

                /**
                 * Both Loading objects print as Loading, so logs cannot tell the Datamatrix one
                 * from the Legacy one, though equals still tells them apart.
                 */
                override fun toString(): String = "Loading"
            }

            class NoCardWithError(
                val needIndication: Boolean
            ) : BlockViewType {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is NoCardWithError) return false
                    return needIndication == other.needIndication
                }

                override fun hashCode(): Int = needIndication.hashCode()

                override fun toString(): String {
                    return "NoCardWithError(needIndication=$needIndication)"
                }
            }
        }

        interface Legacy {
            class Cards(
                val cards: ImmutableList<CardListItemLegacy>,
            ) : BlockViewType {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Cards) return false
                    if (cards != other.cards) return false
                    return true
                }

                override fun hashCode(): Int = cards.hashCode()

                override fun toString(): String {
                    return "Cards(cards=$cards)"
                }
            }

            data object Loading : BlockViewType {

                override fun toString(): String = "Loading"
            }

            class NoCard(
                val needIndication: Boolean
            ) : BlockViewType {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is NoCard) return false
                    return needIndication == other.needIndication
                }

                override fun hashCode(): Int = needIndication.hashCode()

                override fun toString(): String {
                    return "NoCard(needIndication=$needIndication)"
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BonusCardsViewState) return false
        if (snackbarText != other.snackbarText) return false
        // Delegates to the chosen variant's own equals, so the nested overrides decide whether two
        // states match.
        if (blockViewType != other.blockViewType) return false
        if (blockedCardLayout != other.blockedCardLayout) return false
        return true
    }

    override fun hashCode(): Int {
        // A null snackbarText hashes to 0 through Kotlin's nullable hashCode, so no null check is
        // needed.
        var result = snackbarText.hashCode()
        result = 31 * result + blockViewType.hashCode()
        result = 31 * result + blockedCardLayout.hashCode()
        return result
    }

    override fun toString(): String {
        return "BonusCardsViewState(snackbarText=$snackbarText, blockViewType=$blockViewType, blockedCardLayout=$blockedCardLayout)"
    }
}
