package lansatec.subscriptions.subscriptiondetails.view

import lansatec.subscriptions.subscriptiondetails.SubscribeButtonType
import com.torletor.platform.entity.coupons.AboutSubscriptionItem
import com.torletor.platform.entity.coupons.SubscriptionCategory
import kotlinx.collections.immutable.ImmutableList

data class SubscriptionDetailsViewState(
    val appBar: AppBar,
    val image: SubscriptionImage,
    val description: String,
    val shortDescription: String,
    val shortDescriptionActive: String,
    val banner: String,
    val benefitElement: Benefit,
    val price: String,
    val categories: ImmutableList<SubscriptionCategory>,
    val subscriptionsList: ImmutableList<AboutSubscriptionItem>,
    val subscribeButton: SubscribeButton,
    val offer: Offer,
    val isShowDetailedConditionsBottomSheet: Boolean,
    val termsUrl: String,
    val contentType: ScreenContentType,
    val showScanButton: Boolean,
) {
    data class AppBar(val title: String, val action: ActionType?) {
        sealed class ActionType {
            data class MoreDetails(val title: String) : ActionType()
            data object ManageIcon : ActionType()
        }
    }

    data class SubscriptionImage(
        val logo: String?,
        val mainImage: String,
        val mainImageLabelText: String,
    )

    data class Benefit(
        val icon: Int,
        val text: String,
        val canShowPoints: Boolean,
        val text2: String,
    )

    data class SubscribeButton(val type: SubscribeButtonType, val text: String)

    data class Offer(val withButton: Boolean, val isLoading: Boolean)

    enum class ScreenContentType {
        ONLINE_NOT_ACTIVATED,
        ONLINE_ACTIVATED,
    }
}
