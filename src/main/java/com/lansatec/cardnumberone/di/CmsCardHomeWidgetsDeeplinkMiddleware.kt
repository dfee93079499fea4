/*
 * Turns Omloy deeplink effects from the card home store into navigation effects, using CMS widget
 * data loaded from fixed places. Each SetOmloyDeeplink is classified by its string. Its coupons or
 * personal promo payload is then loaded through loadEnsuredWidget. That function waits for a fresh
 * place reload generation, reads the place entry, asks the slot API to ensure the widget is
 * visible, and then reads the entry again. A payload that is missing or arrives too late becomes
 * DropOmloyDeeplink. A payload with no matching item becomes FailedOmloyDeeplink, and a matching
 * item becomes a Navigation effect. A result is emitted only if the store state still holds a
 * deeplink once resolution finishes.
 */
package com.lansatec.cardnumberone.di

import kotlin.time.Duration.Companion.seconds
import com.lansatec.cardnumberone.CardHomeStore
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceId
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.core.models.routes.CmsDefaultRoute
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.widgetType
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotApi
import com.torletor.platform.cms.constructor.state.CouponsState
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.netcliententity.NetworkResult
import kotlin.time.Duration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Serves as a middleware function: it receives the store's effect and state flows and returns only
 * the extra effects it derives, not the original ones.
 */
