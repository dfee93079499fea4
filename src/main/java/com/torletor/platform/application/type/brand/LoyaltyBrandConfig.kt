/*
 * Holds per-brand loyalty and profile feature switches, plus a promotion category deeplink string.
 * The class has no logic beyond equality, hashing and printing. hashCode and toString reserve a
 * slot for staticLoyaltySumLimits, which is not a constructor property. As a result, the generated
 * equals, copy and componentN functions cover the seventeen declared properties, while the hash
 * and string cover eighteen entries.
 */
package com.torletor.platform.application.type.brand

data class LoyaltyBrandConfig(
    val supportsLoyaltyProgramStatusAnalytics: Boolean,
    val promotionCategoryDeeplink: String,
    val supportsBonusBalanceOnboardingInProfile: Boolean,
    val supportsStampsBalanceOnboardingInProfile: Boolean,
    val supportsStampsBalanceInProfile: Boolean,
    val bonusBalanceSubtitlePolicy: BonusBalanceSubtitlePolicy,
    val supportsProUserBadgeInProfile: Boolean,
    val supportsBonusGameNotAvailableBlockInProfile: Boolean,
    val supportsCardOneNavigationFromProfile: Boolean,
    val supportsLoyaltyRemoteDataInProfile: Boolean,
    val supportsBirthdayInfoInLoyaltyRegistration: Boolean,
    val supportsCardOneLoyaltyRegistrationTitle: Boolean,
    val supportsRequiredLoyaltyRegistration: Boolean,
    val supportsLoyaltySelectCategoriesOnboardOnTopInProfile: Boolean,
    val supportsLoyaltySelectCategoriesOnboardingInProfile: Boolean,
    @JvmField val supportsLoyaltyRulesInAuthConsent: Boolean,
    val supportsAchievementsCategoryDetailsNavigation: Boolean,
) {
    // staticLoyaltySumLimits is always null; it still takes part in the hash and the string form.
    override fun hashCode(): Int {
        // The fold uses multiplier 31 in constructor order, with the fixed slot placed third. A
        // true first flag starts the result at 1231, and a false one starts it at 1237.
        var result = supportsLoyaltyProgramStatusAnalytics.hashCode()
        // String.hashCode depends only on the characters, so two configs with equal deeplink text
        // get the same contribution from this line.
        result = result * 31 + promotionCategoryDeeplink.hashCode()
        // The null slot adds 0 but still multiplies the running value by 31. Deleting this line
        // would change every resulting hash.
        result = result * 31 + 0
        result = result * 31 + supportsBonusBalanceOnboardingInProfile.hashCode()
        result = result * 31 + supportsStampsBalanceOnboardingInProfile.hashCode()
        result = result * 31 + supportsStampsBalanceInProfile.hashCode()
        // This delegates to the policy's own hashCode. The generated equals compares policies with
        // their equals, so the two must agree for equal configs to hash equally.
        result = result * 31 + bonusBalanceSubtitlePolicy.hashCode()
        result = result * 31 + supportsProUserBadgeInProfile.hashCode()
        result = result * 31 + supportsBonusGameNotAvailableBlockInProfile.hashCode()
        result = result * 31 + supportsCardOneNavigationFromProfile.hashCode()
        result = result * 31 + supportsLoyaltyRemoteDataInProfile.hashCode()
        result = result * 31 + supportsBirthdayInfoInLoyaltyRegistration.hashCode()
        result = result * 31 + supportsCardOneLoyaltyRegistrationTitle.hashCode()
        result = result * 31 + supportsRequiredLoyaltyRegistration.hashCode()
        result = result * 31 + supportsLoyaltySelectCategoriesOnboardOnTopInProfile.hashCode()
        result = result * 31 + supportsLoyaltySelectCategoriesOnboardingInProfile.hashCode()
        result = result * 31 + supportsLoyaltyRulesInAuthConsent.hashCode()
        result = result * 31 + supportsAchievementsCategoryDetailsNavigation.hashCode()
        // The result may overflow and wrap around in Int arithmetic, which is harmless for
        // hashing.
        return result
    }

    /**
     * The string follows the hash order, with the constant null printed third. The deeplink is
     * printed without quotes.
     */
    override fun toString(): String =
        "LoyaltyBrandConfig(supportsLoyaltyProgramStatusAnalytics=$supportsLoyaltyProgramStatusAnalytics" +
            ", promotionCategoryDeeplink=$promotionCategoryDeeplink" +
            ", staticLoyaltySumLimits=null" +
            ", supportsBonusBalanceOnboardingInProfile=$supportsBonusBalanceOnboardingInProfile" +
            ", supportsStampsBalanceOnboardingInProfile=$supportsStampsBalanceOnboardingInProfile" +
            ", supportsStampsBalanceInProfile=$supportsStampsBalanceInProfile" +
            ", bonusBalanceSubtitlePolicy=$bonusBalanceSubtitlePolicy" +
            ", supportsProUserBadgeInProfile=$supportsProUserBadgeInProfile" +
            ", supportsBonusGameNotAvailableBlockInProfile=$supportsBonusGameNotAvailableBlockInProfile" +
            ", supportsCardOneNavigationFromProfile=$supportsCardOneNavigationFromProfile" +
            ", supportsLoyaltyRemoteDataInProfile=$supportsLoyaltyRemoteDataInProfile" +
            ", supportsBirthdayInfoInLoyaltyRegistration=$supportsBirthdayInfoInLoyaltyRegistration" +
            ", supportsCardOneLoyaltyRegistrationTitle=$supportsCardOneLoyaltyRegistrationTitle" +
            ", supportsRequiredLoyaltyRegistration=$supportsRequiredLoyaltyRegistration" +
            ", supportsLoyaltySelectCategoriesOnboardOnTopInProfile=$supportsLoyaltySelectCategoriesOnboardOnTopInProfile" +
            ", supportsLoyaltySelectCategoriesOnboardingInProfile=$supportsLoyaltySelectCategoriesOnboardingInProfile" +
            ", supportsLoyaltyRulesInAuthConsent=$supportsLoyaltyRulesInAuthConsent" +
            ", supportsAchievementsCategoryDetailsNavigation=$supportsAchievementsCategoryDetailsNavigation)"
}
