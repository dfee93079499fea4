/*
 * Defines every effect the zoo club screen can emit, as one sealed hierarchy, so a `when` over
 * ZooClubEffect can be exhaustive. Effects are grouped by concern: navigation, the joining and
 * leaving flows, the initial load, CMS host changes, tab bar visibility, analytics and the has-pet
 * bottom sheet. A few standalone effects carry single data updates such as auth status, the pickup
 * store, lifecycle and delivery type. Multi-step flows use one subtype per stage, with a failed
 * stage carrying a BaseNetworkError.
 */
package com.lansatec.clubs.zooclub.mvi

import com.lansatec.clubs.zooclub.mvi.substates.LoyaltyState
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.entity.clubs.ZooClubStatus
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState

sealed class ZooClubEffect {
    /**
     * Navigation effects are requests to move away from or over the screen; deeplink variants
     * differ only by which widget kind the deeplink came from.
     */
    sealed class Navigation : ZooClubEffect() {
        data class AdvertisingLabelClick(val redirectUrl: String?, val assetName: String?) : Navigation()
        data object OpenFaq : Navigation()
        data object Back : Navigation()
        data object AddPet : Navigation()
        data object ToAuth : Navigation()
        data object ToLoyaltyRegistration : Navigation()
        /**
         * Sheet effects carry a callback, so the choice made in the sheet flows back to the
         * emitter. Equality of these data classes depends on the lambda instance.
         */
        data class ToOnlyDeliverySheet(
            val handler: (Long, String?) -> Unit
        ) : Navigation()

        data class ToOnlyPickupSheet(val handler: () -> Unit) : Navigation()

        data class ToBlockingForSaleSheet(val handler: () -> Unit) : Navigation()

        data class HandleBannerSetWidgetDeeplink(
            val deeplink: String
        ) : Navigation()

        data class HandleCarouselWidgetDeeplink(
            val deeplink: String
        ) : Navigation()

        data class HandleBannerWidgetDeeplink(
            val deeplink: String
        ) : Navigation()

        data class HandleButtonWidgetDeeplink(
            val deeplink: String
        ) : Navigation()
    }

    /**
     * Joining has three nested stages (pet info submission, loyalty profile fetch, joining
     * itself), and each stage has its own request, success and failure subtypes.
     */
    sealed class JoiningProcess : ZooClubEffect() {
        data object StartProcess : JoiningProcess()
        sealed class PetInfoSubmission : JoiningProcess() {
            data object Success : PetInfoSubmission()
            data class Failed(val error: BaseNetworkError) : PetInfoSubmission()
            data class Submit(val hasPet: Boolean) : PetInfoSubmission()
        }
        sealed class LoyaltyProfile : JoiningProcess() {
            data object Fetch : LoyaltyProfile()
            data class Failed(val error: BaseNetworkError) : LoyaltyProfile()
            data class Fetched(val personalData: LoyaltyState.PersonalData) : LoyaltyProfile()
        }
        sealed class Joining : JoiningProcess() {
            data object Join : Joining()
            data object Success : Joining()
            data class Failed(val error: BaseNetworkError) : Joining()
        }
    }
    /**
     * Leaving covers both the confirmation dialog's visibility and the leave request with its
     * outcome.
     */
    sealed class LeavingProcess : ZooClubEffect() {
        data object ShowDialog : LeavingProcess()
        data object HideDialog : LeavingProcess()
        data object Leave : LeavingProcess()
        data object Success : LeavingProcess()
        data class Failed(val error: BaseNetworkError) : LeavingProcess()
    }
    sealed class InitialDataLoad : ZooClubEffect() {
        data class Start(val type: LoadingType) : InitialDataLoad()
        data class Failed(val error: BaseNetworkError) : InitialDataLoad()
        /**
         * Success carries a LoadingType, as Start does, so the handler knows which kind of load
         * completed alongside the fetched status.
         */
        data class Success(
            val statusData: ZooClubStatus,
            val type: LoadingType
        ) : InitialDataLoad()
    }

    sealed class CmsHost : ZooClubEffect() {
        data class HostStateChanged(val state: CmsConstructorHostState) : CmsHost()
    }

    sealed class ActionBarNavigation : ZooClubEffect() {
        data object ShowTabBar : ActionBarNavigation()
        data object HideTabBar : ActionBarNavigation()
    }

    sealed class Analytics : ZooClubEffect() {
        data object EntryPressed : Analytics()
        data object ExitPressed : Analytics()
        data object FaqPressed : Analytics()
        data object PetAddPressed : Analytics()
        /**
         * These are plain classes rather than data objects, so each instance is equal only to
         * itself and two emissions of the same event never compare equal.
         */
        class BannerShown : Analytics()
        class BannerSetShown : Analytics()
        class CategoryCarouselShown : Analytics()
        class ProductsCarouselShown : Analytics()
        class ProductsCarouselPressed : Analytics()
        class CouponView : Analytics()
        class PromotionViewedByScroll : Analytics()
        data object ViewScreen : Analytics()
    }
    sealed class HasPetBottomSheet : ZooClubEffect() {
        data object Show : HasPetBottomSheet()
        data object Hide : HasPetBottomSheet()
    }
    /**
     * The standalone effects below deliver a single value each, rather than a staged flow.
     */
    data class SetAuthStatus(val isAuth: Boolean) : ZooClubEffect()
    /**
     * The store is nullable, so this effect can also report that no pickup store is selected.
     */
    data class SelectedPickupStore(
        val userStore: UserStore?
    ) : ZooClubEffect()
    data class LifecycleChanged(
        val lifecycle: LifecycleState
    ) : ZooClubEffect()
    data class DeliveryTypeFetched(val deliveryType: DeliveryType) : ZooClubEffect()
}
