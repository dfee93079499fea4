/*
 * A BaseEffect data class carrying one UserProfileMode and compared by it.
 */
package spay.payment

data class ShowUserProfile(val mode: UserProfileMode) : BaseEffect()
