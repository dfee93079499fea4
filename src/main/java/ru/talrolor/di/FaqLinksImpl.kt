package ru.talrolor.di

import com.torletor.platform.entity.about_service.FaqLinks
import com.torletor.platform.toggle.TogglesRepository

class FaqLinksImpl(
    togglesRepository: TogglesRepository
) : FaqLinks {

    override val dataProcessingPolicy: String = if (togglesRepository.androidLegalLinksOverride()) {
        togglesRepository.utkonosConsentDataPolicyUrl()
    } else {
        "https://legal.example/buyer/data/confirm"
    }

    override val loyaltyRules: String = if (togglesRepository.androidLegalLinksOverride()) {
        togglesRepository.utkonosLoyaltyRuleUrl()
    } else {
        "https://legal.example/api/doc/get?url=/loy/confirm"
    }

    override val androidLegalLinksOverride: Boolean =
        togglesRepository.androidLegalLinksOverride()
}
