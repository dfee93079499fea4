/*
 * Turns each global snackbar event raised by feature code into a navigator call that shows, or for
 * one main-screen case hides, a snackbar. showSnackbar first records the diagnostics payload on
 * the analytics context, then chooses a per-family handler by runtime type. Each handler matches
 * the concrete variant and calls navigator.showGlobalSnackBar with an icon, an analytics event
 * name, and either a string resource id or text already resolved through the application context.
 * Strings that take format arguments are always built here before the navigator sees them. All
 * fields are read-only vals, so the class holds no mutable state of its own.
 */
package ru.talrolor.ui.core.integration

import lansatec.subscriptions.SubscriptionsGlobalSnackbar

import android.content.Context

import com.lansatec.cardnumberone.api.CardNumberOneGlobalSnackbar
import com.lansatec.clubs.ClubsGlobalSnackbar
import com.lansatec.core.error.android.analytics.AppErrorAnalyticsContext
import com.lansatec.personalpromo.PersonalPromoGlobalSnackbar
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload
import com.icemobile.lenta.prod.R
import com.torletor.platform.ReceiptGlobalSnackbar
import com.torletor.platform.addpet.api.AddPetGlobalSnackbar
import com.torletor.platform.auth.AuthGlobalSnackbar
import com.torletor.platform.bonushistory.BonusHistoryGlobalSnackbar
import com.torletor.platform.cart.CartCheckoutGlobalSnackbar
import com.torletor.platform.cart.CartFinishGlobalSnackbar
import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.CartPaymentGlobalSnackbar
import com.torletor.platform.catalog.CatalogGlobalSnackbar
import com.torletor.platform.children.ChildrenGlobalSnackbar
import com.torletor.platform.cms.constructor.core.android.CmsSnackbarData
import com.torletor.platform.cms.constructor.core.notifications.CmsConstructorGlobalSnackBar
import com.torletor.platform.coupons.CouponsGlobalSnackbar
import com.torletor.platform.forgottenitems.ForgottenItemsGlobalSnackbar
import com.torletor.platform.goals.GoalsGlobalSnackbar
import com.torletor.platform.goods.GoodsGlobalSnackbar
import com.torletor.platform.inappupdate.InAppUpdateGlobalSnackbar
import com.torletor.platform.lentapay.LentaPayGlobalSnackbar
import com.torletor.platform.loyalty.LoyaltyGlobalSnackbar
import com.torletor.platform.main.MainGlobalSnackBar
import com.torletor.platform.navigation.Router
import com.torletor.platform.notifications.NotificationsGlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderhistory.OrdersHistoryGlobalSnackbar
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.rate.RateSnackBar
import com.torletor.platform.receivemethod.ReceiveMethodGlobalSnackbar
import com.torletor.platform.startpage.StartPageGlobalSnackbar
import com.torletor.uikit.components.Snackbars

import dagger.Lazy

import ru.talrolor.navigation.Navigator

/**
 * Implements GlobalSnackbarNotificator, and the constructor stores all four collaborators without
 * reassigning them. routerProvider is a dagger Lazy, so a Router is only created on its first
 * get(), and nothing in this class calls get(). The field is internal rather than private, so code
 * in the same module that holds this instance, such as the FlowGlobalSnackbarCartAction built in
 * processCartGlobalSnackbar, can read it. navigator receives every show and hide call.
 * applicationContext is used only to resolve and format string resources.
 */
