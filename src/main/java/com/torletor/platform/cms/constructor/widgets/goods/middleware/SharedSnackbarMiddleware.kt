/*
 * Watches the goods widget effect stream for three kinds of shared failure effects and shows a
 * global error snackbar for each one. A favorites failure raises a snackbar only when its goods id
 * is in the current state's set of ids marked for error snackbars. Stamp errors and failed page
 * loads use fixed texts from the text provider. Page-load failures get through only when the
 * constructor flag enables them.
 */
package com.torletor.platform.cms.constructor.widgets.goods.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.error.ErrorTextFormatter
import com.torletor.platform.cms.constructor.core.notifications.CmsConstructorGlobalSnackBar
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.di.SnackbarTextProvider
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class SharedSnackbarMiddleware<W, E, S>(
    private val errorTextFormatter: ErrorTextFormatter,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val snackbarTextProvider: SnackbarTextProvider,
    private val paginationErrorSnackBarIsNeeded: Boolean,
) : GoodsSharedMiddleware<W, E, S> where W : CmsConstructorWidget.GoodsWidget {

    override fun invoke(
        effects: Flow<GoodsWidgetEffect<W, E>>,
        states: Flow<GoodsWidgetState<W, S>>
    ): Flow<GoodsWidgetEffect<W, E>> {
        // Because && binds tighter than ||, the flag gates only NextPageRequestFailed; with the
        // flag false, a Favorites.Fail still passes while a page failure is dropped.
        return effects
            .filter { effect ->
                val sharedEffect = (effect as? GoodsWidgetEffect.Shared)?.effect
                (
                    sharedEffect is GoodsSharedEffect.Favorites.Fail ||
                        sharedEffect is GoodsSharedEffect.Stamps.StartGoodsOperationStampsError ||
                        sharedEffect is GoodsSharedEffect.Pagination.NextPageRequestFailed &&
                        paginationErrorSnackBarIsNeeded
                    )
            }
            .onEach { effect ->
                val sharedEffect = (effect as? GoodsWidgetEffect.Shared)?.effect
                // The cast is repeated because the filter does not narrow the type, and the else
                // branch is never reached after the filter.
                when (sharedEffect) {
                    is GoodsSharedEffect.Favorites.Fail -> {
                        // states.first() takes one snapshot of the state for each failure,
                        // suspending this effect's handling until a state is available.
                        val favoritesErrorSnackbarGoodsIds = states.first().favoritesErrorSnackbarGoodsIds
                        // A failure for a goods id that is not in that set is dropped without any
                        // snackbar.
                        if (sharedEffect.goodsId in favoritesErrorSnackbarGoodsIds) {
                            globalSnackbarNotificator.showSnackbar(
                                CmsConstructorGlobalSnackBar.Error(
                                    text = errorTextFormatter.getSnackbarErrorText(sharedEffect.error)
                                )
                            )
                        }
                    }

                    is GoodsSharedEffect.Stamps.StartGoodsOperationStampsError -> {
                        // The stamp error text is the same every time and does not depend on the
                        // effect's contents.
                        globalSnackbarNotificator.showSnackbar(
                            CmsConstructorGlobalSnackBar.Error(
                                text = snackbarTextProvider.notEnoughStampsString()
                            )
                        )
                    }

                    is GoodsSharedEffect.Pagination.NextPageRequestFailed -> {
                        globalSnackbarNotificator.showSnackbar(
                            CmsConstructorGlobalSnackBar.Error(
                                text = snackbarTextProvider.nextPageRequestFailedString()
                            )
                        )
                    }

                    else -> {}
                }
            }
            .emptyFlatMap()
    }
}
