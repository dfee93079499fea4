/*
 * Closed set of eight button cases, of which only GoToFormat carries data, a message string.
 */
package com.torletor.platform.action_preview

sealed interface PreviewActionButtonSelector {
    data object ChangeAddress : PreviewActionButtonSelector
    data object AddAddress : PreviewActionButtonSelector
    data object GoToDelivery : PreviewActionButtonSelector
    data object GoToPickup : PreviewActionButtonSelector
    /**
     * Equality and hashing compare the message, unlike the singleton objects beside it.
     */
    data class GoToFormat(val message: String) : PreviewActionButtonSelector
    data object GoToShop : PreviewActionButtonSelector
    data object ChoiceStore : PreviewActionButtonSelector
    data object ChangeStore : PreviewActionButtonSelector
}
