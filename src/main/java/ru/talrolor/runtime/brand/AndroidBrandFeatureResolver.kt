/*
 * Decides whether a brand-specific feature is enabled for the brand named by brandKey. It turns
 * the key into an ApplicationType and reads a flag from that brand's cart, bonus-history or home
 * config. For the leave-at-door option it also checks an experiment toggle.
 */
package ru.talrolor.runtime.brand

import com.torletor.kmp.brand.api.kmp.BrandFeature
import com.torletor.kmp.brand.api.platform.BrandFeatureResolver
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.brand.bonusHistoryBrandConfig
import com.torletor.platform.application.type.brand.resolveCartBrandConfig
import com.torletor.platform.application.type.brand.resolveHomeBrandConfig
import com.torletor.platform.toggle.TogglesRepository
import javax.inject.Provider

class AndroidBrandFeatureResolver(
    private val togglesRepository: Provider<TogglesRepository>,
) : BrandFeatureResolver {

    override fun resolve(
        brandKey: String,
        feature: BrandFeature,
    ): Boolean = when (feature) {
        BrandFeature.Checkout.LEAVE_AT_DOOR -> {
            // Both the cart config and the toggle must be true; because && stops early, the
            // toggles repository is only fetched from its Provider when the brand supports the
            // option.
            resolveCartBrandConfig(ApplicationType.valueOf(brandKey)).supportsLeaveOrderAtDoorOption &&
                togglesRepository.get().expLeaveOrderAtDoor()
        }
        BrandFeature.Loyalty.STAMPS -> {
            bonusHistoryBrandConfig(ApplicationType.valueOf(brandKey)).supportsStamps
        }
        BrandFeature.Loyalty.ORDER_DETAILS -> {
            bonusHistoryBrandConfig(ApplicationType.valueOf(brandKey)).supportsOrderDetails
        }
        // PICKUP is reported as supported for every brand key that names an ApplicationType.
        BrandFeature.ReceiveMethod.PICKUP -> {
            resolveHomeBrandConfig(ApplicationType.valueOf(brandKey))
            true
        }
        else -> {
            // Any feature not listed above throws rather than defaulting to false or true.
            throw NoWhenBranchMatchedException()
        }
    }
}