class FlowGlobalSnackbarNotificator(
  private val navigator: Navigator,
  internal val routerProvider: Lazy<Router>,
  private val applicationContext: Context,
  private val appErrorAnalyticsContext: AppErrorAnalyticsContext
) : GlobalSnackbarNotificator {
  /**
   * setPending runs before the dispatch, so the payload is stored before any handler reaches the
   * navigator, and it is passed through as given even when null. The when is a statement of
   * is-checks tried top to bottom, and the first match wins. An object implementing two of these
   * interfaces therefore goes to the earlier branch. A snackbar that matches no branch shows
   * nothing but has still set the pending payload.
   */
  override fun showSnackbar(snackbar: GlobalSnackbar, payload: AppErrorDiagnosticsPayload?) {
    appErrorAnalyticsContext.setPending(payload)
    // ClubsGlobalSnackbar is handed to processChildrenGlobalSnackbar, and ChildrenGlobalSnackbar
    // to processZooClubGlobalSnackbar, so go by each handler's parameter type, not its name, when
    // editing either one. Several handlers are public and can be called directly. A direct call
    // skips setPending, so whatever payload was stored last stays pending.
    when (snackbar) {
      is ProfileGlobalSnackbar -> processProfileGlobalSnackbar(snackbar)
      is LentaPayGlobalSnackbar -> processLentaPaySnackbar(snackbar)
      is CartGlobalSnackbar -> processCartGlobalSnackbar(snackbar)
      is MainGlobalSnackBar -> processMainGlobalSnackbar(snackbar)
      is RateSnackBar -> processRateSnackbar(snackbar)
      is CmsConstructorGlobalSnackBar -> processCmsGlobalSnackbar(snackbar)
      is CouponsGlobalSnackbar -> processCouponsGlobalSnackbar(snackbar)
      is OrdersHistoryGlobalSnackbar -> processOrdersHistoryGlobalSnackbar(snackbar)
      is AddPetGlobalSnackbar -> processAddPetGlobalSnackbar(snackbar)
      is SubscriptionsGlobalSnackbar -> processSubscriptionsGlobalSnackbar(snackbar)
      is GoodsGlobalSnackbar -> processGoodsSnackbar(snackbar)
      is GoalsGlobalSnackbar -> processGoalsGlobalSnackbar(snackbar)
      is ReceiveMethodGlobalSnackbar -> processReceiveMethodSnackbar(snackbar)
      is CardNumberOneGlobalSnackbar -> processCardNumberOneSnackbar(snackbar)
      is BonusHistoryGlobalSnackbar -> processBonusHistorySnackbar(snackbar)
      is AuthGlobalSnackbar -> processAuthGlobalSnackbar(snackbar)
      is ClubsGlobalSnackbar -> processChildrenGlobalSnackbar(snackbar)
      is ChildrenGlobalSnackbar -> processZooClubGlobalSnackbar(snackbar)
      is PersonalPromoGlobalSnackbar -> processPersonalPromoGlobalSnackbar(snackbar)
      is ForgottenItemsGlobalSnackbar -> processForgottenItemsGlobalSnackbar(snackbar)
      is LoyaltyGlobalSnackbar -> processLoyaltyGlobalSnackbar(snackbar)
      is CartFinishGlobalSnackbar -> processCartFinishGlobalSnackbar(snackbar)
      is StartPageGlobalSnackbar -> processStartPageGlobalSnackbar(snackbar)
      is CartPaymentGlobalSnackbar -> processCartPaymentGlobalSnackbar(snackbar)
      is CartCheckoutGlobalSnackbar -> processCartCheckoutGlobalSnackbar(snackbar)
      is CatalogGlobalSnackbar -> processCatalogGlobalSnackbar(snackbar)
      is NotificationsGlobalSnackbar -> processNotificationsGlobalSnackbar(snackbar)
      is ReceiptGlobalSnackbar -> processReceiptGlobalSnackbar(snackbar)
      is InAppUpdateGlobalSnackbar -> processInAppUpdateSnackbar(snackbar)
    }
  }

  /**
   * Thanks is matched by equality and shows a fixed success resource. ErrorMessage is matched by
   * type because it carries a message, which is shown as given with the error icon.
   */
  private fun processRateSnackbar(rateSnackBar: RateSnackBar) {
    when (rateSnackBar) {
      RateSnackBar.Thanks -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_rate_positive,
        analyticsEventName = "RatePurchaseSuccess"
      )

      is RateSnackBar.ErrorMessage -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = rateSnackBar.message,
        analyticsEventName = "RateOrderErrorMessage"
      )
    }
  }

  /**
   * The inner when is an expression whose value, a CmsSnackbarData, is passed to let. Only the
   * Error and Success branches produce such a value. Error falls back to a resource when its text
   * is null. For example, Error(text = null) shows lp_cms_constructor_android_base_error resolved
   * through the application context, while Error with text "X" shows "X". Success always uses its
   * own text.
   */
  private fun processCmsGlobalSnackbar(
    cmsConstructorGlobalSnackBar: CmsConstructorGlobalSnackBar
  ) {
    when (cmsConstructorGlobalSnackBar) {
      is CmsConstructorGlobalSnackBar.Warning -> throw NullPointerException()
      is CmsConstructorGlobalSnackBar.Error -> CmsSnackbarData(
        text = cmsConstructorGlobalSnackBar.text ?: applicationContext.getString(
          R.string.lp_cms_constructor_android_base_error
        ),
        icon = Snackbars.BodyStart.Icon.Error
      )
      is CmsConstructorGlobalSnackBar.Success -> CmsSnackbarData(
        text = cmsConstructorGlobalSnackBar.text,
        icon = Snackbars.BodyStart.Icon.Success
      )
      is CmsConstructorGlobalSnackBar.Message -> throw NullPointerException()
    }.let {
      // The navigator gets the already-resolved text and the icon from the data object rather than
      // a resource id, because the Error fallback was resolved into a string one step earlier.
      navigator.showGlobalSnackBar(
        text = it.text,
        icon = it.icon,
        analyticsEventName = ""
      )
    }
  }

  /**
   * Only DeleteCoupon forwards isShownOnCardNumberOneScreen, taken from the event; the other
   * branches pass no value for that argument. CouponsCommonError shows the event's text unchanged.
   * The two deeplink not-found cases, SuccessCopy and NotEnoughStamps use fixed resources.
   * NotEnoughStamps shares lp_core_goods_android_not_enough_stamps with the stamps cases of
   * several other families.
   */
  private fun processCouponsGlobalSnackbar(couponsGlobalSnackbar: CouponsGlobalSnackbar) {
    when (couponsGlobalSnackbar) {
      is CouponsGlobalSnackbar.DeleteCoupon -> navigator.showGlobalSnackBar(
        isShownOnCardNumberOneScreen = couponsGlobalSnackbar.isShownOnCardNumberOneScreen,
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_coupons_deleted,
        analyticsEventName = "ShowDeleteCouponDialog"
      )

      is CouponsGlobalSnackbar.CouponsCommonError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = couponsGlobalSnackbar.text,
        analyticsEventName = "CouponsCommonError"
      )
      is CouponsGlobalSnackbar.DeeplinkErrorCouponNotFound -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        textResId = R.string.lp_coupons_coupon_not_found,
        analyticsEventName = "DeeplinkErrorCouponNotFound"
      )
      is CouponsGlobalSnackbar.DeeplinkErrorDiscountNotFound -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        textResId = R.string.lp_coupons_discount_not_found,
        analyticsEventName = "DeeplinkErrorDiscountNotFound"
      )
      is CouponsGlobalSnackbar.SuccessCopy -> navigator.showGlobalSnackBar(
        textResId = R.string.lp_coupons_code_copy_success,
        icon = Snackbars.BodyStart.Icon.Success,
        analyticsEventName = "CouponsSuccessCopy"
      )
      is CouponsGlobalSnackbar.NotEnoughStamps -> navigator.showGlobalSnackBar(
        textResId = R.string.lp_core_goods_android_not_enough_stamps,
        icon = Snackbars.BodyStart.Icon.Error,
        analyticsEventName = "CouponsNotEnoughStamps"
      )
    }
  }

  /**
   * Every branch except ErrorMessage is matched by equality and mapped to a fixed resource. These
   * resources match the ones the cart handler uses for the same outcomes, for example hide success
   * and failure, comment sent and interval changes. The event names here carry an OrdersHistory
   * prefix, so analytics can tell the two sources apart.
   */
  private fun processOrdersHistoryGlobalSnackbar(snackbar: OrdersHistoryGlobalSnackbar) {
    when (snackbar) {
      OrdersHistoryGlobalSnackbar.OrderHideSuccess -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_cart_orders_history_hide_success,
        analyticsEventName = "OrdersHistoryOrderHideSuccess"
      )
      OrdersHistoryGlobalSnackbar.OrderHideFailure -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        textResId = R.string.lp_cart_orders_history_hide_failure,
        analyticsEventName = "OrdersHistoryOrderHideFailure"
      )
      // Shown with the Success icon. CartGlobalSnackbar.AddressSuccessfullyChanged shows the same
      // resource with Icon.InfoIcon, and ReceiveMethodGlobalSnackbar.AddressSuccessfullyChanged
      // shows it with Success, so the same text appears under different icons depending on which
      // family raised it.
      OrdersHistoryGlobalSnackbar.AddressSuccessfullyChanged -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_cart_address_successfully_changed,
        analyticsEventName = "OrdersHistoryAddressSuccessfullyChanged"
      )
      // lp_cart_comment_to_collector_sent is also shown by
      // CartGlobalSnackbar.OrderCommentEditSuccess. A change to the wording therefore affects both
      // order history and cart.
      OrdersHistoryGlobalSnackbar.CommentSent -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_cart_comment_to_collector_sent,
        analyticsEventName = "OrdersHistoryCommentSent"
      )
      OrdersHistoryGlobalSnackbar.DeliveryIntervalSuccess -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_cart_delivery_time_has_been_successfully_changed,
        analyticsEventName = "OrdersHistoryDeliveryIntervalSuccess"
      )
      OrdersHistoryGlobalSnackbar.PickupIntervalSuccess -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_cart_pickup_time_has_been_successfully_changed,
        analyticsEventName = "OrdersHistoryPickupIntervalSuccess"
      )
      // NoProductChanged reuses lp_cart_settings_are_changed with a success icon, the same pairing
      // as CartGlobalSnackbar.NoProductOrderEditSuccess.
      OrdersHistoryGlobalSnackbar.NoProductChanged -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_cart_settings_are_changed,
        analyticsEventName = "OrdersHistoryNoProductChanged"
      )
      // Uses Icon.Info. CartGlobalSnackbar.WillBeSoon shows the same resource with Icon.InfoIcon,
      // a separate icon value, so the two sources can look different on screen.
      OrdersHistoryGlobalSnackbar.WillBeSoon -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Info,
        textResId = R.string.lp_cart_status_we_start_move_your_order,
        analyticsEventName = "OrdersHistoryWillBeSoon"
      )
      // An error icon over lp_cart_order_edit_not_allowed_snackbar, which is identical to
      // CartGlobalSnackbar.OrderEditNotAllowed except for the OrdersHistory event prefix.
      OrdersHistoryGlobalSnackbar.OrderEditNotAllowed -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        textResId = R.string.lp_cart_order_edit_not_allowed_snackbar,
        analyticsEventName = "OrdersHistoryOrderEditNotAllowed"
      )
      is OrdersHistoryGlobalSnackbar.ErrorMessage -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = snackbar.text,
        analyticsEventName = "OrdersHistoryErrorMessage"
      )
    }
  }

  /**
   * There is a single variant: the failure text comes from the event and is shown as given with
   * the error icon.
   */
  private fun processAddPetGlobalSnackbar(snackbar: AddPetGlobalSnackbar) {
    when (snackbar) {
      is AddPetGlobalSnackbar.AddedPetFailed -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = snackbar.text,
        analyticsEventName = "AddedPetFailed"
      )
    }
  }

  /**
   * Four branches show the event's text as given. SubscriptionCommonError is logged as
   * SubscriptionOfferFailed, so its analytics name differs from its type name.
   * SubscriptionCancelSucceed formats its text here: snackbar.text becomes the argument of
   * you_canceled_subscription. An event with text "X" yields that resource's text with "X"
   * substituted by getString, and the navigator receives the finished string. The deeplink error
   * and payment-method change use plain resource ids.
   */
  private fun processSubscriptionsGlobalSnackbar(snackbar: SubscriptionsGlobalSnackbar) {
    when (snackbar) {
      is SubscriptionsGlobalSnackbar.SubscriptionsDeeplinkError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        textResId = R.string.subscription_not_found,
        analyticsEventName = "SubscriptionsDeeplinkError"
      )
      is SubscriptionsGlobalSnackbar.RefreshSubscriptionsFailed -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = snackbar.text,
        analyticsEventName = "RefreshSubscriptionsFailed"
      )
      is SubscriptionsGlobalSnackbar.BuySubscriptionError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = snackbar.text,
        analyticsEventName = "BuySubscriptionError"
      )
      is SubscriptionsGlobalSnackbar.SubscriptionCommonError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = snackbar.text,
        analyticsEventName = "SubscriptionOfferFailed"
      )
      is SubscriptionsGlobalSnackbar.SubscriptionCancelSucceed -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        text = applicationContext.getString(
          R.string.you_canceled_subscription,
          snackbar.text
        ),
        analyticsEventName = "SubscriptionCancelSucceed"
      )
      is SubscriptionsGlobalSnackbar.SubscriptionPaymentMethodChanged -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.subscription_payment_method_changed,
        analyticsEventName = "SubscriptionPaymentMethodChanged"
      )
    }
  }

  /**
   * This handler is public, so it can be reached without showSnackbar and without updating the
   * pending diagnostics payload. It mixes three ways of building text: plain resource ids, strings
   * resolved here with no arguments, and strings formatted with data from the event. Only the last
   * kind needs this class to resolve them, because the arguments must be inserted before the
   * navigator receives the text.
   */
  fun processGoodsSnackbar(snackbar: GoodsGlobalSnackbar) {
    when (snackbar) {
      is GoodsGlobalSnackbar.ReviewSubmitFailed -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = snackbar.text,
        analyticsEventName = "ReviewSubmitFailed"
      )
      is GoodsGlobalSnackbar.PageLoadingFailed -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        textResId = R.string.lp_goods_page_load_fail,
        analyticsEventName = "PageLoadingFailed"
      )
      is GoodsGlobalSnackbar.ReportSended -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_goods_report_comment_sended,
        analyticsEventName = "ReportSended"
      )
      is GoodsGlobalSnackbar.SnackbarError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = snackbar.text,
        analyticsEventName = "SnackbarError"
      )
      is GoodsGlobalSnackbar.StampsNotEnough -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        textResId = R.string.lp_goods_not_enough_stamps,
        analyticsEventName = "StampsNotEnough"
      )
      // This case and StampsNotEnough just above report the same outcome from different resources.
      // This one uses lp_core_goods_android_not_enough_stamps, which the stamps cases of other
      // families share, while StampsNotEnough uses lp_goods_not_enough_stamps. Each keeps its own
      // event name.
      GoodsGlobalSnackbar.GoodsActionDetailsStampsNotEnough -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        textResId = R.string.lp_core_goods_android_not_enough_stamps,
        analyticsEventName = "GoodsActionDetailsStampsNotEnough"
      )
      // The string is resolved here and passed as text; no format arguments are involved.
      // MainGlobalSnackBar.FiltersOneClickRequestFail shows the same resource but passes it as
      // textResId.
      GoodsGlobalSnackbar.GoodsActionDetailsFiltersOneClickRequestFail -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = applicationContext.getString(R.string.lp_core_goods_android_filters_one_click_request_fail),
        analyticsEventName = "GoodsActionDetailsFiltersOneClickRequestFail"
      )
      // The carousel error is also resolved to text here, with no arguments, and it is shown with
      // the error icon under its own event name.
      GoodsGlobalSnackbar.GoodsActionDetailsCarouselGoodsLoadError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = applicationContext.getString(R.string.lp_goods_action_load_goods_carousel_error),
        analyticsEventName = "GoodsActionDetailsCarouselGoodsLoadError"
      )
      is GoodsGlobalSnackbar.GoodsActionDetailsFormatCartMaybeChanged -> {
        // A name given by the event wins, and formatResId is resolved only when formatName is
        // null. For example, formatName = "Y" inserts "Y" as the single argument of
        // lp_core_goods_android_format_cart_maybe_changed, while formatName = null inserts the
        // string behind formatResId. When formatName is null, formatResId must name an existing
        // string resource, or getString throws Resources.NotFoundException.
        val formatName = snackbar.formatName ?: applicationContext.getString(snackbar.formatResId)
        // The three format notices use Icon.InfoIcon, not Error, so they read as information about
        // the cart or receive mode, not as failures.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          text = applicationContext.getString(
            R.string.lp_core_goods_android_format_cart_maybe_changed,
            formatName
          ),
          analyticsEventName = "GoodsActionDetailsFormatCartMaybeChanged"
        )
      }
      is GoodsGlobalSnackbar.GoodsActionDetailsFormatCartEmpty -> {
        // This is the same fallback as the cart-maybe-changed case. The resolved name is the only
        // argument of lp_core_goods_android_format_cart_empty.
        val formatName = snackbar.formatName ?: applicationContext.getString(snackbar.formatResId)
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          text = applicationContext.getString(
            R.string.lp_core_goods_android_format_cart_empty,
            formatName
          ),
          analyticsEventName = "GoodsActionDetailsFormatCartEmpty"
        )
      }
      is GoodsGlobalSnackbar.GoodsActionDetailsFormatChoiceAddress -> {
        // This uses the same name fallback, but the format string gets two arguments in a fixed
        // order: the format name first, then snackbar.address. The resource's placeholders must
        // expect exactly that order, or the name and address swap places in the message.
        val formatName = snackbar.formatName ?: applicationContext.getString(snackbar.formatResId)
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          text = applicationContext.getString(
            R.string.lp_core_goods_android_format_choice_address,
            formatName,
            snackbar.address
          ),
          analyticsEventName = "GoodsActionDetailsFormatChoiceAddress"
        )
      }
      is GoodsGlobalSnackbar.GoodsActionDetailsFormatChoiceDeliveryMode -> {
        // The inner format string takes the address, the outer one takes the formatted inner text
        val innerText = applicationContext.getString(snackbar.innerFormatResId, snackbar.address)
        // For example, if the inner resource holds one placeholder and the address is "A",
        // innerText is that text with "A" filled in. The outer resource then takes innerText as
        // its only argument, so the address ends up nested inside the final message. The event,
        // not this method, chooses which inner resource is used.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          text = applicationContext.getString(
            R.string.lp_core_goods_android_format_choice_delivery_mode,
            innerText
          ),
          analyticsEventName = "GoodsActionDetailsFormatChoiceDeliveryMode"
        )
      }
      // Resolves lp_goods_thanks_for_review and shows it with Icon.Info. The ReviewCommentAdded
      // cases in the main and start-page handlers use a different resource,
      // lp_core_goods_thanks_for_review.
      GoodsGlobalSnackbar.GoodsDetailsCommentAdded -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Info,
        text = applicationContext.getString(R.string.lp_goods_thanks_for_review),
        analyticsEventName = "GoodsDetailsCommentAdded"
      )
      // The multicart load pair splits by icon: the error uses Icon.Error, and success below uses
      // Icon.Info rather than Success. Both strings are resolved here without arguments.
      GoodsGlobalSnackbar.GoodsDetailsMulticartLoadError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = applicationContext.getString(R.string.lp_goods_multicard_load_error),
        analyticsEventName = "GoodsDetailsMulticartLoadError"
      )
      GoodsGlobalSnackbar.GoodsDetailsMulticartLoadSuccess -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Info,
        text = applicationContext.getString(R.string.lp_goods_multicard_load_success),
        analyticsEventName = "GoodsDetailsMulticartLoadSuccess"
      )
      // Shows the same resource as ReportSended, but resolved to text here, where ReportSended
      // passes the id. The two keep separate event names.
      GoodsGlobalSnackbar.GoodsDetailsReportSent -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        text = applicationContext.getString(R.string.lp_goods_report_comment_sended),
        analyticsEventName = "GoodsDetailsReportSent"
      )
      is GoodsGlobalSnackbar.GoodsDetailsStampsDeleteBeforeAdd -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = applicationContext.getString(R.string.lp_goods_remove_item_from_cart_to_select_different_price),
        bodyEnd = Snackbars.BodyEnd.ActionText(applicationContext.getString(R.string.lp_goods_delete)),
        analyticsEventName = "GoodsDetailsStampsDeleteBeforeAdd",
        action = {}
      )
      // Resolves lp_goods_not_enough_stamps, the same resource StampsNotEnough passes by id, under
      // the GoodsDetails event name.
      GoodsGlobalSnackbar.GoodsDetailsStampsNotEnough -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = applicationContext.getString(R.string.lp_goods_not_enough_stamps),
        analyticsEventName = "GoodsDetailsStampsNotEnough"
      )
      // A resolved error string with no arguments, logged as WrongCertificateUrl.
      GoodsGlobalSnackbar.WrongCertificateUrl -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = applicationContext.getString(R.string.lp_goods_wrong_cert_url),
        analyticsEventName = "WrongCertificateUrl"
      )
      // Delivery uses lp_core_goods_android_mission_changed_delivery, and pickup below uses
      // lp_core_goods_android_mission_changed. The catalog handler's GoodsSearchState mission
      // variants use the same pair of resources.
      GoodsGlobalSnackbar.GoodsDetailsMissionChangedDelivery -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.InfoIcon,
        textResId = R.string.lp_core_goods_android_mission_changed_delivery,
        analyticsEventName = "GoodsDetailsMissionChangedDelivery"
      )
      GoodsGlobalSnackbar.GoodsDetailsMissionChangedPickup -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.InfoIcon,
        textResId = R.string.lp_core_goods_android_mission_changed,
        analyticsEventName = "GoodsDetailsMissionChangedPickup"
      )
    }
  }

  /**
   * Two equality-matched cases show fixed success resources. TasksSnackbar and InfoSnackbar both
   * show the event's text, and only the icon separates them: Error for tasks, Info for the info
   * case.
   */
  private fun processGoalsGlobalSnackbar(snackbar: GoalsGlobalSnackbar) {
    when (snackbar) {
      GoalsGlobalSnackbar.PromoCopiedSuccess -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_core_goals_android_promo_copied,
        analyticsEventName = "GoalsPromoCopiedSuccess"
      )
      GoalsGlobalSnackbar.PushEnabledSuccess -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_core_goals_android_push_enabled,
        analyticsEventName = "GoalsPushEnabledSuccess"
      )
      is GoalsGlobalSnackbar.TasksSnackbar -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = snackbar.text,
        analyticsEventName = "GoalsTasksSnackbar"
      )
      is GoalsGlobalSnackbar.InfoSnackbar -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Info,
        text = snackbar.text,
        analyticsEventName = "GoalsInfoSnackbar"
      )
    }
  }

  /**
   * This handler is public, like processGoodsSnackbar. The four error variants all show the
   * event's text with the error icon and differ only in event name. AddressHasBeenDeleted is
   * matched by type but uses a fixed resource.
   */
  fun processReceiveMethodSnackbar(snackbar: ReceiveMethodGlobalSnackbar) {
    when (snackbar) {
      is ReceiveMethodGlobalSnackbar.DeleteStoreError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = snackbar.text,
        analyticsEventName = "DeleteStoreError"
      )
      is ReceiveMethodGlobalSnackbar.SetUserStoreError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = snackbar.text,
        analyticsEventName = "SetUserStoreError"
      )
      is ReceiveMethodGlobalSnackbar.SetUserAddressError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = snackbar.text,
        analyticsEventName = "SetUserAddressError"
      )
      is ReceiveMethodGlobalSnackbar.SelectAddressError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = snackbar.text,
        analyticsEventName = "SelectAddressError"
      )
      is ReceiveMethodGlobalSnackbar.AddressHasBeenDeleted -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_receive_method_address_has_been_deleted,
        analyticsEventName = "AddressHasBeenDeleted"
      )
      // Reuses the cart resource lp_cart_address_successfully_changed and the bare event name
      // AddressSuccessfullyChanged, the same name CartGlobalSnackbar.AddressSuccessfullyChanged
      // logs. Only the icon differs: Success here, InfoIcon in the cart handler.
      ReceiveMethodGlobalSnackbar.AddressSuccessfullyChanged -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_cart_address_successfully_changed,
        analyticsEventName = "AddressSuccessfullyChanged"
      )
      // A store address change is reported with Icon.InfoIcon, as a notice, not a success.
      ReceiveMethodGlobalSnackbar.StoreAddressChanged -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.InfoIcon,
        textResId = R.string.lp_receive_method_store_address_changed,
        analyticsEventName = "StoreAddressChanged"
      )
      // Uses Icon.Info. Its event name carries a ReceiveMethod prefix, unlike most other branches
      // in this handler.
      ReceiveMethodGlobalSnackbar.UserDeleteInfo -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Info,
        textResId = R.string.lp_receive_method_user_delete,
        analyticsEventName = "ReceiveMethodUserDeleteInfo"
      )
    }
  }

  /**
   * Two branches drive a separate config snackbar instead of the global one. MainConfigSnackbar
   * shows it and HideMainConfigSnackbar removes it, so showing it and later removing it takes two
   * separate events. Every other branch goes through showGlobalSnackBar, as the other handlers do.
   */
  private fun processMainGlobalSnackbar(snackbar: MainGlobalSnackBar) {
    when (snackbar) {
      is MainGlobalSnackBar.HideMainConfigSnackbar -> {
        // hideMainConfigSnackbar takes no arguments, so the id given when showing is not passed
        // back here.
        navigator.hideMainConfigSnackbar()
      }
      is MainGlobalSnackBar.MainConfigSnackbar -> {
        // The event's id, text, action and deliveryType are forwarded unchanged. No icon or
        // analytics event name is passed on this path.
        navigator.showMainConfigSnackbar(
          id = snackbar.id,
          text = snackbar.text,
          action = snackbar.action,
          deliveryType = snackbar.deliveryType
        )
      }
      is MainGlobalSnackBar.AddIngredientsSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_main_recipe_ingredients_add_to_cart_success,
          analyticsEventName = "AddIngredientsSuccess"
        )
      }
      is MainGlobalSnackBar.MainError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = snackbar.text,
          analyticsEventName = "MainError"
        )
      }
      is MainGlobalSnackBar.StampsNotEnough -> {
        // Logged as StampsNotEnough, the same event name used by the stamps variants of
        // GoodsGlobalSnackbar, PersonalPromoGlobalSnackbar and CardNumberOneGlobalSnackbar. That
        // name alone does not show which family raised it. ActionDetailStateStampsNotEnough below
        // shows the same text under its own name.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_core_goods_android_not_enough_stamps,
          analyticsEventName = "StampsNotEnough"
        )
      }
      is MainGlobalSnackBar.FiltersOneClickRequestFail -> {
        // Passes the resource id directly.
        // GoodsGlobalSnackbar.GoodsActionDetailsFiltersOneClickRequestFail resolves the same
        // resource to text first.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_core_goods_android_filters_one_click_request_fail,
          analyticsEventName = "FiltersOneClickRequestFail"
        )
      }
      is MainGlobalSnackBar.ActionDetailStateStampsNotEnough -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_core_goods_android_not_enough_stamps,
          analyticsEventName = "ActionDetailStateStampsNotEnough"
        )
      }
      is MainGlobalSnackBar.DiscountChange -> {
        // The discount change text comes from the event and is shown with Icon.InfoIcon.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          text = snackbar.text,
          analyticsEventName = "DiscountChange"
        )
      }
      is MainGlobalSnackBar.DeactivatePromocode -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_main_cancel_success,
          analyticsEventName = "DeactivatePromocode"
        )
      }
      is MainGlobalSnackBar.ReviewCommentAdded -> {
        // Shares both the event name ReviewCommentAdded and the resource
        // lp_core_goods_thanks_for_review with StartPageGlobalSnackbar.ReviewCommentAdded. The
        // icons differ: InfoIcon here and Info there.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          textResId = R.string.lp_core_goods_thanks_for_review,
          analyticsEventName = "ReviewCommentAdded"
        )
      }
      is MainGlobalSnackBar.SnackbarInfoShow -> {
        // Info text from the event, shown with Icon.InfoIcon, the same way as DiscountChange, but
        // under its own event name.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          text = snackbar.text,
          analyticsEventName = "SnackbarInfoShow"
        )
      }
      is MainGlobalSnackBar.CartChange -> {
        // Only an icon and an event name are passed, with neither text nor textResId.
        // CatalogGlobalSnackbar.CartChange logs the same event name CartChange but does pass the
        // event's text.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          analyticsEventName = "CartChange"
        )
      }
      is MainGlobalSnackBar.GameError -> {
        // Passes the event's text and the error icon but no analytics event name.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = snackbar.text
        )
      }
    }
  }

  /**
   * The cart handler has the most variants. Five carry a server message, and it is shown as given:
   * OrderEditWithInfoMessageFromServer, InfoMessageFromServer and CartValidateStock use InfoIcon,
   * while RepeatOrderWithErrorMessageFromServer and ErrorMessageFromServer use Error. The
   * remaining variants map to fixed resources, many of them shared with the order-history and
   * checkout handlers.
   */
  private fun processCartGlobalSnackbar(cartGlobalSnackbar: CartGlobalSnackbar) {
    when (cartGlobalSnackbar) {
      CartGlobalSnackbar.OrderIsSuccessfullyEdited -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_cart_order_is_successfully_edited,
        analyticsEventName = "OrderIsSuccessfullyEdited"
      )
      // This is the only cart branch with an action. Each time the action runs, the lambda builds
      // a new FlowGlobalSnackbarCartAction around this notificator and invokes it at once, so
      // nothing is built unless the action fires. The qualified this names the enclosing
      // notificator explicitly, which gives that object access to routerProvider.
      CartGlobalSnackbar.OrderAssemblyIsComingSoon -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Info,
          textResId = R.string.lp_cart_order_assembly_is_coming_soon,
          analyticsEventName = "OrderAssemblyIsComingSoon",
          action = { FlowGlobalSnackbarCartAction(this@FlowGlobalSnackbarNotificator).invoke() }
        )
      }
      CartGlobalSnackbar.OrderEditIsSuccessfullyCanceled -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_cart_order_is_successfully_cancelled,
        analyticsEventName = "OrderEditIsSuccessfullyCanceled"
      )
      // Same resource and icon as OrdersHistoryGlobalSnackbar.OrderEditNotAllowed, but with the
      // unprefixed event name.
      CartGlobalSnackbar.OrderEditNotAllowed -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        textResId = R.string.lp_cart_order_edit_not_allowed_snackbar,
        analyticsEventName = "OrderEditNotAllowed"
      )
      CartGlobalSnackbar.PaymentTypeChangeSuccessful -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_cart_order_payment_change_successful,
        analyticsEventName = "PaymentTypeChangeSuccessful"
      )
      is CartGlobalSnackbar.OrderEditWithInfoMessageFromServer -> navigator.showGlobalSnackBar(
        text = cartGlobalSnackbar.message,
        icon = Snackbars.BodyStart.Icon.InfoIcon,
        analyticsEventName = "OrderEditWithInfoMessageFromServer"
      )
      is CartGlobalSnackbar.InfoMessageFromServer -> navigator.showGlobalSnackBar(
        text = cartGlobalSnackbar.message,
        icon = Snackbars.BodyStart.Icon.InfoIcon,
        analyticsEventName = "InfoMessageFromServer"
      )
      is CartGlobalSnackbar.RepeatOrderWithErrorMessageFromServer -> navigator.showGlobalSnackBar(
        text = cartGlobalSnackbar.message,
        icon = Snackbars.BodyStart.Icon.Error,
        analyticsEventName = "RepeatOrderWithErrorMessageFromServer"
      )
      // ItemsAddToCartError and ShareCartAddItemsError both show lp_cart_goods_add_to_cart_error.
      // Only the event name tells them apart.
      CartGlobalSnackbar.ItemsAddToCartError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        textResId = R.string.lp_cart_goods_add_to_cart_error,
        analyticsEventName = "ItemsAddToCartError"
      )
      CartGlobalSnackbar.ItemsAddToCartSuccessful -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_cart_goods_added_to_cart,
        analyticsEventName = "ItemsAddToCartSuccessful"
      )
      CartGlobalSnackbar.ShareCartAddItemsError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        textResId = R.string.lp_cart_goods_add_to_cart_error,
        analyticsEventName = "ShareCartAddItemsError"
      )
      // The two share-cart failures, unavailable and broken link, each have their own resource and
      // event name and both use the error icon.
      CartGlobalSnackbar.ShareCartUnavailableError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        textResId = R.string.lp_cart_share_cart_unavailable_error,
        analyticsEventName = "ShareCartUnavailableError"
      )
      CartGlobalSnackbar.ShareCartLinkBrokenError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        textResId = R.string.lp_cart_share_cart_link_broken_error,
        analyticsEventName = "ShareCartLinkBrokenError"
      )
      // Selecting a delivery interval shows lp_cart_accept_early_off_warning as an InfoIcon
      // notice, not as an error.
      CartGlobalSnackbar.DeliveryIntervalSelect -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.InfoIcon,
        textResId = R.string.lp_cart_accept_early_off_warning,
        analyticsEventName = "DeliveryIntervalSelect"
      )
      is CartGlobalSnackbar.ErrorMessageFromServer -> navigator.showGlobalSnackBar(
        text = cartGlobalSnackbar.message,
        icon = Snackbars.BodyStart.Icon.Error,
        analyticsEventName = "ErrorMessageFromServer"
      )
      is CartGlobalSnackbar.DontCallADoorbellNotEditableError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.InfoIcon,
        textResId = R.string.lp_cart_dont_call_a_doorbell_not_editable,
        analyticsEventName = "DontCallADoorbellNotEditableError"
      )
      is CartGlobalSnackbar.LeaveOrderAtDoorState -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.InfoIcon,
        textResId = R.string.lp_cart_leave_order_at_door_not_editable,
        analyticsEventName = "LeaveOrderAtDoorState"
      )
      is CartGlobalSnackbar.AddressSuccessfullyChanged -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.InfoIcon,
        textResId = R.string.lp_cart_address_successfully_changed,
        analyticsEventName = "AddressSuccessfullyChanged"
      )
      is CartGlobalSnackbar.WillBeSoon -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.InfoIcon,
        textResId = R.string.lp_cart_status_we_start_move_your_order,
        analyticsEventName = "WillBeSoon"
      )
      is CartGlobalSnackbar.PickupIntervalSuccess -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_cart_pickup_time_has_been_successfully_changed,
        analyticsEventName = "PickupIntervalSuccess"
      )
      is CartGlobalSnackbar.DeliveryIntervalSuccess -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_cart_delivery_time_has_been_successfully_changed,
        analyticsEventName = "DeliveryIntervalSuccess"
      )
      is CartGlobalSnackbar.OrderCommentEditSuccess -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_cart_comment_to_collector_sent,
        analyticsEventName = "OrderEditSuccess"
      )
      is CartGlobalSnackbar.NoProductOrderEditSuccess -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_cart_settings_are_changed,
        analyticsEventName = "NoProductOrderEditSuccess"
      )
      is CartGlobalSnackbar.LeaveOrderAtDoor -> {
        throw NullPointerException()
      }
      is CartGlobalSnackbar.OrderHideSuccess -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_cart_orders_history_hide_success,
        analyticsEventName = "OrderHideSuccess"
      )
      is CartGlobalSnackbar.OrderHideFail -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        textResId = R.string.lp_cart_orders_history_hide_failure,
        analyticsEventName = "OrderHideFail"
      )
      is CartGlobalSnackbar.StatusBlockClipboardCopy -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_cart_order_number_has_been_copied_to_clipboard,
        analyticsEventName = "StatusBlockClipboardCopy"
      )
      is CartGlobalSnackbar.CartValidateStock -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.InfoIcon,
        text = cartGlobalSnackbar.message,
        analyticsEventName = "CartValidateStock"
      )
    }
  }

  /**
   * Only RemoveCardSuccess and SubscriptionFailed pass an analytics event name, both with a
   * LentaPay prefix; the other six branches pass none. ErrorMessage shows the event's message as
   * given.
   */
  private fun processLentaPaySnackbar(snackbar: LentaPayGlobalSnackbar) {
    when (snackbar) {
      is LentaPayGlobalSnackbar.ErrorMessage -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = snackbar.message
      )
      LentaPayGlobalSnackbar.RateSend -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_lentapay_thanks_for_feedback
      )
      // Resolves the string here and passes it as text with Icon.InfoIcon. The other fixed texts
      // in this handler are passed as resource ids.
      LentaPayGlobalSnackbar.PromotionNotValidInStore -> navigator.showGlobalSnackBar(
        text = applicationContext.getString(R.string.lp_action_preview_promotion_not_valid_in_store),
        icon = Snackbars.BodyStart.Icon.InfoIcon
      )
      LentaPayGlobalSnackbar.SubscriptionDeleted -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_lentapay_account_edit_deleted
      )
      LentaPayGlobalSnackbar.AddCardError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        textResId = R.string.lp_lentapay_failure_add_card
      )
      LentaPayGlobalSnackbar.AddCardSuccess -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_lentapay_success_add_card
      )
      LentaPayGlobalSnackbar.RemoveCardSuccess -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_lentapay_success_remove_card,
        analyticsEventName = "LentaPayRemoveCardSuccess"
      )
      // SubscriptionFailed uses sbp_subscription_push_failed, which comes from outside the
      // lp_lentapay resource group the other branches use.
      LentaPayGlobalSnackbar.SubscriptionFailed -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        textResId = R.string.sbp_subscription_push_failed,
        analyticsEventName = "LentaPaySubscriptionFailed"
      )
    }
  }

  /**
   * Most branches are matched by equality and map to fixed resources. LoyaltyRegistrationError and
   * ProfileError show text carried by the event. ConfirmEmailCodeSent builds its text here, which
   * is why it needs applicationContext. The paper coupon and paper receipt cases come in pairs:
   * decline resources with Error, accept resources with Success.
   */
  private fun processProfileGlobalSnackbar(profileGlobalSnackbar: ProfileGlobalSnackbar) {
    when (profileGlobalSnackbar) {
      // lp_core_cart_android_new_card_add_success and its failure counterpart below are also used
      // by the CartCheckout and CartPayment card variants, so changing their wording affects all
      // three.
      ProfileGlobalSnackbar.AddNewCardSuccess -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        textResId = R.string.lp_core_cart_android_new_card_add_success,
        analyticsEventName = "AddNewCardSuccess"
      )
      ProfileGlobalSnackbar.AddNewCardError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_core_cart_android_new_card_add_failure,
          analyticsEventName = "AddNewCardError"
        )
      }
      ProfileGlobalSnackbar.AccountDeleted -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_profile_account_deleted,
          analyticsEventName = "AccountDeleted"
        )
      }
      is ProfileGlobalSnackbar.LoyaltyRegistrationError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = profileGlobalSnackbar.text,
          analyticsEventName = "LoyaltyRegistrationError"
        )
      }
      ProfileGlobalSnackbar.LoyaltyRegistrationSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.card_registration_completed,
          analyticsEventName = "LoyaltyRegistrationSuccess"
        )
      }
      is ProfileGlobalSnackbar.FetchReferralSuccess -> {
        // FetchReferralSuccess is shown with a success icon and a fixed resource.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_profile_omni_referral_text_in_error_by_deeplink,
          analyticsEventName = "FetchReferralSuccess"
        )
      }
      is ProfileGlobalSnackbar.ProfileRefferalSuccessCopied -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_profile_refferal_success_copied,
          analyticsEventName = "ProfileRefferalSuccessCopied"
        )
      }
      is ProfileGlobalSnackbar.ConfirmEmailCodeSent -> {
        // The event's email is the single format argument. An email "e" yields
        // lp_profile_confirm_user_email_code_send with "e" substituted, and the navigator receives
        // the finished text.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          text = applicationContext.getString(
            R.string.lp_profile_confirm_user_email_code_send,
            profileGlobalSnackbar.email
          ),
          analyticsEventName = "ConfirmEmailCodeSent"
        )
      }
      is ProfileGlobalSnackbar.SurveyAlreadySent -> {
        // A survey sent twice is reported with the error icon, and a first successful send below
        // uses Success.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_profile_rate_already_sent,
          analyticsEventName = "SurveyAlreadySent"
        )
      }
      is ProfileGlobalSnackbar.SurveySent -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_profile_thanks_for_rate,
          analyticsEventName = "SurveySent"
        )
      }
      is ProfileGlobalSnackbar.ProfileError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = profileGlobalSnackbar.message,
          analyticsEventName = "ProfileError"
        )
      }
      ProfileGlobalSnackbar.PaperCouponError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_profile_receive_coupon_decline,
          analyticsEventName = "PaperCouponError"
        )
      }
      ProfileGlobalSnackbar.PaperCouponSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_profile_receive_coupon_accept,
          analyticsEventName = "PaperCouponSuccess"
        )
      }
      ProfileGlobalSnackbar.PaperReceiptError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_profile_receive_receipt_decline,
          analyticsEventName = "PaperReceiptError"
        )
      }
      ProfileGlobalSnackbar.PaperReceiptSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_profile_receive_receipt_accept,
          analyticsEventName = "PaperReceiptSuccess"
        )
      }
      ProfileGlobalSnackbar.SaveEmailForReceiptsSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_profile_save_email_for_receipts_success,
          analyticsEventName = "SaveEmailForReceiptsSuccess"
        )
      }
      ProfileGlobalSnackbar.SaveEmailLinkConfirmationSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_profile_save_email_link_confirmation_success,
          analyticsEventName = "SaveEmailLinkConfirmationSuccess"
        )
      }
      // The event name ClipboardCopySuccess here has no prefix. The notifications handler's copy
      // success logs NotificationsGlobalSnackbarClipboardCopySuccess, so the two stay distinct.
      ProfileGlobalSnackbar.ClipboardCopySuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_profile_login_copy_to_clipboard,
          analyticsEventName = "ClipboardCopySuccess"
        )
      }
      ProfileGlobalSnackbar.AgeVerifiedSuccess -> {
        navigator.showGlobalSnackBar(
          textResId = R.string.lp_profile_age_verified_success,
          icon = Snackbars.BodyStart.Icon.Success,
          analyticsEventName = "AgeVerifiedSuccess"
        )
      }
    }
  }

  /**
   * This handler is public and can be called without showSnackbar. ErrorMessage and Info show the
   * event's text, with Error and InfoIcon respectively. RepeatOrderShown uses Icon.Info. The
   * promo-code and switch-to-delivery cases share resources with the checkout handler, while the
   * event names here are unprefixed.
   */
  fun processCartFinishGlobalSnackbar(snackbar: CartFinishGlobalSnackbar) {
    when (snackbar) {
      is CartFinishGlobalSnackbar.RepeatOrderShown -> {
        navigator.showGlobalSnackBar(
          textResId = R.string.lp_cart_goods_from_order_already_in_cart,
          icon = Snackbars.BodyStart.Icon.Info,
          analyticsEventName = "CartFinishGlobalSnackbarRepeatOrderShown"
        )
      }
      is CartFinishGlobalSnackbar.ErrorMessage -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = snackbar.text,
          analyticsEventName = "CartFinishGlobalSnackbarErrorMessage"
        )
      }
      is CartFinishGlobalSnackbar.StampsNotEnough -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_core_goods_android_not_enough_stamps,
          analyticsEventName = "CartFinishGlobalSnackbarStampsNotEnough"
        )
      }
      is CartFinishGlobalSnackbar.Info -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          text = snackbar.text,
          analyticsEventName = "CartFinishGlobalSnackbarInfo"
        )
      }
      // Same resource as CartCheckoutGlobalSnackbar.PromoCodeAddSuccess, which logs under a
      // CartCheckout prefix instead of the bare PromoCodeAddSuccess.
      CartFinishGlobalSnackbar.PromoCodeAddSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_cart_promo_code_added,
          analyticsEventName = "PromoCodeAddSuccess"
        )
      }
      CartFinishGlobalSnackbar.PromoCodeDeleteSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_cart_promo_code_deleted,
          analyticsEventName = "PromoCodeDeleteSuccess"
        )
      }
      CartFinishGlobalSnackbar.OrderIsReadyForEditing -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          textResId = R.string.lp_cart_order_is_ready_for_editing,
          analyticsEventName = "OrderIsReadyForEditing"
        )
      }
      // Despite the Error in its name, this case is shown with Icon.Info, using the pickup alcohol
      // schedule description resource.
      CartFinishGlobalSnackbar.PickupOrderAlcoholScheduleError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Info,
          textResId = R.string.lp_cart_goods_pickup_order_alcohol_schedule_error_description,
          analyticsEventName = "PickupOrderAlcoholScheduleError"
        )
      }
      CartFinishGlobalSnackbar.SwitchToDeliverySuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          textResId = R.string.lp_cart_switch_back_to_delivery_success,
          analyticsEventName = "SwitchToDeliverySuccess"
        )
      }
    }
  }

  /**
   * This handler is public. Only StartPageCommonError shows text from the event unchanged, and
   * AddressCanNotChange formats its event text into a resource. Every other branch passes a fixed
   * resource id.
   */
  fun processStartPageGlobalSnackbar(snackbar: StartPageGlobalSnackbar) {
    when (snackbar) {
      is StartPageGlobalSnackbar.StartPageCommonError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = snackbar.text,
          analyticsEventName = "StartPageCommonError"
        )
      }
      is StartPageGlobalSnackbar.AchievementsLoadingError -> {
        // AchievementsLoadingError and LoyaltyLoadingError show the same resource,
        // lp_start_page_loyalty_fetch_error_info. Only their event names differ.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_start_page_loyalty_fetch_error_info,
          analyticsEventName = "AchievementsLoadingError"
        )
      }
      is StartPageGlobalSnackbar.LoyaltyLoadingError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_start_page_loyalty_fetch_error_info,
          analyticsEventName = "LoyaltyLoadingError"
        )
      }
      is StartPageGlobalSnackbar.CompleteRegistration -> {
        // The card-one outcomes split by icon: registration completed and refresh success use
        // Success, and refresh error uses Error.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_start_page_card_one_card_registration_completed,
          analyticsEventName = "CompleteRegistration"
        )
      }
      is StartPageGlobalSnackbar.RefreshCardOneError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_start_page_card_one_refresh_error,
          analyticsEventName = "RefreshCardOneError"
        )
      }
      is StartPageGlobalSnackbar.RefreshCardOneSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_start_page_card_one_refresh_success,
          analyticsEventName = "RefreshCardOneSuccess"
        )
      }
      is StartPageGlobalSnackbar.ReviewCommentAdded -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Info,
          textResId = R.string.lp_core_goods_thanks_for_review,
          analyticsEventName = "ReviewCommentAdded"
        )
      }
      is StartPageGlobalSnackbar.AddressCanNotChange -> {
        // snackbar.text is the format argument of
        // lp_start_page_you_can_not_change_store_or_way_to_get. An event text "X" yields that
        // resource with "X" inserted, shown with the error icon.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text =
          applicationContext.getString(
            R.string.lp_start_page_you_can_not_change_store_or_way_to_get,
            snackbar.text
          ),
          analyticsEventName = "AddressCanNotChange"
        )
      }
      is StartPageGlobalSnackbar.VpnEnabled -> {
        // VpnEnabled is a notice, shown with InfoIcon from a fixed resource.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          textResId = R.string.lp_start_page_vpn_enabled_snackbar,
          analyticsEventName = "VpnEnabled"
        )
      }
    }
  }

  /**
   * Three cases, all matched by equality. Auth success and clipboard copy success use Success, and
   * copy failure uses Error. Every event name carries a NotificationsGlobalSnackbar prefix.
   */
  fun processNotificationsGlobalSnackbar(
    snackbar: NotificationsGlobalSnackbar
  ) {
    when (snackbar) {
      NotificationsGlobalSnackbar.AuthSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_notifications_auth_success,
          analyticsEventName = "NotificationsGlobalSnackbarAuthSuccess"
        )
      }
      NotificationsGlobalSnackbar.ClipboardCopyFail -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_notifications_clipboard_copy_fail,
          analyticsEventName = "NotificationsGlobalSnackbarClipboardCopyFail"
        )
      }
      NotificationsGlobalSnackbar.ClipboardCopySuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_notifications_clipboard_copy_success,
          analyticsEventName = "NotificationsGlobalSnackbarClipboardCopySuccess"
        )
      }
    }
  }

  /**
   * Every branch except ErrorMessage is matched by equality. Every event name here starts with
   * CartCheckout, which separates these from the cart-finish and payment handlers that show
   * several of the same resources.
   */
  fun processCartCheckoutGlobalSnackbar(
    snackbar: CartCheckoutGlobalSnackbar
  ) {
    when (snackbar) {
      CartCheckoutGlobalSnackbar.AddNewPaymentTypeFailure -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_core_cart_android_new_card_add_failure,
          analyticsEventName = "CartCheckoutAddNewPaymentTypeFailure"
        )
      }
      CartCheckoutGlobalSnackbar.AddNewPaymentTypeSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_core_cart_android_new_card_add_success,
          analyticsEventName = "CartCheckoutAddNewPaymentTypeSuccess"
        )
      }
      CartCheckoutGlobalSnackbar.CommentsSaveSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_cart_comments_saved_message,
          analyticsEventName = "CartCheckoutCommentsSaveSuccess"
        )
      }
      CartCheckoutGlobalSnackbar.EmailReceiptSaveSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_cart_email_receipt_success_snackbar,
          analyticsEventName = "CartCheckoutEmailReceiptSaveSuccess"
        )
      }
      is CartCheckoutGlobalSnackbar.ErrorMessage -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = snackbar.text,
          analyticsEventName = "CartCheckoutErrorMessage"
        )
      }
      CartCheckoutGlobalSnackbar.IntervalReserveFailed -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_cart_checkout_interval_reserve_failed,
          analyticsEventName = "CartCheckoutIntervalReserveFailed"
        )
      }
      // Shares lp_cart_leave_order_at_door_not_editable and the InfoIcon with
      // CartGlobalSnackbar.LeaveOrderAtDoorState.
      CartCheckoutGlobalSnackbar.LeaveOrderAtDoorDisabled -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          textResId = R.string.lp_cart_leave_order_at_door_not_editable,
          analyticsEventName = "CartCheckoutLeaveOrderAtDoorDisabled"
        )
      }
      // A zero loyalty points balance is reported with InfoIcon, while a missing payment method
      // below is an Error.
      CartCheckoutGlobalSnackbar.LoyaltyPointsZero -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          textResId = R.string.lp_cart_loalty_points_zero,
          analyticsEventName = "CartCheckoutLoyaltyPointsZero"
        )
      }
      CartCheckoutGlobalSnackbar.PaymentMethodNotSelected -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_cart_choose_payment_method,
          analyticsEventName = "CartCheckoutPaymentMethodNotSelected"
        )
      }
      CartCheckoutGlobalSnackbar.PromoCodeAddSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_cart_promo_code_added,
          analyticsEventName = "CartCheckoutPromoCodeAddSuccess"
        )
      }
      CartCheckoutGlobalSnackbar.PromoCodeDeleteSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_cart_promo_code_deleted,
          analyticsEventName = "CartCheckoutPromoCodeDeleteSuccess"
        )
      }
      CartCheckoutGlobalSnackbar.SwitchToDeliverySuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          textResId = R.string.lp_cart_switch_back_to_delivery_success,
          analyticsEventName = "CartCheckoutSwitchToDeliverySuccess"
        )
      }
      // The pickup switch pair splits by icon: failure uses Error and success uses InfoIcon. This
      // mirrors SwitchToDeliverySuccess just above, which also uses InfoIcon.
      CartCheckoutGlobalSnackbar.SwitchToPickupError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_cart_switch_to_pickup_error_notification,
          analyticsEventName = "CartCheckoutSwitchToPickupError"
        )
      }
      CartCheckoutGlobalSnackbar.SwitchToPickupSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          textResId = R.string.lp_cart_switch_to_pickup_success_notification,
          analyticsEventName = "CartCheckoutSwitchToPickupSuccess"
        )
      }
      // Reports the address problem with lp_cart_address_input_flat_warning and the error icon.
      CartCheckoutGlobalSnackbar.ChangeAddressInfoError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_cart_address_input_flat_warning,
          analyticsEventName = "CartCheckoutChangeAddressInfoError"
        )
      }
    }
  }

  /**
   * All four branches are matched by type. ErrorMessage shows the event's text, and the card add
   * and remove outcomes use shared lp_core_cart_android resources. The add-card event names here
   * start with CartPaymentGlobal, without the word Snackbar.
   */
  fun processCartPaymentGlobalSnackbar(
    snackbar: CartPaymentGlobalSnackbar
  ) {
    when (snackbar) {
      is CartPaymentGlobalSnackbar.ErrorMessage -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = snackbar.text,
          analyticsEventName = "CartPaymentGlobalSnackbarErrorMessage"
        )
      }
      is CartPaymentGlobalSnackbar.RemovePaymentTypeSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_core_cart_android_remove_card_success,
          analyticsEventName = "CartPaymentGlobalSnackbarRemovePaymentTypeSuccess"
        )
      }
      is CartPaymentGlobalSnackbar.AddNewPaymentTypeSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.lp_core_cart_android_new_card_add_success,
          analyticsEventName = "CartPaymentGlobalAddNewPaymentTypeSuccess"
        )
      }
      is CartPaymentGlobalSnackbar.AddNewPaymentTypeFailure -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_core_cart_android_new_card_add_failure,
          analyticsEventName = "CartPaymentGlobalAddNewPaymentTypeFailure"
        )
      }
    }
  }

  /**
   * There is a single variant: the paging error text comes from the event and is shown with the
   * error icon.
   */
  private fun processBonusHistorySnackbar(
    snackbar: BonusHistoryGlobalSnackbar
  ) {
    when (snackbar) {
      is BonusHistoryGlobalSnackbar.PagingError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = snackbar.text,
          analyticsEventName = "BonusHistoryPagingError"
        )
      }
    }
  }

  /**
   * A finished download is shown with Success, a started web download with InfoIcon, and a server
   * error shows the event's message with Error.
   */
  fun processReceiptGlobalSnackbar(
    snackbar: ReceiptGlobalSnackbar
  ) {
    when (snackbar) {
      is ReceiptGlobalSnackbar.ReceiptDownloaded -> {
        navigator.showGlobalSnackBar(
          textResId = R.string.lp_cart_receipt_successfully_downloaded,
          icon = Snackbars.BodyStart.Icon.Success,
          analyticsEventName = "ReceiptDownloaded"
        )
      }
      is ReceiptGlobalSnackbar.ReceiptWebDownloadStarted -> {
        navigator.showGlobalSnackBar(
          textResId = R.string.lp_cart_orders_receipt_download_notification_description,
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          analyticsEventName = "ReceiptWebDownloadStarted"
        )
      }
      is ReceiptGlobalSnackbar.ErrorMessageFromServer -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = snackbar.message,
          analyticsEventName = "ReceiptGlobalSnackbarErrorMessageFromServer"
        )
      }
    }
  }

  /**
   * Both branches log the same event name, AuthGlobalSnackbar, and both show the event's text.
   * Only the icon, Error or Success, distinguishes an SMS entry error from an auth success.
   */
  fun processAuthGlobalSnackbar(authGlobalSnackbar: AuthGlobalSnackbar) {
    when (authGlobalSnackbar) {
      is AuthGlobalSnackbar.EnterSmsError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = authGlobalSnackbar.text,
        analyticsEventName = "AuthGlobalSnackbar"
      )
      is AuthGlobalSnackbar.AuthSuccess -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Success,
        text = authGlobalSnackbar.text,
        analyticsEventName = "AuthGlobalSnackbar"
      )
    }
  }

  /**
   * Despite its name, this handler takes ClubsGlobalSnackbar. The three error variants show the
   * event's text with Error. ZooclubSuccessfulJoin and AppDiscoveryJoiningSuccess both show
   * club_join_success under different event names.
   */
  fun processChildrenGlobalSnackbar(childrenGlobalSnackbar: ClubsGlobalSnackbar) {
    when (childrenGlobalSnackbar) {
      is ClubsGlobalSnackbar.ZooclubError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = childrenGlobalSnackbar.text,
          analyticsEventName = "ZooclubError"
        )
      }
      is ClubsGlobalSnackbar.ZooclubSuccessfulJoin -> {
        navigator.showGlobalSnackBar(
          textResId = R.string.club_join_success,
          icon = Snackbars.BodyStart.Icon.Success,
          analyticsEventName = "ZooclubSuccessfulJoin"
        )
      }
      is ClubsGlobalSnackbar.ZooclubPetWasAdded -> {
        navigator.showGlobalSnackBar(
          textResId = R.string.club_join_pet_was_added,
          icon = Snackbars.BodyStart.Icon.Success,
          analyticsEventName = "ZooclubPetWasAdded"
        )
      }
      is ClubsGlobalSnackbar.BarclubError -> navigator.showGlobalSnackBar(
        icon = Snackbars.BodyStart.Icon.Error,
        text = childrenGlobalSnackbar.text,
        analyticsEventName = "BarclubError"
      )
      is ClubsGlobalSnackbar.AppDiscoveryJoiningSuccess -> {
        navigator.showGlobalSnackBar(
          textResId = R.string.club_join_success,
          icon = Snackbars.BodyStart.Icon.Success,
          analyticsEventName = "AppDiscoveryJoiningSuccess"
        )
      }
      is ClubsGlobalSnackbar.AppDiscoveryCarouselPaginationError -> {
        navigator.showGlobalSnackBar(
          textResId = R.string.club_carousel_pagination_error,
          icon = Snackbars.BodyStart.Icon.Error,
          analyticsEventName = "AppDiscoveryCarouselPaginationError"
        )
      }
      is ClubsGlobalSnackbar.AppDiscoveryError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = childrenGlobalSnackbar.text,
          analyticsEventName = "AppDiscoveryError"
        )
      }
    }
  }

  /**
   * Despite its name, this handler takes ChildrenGlobalSnackbar. Its single Error variant shows
   * the event's text, logged as ChildrenGlobalSnackbar.
   */
  private fun processZooClubGlobalSnackbar(childrenGlobalSnackbar: ChildrenGlobalSnackbar) {
    when (childrenGlobalSnackbar) {
      is ChildrenGlobalSnackbar.Error -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = childrenGlobalSnackbar.text,
          analyticsEventName = "ChildrenGlobalSnackbar"
        )
      }
    }
  }

  /**
   * PersonalPromoError shows the event's text. ActivationSuccess shows a fixed resource with
   * Success.
   */
  fun processPersonalPromoGlobalSnackbar(
    personalPromoGlobalSnackbar: PersonalPromoGlobalSnackbar
  ) {
    when (personalPromoGlobalSnackbar) {
      is PersonalPromoGlobalSnackbar.PersonalPromoError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = personalPromoGlobalSnackbar.text,
          analyticsEventName = "PersonalPromoError"
        )
      }

      is PersonalPromoGlobalSnackbar.StampsNotEnough -> {
        // Logged as StampsNotEnough, the same bare event name as the main, goods and
        // card-number-one stamps cases, with the shared not-enough-stamps resource.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_core_goods_android_not_enough_stamps,
          analyticsEventName = "StampsNotEnough"
        )
      }

      is PersonalPromoGlobalSnackbar.ActivationSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.personal_promos_activation_success,
          analyticsEventName = "ActivationSuccess"
        )
      }
    }
  }

  /**
   * Error and CartChange show the event's text, with Error and InfoIcon respectively.
   * StampsNotEnough is matched by equality and logged with a ForgottenItems prefix.
   */
  fun processForgottenItemsGlobalSnackbar(
    forgottenItemsGlobalSnackbar: ForgottenItemsGlobalSnackbar
  ) {
    when (forgottenItemsGlobalSnackbar) {
      is ForgottenItemsGlobalSnackbar.Error -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = forgottenItemsGlobalSnackbar.text,
          analyticsEventName = "ForgottenItemsError"
        )
      }
      ForgottenItemsGlobalSnackbar.StampsNotEnough -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_core_goods_android_not_enough_stamps,
          analyticsEventName = "ForgottenItemsStampsNotEnough"
        )
      }
      is ForgottenItemsGlobalSnackbar.CartChange -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          text = forgottenItemsGlobalSnackbar.text,
          analyticsEventName = "ForgottenItemsCartChange"
        )
      }
    }
  }

  /**
   * AchievementsSuccess and LoyaltyError show the event's text. FetchAchievements passes only the
   * success icon and an event name, with neither text nor a resource id.
   */
  fun processLoyaltyGlobalSnackbar(
    loyaltyGlobalSnackbar: LoyaltyGlobalSnackbar
  ) {
    when (loyaltyGlobalSnackbar) {
      is LoyaltyGlobalSnackbar.AchievementsSuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          text = loyaltyGlobalSnackbar.text,
          analyticsEventName = "AchievementsSuccess"
        )
      }
      is LoyaltyGlobalSnackbar.FetchAchievements -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          analyticsEventName = "FetchAchievements"
        )
      }
      is LoyaltyGlobalSnackbar.LoyaltyError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = loyaltyGlobalSnackbar.text,
          analyticsEventName = "LoyaltyError"
        )
      }
    }
  }

  /**
   * CatalogError is logged under the exact literal written here, so editing that string changes
   * the analytics key. The stamps and mission-change variants reuse goods resources. The two
   * LeaveOrderAtDoorInfo variants and CartChange show the event's text with InfoIcon.
   */
  fun processCatalogGlobalSnackbar(
    catalogGlobalSnackbar: CatalogGlobalSnackbar
  ) {
    when (catalogGlobalSnackbar) {
      is CatalogGlobalSnackbar.CatalogError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = catalogGlobalSnackbar.text,
          analyticsEventName = "CalatogError"
        )
      }
      CatalogGlobalSnackbar.GoodsListingStateStampsNotEnough -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_core_goods_android_not_enough_stamps,
          analyticsEventName = "GoodsListingStateStampsNotEnough"
        )
      }
      CatalogGlobalSnackbar.GoodsSearchStateStampsNotEnough -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_core_goods_android_not_enough_stamps,
          analyticsEventName = "GoodsSearchStateStampsNotEnough"
        )
      }
      is CatalogGlobalSnackbar.CartChange -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          text = catalogGlobalSnackbar.text,
          analyticsEventName = "CartChange"
        )
      }
      is CatalogGlobalSnackbar.GoodsListingStateLeaveOrderAtDoorInfo -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          text = catalogGlobalSnackbar.text,
          analyticsEventName = "GoodsListingStateLeaveOrderAtDoorInfo"
        )
      }
      is CatalogGlobalSnackbar.WithAction -> {
        // The event decides the icon, the text and the tap behaviour. For example, withSuccessIcon
        // = true gives Success and false gives InfoIcon. textResId is passed as given. actionResId
        // is resolved here into the label of the action text at the end of the snackbar. The
        // event's action is forwarded unchanged, so the code that raised the event decides what a
        // tap does.
        navigator.showGlobalSnackBar(
          icon = if (catalogGlobalSnackbar.withSuccessIcon) Snackbars.BodyStart.Icon.Success else Snackbars.BodyStart.Icon.InfoIcon,
          textResId = catalogGlobalSnackbar.textResId,
          bodyEnd = Snackbars.BodyEnd.ActionText(applicationContext.getString(catalogGlobalSnackbar.actionResId)),
          analyticsEventName = "CatalogWithAction",
          action = catalogGlobalSnackbar.action
        )
      }
      is CatalogGlobalSnackbar.ScanNotFound -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_catalog_scan_good_not_found_error,
          analyticsEventName = "ScanNotFound"
        )
      }
      // Uses the same delivery and pickup mission resources as the goods-details variants, but
      // under GoodsSearchState event names.
      CatalogGlobalSnackbar.GoodsSearchStateMissionChangedDelivery -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          textResId = R.string.lp_core_goods_android_mission_changed_delivery,
          analyticsEventName = "GoodsSearchStateMissionChangedDelivery"
        )
      }
      CatalogGlobalSnackbar.GoodsSearchStateMissionChangedPickup -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          textResId = R.string.lp_core_goods_android_mission_changed,
          analyticsEventName = "GoodsSearchStateMissionChangedPickup"
        )
      }
      is CatalogGlobalSnackbar.GoodsSearchStateLeaveOrderAtDoorInfo -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.InfoIcon,
          text = catalogGlobalSnackbar.text,
          analyticsEventName = "GoodsSearchStateLeaveOrderAtDoorInfo"
        )
      }
    }
  }

  /**
   * FullscreenBarcodeCopySuccess shows a fixed copy resource. The error variants show the event's
   * text with Error. CardHomeMessage picks its icon from the event.
   */
  fun processCardNumberOneSnackbar(
    snackbar: CardNumberOneGlobalSnackbar
  ) {
    when (snackbar) {
      is CardNumberOneGlobalSnackbar.FullscreenBarcodeCopySuccess -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Success,
          textResId = R.string.copy_card_code,
          analyticsEventName = "FullscreenBarcodeCopySuccess"
        )
      }
      is CardNumberOneGlobalSnackbar.FullscreenBarcodeBonusCardsError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = snackbar.text,
          analyticsEventName = "FullscreenBarcodeBonusCardsError"
        )
      }
      is CardNumberOneGlobalSnackbar.StampsNotEnough -> {
        // Logged as the bare StampsNotEnough, like the main, goods and personal-promo cases, with
        // the shared resource.
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          textResId = R.string.lp_core_goods_android_not_enough_stamps,
          analyticsEventName = "StampsNotEnough"
        )
      }
      is CardNumberOneGlobalSnackbar.CardHomeMessage -> {
        // The icon follows isSuccess: true gives Success and false gives Error. The text comes
        // from the event in both cases.
        navigator.showGlobalSnackBar(
          icon = if (snackbar.isSuccess) {
            Snackbars.BodyStart.Icon.Success
          } else {
            Snackbars.BodyStart.Icon.Error
          },
          text = snackbar.text,
          analyticsEventName = "CardHomeMessage"
        )
      }
      is CardNumberOneGlobalSnackbar.CardNumberOneCommonError -> {
        navigator.showGlobalSnackBar(
          icon = Snackbars.BodyStart.Icon.Error,
          text = snackbar.text,
          analyticsEventName = "CardNumberOneCommonError"
        )
      }
    }
  }

  /**
   * There is a single variant. Its promocode is the format argument of
   * lp_inappupdate_promocode_copied, so a code "P" yields that resource with "P" inserted. It is
   * shown with Success and no analytics event name.
   */
  fun processInAppUpdateSnackbar(snackbar: InAppUpdateGlobalSnackbar) {
    when (snackbar) {
      is InAppUpdateGlobalSnackbar.PromocodeCopied -> {
        navigator.showGlobalSnackBar(
          text = applicationContext.getString(
            R.string.lp_inappupdate_promocode_copied,
            snackbar.promocode
          ),
          icon = Snackbars.BodyStart.Icon.Success
        )
      }
    }
  }
}
