/*
 * Turns a CheckoutState into the payment block's view state: a logo drawable, a title, the loading
 * flag and two visibility flags. The logo and the title both come from when expressions over the
 * current payment type. In each, the first matching branch wins, so the specific cases must stay
 * above the generic ones. Strings come from the injected Context's resources, and the generic card
 * logo comes from PlatformPaletteContainer. The other-method button needs showAction or
 * haveBindings, with null counting as false. For pickup or shop delivery it is also off when the
 * cart has adult goods, so pickup with adult goods gives false, while other delivery types ignore
 * that flag.
 */
package com.torletor.platform.cart.checkout.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.palette.PlatformPaletteContainer

class PaymentTypeStateToViewStateMapper(
    private val context: Context
) : Function1<CheckoutState, CheckoutViewStateOld.PaymentTypeViewState> {

    @Suppress("CyclomaticComplexMethod")
    override fun invoke(state: CheckoutState): CheckoutViewStateOld.PaymentTypeViewState {
        // paymentMethod may be null, and every branch below reaches it through safe calls, so a
        // null method falls to the generic logo and the new online card title.
        val paymentMethod = state.paymentMethod
        // The loading flag is passed through to the view state unchanged.
        val isLoading = state.isLoading
        // The specific Exists subtypes sit above the catch-all is PaymentType.Exists, because the
        // first match wins; moving that catch-all up would replace the brand logos with the
        // palette card icon. As the when has no else branch, a new PaymentType subtype needs a
        // branch here.
        val paymentLogoRes: Int = when (paymentMethod?.paymentType) {
            is PaymentType.Exists.Master -> R.drawable.lp_core_uikit_ic_mastercard_24
            is PaymentType.Exists.Visa -> R.drawable.lp_core_uikit_ic_visa_24
            is PaymentType.Exists.Mir -> R.drawable.lp_core_uikit_ic_mir_24
            is PaymentType.Exists.TaldaVel,
            is PaymentType.New.TaldaVel, -> R.drawable.lp_core_uikit_ic_sber_pay_24
            is PaymentType.New.Sbp,
            is PaymentType.Exists.Sbp -> R.drawable.lp_core_uikit_ic_sbp_24
            is PaymentType.Exists.YandexPay,
            is PaymentType.Exists.YandexPaySbp,
            is PaymentType.New.YandexPay,
            -> R.drawable.lp_core_uikit_ic_yandex_pay_24
            is PaymentType.Offline -> R.drawable.lp_core_uikit_cashbox_24
            is PaymentType.Exists,
            is PaymentType.New.Card,
            null,
            -> PlatformPaletteContainer.get().drawables.creditCard
        }
        // Branches run from specific to generic. For example, a TaldaVel type with maskedPan "****
        // 1234" stops at the first branch with "1234", while a plain card with the same pan only
        // reaches the card branch near the end.
        val paymentMethodTitle = when {
            paymentMethod?.paymentType?.isTaldaVel == true &&
                paymentMethod.paymentType?.maskedPan?.isNotBlank() == true ->
                // Для Сбер Пэй возвращаем последние цифры номера карты
                context.getString(
                    R.string.lp_core_cart_android_sber_pay_title_with_pan,
                    paymentMethod.paymentType?.maskedPan?.takeLast(4).orEmpty()
                )
            // This is reached only when the TaldaVel pan is null or blank.
            paymentMethod?.paymentType is PaymentType.New.TaldaVel -> {
                // Для нового Сбер Пэй без маски возвращаем заголовок без маски
                context.getString(R.string.lp_core_cart_android_sber_pay_title)
            }
            // YandexPaySbp is not matched here, so it goes on to its own branch; unlike the card
            // branches, the whole maskedPan is passed rather than its last four characters.
            paymentMethod?.paymentType?.maskedPan?.isNotBlank() == true &&
                (paymentMethod.paymentType is PaymentType.New.Sbp ||
                    paymentMethod.paymentType is PaymentType.Exists.Sbp) -> {
                // Если это СБП и маскированные данные не пустые,
                // показываем заголовок с маской
                context.getString(
                    R.string.lp_core_cart_android_new_sbp_short_with_pan,
                    paymentMethod.paymentType?.maskedPan.orEmpty()
                )
            }
            paymentMethod?.paymentType is PaymentType.New.Sbp -> {
                // Если это новый СБП, то показываем заголовок без маскированных данных
                context.getString(R.string.lp_core_cart_android_lp_cart_new_sbp_short)
            }
            paymentMethod?.paymentType is PaymentType.Exists.YandexPaySbp -> {
                // For this type, maskedPan is read as the bank name and trimmed, so a value of
                // only spaces counts as empty and selects the title without a bank.
                val bankName = paymentMethod.paymentType
                    ?.maskedPan
                    .orEmpty()
                    .trim()

                if (bankName.isNotEmpty()) {
                    context.getString(R.string.lp_core_cart_android_yandex_pay_sbp_title_with_bank, bankName)
                } else {
                    // Без наименования банка показываем просто название способа оплаты
                    context.getString(R.string.lp_core_cart_android_yandex_pay_sbp_title)
                }
            }
            // The is check left of && lets the casts succeed. An Exists.YandexPay with a blank pan
            // falls through to the isYandexPay branch, and a pan of "**** 5678" gives "5678".
            paymentMethod?.paymentType is PaymentType.Exists.YandexPay &&
                (paymentMethod.paymentType as PaymentType.Exists.YandexPay).maskedPan?.isNotBlank() == true -> {
                val maskedPan = (paymentMethod.paymentType as PaymentType.Exists.YandexPay).maskedPan!!
                context.getString(R.string.lp_core_cart_android_yandex_pay_title_with_pan, maskedPan.takeLast(4))
            }
            // The title is the type's own name, not a string resource.
            paymentMethod?.paymentType is PaymentType.New.YandexPay -> {
                // Для нового Yandex Pay возвращаем просто название
                (paymentMethod.paymentType as PaymentType.New.YandexPay).name
            }
            // This takes any type flagged isYandexPay that no earlier branch matched, using its
            // name, which !! requires to be non-null here.
            paymentMethod?.paymentType?.isYandexPay == true -> {
                // Для остальных Yandex Pay возвращаем название способа оплаты
                paymentMethod.paymentType!!.name
            }
            // Если есть маскированный номер карты
            paymentMethod?.paymentType?.maskedPan?.isNotBlank() == true -> {
                // This catches any remaining type with a non-blank pan, such as an existing card,
                // and shows its last four characters.
                context.getString(
                    R.string.lp_core_cart_android_card_pay_title,
                    paymentMethod.paymentType?.maskedPan?.takeLast(4).orEmpty()
                )
            }
            // An Offline type only gets here when its pan is null or blank; anything left over,
            // including a null method, gets the new online card title.
            paymentMethod?.paymentType is PaymentType.Offline -> context.getString(R.string.lp_cart_with_receiving)
            else -> context.getString(R.string.lp_core_cart_android_new_card_online)
        }
        // Для самовывоза и магазина кнопка скрыта, если в корзине есть товары для взрослых
        val showOtherMethodButton =
            (paymentMethod?.showAction ?: false || paymentMethod?.haveBindings ?: false) &&
                ((!state.cartHasAdultGoods).takeIf { state.deliveryType.isPickupOrShop } ?: true)

        // True only for the Offline type, whatever the title or the logo.
        val showOfflinePlaceholder = paymentMethod?.paymentType is PaymentType.Offline

        return CheckoutViewStateOld.PaymentTypeViewState(
            paymentLogoRes = paymentLogoRes,
            paymentMethodTitle = paymentMethodTitle,
            isLoading = isLoading,
            showOtherMethodButton = showOtherMethodButton,
            showOfflinePlaceholder = showOfflinePlaceholder
        )
    }
}
