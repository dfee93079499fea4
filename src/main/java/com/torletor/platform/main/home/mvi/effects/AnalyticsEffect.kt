package com.torletor.platform.main.home.mvi.effects

import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import com.torletor.platform.entity.analytics.VoiceSearchSourceAnalytics
import com.torletor.platform.goals.analytics.GoalsAnalyticSource
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.main.analytics.BackToStartPageType
import com.torletor.platform.main.home.mvi.middleware.receivemethods.MissionType
import com.torletor.platform.orderstatus.analytics.OrdersStatusAnalyticsSource
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone

// Через это Effect отправляем аналитику
sealed interface AnalyticsEffect : HomeEffect {

    data class AvailableDiscountShown(
        val isAuth: Boolean,
        val title: String
    ) : AnalyticsEffect

    data class AvailableDiscountPressed(
        val isAuth: Boolean
    ) : AnalyticsEffect

    data class DisableButtonModePressed(
        val buttonType: String
    ) : AnalyticsEffect

    /**
     * Every field may be null. Equality compares the zones list element by element, so two
     * instances with equal zones in the same order are equal.
     */
    data class MainPageShown(
        val zones: List<ReceiveMethodZone>?, // Доступные зоны
        val fastZone: ReceiveMethodZone?, // Выбранная быстрая зона
        val commonZone: ReceiveMethodZone?, // Выбранная ЭГС зона
        val selectedAddress: UserAddress?, // Выбранный пользователем адрес
    ) : AnalyticsEffect

    /**
     * Data objects carry no fields; every reference is equal to every other, and toString prints
     * the type name.
     */
    data object DeliveryPriceInfoShown : AnalyticsEffect

    data object DeliveryPriceInfoPressed : AnalyticsEffect

    data class ReviewableItemsWidgetShown(val source: ReviewSource) : AnalyticsEffect

    data object ReviewableItemsWidgetClosed : AnalyticsEffect

    data class OrderStatusPressed(val source: OrdersStatusAnalyticsSource) : AnalyticsEffect

    /**
     * If source is omitted, the event is attributed to MAIN_PAGE.
     */
    data class OrdersStatusShown(val source: OrdersStatusAnalyticsSource = OrdersStatusAnalyticsSource.MAIN_PAGE) :
        AnalyticsEffect

    /**
     * If source is omitted, the event is attributed to MAIN_PAGE.
     */
    data class NewUsersOfferPressed(val source: ShowAvailableDiscountsSource = ShowAvailableDiscountsSource.MAIN_PAGE) :
        AnalyticsEffect

    data class GoalsShown(val source: GoalsAnalyticSource) : AnalyticsEffect

    data class BackToStartPagePressed(
        val backToStartPageType: BackToStartPageType,
    ) : AnalyticsEffect

    data object NewTabBarOnboardingMainShown : AnalyticsEffect

    data object NewTabBarOnboardingMainClose : AnalyticsEffect

    /**
     * This holder object is not itself an effect; only the nested types are, so an exhaustive when
     * over AnalyticsEffect has to list each nested case.
     */
    object AskNextPushPermission {
        /**
         * Эффект закрытия попапа запроса разрешения на пуши из страницы главного меню
         */
        data object Closed : AnalyticsEffect

        /**
         * Эффект нажатия попапа запроса разрешения на пуши из страницы главного меню
         */
        data object Pressed : AnalyticsEffect

        /**
         * Эффект показа попапа запроса разрешения на пуши из страницы главного меню
         */
        data object Shown : AnalyticsEffect
    }

    object OnboardingShopMode {
        // Эффект нажатия на первый шаг подсказок о режиме "В сеточке"
        data object Step1Pressed : AnalyticsEffect

        // Эффект показа первого шага подсказок о режиме "В сеточке"
        data object Step1Shown : AnalyticsEffect

        // Эффект нажатия на второй шаг подсказок о режиме "В сеточке"
        data object Step2Pressed : AnalyticsEffect

        // Эффект показа второго шага подсказок о режиме "В сеточке"
        data object Step2Shown : AnalyticsEffect
    }

    /**
     * Fields are plain strings with no defaults, so each must be supplied, even if empty.
     */
    object Popup {
        data class ButtonPressed(
            val id: String,
            val name: String,
            val type: String,
            val buttonText: String
        ) : AnalyticsEffect

        /**
         * Эффект закрытия попапа из страницы главного меню
         * @param id - id баннера
         * @param name - название баннера
         * @param type - тип баннера
         */
        data class MessageClosed(
            val id: String,
            val name: String,
            val type: String
        ) : AnalyticsEffect

        /**
         * Эффект показа попапа из страницы главного меню
         * @param [id] - id попапа
         * @param [name] - название попапа
         * @param [type] - тип попапа
         */
        data class MessageShown(
            val id: String,
            val name: String,
            val type: String
        ) : AnalyticsEffect
    }

    object ReceiveMethods {
        data class ChangedMission(
            val deliveryType: String
        ) : AnalyticsEffect

        data class ClickMission(
            val deliveryType: String
        ) : AnalyticsEffect

        data class SelectMission(
            val newZoneTab: MissionType
        ) : AnalyticsEffect
    }

    object StoreMode {
        /**
         * Эффект нажатия на тумблер "В сеточке" для режима "Самовывоз" на главном экране.
         */
        data object Pressed : AnalyticsEffect

        /**
         * Эффект успешной установки режима "В сеточке" для режима "Самовывоз" на главном экране.
         */
        data object Success : AnalyticsEffect
    }

    object VoiceSearch {
        /**
         * The defaulted source comes first, so a call that omits it must pass userSearchRequest by
         * name.
         */
        data class Completed(
            val source: VoiceSearchSourceAnalytics = VoiceSearchSourceAnalytics.MAIN_PAGE,
            val userSearchRequest: String
        ) : AnalyticsEffect

        /**
         * If source is omitted, the event is attributed to MAIN_PAGE.
         */
        data class InfoPressed(
            val source: VoiceSearchSourceAnalytics = VoiceSearchSourceAnalytics.MAIN_PAGE
        ) : AnalyticsEffect

        data class InfoShown(
            val source: VoiceSearchSourceAnalytics = VoiceSearchSourceAnalytics.MAIN_PAGE
        ) : AnalyticsEffect

        data class Pressed(
            val source: VoiceSearchSourceAnalytics = VoiceSearchSourceAnalytics.MAIN_PAGE
        ) : AnalyticsEffect

        /**
         * Unlike its siblings this is a plain class, so equality is by identity: two Shown
         * instances are never equal, and toString prints a hash rather than the name.
         */
        class Shown : AnalyticsEffect
    }
}
