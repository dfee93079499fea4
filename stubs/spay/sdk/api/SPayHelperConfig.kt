// Stand-in for the SberPay SDK helper config, which no registry serves.
package spay.sdk.api

import spay.sdk.domain.model.HelperScenario

data class SPayHelperConfig(val helperEnabled: Boolean, val scenarios: List<HelperScenario>)
