package com.lansatec.personalpromo

enum class PPListSource {
    MAIN_PAGE,
    LENTA_BAR,
    CARD1,
    QR_FULLSCREEN,
    ZOO_CHEST,
    ZOO_MARKET,
    POFFER_CAROUSEL,
    COMBO_DETAILS,
    ZOO_MASS_OFFER_AND_TARGET,
    ZOO_WATERING;

    fun activateSource(): PPActivateSource =
        if (this == POFFER_CAROUSEL) PPActivateSource.POFFER_CAROUSEL else PPActivateSource.POFFER
}
