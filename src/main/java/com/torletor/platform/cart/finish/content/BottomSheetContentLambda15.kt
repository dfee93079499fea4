/*
 * Renders the body of the cart-finish bottom sheet inside a Column. It reads
 * context.viewState.body and shows the composable that matches its subtype, from comment editing
 * and price summaries to promo, mission and cart-sharing content. Each branch runs in its own
 * replace group with its own key, so a change of body type replaces the previous content instead
 * of updating it. Listeners that capture context or callbacks are kept in the composer's
 * remembered slots and rebuilt only when those objects change or the slot is still empty. User
 * actions leave either through the callbacks object or through context.effect.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.common.content.CommentToPickerBottomSheetContent
import com.torletor.platform.cart.common.content.AboutPromoConditionsContent
import com.torletor.platform.cart.common.content.OutOfStockShareCart
import com.torletor.platform.cart.common.content.PromoBottomSheetContent
import com.torletor.platform.cart.common.content.PromoBottomSheetImeFocusEffect
import com.torletor.platform.cart.common.content.sharecart.ShareCartBottomSheetContent
import com.torletor.platform.cart.common.content.sharecart.SharedItemsBottomSheetContent
import com.torletor.platform.cart.finish.BottomSheetFinishViewState
import com.torletor.uikit.bottomsheet.SkipFirstLaunchEffect

/**
 * Holds the shared context (view state, sheet state, effect sink, focus requester, list state,
 * close reason) and the callbacks bundle. Both are read on every composition and serve as keys for
 * the remembered listeners.
 */
