/*
 * Turns card commands into screen changes: each command is matched by its type and passed to
 * CardOneAndroidNavigation. Commands that open a screen first build the fragment and put the
 * command's arguments into its bundle as a parcelable object. Commands that go back, deep-link or
 * toggle the action bar call the navigation methods directly. A caller should check canExecute
 * before calling execute, because execute assumes the command is a CardOneCommand.
 */
package com.lansatec.cardnumberone

import androidx.core.os.bundleOf
import com.lansatec.cardnumberone.api.CardOneCommand
import com.lansatec.cardnumberone.api.fullscreenbarcode.CouponType
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeType
import com.lansatec.cardnumberone.card.CardHomeFragment
import com.lansatec.cardnumberone.card.CardOneArgumentsParcelable
import com.lansatec.cardnumberone.fullscreenbarcode.CouponTypeAsAgrs
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeArgumentsParcelable
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeFragment
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeTypeParcelable
import com.lansatec.cardnumberone.stamps.allgoods.StampsAllGoodsArgumentsParcelable
import com.lansatec.cardnumberone.stamps.allgoods.StampsAllGoodsFragment
import com.lansatec.cardnumberone.stamps.details.ProductForStampsArgumentsParcelable
import com.lansatec.cardnumberone.stamps.details.ProductForStampsFragment
import com.torletor.platform.cardnumberone.api.CardOneAndroidNavigation
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

/**
 * Holds no state of its own apart from the navigation object passed in, so one instance can handle
 * any number of commands in turn.
 */
class CardOneNavigator(
    private val cardOneNavigation: CardOneAndroidNavigation
) : Navigator {

    /**
     * Accepts every subtype of CardOneCommand, both the data-carrying commands and the plain
     * objects such as HideActionBar; any other Command returns false.
     */
    override fun canExecute(command: Command): Boolean = command is CardOneCommand

    override fun execute(command: Command) {
        // The unchecked cast throws ClassCastException for a command that canExecute would reject,
        // so execute is only valid after canExecute returned true.
        when (val cardOneCommand = command as CardOneCommand) {
            is CardOneCommand.OpenCardOne -> {
                val args = cardOneCommand.args
                val fragment = CardHomeFragment().apply {
                    // A fragment finds its parcelable only under the exact key string it was
                    // stored with, and keys are case-sensitive. Here the key is "ARGUMENTS", while
                    // the barcode screen uses "ARGUMENTS_KEY" and the product screen uses
                    // "arguments".
                    arguments = bundleOf(
                        "ARGUMENTS" to CardOneArgumentsParcelable(
                            source = args.source,
                            isFromPush = args.isFromPush,
                            needToShowAuth = args.needToShowAuth,
                            needScrollToCoupons = args.needScrollToCoupons
                        )
                    )
                }
                cardOneNavigation.navigateToCardOne(fragment)
            }

            is CardOneCommand.OpenFullScreenBarcode -> {
                val args = cardOneCommand.args
                val fragment = FullscreenBarcodeFragment().apply {
                    arguments = bundleOf(
                        "ARGUMENTS_KEY" to FullscreenBarcodeArgumentsParcelable(
                            isFromPersonalPromo = args.isFromPersonalPromo,
                            fullscreenBarcodeType = when (val typeParam = args.fullscreenBarcodeType) {
                                is FullscreenBarcodeType.CardOne -> {
                                    // The API field cardNumber is renamed to number here, and
                                    // codeType is passed through unchanged.
                                    FullscreenBarcodeTypeParcelable.CardOne(
                                        code = typeParam.code,
                                        codeType = typeParam.codeType,
                                        number = typeParam.cardNumber,
                                        isAuthorized = typeParam.isAuthorized,
                                        isProCard = typeParam.isProCard
                                    )
                                }

                                is FullscreenBarcodeType.Coupons -> {
                                    // Unlike the CardOne branch, codeType is stored as its name
                                    // string rather than as the value itself.
                                    FullscreenBarcodeTypeParcelable.Coupon(
                                        code = typeParam.code,
                                        codeType = typeParam.codeType.name,
                                        couponsType = when (typeParam.couponsType) {
                                            CouponType.ReceiptCoupon.Receipt -> {
                                                CouponTypeAsAgrs.RECEIPT_COUPON
                                            }

                                            CouponType.ReceiptCoupon.Birthday -> {
                                                CouponTypeAsAgrs.BIRTHDAY_CARD
                                            }

                                            CouponType.Subscription -> {
                                                CouponTypeAsAgrs.SUBSCRIPTION_COUPON
                                            }

                                            CouponType.LentaGameOffer -> {
                                                CouponTypeAsAgrs.LENTA_GAME_OFFER_COUPON
                                            }

                                            CouponType.PromoCodes -> {
                                                CouponTypeAsAgrs.PROMO_CODE
                                            }

                                            CouponType.ScratchCards -> {
                                                CouponTypeAsAgrs.SCRATCH_CARD
                                            }
                                        },
                                        promoId = typeParam.promoId,
                                        promoTitle = typeParam.promoTitle,
                                        promoSubTitle = typeParam.promoSubTitle
                                    )
                                }
                            },
                            showDataMatrix = args.showDataMatrix,
                            userHasAddressOrStore = args.userHasAddressOrStore
                        )
                    )
                }
                cardOneNavigation.navigateToFullScreenBarcode(fragment)
            }

            is CardOneCommand.NavigateBack -> {
                cardOneNavigation.navigateBack()
            }

            // Plain objects are matched by equality without is, since there is only one instance
            // of each.
            CardOneCommand.HideActionBar -> {
                cardOneNavigation.hideActionBar()
            }

            CardOneCommand.ShowActionBar -> {
                cardOneNavigation.showActionBar()
            }

            is CardOneCommand.OpenDeeplink -> {
                cardOneNavigation.navigateToDeeplink(
                    analyticsData = null
                )
            }

            is CardOneCommand.OpenProductForStamps -> {
                // Inside apply, the bare name arguments would refer to this local value, which
                // shadows the fragment's own property. That is why the bundle is assigned through
                // this.arguments.
                val arguments = cardOneCommand.args
                val fragment = ProductForStampsFragment().apply {
                    this.arguments = bundleOf(
                        "arguments" to ProductForStampsArgumentsParcelable(
                            source = arguments.source
                        )
                    )
                }
                // Both stamps screens go through the same navigation method. The second parameter
                // is a string naming the fragment, which tells the two screens apart.
                cardOneNavigation.navigateToProductForChips(
                    fragment,
                    "ProductForStampsFragment"
                )
            }

            is CardOneCommand.OpenStampsAllGoods -> {
                val arguments = cardOneCommand.args
                val fragment = StampsAllGoodsFragment().apply {
                    this.arguments = bundleOf(
                        "ARGUMENTS" to StampsAllGoodsArgumentsParcelable(
                            title = arguments.title,
                            source = arguments.source
                        )
                    )
                }
                // Uses the same method as the product screen, with a different name string and
                // with the bundle keyed "ARGUMENTS".
                cardOneNavigation.navigateToProductForChips(
                    fragment,
                    "StampsAllGoodsFragment"
                )
            }
        }
    }
}
