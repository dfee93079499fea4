/*
 * Turns each popup preload request into at most one Show effect: other effect types are filtered
 * out, the popup image is loaded through Coil's shared image loader, and only after a successful
 * load is the current home state read once to decide whether to show. Because of transformLatest,
 * a newer preload effect cancels a load or state wait still in progress, so a stale popup cannot
 * be shown after a newer one arrives.
 */
package com.torletor.platform.main.home.mvi.middleware.popup

import android.content.Context
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.main.home.mvi.effects.PopupEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.home.repository.HomePopupRepository
import com.torletor.platform.view.state.isResumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class PopupPreloadImageAndTryShowMiddleware(
    private val context: Context,
    private val popupRepository: HomePopupRepository,
    private val logger: LentaLogger,
) : (Flow<PopupEffect?>, Flow<HomeState>) -> Flow<PopupEffect?> {
    override fun invoke(
        effects: Flow<PopupEffect?>,
        states: Flow<HomeState>,
    ): Flow<PopupEffect?> {
        return effects
            .filterIsInstance<PopupEffect.PreloadImageAndTryShow>()
            .transformLatest { effect ->
                emitAll(
                    flow {
                        val popup = effect.popup
                        val imageUrl = popup.image

                        // A blank URL (empty or whitespace only) ends the inner flow without
                        // calling Coil, so nothing is emitted for this popup.
                        if (imageUrl.isBlank()) {
                            logger.logDebug(
                                TAG,
                                "Popup preload skipped: empty image url, popupId=${popup.id}",
                            )
                            return@flow
                        }

                        val request = ImageRequest.Builder(context)
                            .data(imageUrl)
                            .build()

                        // execute suspends until the request finishes and reports load failures as
                        // an ErrorResult instead of throwing, so both outcomes are handled by this
                        // when.
                        when (val result = Coil.imageLoader(context).execute(request)) {
                            is ErrorResult -> {
                                logger.logError(result.throwable)
                                logger.logDebug(
                                    TAG,
                                    "Popup preload failed, popupId=${popup.id}, imageUrl=$imageUrl",
                                )
                            }

                            is SuccessResult -> {
                                logger.logDebug(
                                    TAG,
                                    "Popup preload success, popupId=${popup.id}, imageUrl=$imageUrl",
                                )

                                // first() reads the state at this moment only. If states has not
                                // emitted yet, this suspends until it does or until a newer
                                // preload cancels it.
                                val state = states.first()

                                // If the delivery type changed while the image was loading, the
                                // popup no longer matches the active mode and is dropped.
                                if (state.popupState.activeMode != state.receiveMethodsState.deliveryType) {
                                    logger.logDebug(
                                        TAG,
                                        "Popup preload skipped: mode changed, popupId=${popup.id}",
                                    )
                                    return@flow
                                }

                                if (!state.lifecycleState.isResumed) {
                                    logger.logDebug(
                                        TAG,
                                        "Popup preload success but screen is not resumed, popupId=${popup.id}",
                                    )
                                    return@flow
                                }

                                // hidePopup and the Show emission happen only on this fully
                                // checked path, so skipped or failed popups reach neither call.
                                popupRepository.hidePopup(popup.id)
                                emit(PopupEffect.Show(popup = popup))
                            }
                        }
                    },
                )
            }
    }

    companion object {
        /**
         * Tag passed to every debug log line from this middleware.
         */
        private const val TAG = "PopupPreloadImageAndTryShowMiddleware"
    }
}
