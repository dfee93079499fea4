/*
 * Holds a user's loyalty state: status flags, optional bonus and stamp profiles, onboarding flags,
 * a scroll position and an internally built personalData object. Equality, hashing and text form
 * are written by hand over the same ten values, including personalData. Adding a field means
 * updating all three methods together so that equal objects keep hashing alike.
 */
package com.torletor.platform.entity.loyalty

import com.torletor.platform.entity.cardnumberone.LoyaltyProfile

class Loyalty(
    val isProUser: Boolean,
    val isBonusGameEligible: Boolean,
    val isNewLoyaltyProgramMember: Boolean,
    val bonuses: LoyaltyProfile.Bonus?,
    val stamps: LoyaltyProfile.Stamps?,
    val showOnboardSelectCategories: Boolean,
    val showOnboardBonus: Boolean,
    val showOnboardStamps: Boolean,
    val scrollToPosition: Int
) {
    /**
     * This is not a constructor argument, so every instance builds its own with the no-argument
     * constructor. Whether two instances built from identical arguments are equal therefore
     * depends on PersonalData's own equals.
     */
    val personalData = LoyaltyProfile.PersonalData()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Loyalty is final, so only real Loyalty instances get past this check to the field
        // comparisons.
        if (other !is Loyalty) return false

        if (isProUser != other.isProUser) return false
        if (isBonusGameEligible != other.isBonusGameEligible) return false
        if (isNewLoyaltyProgramMember != other.isNewLoyaltyProgramMember) return false
        if (bonuses != other.bonuses) return false
        if (stamps != other.stamps) return false
        if (personalData != other.personalData) return false
        if (showOnboardSelectCategories != other.showOnboardSelectCategories) return false
        if (showOnboardBonus != other.showOnboardBonus) return false
        if (showOnboardStamps != other.showOnboardStamps) return false
        if (scrollToPosition != other.scrollToPosition) return false
        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in the same order as in equals, with multiplier 31, and Int overflow
        // wraps silently. For example, true then false gives 1231, then 31*1231+1237 = 39398.
        var result = isProUser.hashCode()
        result = 31 * result + isBonusGameEligible.hashCode()
        result = 31 * result + isNewLoyaltyProgramMember.hashCode()
        // A null bonuses or stamps value contributes 0, which matches equals treating two nulls as
        // equal.
        result = 31 * result + (bonuses?.hashCode() ?: 0)
        result = 31 * result + (stamps?.hashCode() ?: 0)
        result = 31 * result + personalData.hashCode()
        result = 31 * result + showOnboardSelectCategories.hashCode()
        result = 31 * result + showOnboardBonus.hashCode()
        result = 31 * result + showOnboardStamps.hashCode()
        // The Int is added directly, since it serves as its own hash.
        result = 31 * result + scrollToPosition
        return result
    }

    /**
     * The output includes personalData even though callers never pass it in.
     */
    override fun toString(): String {
        return "Loyalty(" +
                "isProUser=$isProUser, " +
                "isBonusGameEligible=$isBonusGameEligible, " +
                "isNewLoyaltyProgramMember=$isNewLoyaltyProgramMember, " +
                "bonuses=$bonuses, " +
                "stamps=$stamps, " +
                "personalData=$personalData, " +
                "showOnboardSelectCategories=$showOnboardSelectCategories, " +
                "showOnboardBonus=$showOnboardBonus, " +
                "showOnboardStamps=$showOnboardStamps, " +
                "scrollToPosition=$scrollToPosition" +
                ")"
    }
}
