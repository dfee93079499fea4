/*
 * Converts a generated API subscription entry into the domain Subscription. Every call puts a
 * fresh random UUID in the top-level id, so mapping the same entry twice gives two different ids.
 * A missing contentGuid or webUrl becomes an empty string. The inner promo block is mapped field
 * by field: enums are translated one-to-one and images and lists are rebuilt, and when the block
 * is absent the inner subscription is null. An unrecognised display type throws
 * IllegalStateException, which aborts the whole conversion.
 */
package com.torletor.platform.subscriptions.data.mapper

import com.torletor.platform.entity.Image
import com.torletor.platform.entity.coupons.AboutSubscriptionItem
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.entity.coupons.SubscriptionCategory
import org.openapitools.client.models.UserSubscription
import org.openapitools.client.models.UserSubscriptionsActualSubscriptionsInner
import java.util.UUID

fun UserSubscriptionsActualSubscriptionsInner.toDomain(): Subscription {
    // A null guid becomes an empty string here, so downstream code sees "" rather than null.
    val subscriptionId = contentGuid.orEmpty()
    val subscriptionUrl = webUrl.orEmpty()
    return Subscription(
        id = UUID.randomUUID().toString(),
        contentGuid = subscriptionId,
        webUrl = subscriptionUrl,
        data = Subscription.Data(
            subscription = data?.promo?.let { model ->
                val cardCode = model.promoCode
                // The match is exact and case-sensitive on the string, so only "barcode128" is
                // accepted. Any other value, such as "BARCODE128", "qr" or null, reaches error()
                // and fails the entire mapping rather than just this promo.
                val displayType = when (model.displayType) {
                    "barcode128" -> Subscription.Data.Subscription.DisplayType.BARCODE
                    else -> error("DisplayType not found")
                }
                // The Image is built only when the mobile logo is present; otherwise
                // imageLogoMobile stays null. The API's fullSize field is carried into full.
                val image = model.imageLogoMobile?.let {
                    Image(
                        thumbnail = it.thumbnail,
                        medium = it.medium,
                        full = it.fullSize,
                        mediumLossy = it.mediumLossy
                    )
                }
                val cashback = model.discountValue
                val cashbackDetail = model.discountValueDetail
                // Unlike title or rules, which pass through unchanged, a missing button URL is
                // replaced by an empty string.
                val buttonUrl = model.urlButton.orEmpty()
                val buttonWebView = model.openUrlViaBrowser
                val id = model.id
                val title = model.title
                val description = model.subtitle
                val rules = model.rulesFull
                val group = model.offerType
                val currentUses = model.benefitCurrentValue
                val totalUses = model.benefitLimit
                // This when is exhaustive with no else branch, so a new constant in the generated
                // benefit enum stops compilation here until it is mapped.
                val cashbackType = when (model.benefitType) {
                    UserSubscription.BenefitType.DISCOUNT -> Subscription.Data.Subscription.BenefitType.DISCOUNT
                    UserSubscription.BenefitType.POINTS -> Subscription.Data.Subscription.BenefitType.POINTS
                }
                val endDate = model.endDate
                val shortDescription = model.shortDescription
                val shortDescriptionActive = model.shortDescriptionActive
                val startDate = model.startDate
                // Each of the nine generated statuses maps to the domain status of the same name,
                // and there is no fallback branch.
                val status = when (model.status) {
                    UserSubscription.Status.ACTIVE -> Subscription.Data.Subscription.Status.ACTIVE
                    UserSubscription.Status.SOON_WILL_BE_EXPIRED -> Subscription.Data.Subscription.Status.SOON_WILL_BE_EXPIRED
                    UserSubscription.Status.EXPIRED -> Subscription.Data.Subscription.Status.EXPIRED
                    UserSubscription.Status.NOT_ACTIVATED -> Subscription.Data.Subscription.Status.NOT_ACTIVATED
                    UserSubscription.Status.SOON_WILL_BE_FINISHED -> Subscription.Data.Subscription.Status.SOON_WILL_BE_FINISHED
                    UserSubscription.Status.PAYMENT_IN_PROGRESS -> Subscription.Data.Subscription.Status.PAYMENT_IN_PROGRESS
                    UserSubscription.Status.AUTO_PROLONGATION_IN_PROGRESS -> Subscription.Data.Subscription.Status.AUTO_PROLONGATION_IN_PROGRESS
                    UserSubscription.Status.WITHDRAWAL_ERROR -> Subscription.Data.Subscription.Status.WITHDRAWAL_ERROR
                    UserSubscription.Status.NEXT -> Subscription.Data.Subscription.Status.NEXT
                }
                // A null category list stays null rather than becoming empty. Within each
                // category, a null title or image becomes an empty string.
                val categories = model.categories?.map {
                    SubscriptionCategory(
                        title = it.title.orEmpty(),
                        image = it.image.orEmpty()
                    )
                }
                val isAutoProlongationEnabled = model.isAutoProlongationEnabled
                val isAvailableForOnlinePurchase = model.isAvailableForOnlinePurchase
                val isNotAvailableInStore = model.isNotAvailableInStore
                val nextWithdrawalDate = model.nextWithdrawalDate
                val price = model.price
                val restrictionText = model.restrictionText
                val isOnline = model.isOnline
                // In contrast to categories, a null list becomes an empty list, so list is never
                // null in the result.
                val aboutList = model.list.orEmpty().map {
                    AboutSubscriptionItem(
                        image = it.image.orEmpty(),
                        title = it.title.orEmpty(),
                        subtitle = it.subtitle.orEmpty(),
                    )
                }
                val mainImage = model.mainImage
                val actionButtonTitle = model.checkoutText.orEmpty()
                // idParam receives the promo's own id, which is separate from the random top-level
                // id generated above.
                Subscription.Data.Subscription(
                    promoCode = cardCode,
                    displayType = displayType,
                    imageLogoMobile = image,
                    discountValue = cashback,
                    discountValueDetail = cashbackDetail,
                    urlButton = buttonUrl,
                    openUrlViaBrowser = buttonWebView,
                    idParam = id,
                    title = title,
                    subtitle = description,
                    rulesFull = rules,
                    offerType = group,
                    benefitCurrentValue = currentUses,
                    benefitLimit = totalUses,
                    benefitType = cashbackType,
                    endDate = endDate,
                    shortDescription = shortDescription,
                    shortDescriptionActive = shortDescriptionActive,
                    startDate = startDate,
                    status = status,
                    categories = categories,
                    isAutoProlongationEnabled = isAutoProlongationEnabled,
                    isAvailableForOnlinePurchase = isAvailableForOnlinePurchase,
                    isNotAvailableInStore = isNotAvailableInStore,
                    nextWithdrawalDate = nextWithdrawalDate,
                    price = price,
                    restrictionText = restrictionText,
                    isOnline = isOnline,
                    list = aboutList,
                    mainImage = mainImage,
                    checkoutText = actionButtonTitle,
                )
            }
        )
    )
}
