/*
 * Turns the clubs substate into the clubs section's view state. Each club gets a banner drawable,
 * chosen by club type and by how many clubs are present. Each club also gets a label whose text
 * and colours depend on a faked-view or membership flag. The section-level results cover loading
 * and error flags, optional snackbar text, and whether the user is missing any membership. The
 * top-level snackbar helper takes a context, formatter and state, so it can be called without a
 * mapper instance.
 */
package com.lansatec.cardnumberone.card.viewstate.mapper

import android.content.Context
import com.lansatec.cardnumberone.card.viewstate.CardHomeGlobalSnackbarViewState
import com.lansatec.cardnumberone.error.CardOneErrorTextFormatter
import com.lansatec.cardnumberone.substates.ClubsState
import com.icemobile.lenta.prod.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lansatec.cardnumberone.card.viewstate.ClubsViewState
import com.torletor.uikit.LocalAppColors
import kotlinx.collections.immutable.toImmutableList

class ClubsViewStateMapper(
    private val context: Context,
    private val errorMapper: CardOneErrorTextFormatter
) : (ClubsState) -> ClubsViewState {

    @Suppress("LongMethod")
    override fun invoke(input: ClubsState): ClubsViewState {
        val clubs = input.clubs
        val isLoading = input.shouldShowShimmer
        // Error and faked view are separate checks of the same init stage, so at most one of them
        // is true at a time.
        val hasError =
            input.dataInitStage == ClubsState.ClubsInitStage.ERROR
        val isFakedView = input.dataInitStage == ClubsState.ClubsInitStage.IS_FAKED_VIEW

        val mapClubsSnackbar = mapClubsSnackbar(
            context,
            errorMapper,
            input
        )
        val snackbarText = mapClubsSnackbar?.text
        // clubItems is null when clubs is null. The banner choice needs the full list size, not
        // just the club.
        val clubItems = clubs?.map {
            ClubsViewState.Club(
                getNewBanner(
                    clubSize = clubs.size,
                    club = it
                ),
                getLabelState(it),
                it
            )
        }
        // A null list becomes an empty immutable list, so the view state always holds a list.
        val immutableClubs =
            (clubItems ?: emptyList()).toImmutableList()
        val clubList = clubs ?: emptyList()
        // With exactly three clubs, the user counts as not a member if any of Zoo, Discovery or
        // Bar lacks membership. With any other count, only Discovery and Bar are checked. A club
        // absent from the list counts as not joined. For example, Discovery(member) plus Bar(not
        // joined) gives true, and an empty list also gives true.
        val isNotMember = if (clubList.size == 3) {
            clubList.filterIsInstance<ClubsState.Club.Zoo>().firstOrNull()?.isMember != true ||
                !isDiscoveryClubMember(clubList) || !isLentaBarMember(clubList)
        } else {
            !isDiscoveryClubMember(clubList) || !isLentaBarMember(clubList)
        }

        return ClubsViewState(
            isLoading,
            hasError,
            isFakedView,
            snackbarText,
            immutableClubs,
            isNotMember
        )
    }

    private fun getLabelState(it: ClubsState.Club): ClubsViewState.Club.LabelViewState = when (it) {
        is ClubsState.Club.Discovery -> {
            when {
                it.isFakedView -> {
                    ClubsViewState.Club.LabelViewState(
                        R.string.club_join,
                        @Composable { LocalAppColors.current.textSecondary },
                        @Composable { Color.White }
                    )
                }

                it.isMember -> {
                    ClubsViewState.Club.LabelViewState(
                        R.string.clubs_joined,
                        @Composable { Color.White },
                        @Composable { LocalAppColors.current.accentGreen }
                    )
                }

                else -> {
                    ClubsViewState.Club.LabelViewState(
                        R.string.club_show_more,
                        @Composable { LocalAppColors.current.textSecondary },
                        @Composable { Color.White }
                    )
                }
            }
        }

        is ClubsState.Club.Bar -> {
            when {
                it.isFakedView -> {
                    ClubsViewState.Club.LabelViewState(
                        R.string.club_join,
                        @Composable { LocalAppColors.current.textSecondary },
                        @Composable { Color.White }
                    )
                }

                it.isLentaBarMember -> {
                    ClubsViewState.Club.LabelViewState(
                        R.string.clubs_joined,
                        @Composable { Color.White },
                        @Composable { LocalAppColors.current.accentGreen }
                    )
                }

                else -> {
                    ClubsViewState.Club.LabelViewState(
                        R.string.club_show_more,
                        @Composable { LocalAppColors.current.textSecondary },
                        @Composable { Color.White }
                    )
                }
            }
        }

        is ClubsState.Club.Zoo -> {
            when {
                it.isFakedView -> {
                    ClubsViewState.Club.LabelViewState(
                        R.string.club_join,
                        @Composable { LocalAppColors.current.textSecondary },
                        @Composable { Color.White }
                    )
                }

                it.isMember -> {
                    ClubsViewState.Club.LabelViewState(
                        R.string.clubs_joined,
                        @Composable { Color.White },
                        @Composable { LocalAppColors.current.accentGreen }
                    )
                }

                else -> {
                    ClubsViewState.Club.LabelViewState(
                        R.string.club_show_more,
                        @Composable { LocalAppColors.current.textSecondary },
                        @Composable { Color.White }
                    )
                }
            }
        }
    }

    /**
     * Three clubs select a per-type new banner. Otherwise Bar gets the bar club banner and every
     * other type, Zoo included, falls back to the discovery banner.
     */
    private fun getNewBanner(clubSize: Int, club: ClubsState.Club) =
        if (clubSize == 3) {
            when (club) {
                is ClubsState.Club.Zoo -> R.drawable.ic_zoo_new_banner_card1

                is ClubsState.Club.Bar -> R.drawable.ic_bar_new_banner_card1

                is ClubsState.Club.Discovery -> R.drawable.ic_discovery_new_banner_card1
            }
        } else if (club is ClubsState.Club.Bar) {
            R.drawable.ic_barclub_banner
        } else {
            R.drawable.ic_discovery_club_banner
        }

    private companion object {
        /**
         * Only the first Discovery in the list is consulted, and false is returned when there is
         * none.
         */
        fun isDiscoveryClubMember(
            clubs: List<ClubsState.Club>
        ): Boolean {
            return clubs
                .filterIsInstance<ClubsState.Club.Discovery>().firstOrNull()
                ?.isMember
                ?: false
        }

        /**
         * As with Discovery, only the first Bar is checked, and its absence yields false.
         */
        fun isLentaBarMember(
            clubs: List<ClubsState.Club>
        ): Boolean {
            return clubs
                .filterIsInstance<ClubsState.Club.Bar>().firstOrNull()
                ?.isLentaBarMember
                ?: false
        }
    }
}

/**
 * An invalid discovery URL takes priority over the internal-error text. A null or empty result
 * produces no snackbar, and any snackbar produced is non-blocking.
 */
fun mapClubsSnackbar(
    context: Context,
    formatter: CardOneErrorTextFormatter,
    state: ClubsState
): CardHomeGlobalSnackbarViewState? {
    val barClubBottomSheetHomeSnackbar: String? = when {
        state.needToShowSnackByDiscoveryUrlInvalid -> {
            context.getString(R.string.discovery_url_invalid)
        }
        else -> {
            formatter.getSnackbarErrorText(state.needToShowInternalError)
        }
    }
    return (barClubBottomSheetHomeSnackbar?.takeIf { it.isNotEmpty() })?.let {
        CardHomeGlobalSnackbarViewState(
            text = it,
            isBlocking = false
        )
    }
}
