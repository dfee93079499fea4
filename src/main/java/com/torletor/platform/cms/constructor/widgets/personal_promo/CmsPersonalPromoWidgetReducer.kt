/*
 * Computes the next personal-promo widget state from an effect and the current state. Base effects
 * go to reduceBase. Promo-list and activation effects only change a widget already in the Content
 * phase, through updateContent. A loaded promo payload is filtered by bucket and moves the widget
 * into Content. The stored bucket later decides whether a delivery type change also moves the
 * selected filter chip.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.base.contentPhaseOrNull
import com.torletor.platform.cms.constructor.core.base.reduceBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.platform.entity.promo.PersonalPromotionWrapper
import com.torletor.platform.personalpromo.PersonalPromoBucket
import com.torletor.platform.personalpromo.isDerivedAllSlice
import com.torletor.platform.personalpromo.matchesBucket
import com.torletor.platform.personalpromo.toBucket
import com.torletor.platform.toggle.TogglesRepository

/**
 * Implements the two-argument function type, so an instance is called directly as reducer(effect,
 * state). When bucketOverride is non-null, it replaces the bucket derived from loaded data.
 */
internal class CmsPersonalPromoWidgetReducer(
    private val togglesRepository: TogglesRepository,
    private val bucketOverride: PersonalPromoBucket?
) : (CmsPersonalPromoWidgetEffect, CmsPersonalPromoWidgetState) -> CmsPersonalPromoWidgetState {

    override fun invoke(
        effect: CmsPersonalPromoWidgetEffect,
        state: CmsPersonalPromoWidgetState
    ): CmsPersonalPromoWidgetState {
        val base = state.base
        val phase = base.phase

        return when (effect) {
            is CmsPersonalPromoWidgetEffect.Base -> {
                state.reduceBase(effect.effect)
            }

            is CmsPersonalPromoWidgetEffect.Activation.Activate -> {
                // Marks every wrapper whose promo id equals effect.id as activating. With no
                // match, the list is copied unchanged. Outside Content, updateContent drops the
                // whole effect.
                state.updateContent { promo ->
                    promo.copy(
                        promo = promo.promo.map {
                            if (it.promo.id == effect.id) it.copy(isActivating = true)
                            else it
                        }
                    )
                }
            }

            is CmsPersonalPromoWidgetEffect.Activation.Error -> {
                state.updateContent { promo ->
                    promo.copy(
                        promo = promo.promo.map {
                            // Error only clears the flag and leaves the promo's enabled value as
                            // it was.
                            if (it.promo.id == effect.id) it.copy(isActivating = false)
                            else it
                        }
                    )
                }
            }

            is CmsPersonalPromoWidgetEffect.Activation.Success -> {
                state.updateContent { promo ->
                    promo.copy(
                        promo = promo.promo.map {
                            // Success sets enabled = true on the promo and clears isActivating in
                            // the same copy.
                            if (it.promo.id == effect.id) it.copy(promo = it.promo.copy(enabled = true), isActivating = false)
                            else it
                        }
                    )
                }
            }

            is CmsPersonalPromoWidgetEffect.OnPersonalPromosChanged -> {
                // Replaces the whole list with freshly wrapped promos, so any isActivating flag
                // set by a pending Activate goes back to false.
                state.updateContent { promo ->
                    promo.copy(promo = effect.promo.map { PersonalPromotionWrapper(promo = it, isActivating = false) })
                }
            }

            is CmsPersonalPromoWidgetEffect.Navigation -> state

            is CmsPersonalPromoWidgetEffect.FilterChipWasClicked -> {
                // A chip choice applies only once content exists. In any other phase the click is
                // ignored.
                when (phase) {
                    is WidgetPhase.Content -> {
                        val data = phase.data
                        state.copy(
                            base = base.copy(
                                phase = phase.copy(
                                    data = data.copy(
                                        selectedChipType = effect.type
                                    )
                                )
                            )
                        )
                    }

                    else -> {
                        state
                    }
                }
            }

            is CmsPersonalPromoWidgetEffect.MarkFilterChipWhenScrollingCarousel -> {
                // Applies the same selectedChipType update as a chip click, under the same
                // Content-only rule.
                when (phase) {
                    is WidgetPhase.Content -> {
                        val data = phase.data
                        state.copy(
                            base = base.copy(
                                phase = phase.copy(
                                    data = data.copy(
                                        selectedChipType = effect.type
                                    )
                                )
                            )
                        )
                    }

                    else -> {
                        state
                    }
                }
            }

            CmsPersonalPromoWidgetEffect.InitOrUpdateScrollStateWasSet -> {
                // In Content this rebuilds the state around an equal copy of the data. In other
                // phases the state is returned as is.
                when (phase) {
                    is WidgetPhase.Content -> {
                        val data = phase.data
                        state.copy(
                            base = base.copy(
                                phase = phase.copy(
                                    data = data.copy()
                                )
                            )
                        )
                    }

                    else -> {
                        state
                    }
                }
            }

            is CmsPersonalPromoWidgetEffect.PersonalPromoLoaded -> {
                // An override bucket wins over the derived one. For example, with bucketOverride
                // null the bucket is effect.data.promoType.toBucket(), and only promos for which
                // matchesBucket(bucket) holds are kept.
                val bucket = bucketOverride ?: effect.data.promoType.toBucket()
                val localPromoData = effect.data.copy(
                    promo = effect.data.promo.filter { it.promo.matchesBucket(bucket) }
                )
                // Replaces whatever phase was current with Content marked as REMOTE data. It also
                // records the bucket so later DeliveryTypeChanged effects can check it.
                state.copy(
                    base = base.copy(
                        phase = WidgetPhase.Content(
                            data = localPromoData,
                            meta = DataMeta(DataSource.REMOTE)
                        )
                    ),
                    bucket = bucket
                )
            }

            is CmsPersonalPromoWidgetEffect.DeliveryTypeChanged -> {
                // The new delivery type is always stored, even when the chip selection below is
                // left alone.
                val nextState = state.copy(deliveryType = effect.deliveryType)
                val nextBase = nextState.base

                // The chip follows the delivery type only when expPersonalPromoRedesign returns
                // true and the stored bucket is not a derived all-slice. Otherwise null keeps the
                // current chip.
                val newReceiveMethodType = if (togglesRepository.expPersonalPromoRedesign() && !state.bucket.isDerivedAllSlice()) {
                    // Pickup and shop both map to PickupOrShop, and delivery maps to Delivery. For
                    // example, switching to shop with the toggle on selects PickupOrShop.
                    when (effect.deliveryType) {
                        DeliveryType.pickup,
                        DeliveryType.shop -> PersonalPromoReceiveMethodType.PickupOrShop
                        DeliveryType.delivery -> PersonalPromoReceiveMethodType.Delivery
                    }
                } else {
                    null
                }

                if (newReceiveMethodType != null) {
                    // Without a Content phase there is no chip to set, so the state carrying only
                    // the new delivery type is returned.
                    nextBase.phase.contentPhaseOrNull()?.let { contentPhase ->
                        val content = contentPhase.data
                        nextState.copy(
                            base = nextBase.copy(
                                phase = contentPhase.copy(
                                    data = content.copy(selectedChipType = newReceiveMethodType)
                                )
                            )
                        )
                    } ?: nextState
                } else {
                    nextState
                }
            }

            is CmsPersonalPromoWidgetEffect.Analytics -> {
                // Analytics, like Navigation, leaves the state unchanged in this reducer.
                state
            }
        }
    }

    private companion object {
        /**
         * Applies update to the Content data and rebuilds phase and base around the result. When
         * the phase is not Content it returns this, so activation and list effects that arrive
         * before loading are discarded.
         */
        inline fun CmsPersonalPromoWidgetState.updateContent(
            update: (CmsConstructorWidget.PersonalPromo) -> CmsConstructorWidget.PersonalPromo
        ): CmsPersonalPromoWidgetState {
            val contentPhase = base.phase.contentPhaseOrNull() ?: return this
            return copy(
                base = base.copy(
                    phase = contentPhase.copy(
                        data = update(contentPhase.data)
                    )
                )
            )
        }
    }
}
