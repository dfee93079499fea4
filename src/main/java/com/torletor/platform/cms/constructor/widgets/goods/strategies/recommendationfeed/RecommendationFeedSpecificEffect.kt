/*
 * Declares the closed set of side effects that a recommendation-feed widget can emit, all grouped
 * under Analytics: two signals without payload, one batch of key/flag pairs, and three waterfall
 * events that carry an id, a name, a collection id and counts. Because the interface is sealed, a
 * `when` over it can be exhaustive without an else branch. The payload classes are plain classes
 * with hand-written equals, hashCode and toString that cover every property, so effects with equal
 * fields compare equal as data classes would, but they have no copy or componentN functions.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed

sealed interface RecommendationFeedSpecificEffect {

    /**
     * Analytics is only a namespace, so effects are referenced as Analytics.X; it implements
     * nothing itself.
     */
    object Analytics {

        data object ClearVisibleItems : RecommendationFeedSpecificEffect {
            override fun toString(): String = "ClearVisibleItems"
        }

        /**
         * Each pair is a string key and a boolean flag, the same shape as the entries of
         * RecommendationFeedSpecificState.visibleItemsState.
         */
        class AddVisibleItems(
            val items: List<Pair<String, Boolean>>
        ) : RecommendationFeedSpecificEffect {

            /**
             * Equality compares the list contents, so the same pairs in a different order, or with
             * a duplicate key, make a different effect.
             */
            override fun equals(other: Any?): Boolean {
                return this === other ||
                        other is AddVisibleItems &&
                        items == other.items
            }

            override fun hashCode(): Int = items.hashCode()
            override fun toString(): String = "AddVisibleItems(items=$items)"
        }

        data object SendVisibleItems : RecommendationFeedSpecificEffect {
            override fun toString(): String = "SendVisibleItems"
        }

        /**
         * WaterfallGoodsEnd and WaterfallGoodsShown have identical fields, but the `is` check in
         * each equals keeps an End from ever equalling a Shown with the same values.
         */
        class WaterfallGoodsEnd(
            val waterfallGoodsId: Int,
            val itemsTotalCount: Int,
            val goodsCollectionId: Long,
            val waterfallGoodsName: String,
        ) : RecommendationFeedSpecificEffect {

            override fun equals(other: Any?): Boolean {
                return this === other ||
                        other is WaterfallGoodsEnd &&
                        waterfallGoodsId == other.waterfallGoodsId &&
                        waterfallGoodsName == other.waterfallGoodsName &&
                        goodsCollectionId == other.goodsCollectionId &&
                        itemsTotalCount == other.itemsTotalCount
            }

            /**
             * The fields are combined in the same order as equals checks them, not in constructor
             * order. With id 1, the first step gives 31 * 1 + name.hashCode(). The Long id folds
             * its high and low 32 bits together, and Int overflow wraps silently.
             */
            override fun hashCode(): Int {
                var result = waterfallGoodsId
                result = 31 * result + waterfallGoodsName.hashCode()
                result = 31 * result + goodsCollectionId.hashCode()
                result = 31 * result + itemsTotalCount.hashCode()
                return result
            }

            override fun toString(): String =
                "WaterfallGoodsEnd(waterfallGoodsId=$waterfallGoodsId" +
                        ", waterfallGoodsName=$waterfallGoodsName" +
                        ", goodsCollectionId=$goodsCollectionId" +
                        ", itemsTotalCount=$itemsTotalCount" +
                        ")"
        }

        /**
         * Adds the current item count and a float depth to the End fields; no range is enforced on
         * depthPercent or on either count.
         */
        class WaterfallGoodsScroll(
            val waterfallGoodsId: Int,
            val waterfallGoodsName: String,
            val goodsCollectionId: Long,
            val itemsTotalCount: Int,
            val currentItemsCount: Int,
            val depthPercent: Float,
        ) : RecommendationFeedSpecificEffect {

            /**
             * Comparing the floats with compareTo treats NaN as equal to NaN and 0.0f as different
             * from -0.0f, which matches Float.hashCode in hashCode below.
             */
            override fun equals(other: Any?): Boolean {
                return this === other ||
                        other is WaterfallGoodsScroll &&
                        waterfallGoodsId == other.waterfallGoodsId &&
                        waterfallGoodsName == other.waterfallGoodsName &&
                        goodsCollectionId == other.goodsCollectionId &&
                        itemsTotalCount == other.itemsTotalCount &&
                        currentItemsCount == other.currentItemsCount &&
                        depthPercent.compareTo(other.depthPercent) == 0
            }

            override fun hashCode(): Int {
                var result = waterfallGoodsId
                result = 31 * result + waterfallGoodsName.hashCode()
                result = 31 * result + goodsCollectionId.hashCode()
                result = 31 * result + itemsTotalCount.hashCode()
                result = 31 * result + currentItemsCount.hashCode()
                result = 31 * result + depthPercent.hashCode()
                return result
            }

            override fun toString(): String =
                "WaterfallGoodsScroll(waterfallGoodsId=$waterfallGoodsId" +
                        ", waterfallGoodsName=$waterfallGoodsName" +
                        ", goodsCollectionId=$goodsCollectionId" +
                        ", itemsTotalCount=$itemsTotalCount" +
                        ", currentItemsCount=$currentItemsCount" +
                        ", depthPercent=$depthPercent" +
                        ")"
        }

        /**
         * Its field layout, equality and hash mirror WaterfallGoodsEnd.
         */
        class WaterfallGoodsShown(
            val waterfallGoodsId: Int,
            val itemsTotalCount: Int,
            val goodsCollectionId: Long,
            val waterfallGoodsName: String,
        ) : RecommendationFeedSpecificEffect {

            override fun equals(other: Any?): Boolean {
                return this === other ||
                        other is WaterfallGoodsShown &&
                        waterfallGoodsId == other.waterfallGoodsId &&
                        waterfallGoodsName == other.waterfallGoodsName &&
                        goodsCollectionId == other.goodsCollectionId &&
                        itemsTotalCount == other.itemsTotalCount
            }

            override fun hashCode(): Int {
                var result = waterfallGoodsId
                result = 31 * result + waterfallGoodsName.hashCode()
                result = 31 * result + goodsCollectionId.hashCode()
                result = 31 * result + itemsTotalCount.hashCode()
                return result
            }

            override fun toString(): String =
                "WaterfallGoodsShown(waterfallGoodsId=$waterfallGoodsId" +
                        ", waterfallGoodsName=$waterfallGoodsName" +
                        ", goodsCollectionId=$goodsCollectionId" +
                        ", itemsTotalCount=$itemsTotalCount" +
                        ")"
        }
    }
}
