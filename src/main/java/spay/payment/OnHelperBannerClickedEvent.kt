/*
 * Helper event carrying the clicked banner's payload; equality compares that payload.
 */
package spay.payment

internal data class OnHelperBannerClickedEvent(val bannerData: BannerPayload) : HelperEvent()
