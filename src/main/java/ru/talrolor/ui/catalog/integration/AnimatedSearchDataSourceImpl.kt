/*
 * Animates a search-field placeholder by typing a word letter by letter, holding it, erasing it,
 * and moving on to the next word. One coroutine runs the typing loop without end. A second one
 * watches the address service and works out a mission key from the delivery mode, pickup store and
 * delivery zone. The two share mission, needCheckMission and positionWord through plain mutable
 * fields: a mission change raises the flag, and check swaps in the matching placeholder list at
 * the top of the loop's next pass. start and pause only flip inProgress, which the idle loop polls
 * every second.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.getAppropriateMarketTypeByName
import com.torletor.platform.catalog.datasource.AnimatedSearchDataSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.AnimatedSearchConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class AnimatedSearchDataSourceImpl(
    scope: CoroutineScope,
    private val togglesRepository: TogglesRepository,
    private val addressesService: AddressesService
) : AnimatedSearchDataSource {

    private var mission: String? = null
    private var needCheckMission: Boolean = false
    private var positionWord = 0
    private var inProgress = true

    /**
     * The flow has no replay, so a new collector sees only hints emitted after it subscribes.
     */
    private val _searchHint: MutableSharedFlow<String?> = MutableSharedFlow()
    private val searchHint: SharedFlow<String?> = _searchHint.asSharedFlow()

    override fun start() {
        inProgress = true
    }

    override fun pause() {
        inProgress = false
    }

    override fun searchHintFlow(): SharedFlow<String?> = searchHint


    /**
     * In delivery mode, including when no mode is cached yet, the mission comes from the selected
     * zone's name. Otherwise it is the pickup store's market type.
     */
    private fun getMission(): Flow<String?> {
        val deliveryType = addressesService.cachedDeliveryModeDataFlow
            .distinctUntilChanged { old, new -> old?.type == new?.type }
            .map { it?.type ?: DeliveryType.delivery }

        val pickupStore = addressesService.cachedSelectedPickupAddressFlow
            .distinctUntilChanged { old, new -> old?.id == new?.id }


        // Only the selected zone's id is compared, so list updates that keep the same selection
        // don't recompute the mission.
        val deliveryZone = addressesService.cachedDeliveryZonesFlow
            .distinctUntilChanged { old, new ->
                val oldSelectedZoneId = old.find { it.isSelected }?.id
                val newSelectedZoneId = new.find { it.isSelected }?.id
                oldSelectedZoneId == newSelectedZoneId
            }

        return combine(
            deliveryType,
            pickupStore,
            deliveryZone
        ) { mode, store, zone ->
            if (mode == DeliveryType.delivery) {
                getAppropriateMarketTypeByName(zone.find { it.isSelected }?.name)
            } else {
                store?.marketType
            }
        }
            .distinctUntilChanged()
    }

    init {
        scope.launch {
            val config = togglesRepository.isAnimatedSearch()
            val delay = config.animationSettings.wordDelay
            val delayLetter = config.animationSettings.letterDelay
            // This reads mission once, when the config loads; later changes reach source only
            // through check.
            var source = config.placeholders[mission]

            while (true) {
                check(config) { source = it }

                // While paused or without words, the loop waits a second and retries, which also
                // lets check run again.
                if (!inProgress || source.isNullOrEmpty()) {
                    delay(1000)
                    continue
                }

                // check resets positionWord to 0 on every source swap, keeping the index inside
                // the new list.
                val currentText = source!![positionWord]

                // The range is inclusive, so "abc" emits "", "a", "ab", "abc".
                for (i in 0..currentText.length) {
                    delay(delayLetter)
                    // After a mission change, the remaining steps still wait but stop emitting.
                    // The continue at the next check then returns to the top for the swap.
                    if (needCheckMission) continue
                    _searchHint.emit(currentText.substring(0, i))
                }
                delay(delay)
                if (needCheckMission) continue

                for (i in currentText.length downTo 0) {
                    delay(delayLetter)
                    if (needCheckMission) continue
                    _searchHint.emit(currentText.substring(0, i))
                }

                delay(delayLetter)
                _searchHint.emit("")

                // This wraps the index, so a three-word list cycles 0, 1, 2, 0.
                positionWord = if (positionWord == source!!.size - 1) {
                    0
                } else {
                    positionWord + 1
                }
            }
        }
        getMission().onEach { newMission ->
            if (mission != newMission) {
                mission = newMission
                needCheckMission = true
                // Clears the visible hint at once instead of waiting for the loop to reach check.
                _searchHint.emit("")
            }
        }.launchIn(scope = scope)
    }

    // Reloads the placeholders after the mission has changed and restarts from the first word.
    private suspend fun check(config: AnimatedSearchConfig, updateSource: (List<String>?) -> Unit) {
        if (needCheckMission) {
            val newSource = config.placeholders[mission]
            if (newSource.isNullOrEmpty().not()) {
                _searchHint.emit("")
            } else {
                // Null tells collectors the new mission has no placeholders, unlike "", which is
                // just cleared text.
                _searchHint.emit(null)
            }
            updateSource(newSource)
            positionWord = 0
            needCheckMission = false
        }
    }

}
