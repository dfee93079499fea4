/*
 * Bundles the editing, will-be-soon and QR code onboarding repositories into one value.
 */
package com.torletor.platform.orderstatus.mvi

import com.torletor.platform.cart.OnBoardingQrCodeRepository
import com.torletor.platform.cart.OnBoardingWillBeSoonRepository
import com.torletor.platform.cart.OnboardEditingOrderStatusRepository

data class OrderStatusOnboardingRepositories(
    val editing: OnboardEditingOrderStatusRepository,
    val willBeSoon: OnBoardingWillBeSoonRepository,
    val qrCode: OnBoardingQrCodeRepository,
)
