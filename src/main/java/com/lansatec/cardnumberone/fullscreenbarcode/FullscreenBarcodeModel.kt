/*
 * Holds the MVI store for the fullscreen barcode screen. The store runs in the coroutine scope
 * delegated to ModelCoroutineScopeMain, which is built from the given dispatchers. Callers send
 * effects through effect and watch results through stateFlow, both passed straight to the store.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments
import com.lansatec.cardnumberone.reducer.FullscreenBarcodeReducer
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.CoroutineScope

class FullscreenBarcodeModel(
    elementsBuilder: Set<Middleware<FullscreenBarcodeStore.Effect, FullscreenBarcodeStore.State>>,
    dispatchers: AppDispatchers,
    analytics: LentaLogger,
    args: FullscreenBarcodeArguments,
    togglesRepository: TogglesRepository
) :
    FullscreenBarcodeInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The initial state starts unauthorized and not resumed. The closable banner and below-barcode
     * place flags are computed once here from the arguments and toggles, so later toggle changes
     * do not reach this instance. Places.Load is queued as the initial effect, and the reducer and
     * injected middlewares process the effects.
     */
    private val store: Store<FullscreenBarcodeStore.Effect, FullscreenBarcodeStore.State> =
        Store(
            this,
            StoreData(
                middlewares = elementsBuilder,
                initialState = FullscreenBarcodeStore.State(
                    isAuthorized = false,
                    isResumed = false,
                    isFromPersonalPromo = args.isFromPersonalPromo,
                    fullscreenBarcodeType = args.fullscreenBarcodeType,
                    showDataMatrix = args.showDataMatrix,
                    isClosableBannerEnabled = FullscreenBarcodeReducer
                        .showsClosableBanner(args, togglesRepository),
                    isBelowBarcodeCmsPlaceEnabled = togglesRepository.expQrCodePersonalPromo()
                ),
                initialEffects = listOf(FullscreenBarcodeStore.Effect.Places.Load),
                logger = analytics,
                reducer = FullscreenBarcodeReducer(),
                dispatchers = dispatchers
            )
        )

    override val stateFlow = store.stateFlow

    /**
     * Forwards directly to the store, with no filtering here.
     */
    override fun effect(effect: FullscreenBarcodeStore.Effect) {
        store.effect(effect)
    }
}
