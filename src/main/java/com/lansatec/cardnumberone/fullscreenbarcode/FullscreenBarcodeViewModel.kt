/*
 * Presents the fullscreen barcode screen. It exposes a view state built synchronously from the
 * screen arguments and toggles, then a flow that maps each interactor state through the same
 * mapper. UI effects pass through `effect`, which first logs analytics for Back and Resumed on
 * coupon barcodes and then hands every effect to the interactor. The interactor is a coroutine
 * scope that is cancelled when the ViewModel is cleared.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.lifecycle.ViewModel
import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.lansatec.cardnumberone.api.fullscreenbarcode.CouponType
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeType
import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState
import com.lansatec.cardnumberone.reducer.FullscreenBarcodeReducer
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.coroutine.android.mapWithDistinct
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class FullscreenBarcodeViewModel(
  private val dependencies: Dependencies
) : ViewModel() {

  /**
   * Groups the collaborators so they arrive as one constructor argument; `arguments` fixes the
   * barcode type and promo flags for the whole screen lifetime.
   */
  data class Dependencies(
    val interactor: FullscreenBarcodeInteractor,
    val dispatchers: AppDispatchers,
    val stateToViewStateMapper: FullscreenBarcodeStateMapper,
    val arguments: FullscreenBarcodeArguments,
    val analytics: CardNumberOneAnalytics,
    val togglesRepository: TogglesRepository
  )

  /**
   * Built synchronously from the screen arguments and toggles so the view has a state before the
   * interactor's flow emits; it starts neither authorized nor resumed.
   */
  val initialState = dependencies.stateToViewStateMapper.invoke(
    FullscreenBarcodeStore.State(
      isAuthorized = false,
      isResumed = false,
      isFromPersonalPromo = dependencies.arguments.isFromPersonalPromo,
      fullscreenBarcodeType = dependencies.arguments.fullscreenBarcodeType,
      showDataMatrix = dependencies.arguments.showDataMatrix,
      isClosableBannerEnabled = FullscreenBarcodeReducer.showsClosableBanner(
        dependencies.arguments,
        dependencies.togglesRepository
      ),
      isBelowBarcodeCmsPlaceEnabled = dependencies.togglesRepository.expQrCodePersonalPromo()
    )
  )

  /**
   * `flowOn` runs the interactor flow and the mapper on the default dispatcher, while collectors
   * keep their own context, so mapping never runs on the collector's thread.
   */
  val stateFlow: Flow<FullscreenBarcodeViewState> = dependencies.interactor.stateFlow
    .mapWithDistinct { state ->
      dependencies.stateToViewStateMapper.invoke(state)
    }.flowOn(dependencies.dispatchers.default)

  /**
   * Analytics run before forwarding, and only Back and Resumed are inspected; every other effect
   * goes straight to the interactor.
   */
  internal fun effect(effect: FullscreenBarcodeStore.Effect) {
    if (effect == FullscreenBarcodeStore.Effect.Navigation.Back) {
      with(dependencies.arguments) {
        // The safe casts give null when the type is not Coupons; `orEmpty` later turns those nulls
        // into empty strings for the analytics calls.
        val promoId = (fullscreenBarcodeType as? FullscreenBarcodeType.Coupons)?.promoId
        val promoType = (fullscreenBarcodeType as? FullscreenBarcodeType.Coupons)?.promoSubTitle
        val isSubscription =
          (fullscreenBarcodeType as? FullscreenBarcodeType.Coupons)?.couponsType == CouponType.Subscription
        // Branch order sets priority: a subscription coupon from a personal promo (`couponsType`
        // Subscription, `isFromPersonalPromo` true) logs only `subscriptionBarcodeClose`, never
        // `couponPofferClose`.
        when {
          fullscreenBarcodeType is FullscreenBarcodeType.Coupons && isSubscription ->
            dependencies.analytics.subscriptionBarcodeClose(promoId.orEmpty(), promoType.orEmpty())

          fullscreenBarcodeType is FullscreenBarcodeType.Coupons && isFromPersonalPromo ->
            dependencies.analytics.couponPofferClose(promoId.orEmpty(), promoType.orEmpty())

          // Plain coupons report through a parameter map instead of id and subtitle strings;
          // non-coupon barcode types log nothing.
          fullscreenBarcodeType is FullscreenBarcodeType.Coupons ->
            dependencies.analytics.couponBarcodeClose(
              createSimpleCouponParamsMap(fullscreenBarcodeType as FullscreenBarcodeType.Coupons)
            )
          else -> Unit
        }
      }
    } else if (effect is FullscreenBarcodeStore.Effect.Lifecycle.Resumed) {
      // Mirrors the Back branch with the same priority order, but logs view events instead of
      // close events.
      with(dependencies.arguments) {
        val promoId = (fullscreenBarcodeType as? FullscreenBarcodeType.Coupons)?.promoId
        val promoType = (fullscreenBarcodeType as? FullscreenBarcodeType.Coupons)?.promoSubTitle
        val isSubscription =
          (fullscreenBarcodeType as? FullscreenBarcodeType.Coupons)?.couponsType == CouponType.Subscription
        when {
          fullscreenBarcodeType is FullscreenBarcodeType.Coupons && isSubscription ->
            dependencies.analytics.viewSubscriptionBarcode(promoId.orEmpty(), promoType.orEmpty())

          fullscreenBarcodeType is FullscreenBarcodeType.Coupons && isFromPersonalPromo ->
            dependencies.analytics.pofferBarcodeView(promoId.orEmpty(), promoType.orEmpty())

          fullscreenBarcodeType is FullscreenBarcodeType.Coupons ->
            dependencies.analytics.viewCouponBarcode(
              createSimpleCouponParamsMap(fullscreenBarcodeType as FullscreenBarcodeType.Coupons)
            )
          else -> Unit
        }
      }
    }
    // Runs after analytics for every effect, including Back, so logging happens before the
    // interactor reacts to the effect.
    dependencies.interactor.effect(effect)
  }

  override fun onCleared() {
    // Cancels the interactor's coroutine scope, stopping its flows when the screen is cleared.
    dependencies.interactor.cancel()
    super.onCleared()
  }
}
