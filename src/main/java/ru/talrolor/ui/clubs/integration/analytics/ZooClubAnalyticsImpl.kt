/*
 * Sends zoo club screen actions to the injected CoreAnalytics, naming each logged event with a
 * private constant from the companion object. The exit and join error events attach the status
 * code and error text as parameters, the screen-view event attaches the login flag, and the other
 * logged events send only their name. Loyalty login state does not go out as an event; it is
 * passed to the core user properties instead. Every implemented method forwards its arguments
 * unchanged and holds no state, so calls can come in any order.
 */
package ru.talrolor.ui.clubs.integration.analytics

import com.lansatec.clubs.zooclub.mvi.analytics.ZooClubAnalytics
import com.lorsatro.core.CoreAnalytics

class ZooClubAnalyticsImpl(private val analytics: CoreAnalytics) : ZooClubAnalytics {

    /**
     * Sets a user property on CoreAnalytics rather than logging an event, passing the flag through
     * unchanged.
     */
    override fun setUserLoyaltyProperties(isLogged: Boolean) {
        analytics.setUserLoyaltyProperties(
            isLogged = isLogged
        )
    }

    override fun bannerCellShown() {
        TODO()
    }

    override fun bannerShown() {
        TODO()
    }

    override fun carouselPressed() {
        TODO()
    }

    override fun carouselShown() {
        TODO()
    }

    override fun categoryCarouselShown() {
        TODO()
    }

    /**
     * Both strings go under the keys status_code and error_text, the same keys the join error
     * uses, so exit and join failures share one parameter layout.
     */
    override fun clubZooExitError(statusCode: String, error: String) =
        analytics.logEvent(eventName = ANALYTICS_VIEW_CLUB_ZOO_EXIT_ERROR) {
            putAll(
                mapOf(
                    "status_code" to statusCode,
                    "error_text" to error
                )
            )
        }

    /**
     * Logs the event name alone with no parameters; the success and FAQ events below are built the
     * same way.
     */
    override fun clubZooExitPressed() =
        analytics.logEvent(eventName = ANALYTICS_VIEW_CLUB_ZOO_EXIT_PRESSED)

    override fun clubZooExitSuccess() =
        analytics.logEvent(eventName = ANALYTICS_VIEW_CLUB_ZOO_EXIT_SUCCESS)

    override fun clubZooFaqPressed() =
        analytics.logEvent(eventName = ANALYTICS_VIEW_CLUB_ZOO_FAQ_PRESSED)

    /**
     * Mirrors the exit error payload; only the event name differs, so a key rename must be made in
     * both methods.
     */
    override fun clubZooJoinError(statusCode: String, error: String) =
        analytics.logEvent(eventName = ANALYTICS_VIEW_CLUB_ZOO_JOIN_ERROR) {
            putAll(
                mapOf(
                    "status_code" to statusCode,
                    "error_text" to error
                )
            )
        }

    override fun clubZooJoinPressed() =
        analytics.logEvent(eventName = ANALYTICS_VIEW_CLUB_ZOO_JOIN_PRESSED)

    override fun clubZooJoinSuccess() =
        analytics.logEvent(eventName = ANALYTICS_VIEW_CLUB_ZOO_JOIN_SUCCESS)

    override fun clubZooPetAddPressed() =
        analytics.logEvent(eventName = ANALYTICS_VIEW_CLUB_ZOO_PET_ADD_PRESSED)

    override fun couponShown() {
        TODO()
    }

    /**
     * The login value is added as a Boolean, not a String, so a true flag is sent as the boolean
     * value true.
     */
    override fun viewClubZoo(login: Boolean) =
        analytics.logEvent(eventName = ANALYTICS_VIEW_CLUB_ZOO) {
            putAll(mapOf("login" to login))
        }


    /**
     * Event names are private, so these strings can only be sent through the methods above; the
     * screen view is view_club_zoo while the action events use the club_zoo_ prefix.
     */
    companion object {
        private const val ANALYTICS_VIEW_CLUB_ZOO = "view_club_zoo"
        private const val ANALYTICS_VIEW_CLUB_ZOO_EXIT_ERROR = "club_zoo_exit_error"
        private const val ANALYTICS_VIEW_CLUB_ZOO_EXIT_PRESSED = "club_zoo_exit_pressed"
        private const val ANALYTICS_VIEW_CLUB_ZOO_EXIT_SUCCESS = "club_zoo_exit_success"
        private const val ANALYTICS_VIEW_CLUB_ZOO_FAQ_PRESSED = "club_zoo_faq_pressed"
        private const val ANALYTICS_VIEW_CLUB_ZOO_JOIN_ERROR = "club_zoo_join_error"
        private const val ANALYTICS_VIEW_CLUB_ZOO_JOIN_PRESSED = "club_zoo_join_pressed"
        private const val ANALYTICS_VIEW_CLUB_ZOO_JOIN_SUCCESS = "club_zoo_join_success"
        private const val ANALYTICS_VIEW_CLUB_ZOO_PET_ADD_PRESSED = "club_zoo_pet_add_pressed"
    }
}
