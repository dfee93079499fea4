/*
 * Maps start-page effects to CMS places reload actions and remembers the last screen key in a
 * caller-owned mutable reference, so that a switch between the full and partial start-page screen
 * keys can trigger a refresh. For delivery effects, the handler derives a selection flag, builds
 * load params from it and passes the decision to resolveStartPagePlacesReloadAction. The stored
 * key changes only when an action is returned. A Reload effect always invalidates, and any other
 * effect yields null.
 */
package com.torletor.platform.startpage.di.startpage

import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction
import com.torletor.platform.startpage.di.StartPageDependencies
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlin.jvm.internal.Ref

/**
 * lastScreenKey is read and written only inside invoke here. While it is null, the resolver cannot
 * return Refresh, so the first decision is at most LoadIfNeeded.
 */
internal class CmsPlacesReloadEffectHandler(
    private val dependencies: StartPageDependencies,
    private val lastScreenKey: Ref.ObjectRef<String?>,
) : (StartPageEffect) -> CmsPlacesReloadAction? {

    override fun invoke(effect: StartPageEffect): CmsPlacesReloadAction? =
        when (effect) {
            is StartPageEffect.ReceiveMethodsInfo.Fetched -> {
                val dm = effect.deliveryModeResult
                // A selected address or a selected store counts as a delivery selection.
                val hasSelection = dm.selectedAddressId != null || dm.selectedStoreId != null
                val params = startPageCmsPlacesLoadParams(hasSelection, dependencies)
                val currentScreenKey = params.screenKey.value
                // Example: the stored key is the partial key, a store is now selected and the
                // new-widgets toggle is on. The new key is the full START_PAGE key, which differs
                // from the stored one, so the result is Refresh and the new key is stored. A null
                // result leaves the stored key as it was.
                resolveStartPagePlacesReloadAction(
                    hasDeliverySelection = hasSelection,
                    dependencies = dependencies,
                    currentScreenKey = lastScreenKey.element,
                    newScreenKey = currentScreenKey,
                )?.also { lastScreenKey.element = currentScreenKey }
            }

            is StartPageEffect.DeliveryDataApplied -> {
                // Only storeId counts here, while the Fetched branch also accepts an address id.
                val hasSelection = effect.storeId != null
                val params = startPageCmsPlacesLoadParams(hasSelection, dependencies)
                val currentScreenKey = params.screenKey.value
                resolveStartPagePlacesReloadAction(
                    hasDeliverySelection = hasSelection,
                    dependencies = dependencies,
                    currentScreenKey = lastScreenKey.element,
                    newScreenKey = currentScreenKey,
                )?.also { lastScreenKey.element = currentScreenKey }
            }

            is StartPageEffect.Reload ->
                CmsPlacesReloadAction.Invalidate

            else -> null
        }
}
