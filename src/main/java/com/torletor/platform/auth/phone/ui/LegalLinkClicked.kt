/*
 * Maps a tap offset in the legal text to legal-document intents by looking for annotations tagged
 * loyalty_url, collection_url and processing_url at that offset. Nothing happens while the screen
 * is loading.
 */
package com.torletor.platform.auth.phone.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import com.torletor.platform.auth.phone.intent.EnterPhoneIntent
import com.torletor.platform.auth.phone.viewstate.EnterPhoneViewState

internal class LegalLinkClicked(
    private val uiState: EnterPhoneViewState,
    private val legalText: AnnotatedString,
    private val keyboard: SoftwareKeyboardController?,
    private val intent: (EnterPhoneIntent) -> Unit,
) : (Int) -> Unit {
    /**
     * An offset with no matching annotation sends no intent and leaves the keyboard open.
     */
    override fun invoke(offset: Int) {
        if (uiState.isLoading) return
        // Each tag is checked on its own, so overlapping annotations at one offset send several
        // intents and hide the keyboard each time.
        if (legalText.getStringAnnotations("loyalty_url", offset, offset).firstOrNull() != null) {
            keyboard?.hide()
            intent(EnterPhoneIntent.LoyaltyProgramLegalRequested)
        }
        if (legalText.getStringAnnotations("collection_url", offset, offset).firstOrNull() != null) {
            keyboard?.hide()
            intent(EnterPhoneIntent.PersonalDataCollectionLegalRequested)
        }
        if (legalText.getStringAnnotations("processing_url", offset, offset).firstOrNull() != null) {
            keyboard?.hide()
            intent(EnterPhoneIntent.PersonalDataProcessingLegalRequested)
        }
    }
}
