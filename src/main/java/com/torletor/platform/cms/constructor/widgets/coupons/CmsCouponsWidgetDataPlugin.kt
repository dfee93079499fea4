/*
 * Loads coupons for the coupons CMS widget and turns them into a widget state update. shouldEnsure
 * compares the relation id derived from the route with the cached widget to decide whether a
 * reload is needed. ensure derives the same id, fetches coupons, optionally scoped by club type,
 * and writes them to local stores. It then builds a Coupons widget holding receipt, scratch-card,
 * promo-code and game-offer lists. Paging always reports the end, and availability follows the
 * authorization status.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cms.constructor.core.models.errors.UnsupportedRouteError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.routes.CmsDefaultRoute
import com.torletor.platform.cms.constructor.core.models.routes.WidgetRoute
import com.torletor.platform.cms.constructor.core.plugins.CmsWidgetDataPlugin
import com.torletor.platform.cms.constructor.core.plugins.EnsureUpdate
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.OffsetLimit
import com.torletor.platform.cms.constructor.entity.PageResult
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.state.CouponsState
import com.torletor.platform.coupons.repository.CouponsRepository
import com.torletor.platform.coupons.repository.LentaGameOffersDatabaseRepository
import com.torletor.platform.coupons.repository.PromoCodeDatabaseRepository
import com.torletor.platform.coupons.repository.ReceiptCouponDatabaseRepository
import com.torletor.platform.coupons.repository.ScratchCardDatabaseRepository
import com.torletor.platform.coupons.repository.ZooPromoCodeRepository
import com.torletor.platform.entity.coupons.CouponWrappers
import com.torletor.platform.entity.coupons.Coupons
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.DeliveryPromocodeBdCouponType

public class CmsCouponsWidgetDataPlugin(
  couponsRepository: CouponsRepository,
  receiptCouponDatabaseRepository: ReceiptCouponDatabaseRepository,
  scratchCardDatabaseRepository: ScratchCardDatabaseRepository,
  promoCodeDatabaseRepository: PromoCodeDatabaseRepository,
  lentaGameOffersDatabaseRepository: LentaGameOffersDatabaseRepository,
  zooPromoCodeRepository: ZooPromoCodeRepository,
  togglesRepository: TogglesRepository,
  authStatusDataSource: AuthStatusDataSource,
  logger: LentaLogger,
) : CmsWidgetDataPlugin {
  /**
   * Ties this plugin to coupons widgets.
   */
  override val type: WidgetType = WidgetType.COUPONS

  private val couponsRepository: CouponsRepository = couponsRepository

  private val receiptCouponDatabaseRepository: ReceiptCouponDatabaseRepository =
      receiptCouponDatabaseRepository

  private val scratchCardDatabaseRepository: ScratchCardDatabaseRepository =
      scratchCardDatabaseRepository

  private val promoCodeDatabaseRepository: PromoCodeDatabaseRepository = promoCodeDatabaseRepository

  private val lentaGameOffersDatabaseRepository: LentaGameOffersDatabaseRepository =
      lentaGameOffersDatabaseRepository

  private val zooPromoCodeRepository: ZooPromoCodeRepository = zooPromoCodeRepository

  private val togglesRepository: TogglesRepository = togglesRepository

  private val authStatusDataSource: AuthStatusDataSource = authStatusDataSource

  private val logger: LentaLogger = logger

  /**
   * Returns false only when the route gives a relation id and the widget is already a Coupons
   * widget with the same relation id and non-null coupons. For example, route "a" with cached
   * widget "a" and loaded coupons gives false, while the same widget with null coupons gives true.
   * Routes with no relation id also return true, so ensure runs and reports the unsupported route.
   */
  public override fun shouldEnsure(
    route: WidgetRoute,
    id: CmsWidgetInstanceId,
    widget: CmsConstructorWidget?,
  ): Boolean {
    // CouponsRoute.Cms is checked before CmsDefaultRoute, and any other route yields null. ensure
    // repeats this extraction, so both copies must stay in sync.
    val relationId = if (route is CouponsRoute.Cms) {
      route.relationId
    } else {
      if (route is CmsDefaultRoute) {
        route.relationId
      } else {
        null
      }
    }
    return if (relationId != null) {
      if (widget is CmsConstructorWidget.Coupons && widget.relationId == relationId &&
          widget.coupons !=
          null) {
        false
      } else {
        true
      }
    } else {
      true
    }
  }

  public override suspend fun ensure(
    route: WidgetRoute,
    id: CmsWidgetInstanceId,
    widget: CmsConstructorWidget?,
  ): NetworkResult<EnsureUpdate, BaseError> {
    val relationId = if (route is CouponsRoute.Cms) {
      route.relationId
    } else {
      if (route is CmsDefaultRoute) {
        route.relationId
      } else {
        null
      }
    }
    // Stops before any repository call, logging at debug level and returning an error rather than
    // throwing.
    if (relationId == null) {
      val message = "Unsupported route for $type: $route"
      logger.logDebug(
        tag = "CmsCouponsWidgetDataPlugin",
        message = message,
      )
      return NetworkResult.Error(error = UnsupportedRouteError)
    }

    // Only CouponsRoute.Cms carries a club type, so CmsDefaultRoute fetches with null and takes
    // the full persist path.
    val clubType = (route as? CouponsRoute.Cms)?.clubType

    val result = couponsRepository.getCoupons(clubType = clubType)
    // A failed fetch is passed on unchanged, keeping its trace id, and nothing is persisted.
    return when (result) {
      is NetworkResult.Error -> NetworkResult.Error(result.error, traceId = result.traceId)
      is NetworkResult.Success -> {
        val coupons = result.data
        // Persisting finishes before the widget state is built, so local stores are written even
        // though the update is produced afterwards.
        persistCoupons(clubType, coupons)

        // The receipt list is built again here, so the birthday toggle is read a second time. Each
        // receipt is wrapped with false as its second argument.
        val receiptCoupons = buildReceiptList(coupons).map { CouponWrappers.Receipt(it, false) }
        val scratchCardCoupons = coupons.scratchCards.map(CouponWrappers::Scratchcard)
        // partition keeps the source order: the first list holds partner promo codes and the
        // second holds all others.
        val (partnersCoupons, nonPartnersCoupons) =
            coupons.promoCodes.map(CouponWrappers::Promocode).partition {
              it.promocode.data.promo.isPartner }
        val lentaGameOffers = coupons.lentaGameOffers.map(CouponWrappers::LentaGameOffer)

        // The Upsert lambda builds the widget for this instance id, and the success result reuses
        // the fetch's trace id.
        NetworkResult.Success(
            data = EnsureUpdate.Upsert(id = id) {
              CmsConstructorWidget.Coupons(
                  relationId = relationId,
                  coupons =
                      CouponsState(
                          scratchCards = ArrayList(scratchCardCoupons),
                          receiptCoupons = receiptCoupons,
                          promoCodes =
                              CouponsState.PromoCodesWrapper(
                                  partnersCoupons,
                                  nonPartnersCoupons,
                              ),
                          lentaGameOffers = ArrayList(lentaGameOffers),
                      ),
              )
            },
            traceId = result.traceId,
        )
      }
    }
  }

  /**
   * The widget has a single page, so any further page request reports the end.
   */
  public override suspend fun nextPage(
    route: WidgetRoute,
    limit: OffsetLimit,
    widget: CmsConstructorWidget?,
  ): PageResult = PageResult.EndReached

  /**
   * The plugin is offered only to authorized users.
   */
  public override fun isAvailable(): Boolean = authStatusDataSource.isAuthorized()

  /**
   * Any non-null club type skips the general stores entirely. Only "zoo" saves its promo codes to
   * the zoo repository, and any other club type saves nothing. With a null club type, receipts,
   * scratch cards, promo codes and game offers are each saved to their own repository.
   */
  private suspend fun persistCoupons(clubType: String?, coupons: Coupons) {
    if (clubType != null) {
      when (clubType) {
        "zoo" -> zooPromoCodeRepository.saveAll(ArrayList(coupons.promoCodes))
      }
      return
    }
    val receiptCoupon = buildReceiptList(coupons)
    receiptCouponDatabaseRepository.saveAll(receiptCoupon)
    scratchCardDatabaseRepository.saveAll(coupons.scratchCards)
    promoCodeDatabaseRepository.saveAll(coupons.promoCodes)
    lentaGameOffersDatabaseRepository.saveAll(coupons.lentaGameOffers)
  }

  /**
   * The birthday coupon comes first, but only when it is active and the delivery birthday
   * experiment is not TEST_3. The regular receipt coupons follow. For example, an active birthday
   * coupon plus two receipts gives three items, with the birthday coupon first.
   */
  private fun buildReceiptList(coupons: Coupons): List<ReceiptCoupon> = buildList {
    coupons.domainBirthdayCoupon
        ?.takeIf {
          it.isActive && togglesRepository.expDeliveryPromocodeBdCoupon() !=
              DeliveryPromocodeBdCouponType.TEST_3
        }
        ?.let { domainBirthdayCoupon -> add(domainBirthdayCoupon.toReceiptCoupon()) }
    addAll(coupons.receiptCoupons)
  }
}
