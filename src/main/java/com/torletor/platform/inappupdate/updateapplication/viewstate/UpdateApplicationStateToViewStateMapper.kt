/*
 * Turns the update-application state into what the screen shows. It takes the data's texts as they
 * are, except that known default title and description texts are swapped for versions with line
 * breaks. It shows the close button only for soft updates. It builds a promocode block only when
 * all of its parts are present. The mapper keeps no state, so one instance can be reused.
 */
package com.torletor.platform.inappupdate.updateapplication.viewstate

import com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationType
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationState

// Known default texts are shown with line breaks for the screen layout.
private const val FALLBACK_TITLE_RAW = "Обновите приложение и получите скидку"
/**
 * Used only when the raw title is exactly the known default. The highlight is the part of that
 * title to emphasize.
 */
private const val FALLBACK_TITLE_UI = "Обновите приложение\nи получите скидку"
private const val FALLBACK_HIGHLIGHT_UI = "получите скидку"
private const val FALLBACK_DESCRIPTION_RAW =
    "Мы сделали приложение еще лучше: исправили ошибки и добавили новые функции"
private const val FALLBACK_DESCRIPTION_UI =
    "Мы сделали приложение еще лучше:\nисправили ошибки и добавили новые функции"

public class UpdateApplicationStateToViewStateMapper : Function1<UpdateApplicationState, UpdateApplicationViewState> {
    override fun invoke(state: UpdateApplicationState): UpdateApplicationViewState {
        val data = state.data
        val promoText = data.promoText
        val title = data.title
        val currentPromocode = state.promocode
        // The promo block needs three things: the promo flag set, a code in state, and promo texts
        // in data. For example, promo = true with promocode null gives null, and no block is
        // shown.
        val promocodeViewState = if (data.promo && currentPromocode != null && promoText != null) {
            UpdateApplicationPromocodeViewState(promoText.title, promoText.description, promoText.explanation, currentPromocode)
        } else {
            null
        }

        // Any update type other than Soft hides the close button.
        val isSoft = state.type == UpdateApplicationType.Soft

        // The checks use exact string equality, so a title that differs from the default even by
        // whitespace passes through unchanged and gets an empty highlight.
        return UpdateApplicationViewState(
            showClose = isSoft,
            imageUrl = data.image,
            title = if (title == FALLBACK_TITLE_RAW) FALLBACK_TITLE_UI else title,
            titleHighlight = if (title == FALLBACK_TITLE_RAW) FALLBACK_HIGHLIGHT_UI else "",
            description = if (data.text == FALLBACK_DESCRIPTION_RAW) FALLBACK_DESCRIPTION_UI else data.text,
            buttonName = data.buttonName,
            updateUrl = data.updateUrl,
            promocode = promocodeViewState,
            isPromocodeCopied = state.isPromocodeCopied
        )
    }
}