internal class BottomSheetContentLambda15(
    private val context: BottomSheetContentContext,
    private val callbacks: BottomSheetContentCallbacks,
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(scope: ColumnScope, composer: Composer, int: Int) {
        val effect = context.effect
        val sheetState = context.sheetState
        var intValue = int
        // When the caller left the flags for scope unset (int and 6 is 0), they are worked out
        // here: 4 if the composer reports scope as changed, 2 if not.
        if ((int and 6) == 0) {
            intValue = int or (if (composer.changed(scope)) 4 else 2)
        }
        // Nothing changed since the last composition: keep the previous content
        if (!composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
            // Example: int = 16 with an unchanged scope gives intValue 18, and 18 and 0x13 is 18.
            // So shouldExecute gets false, and with bit 0 clear the composer may jump here.
            composer.skipToGroupEnd()
            return
        }
        // The body subtype picks the content; the if-else chain tests each subtype in turn, and a
        // body of none of the listed types ends in NoWhenBranchMatchedException.
        val body = context.viewState.body
        if (body is BottomSheetFinishViewState.Body.Comment) {
            composer.startReplaceGroup(-2064227896)
            val countText = body.countText
            val comment = body.comment
            // The comment listener is rebuilt only when context is a different instance or the
            // slot is empty on first composition; otherwise the stored BottomSheetContentLambda16
            // is reused.
            val commentContextChanged = composer.changedInstance(context)
            var onCommentChange = composer.rememberedValue()
            if (commentContextChanged || onCommentChange === Composer.Empty) {
                onCommentChange = BottomSheetContentLambda16(context)
                composer.updateRememberedValue(onCommentChange)
            }
            // Apply clicks go to callbacks.onCommentApplyButtonClick, and the button label is the
            // lp_cart_save string resource.
            CommentToPickerBottomSheetContent(
                countText,
                comment,
                body.maxSymbolsReached,
                body.forceChangeCounter,
                false,
                onCommentChange as BottomSheetContentLambda16,
                context.focusRequester,
                callbacks.onCommentApplyButtonClick,
                true,
                stringResource(composer, R.string.lp_cart_save),
                true,
                composer,
                100687872,
                0
            )
            // The sheet's current value is handed to SkipFirstLaunchEffect together with a handler
            // built from context and remembered the same way as the comment listener.
            val currentValue: Any = sheetState.currentValue
            val launchContextChanged = composer.changedInstance(context)
            var onSheetValueChange = composer.rememberedValue()
            if (launchContextChanged || onSheetValueChange === Composer.Empty) {
                onSheetValueChange = BottomSheetContentSkipFirstLaunch42(context)
                composer.updateRememberedValue(onSheetValueChange)
            }
            SkipFirstLaunchEffect(
                currentValue,
                onSheetValueChange as BottomSheetContentSkipFirstLaunch42,
                composer,
                0
            )
            composer.endReplaceGroup()
        } else if (body is BottomSheetFinishViewState.Body.AboutEditOrder) {
            // Edit-order info takes only the pickup flag and the apply callback, so no listener
            // needs to be remembered here.
            composer.startReplaceGroup(-2062915945)
            EditOrderContent(0, composer, callbacks.onEditOrderApplyButtonClick, body.isPickup)
            composer.endReplaceGroup()
        } else if (body is BottomSheetFinishViewState.Body.AssemblyInfo) {
            composer.startReplaceGroup(-1452012906)
            // The assembly hint shows body.hintText; its apply callback comes straight from
            // callbacks, so nothing is remembered.
            val onAssemblyApplyButtonClick = callbacks.onAssemblyApplyButtonClick
            CartFinishAssemblyHintContent(0, composer, body.hintText, onAssemblyApplyButtonClick)
            composer.endReplaceGroup()
        } else if (body is BottomSheetFinishViewState.Body.SummaryPrice) {
            composer.startReplaceGroup(-1452006372)
            // The cast requires every SummaryPrice body reaching this point to be DeliveryPrice;
            // any other SummaryPrice subtype throws ClassCastException.
            CartSummaryPriceBottomSheetContent(
                callbacks.onSummaryApplyButtonClick,
                body as BottomSheetFinishViewState.Body.SummaryPrice.DeliveryPrice,
                callbacks.sendAnalyticsBottomSheetShown,
                composer,
                0
            )
            composer.endReplaceGroup()
        } else {
            if (body is BottomSheetFinishViewState.Body.SummaryPriceLegacy) {
                composer.startReplaceGroup(-1451995143)
                // The legacy price summary takes each price field separately and shares the apply
                // and analytics callbacks with the SummaryPrice branch.
                CartSummaryPriceBottomSheetContentLegacy(
                    callbacks.onSummaryApplyButtonClick,
                    body.totalPrice,
                    body.deliveryPrice,
                    body.promocodeValue,
                    body.pointsValue,
                    callbacks.sendAnalyticsBottomSheetShown,
                    body.deliveryType, body.priceWithoutCartNumberOne, body.assemblyPrice, composer, 0
                )
                composer.endReplaceGroup()
            } else {
                if (body is BottomSheetFinishViewState.Body.AboutCurrentMissionType) {
                    composer.startReplaceGroup(-1451974424)
                    AboutCurrentMissionTypeBottomSheet(body.subtitle, composer, 0)
                    composer.endReplaceGroup()
                    // The return comes only after endReplaceGroup, so the group stays balanced;
                    // nothing follows the chain, so it ends the same way as the other branches.
                    return
                }
                if (body is BottomSheetFinishViewState.Body.MissionUnavailable) {
                    composer.startReplaceGroup(-1451969035)
                    val unavailable = body
                    // The dismiss listener depends on context and callbacks, so it is rebuilt when
                    // either changes: changedInstance compares context by identity, changed
                    // compares callbacks by equality.
                    val dismissChanged = composer.changedInstance(context) or composer.changed(callbacks)
                    var onDismiss = composer.rememberedValue()
                    if (dismissChanged || onDismiss === Composer.Empty) {
                        onDismiss = BottomSheetContentLambda17(context, callbacks)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The listener records ClosedBy.AGGRY before calling
                    // onMissionUnavailableDismiss; the content also gets context.effect directly.
                    MissionUnavailableBottomSheetContent(
                        unavailable,
                        onDismiss as BottomSheetContentLambda17,
                        effect,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    if (body is BottomSheetFinishViewState.Body.Promo) {
                        composer.startReplaceGroup(-2060954854)
                        val promoContextChanged = composer.changedInstance(context)
                        var onPromoAction = composer.rememberedValue()
                        if (promoContextChanged || onPromoAction === Composer.Empty) {
                            // The promo listener is keyed only on context, and its second
                            // constructor argument is 0 on every rebuild.
                            onPromoAction = BottomSheetContentLambda18(context, 0)
                            composer.updateRememberedValue(onPromoAction)
                        }
                        // Focus requester and list state come from context, so the IME effect
                        // below works on the same focusRequester as this content.
                        PromoBottomSheetContent(
                            body.data, context.focusRequester,
                            onPromoAction as BottomSheetContentLambda18,
                            context.listState,
                            body.compositionViewState,
                            body.isShowAllConditions, null, composer, 0
                        )
                        var currentValue: Any = sheetState.currentValue
                        val launchContextChanged = composer.changedInstance(context)
                        var onSheetValueChange = composer.rememberedValue()
                        if (launchContextChanged || onSheetValueChange === Composer.Empty) {
                            onSheetValueChange = BottomSheetContentSkipFirstLaunch45(context)
                            composer.updateRememberedValue(onSheetValueChange)
                        }
                        // As in the comment branch, the sheet's current value goes to
                        // SkipFirstLaunchEffect, here with a remembered
                        // BottomSheetContentSkipFirstLaunch45.
                        SkipFirstLaunchEffect(
                            currentValue,
                            onSheetValueChange as BottomSheetContentSkipFirstLaunch45,
                            composer,
                            0
                        )
                        // Runs after the promo content and ties the sheet state to the same
                        // focusRequester the content uses.
                        PromoBottomSheetImeFocusEffect(sheetState, context.focusRequester, true, composer, 392)
                        composer.endReplaceGroup()
                    } else {
                        if (body is BottomSheetFinishViewState.Body.AboutPromoConditions) {
                            composer.startReplaceGroup(-2059612957)
                            val compositionViewState = body.compositionViewState
                            // Two listeners are remembered in order: the action one is keyed on
                            // context only, the close one on context or callbacks.
                            val conditionsContextChanged = composer.changedInstance(context)
                            var onConditionsAction = composer.rememberedValue()
                            if (conditionsContextChanged || onConditionsAction === Composer.Empty) {
                                onConditionsAction = BottomSheetContentLambda19(context)
                                composer.updateRememberedValue(onConditionsAction)
                            }
                            val conditionsCloseChanged =
                                composer.changedInstance(context) or composer.changed(callbacks)
                            var onConditionsClose = composer.rememberedValue()
                            if (conditionsCloseChanged || onConditionsClose === Composer.Empty) {
                                onConditionsClose = BottomSheetContentLambda20(context, callbacks)
                                composer.updateRememberedValue(onConditionsClose)
                            }
                            AboutPromoConditionsContent(
                                compositionViewState,
                                onConditionsAction as BottomSheetContentLambda19,
                                onConditionsClose as BottomSheetContentLambda20, composer, 0
                            )
                            composer.endReplaceGroup()
                        } else {
                            if (body is BottomSheetFinishViewState.Body.ShareCart) {
                                composer.startReplaceGroup(-2059079726)
                                // Share-cart content gets the share button callback, the body and
                                // the raw effect sink.
                                ShareCartBottomSheetContent(callbacks.onShareCartButtonClick, body, effect, composer, 0)
                                composer.endReplaceGroup()
                            } else if (body is BottomSheetFinishViewState.Body.OutOfStockShareCart) {
                                composer.startReplaceGroup(-1451885357)
                                // The out-of-stock and shared-items branches both send rejection
                                // through callbacks.rejectSharedItemsOnClick.
                                OutOfStockShareCart(body, callbacks.rejectSharedItemsOnClick, composer, 0)
                                composer.endReplaceGroup()
                            } else {
                                // For any body not matched above, an empty group is opened and
                                // closed before the throw, so no group is left open.
                                if (body !is BottomSheetFinishViewState.Body.SharedCartItems) {
                                    composer.startReplaceGroup(-1452059317)
                                    composer.endReplaceGroup()
                                    throw NoWhenBranchMatchedException()
                                }
                                composer.startReplaceGroup(-1451878783)
                                // This is the only branch that uses the ColumnScope. Masking
                                // intValue with 14 keeps bits 1 to 3, so the 2 or 4 set for scope
                                // above reaches SharedItemsBottomSheetContent.
                                SharedItemsBottomSheetContent(
                                    scope,
                                    body,
                                    context.effect,
                                    callbacks.rejectSharedItemsOnClick,
                                    callbacks.addSharedItemsOnClick,
                                    composer,
                                    intValue and 14
                                )
                                composer.endReplaceGroup()
                            }
                        }
                    }
                }
            }
        }
    }
}
