package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpInStoreButtonValues
import com.torletor.platform.toggle.values.ExpModeShopV2Values

// Enabled for the TEST_B / TEST_C shop button variants or the TEST_B shop mode variant.
internal fun isShopBannerOnboardingEnabled(repository: TogglesRepository): Boolean {
    // Read once so both button variant checks compare the same value.
    val buttonValues = repository.expMainPageNewButtonShopV2()
    // The shop mode toggle is queried only when neither button variant matches.
    return buttonValues == ExpInStoreButtonValues.TEST_B ||
        buttonValues == ExpInStoreButtonValues.TEST_C ||
        repository.expModeShopV2() == ExpModeShopV2Values.TEST_B
}