internal class CmsCardHomeWidgetsDeeplinkMiddleware(
    private val placeSlotApi: CmsPlaceSlotApi
) : (Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect> {

    /**
     * Bounds the whole load sequence inside loadEnsuredWidget, including the wait for a new
     * generation, to 30 seconds. If it runs out, the load returns null.
     */
    private val placeLoadAwaitTimeout: Duration = PLACE_LOAD_AWAIT_TIMEOUT

    /**
     * May be null. When it is, entries are looked up without a page key and the widget instance id
     * has no page segment.
     */
    private val pageKey: CmsPageKey? = CmsPlacePage.CardNumberOne.pageKey

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<CardHomeStore.Effect>,
        states: Flow<CardHomeStore.State>
    ): Flow<CardHomeStore.Effect> {
        // flatMapLatest cancels the resolution still running for an earlier deeplink when a newer
        // SetOmloyDeeplink arrives, so only the latest one can emit a result.
        return effects
            .filterIsInstance<CardHomeStore.Effect.SetOmloyDeeplink>()
            .flatMapLatest { effect ->
                flow {
                    val deeplink = effect.deeplink
                    when {
                        // "coupons" and "bdcoupon" must match exactly, but any string containing
                        // "receiptcoupon" takes this branch. Anything else emits nothing.
                        deeplink == "coupons" ||
                            deeplink == "bdcoupon" ||
                            deeplink.contains("receiptcoupon") -> {
                            val result = resolveCoupons(deeplink)
                            // Loading can take up to the timeout. If the state's deeplink was
                            // cleared during that time, the result is dropped instead of emitted.
                            if (states.first().deeplink != null) emit(result)
                        }

                        deeplink == "personalpromo" -> {
                            val result = resolvePersonalPromo()
                            if (states.first().deeplink != null) emit(result)
                        }

                        else -> Unit
                    }
                }
            }
    }

    private suspend fun resolveCoupons(deeplink: String): CardHomeStore.Effect {
        // A null payload, meaning a timeout, a missing or mismatched entry, or an ensure error,
        // drops the deeplink even for the plain "coupons" case.
        val state = loadCouponsPayload() ?: return CardHomeStore.Effect.DropOmloyDeeplink
        val coupons = state.receiptCoupons.orEmpty()
        return when {
            // Navigates to the list whatever the number of coupons, including zero.
            deeplink == "coupons" ->
                CardHomeStore.Effect.Navigation.CouponsList

            deeplink == "bdcoupon" -> {
                // Takes the first coupon that is both a birthday coupon and active. Inactive
                // birthday coupons are skipped.
                val coupon = coupons
                    .firstOrNull { it.receipt.isBirthdayCoupon && it.receipt.isActive }
                if (coupon != null) {
                    CardHomeStore.Effect.Navigation.CouponDetails(
                        coupon.uniqueIdentifier,
                        coupon.receipt.data.promo.idParam.orEmpty(),
                        coupon.receipt.data.promo.title.orEmpty(),
                        CouponType.ReceiptCoupon.Birthday,
                        coupon.receipt.contentGuid,
                        coupon.receipt.selectionId?.toString()
                    )
                } else {
                    CardHomeStore.Effect.FailedOmloyDeeplink("bdcoupon")
                }
            }

            deeplink.contains("receiptcoupon") -> {
                // If "receiptcoupon/" is absent, the whole deeplink is used. For example,
                // "receiptcoupon/id=5&t=2" gives "id=5&t=2".
                val targetPart = deeplink.substringAfter("receiptcoupon/", deeplink)
                // A coupon matches when every "&"-separated part of the deeplink is present in its web url
                val coupon = coupons
                    .firstOrNull { receiptCoupon ->
                        val webUrl = receiptCoupon.coupon.webUrl
                        // With the example above, a web url ending "receiptcoupon/t=2&id=5&x=1"
                        // gives "t=2&id=5&x=1". Both "id=5" and "t=2" are in it, so the coupon
                        // matches even though the order differs and it has an extra part.
                        val couponPart = webUrl.substringAfter("receiptcoupon/", webUrl)
                        targetPart
                            .split("&")
                            .all { it in couponPart.split("&") }
                    }
                if (coupon != null) {
                    // This branch passes the promo subtitle where the birthday branch passes the
                    // title.
                    CardHomeStore.Effect.Navigation.CouponDetails(
                        coupon.uniqueIdentifier,
                        coupon.receipt.data.promo.idParam.orEmpty(),
                        coupon.receipt.data.promo.subtitle.orEmpty(),
                        CouponType.ReceiptCoupon.Receipt,
                        coupon.receipt.contentGuid,
                        coupon.receipt.selectionId?.toString()
                    )
                } else {
                    CardHomeStore.Effect.FailedOmloyDeeplink("receiptcoupon")
                }
            }

            else -> CardHomeStore.Effect.DropOmloyDeeplink
        }
    }

    private suspend fun resolvePersonalPromo(): CardHomeStore.Effect {
        // A null payload drops the deeplink, while a loaded but empty list reports a failure.
        val items = loadPersonalPromoPayload() ?: return CardHomeStore.Effect.DropOmloyDeeplink
        return if (items.isNotEmpty()) {
            CardHomeStore.Effect.Navigation.PersonalPromoList
        } else {
            CardHomeStore.Effect.FailedOmloyDeeplink("personalpromo")
        }
    }

    // Coupons widget is taken from the place under the personal promo
    private suspend fun loadCouponsPayload(): CouponsState? =
        loadEnsuredWidget<CmsConstructorWidget.Coupons>(
            CmsPlaceId("6b033ae7-42e2-403e-ae08-96f508ccfd07")
        )?.coupons

    // Personal promo widget is taken from the place under the bonus game
    private suspend fun loadPersonalPromoPayload() =
        loadEnsuredWidget<CmsConstructorWidget.PersonalPromo>(
            CmsPlaceId("92cc7a84-cdfd-45f2-a91d-8028a82da7d5")
        )?.promo?.map { it.promo }

    // Waits for the place to be reloaded, then makes sure its widget is loaded and returns it
    private suspend inline fun <reified T : CmsConstructorWidget> loadEnsuredWidget(placeId: CmsPlaceId): T? =
        withTimeoutOrNull(placeLoadAwaitTimeout) {
            // Ensures the entry read below comes from a reload that started after this call. If no
            // reload happens within the timeout, the whole load returns null.
            awaitNewPlaceGeneration(placeId)
            val entry = placeSlotApi.getPlaceEntry(placeId, pageKey) ?: return@withTimeoutOrNull null
            // A null result here means the entry is not Content, or its widget is not the
            // requested subtype T.
            val widget = (entry as? CmsWidgetStoreEntry.Content)?.contentWidget as? T
                ?: return@withTimeoutOrNull null
            // For example, a place value "P" and page key "K" give "place:P:K", and without a page
            // key the id is "place:P".
            val instanceId = if (pageKey != null) {
                CmsWidgetInstanceId("place:${placeId.value}:${pageKey.value}")
            } else {
                CmsWidgetInstanceId("place:${placeId.value}")
            }
            val widgetType = widgetType(widget)
            val route = CmsDefaultRoute(widget.relationId, widgetType)
            // On success, the entry is read again so the returned widget reflects the store after
            // the ensure call and not the copy read before it. An error yields null.
            when (placeSlotApi.ensureWidgetVisible(instanceId, route)) {
                is NetworkResult.Error -> null
                is NetworkResult.Success ->
                    (placeSlotApi.getPlaceEntry(placeId, pageKey) as? CmsWidgetStoreEntry.Content)
                        ?.contentWidget as? T
            }
        }

    // Suspends until the place load generation grows past the current one
    private suspend fun awaitNewPlaceGeneration(placeId: CmsPlaceId) {
        val generations = placeSlotApi.streamPlaceLoadGeneration(placeId)
        // The first value read is taken as the baseline generation.
        val generationBefore = generations.first()
        // Suspends until a strictly larger generation appears. An equal value emitted again does
        // not end the wait.
        generations.first { it > generationBefore }
    }
}

/**
 * Максимальное время ожидания загрузки плейсов.
 */
val PLACE_LOAD_AWAIT_TIMEOUT = 30.seconds
