/*
 * Reports which carousel items were shown to analytics each time the screen pauses, then asks for
 * the recorded visibility to be cleared. Only LifecycleChanged effects are handled. On PAUSED the
 * current state is read once, and each carousel's key-to-visible map is cut into comma-joined
 * chunks, with one viewItem call per chunk. transformLatest cancels an unfinished report when a
 * newer lifecycle effect arrives.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.widgets

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.lansatec.clubs.appdiscovery.mvi.analytics.AppDiscoveryClubAnalytics
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class SendVisibleCarouselItemsMiddleware(
  val analytics: AppDiscoveryClubAnalytics,
  val logger: LentaLogger
) : (Flow<AppDiscoveryClubEffect>, Flow<AppDiscoveryClubState>) -> Flow<AppDiscoveryClubEffect> {

  override fun invoke(
    actions: Flow<AppDiscoveryClubEffect>,
    states: Flow<AppDiscoveryClubState>
  ): Flow<AppDiscoveryClubEffect> {
    return actions.filterIsInstance<AppDiscoveryClubEffect.LifecycleChanged>()
      .transformLatest { action ->
        emitAll(
          flow {
            if (action.lifecycle == LifecycleState.PAUSED) {
              try {
                // Only the first state the flow yields is used, so every chunk comes from one
                // snapshot.
                val state = states.first()
                state.visibleCarouselItemsState.forEach { (carouselCode, itemsState) ->
                  getViewItemAnalyticsData(itemsState).forEach { item ->
                    analytics.viewItem(
                      carouselCode,
                      item.first,
                      item.second
                    )
                  }
                }
              } catch (t: Throwable) {
                logger.logError(t)
              }
              // Sits outside the try, so the clear effect is emitted even when reading state or
              // reporting threw.
              emit(AppDiscoveryClubEffect.Widgets.NewProductsCarousel.ClearVisibleCarouselItems)
            }
          }
        )
      }
  }

  /**
   * Splits the keys into comma-separated chunks of at most 100 characters.
   * Each pair holds all keys of a chunk and the keys of that chunk whose value is true.
   */
  private fun getViewItemAnalyticsData(map: Map<String, Boolean>): List<Pair<String, String>> {
    val data = mutableListOf<Pair<String, String>>()
    val sectionsBuilder = StringBuilder()
    val itemsBuilder = StringBuilder()

    map.entries.forEach { entry ->
      if (sectionsBuilder.length + entry.key.length + 1 > 100) {
        data.add(
          sectionsBuilder.substring(0, sectionsBuilder.length - 1) to
            if (itemsBuilder.isNotBlank()) itemsBuilder.substring(0, itemsBuilder.length - 1)
            else ""
        )
        sectionsBuilder.setLength(0)
        itemsBuilder.setLength(0)
      }

      sectionsBuilder.append(entry.key).append(",")
      if (entry.value) itemsBuilder.append(entry.key).append(",")
    }

    // An empty map never fills the builder, so it yields an empty list and no analytics call.
    if (sectionsBuilder.isNotBlank()) {
      data.add(
        sectionsBuilder.substring(0, sectionsBuilder.length - 1) to
          if (itemsBuilder.isNotBlank()) itemsBuilder.substring(0, itemsBuilder.length - 1)
          else ""
      )
    }

    return data
  }
}
