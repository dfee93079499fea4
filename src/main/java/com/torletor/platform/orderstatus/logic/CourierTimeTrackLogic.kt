package com.torletor.platform.orderstatus.logic

class CourierTimeTrackLogic {

    /**
     * Статусы для отображения баннера.
     */
    sealed class EtaBannerStatus {
        data object Hidden : EtaBannerStatus()
        data object Fallback : EtaBannerStatus()
        /**
         * Minutes holds minute counts, while TimeRange holds arrival bounds in milliseconds. Both
         * carry the flag that decides whether showing the banner marks it as shown.
         */
        data class Minutes(
            val fromMinutes: Int,
            val toMinutes: Int,
            val shouldMarkBannerShownOnDisplay: Boolean,
        ) : EtaBannerStatus()
        data class TimeRange(
            val arrivalFromMillis: Long,
            val arrivalToMillis: Long,
            val shouldMarkBannerShownOnDisplay: Boolean,
        ) : EtaBannerStatus()
    }
}
