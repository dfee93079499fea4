/*
 * Turns a CMS constructor screen state into the immutable list of widget view states that the
 * screen renders. The invoke method walks the loaded widgets in order and picks a branch by widget
 * subtype. Each branch either builds the view state inline or calls a private helper for banners,
 * text, goods selections, closable banners or banner sets. Subtypes with no branch map to null and
 * are filtered out, so the output can be shorter than the input but keeps its order. The only
 * field is a Context, used to read the expand and collapse labels of text widgets.
 */
package com.torletor.platform.cms.constructor.android.mapper

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.android.CmsConstructorWidgetsViewState
import com.torletor.platform.cms.constructor.android.bannerset.BannerSetItemViewState
import com.torletor.platform.cms.constructor.android.bannerset.BannerSetRowViewState
import com.torletor.platform.cms.constructor.android.bannerset.BannerSetViewState
import com.torletor.platform.cms.constructor.android.bannerwidget.BannersViewState
import com.torletor.platform.cms.constructor.android.closableBanner.ClosableBannerViewState
import com.torletor.platform.cms.constructor.android.description.DescriptionViewState
import com.torletor.platform.cms.constructor.android.goodscarousel.ProductsCarouselViewState
import com.torletor.platform.cms.constructor.android.header.HeaderViewState
import com.torletor.platform.cms.constructor.android.selectiongoods.SelectionGoodsViewState
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.state.ClosableBannerState
import com.torletor.platform.cms.constructor.state.CmsConstructorScreenState
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.HtmlString
import com.torletor.uikit.components.LikeData
import com.torletor.uikit.components.banners.BannerViewState
import com.torletor.uikit.components.countdownheader.CountdownHeaderViewState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlin.random.Random

/**
 * Implements the function type from screen state to view state, so an instance can be passed
 * around and called like a plain function.
 */
internal class CmsConstructorWidgetsViewStateMapper(
    private val context: Context,
) : (CmsConstructorScreenState) -> CmsConstructorWidgetsViewState {

    /**
     * Destructuring takes the first component as isLoading, the sixth as isError and the seventh
     * as the widget, and ignores the other four. Every branch that builds a view state sets
     * isVisible to the negation of isError, so a failed widget stays in the list but is hidden
     * rather than removed. For Goods, the boolean after the pagination item type is true only when
     * there are more than VISIBLE_ITEMS_LIMIT goods and a non-empty action link: 4 goods with a
     * link give true, while 3 goods, or any count with an empty link, give false. An empty
     * background colour string gives null, and so does a string that Android's parseColor rejects,
     * because runCatching turns the thrown exception into null.
     */
    override fun invoke(state: CmsConstructorScreenState) =
        CmsConstructorWidgetsViewState(
            widgets = state.resultWidgets
                .map { (isLoading, _, _, _, _, isError, widget) ->
                    when (widget) {
                        is CmsConstructorWidget.Banners -> CmsConstructorWidgetsViewState.Banners(
                            relationId = widget.relationId,
                            isLoading = isLoading,
                            isVisible = !isError,
                            bannersViewState = mapBanners(widget)
                        )

                        is CmsConstructorWidget.Links -> CmsConstructorWidgetsViewState.Links(
                            relationId = widget.relationId,
                            isLoading = isLoading,
                            isVisible = !isError,
                            links = widget.items.toImmutableList()
                        )

                        is CmsConstructorWidget.Header -> CmsConstructorWidgetsViewState.Header(
                            relationId = widget.relationId,
                            isLoading = isLoading,
                            isVisible = !isError,
                            header = HeaderViewState(widget.text)
                        )

                        is CmsConstructorWidget.Text -> CmsConstructorWidgetsViewState.Text(
                            relationId = widget.relationId,
                            isLoading = isLoading,
                            isVisible = !isError,
                            descriptionViewState = mapTextWidget(context, widget)
                        )

                        is CmsConstructorWidget.SelectionGoods -> CmsConstructorWidgetsViewState.GoodsSelection(
                            relationId = widget.relationId,
                            isLoading = isLoading,
                            isVisible = !isError,
                            selectionGoodsViewState = widget.mapITemsToGoodsSelection()
                        )

                        is CmsConstructorWidget.ClosableBanner -> CmsConstructorWidgetsViewState.ClosableBanner(
                            relationId = widget.relationId,
                            isLoading = isLoading,
                            isVisible = !isError,
                            banner = mapClosableBannerState(
                                isLoading = isLoading,
                                bannerState = widget.bannerState
                            )
                        )

                        is CmsConstructorWidget.Coupons,
                        is CmsConstructorWidget.PersonalPromo -> null

                        is CmsConstructorWidget.Goods -> CmsConstructorWidgetsViewState.Goods(
                            relationId = widget.relationId,
                            isLoading = isLoading,
                            isVisible = !isError,
                            productsCarouselViewState = ProductsCarouselViewState(
                                widget.actionId,
                                widget.actionLink,
                                widget.widgetName,
                                widget.title,
                                CountdownHeaderViewState.None,
                                emptyList<Nothing>().toImmutableList(),
                                isLoading,
                                widget.paginationState.nextPageLoadingItemType,
                                widget.goods.size > VISIBLE_ITEMS_LIMIT && widget.actionLink.isNotEmpty(),
                                widget.backgroundColor
                                    .takeIf { it.isNotEmpty() }
                                    ?.let { colorString ->
                                        runCatching { Color(android.graphics.Color.parseColor(colorString)) }.getOrNull()
                                    },
                                false,
                                DeliveryType.delivery,
                                false
                            )
                        )

                        is CmsConstructorWidget.BannerSet -> widget.toBannerSetViewState(
                            isLoading = isLoading,
                            isSuccess = !isError
                        )

                        // A null widget, Coupons, PersonalPromo and any subtype without its own
                        // branch all yield null, which filterNotNull then drops from the result.
                        null -> null

                        else -> null
                    }
                }
                .filterNotNull()
                .toImmutableList()
        )

    /**
     * Maps each goods item to a product preview with trimmed text fields. A missing rating becomes
     * 0f with an empty rating text. The rating text uses "#.0" with a dot separator, so 4.67 gives
     * "4.7", 5 gives "5.0" and 0.5 gives ".5".
     */
    private fun CmsConstructorWidget.SelectionGoods.mapITemsToGoodsSelection() =
        SelectionGoodsViewState(
            products = selectionGoodsState.goods
                .map { item ->
                    val rate: Float = item.rating?.rate ?: ZERO_FLOAT
                    // A null id is replaced by a random Int, so the goodsId of such an item can
                    // differ each time the state is mapped.
                    val id: Int = item.id ?: Random.nextInt()
                    // Both null and whitespace-only weights become null, so later checks only need
                    // to test for null.
                    val weight: String? = item.productWeight
                        .orEmpty()
                        .trim()
                        .takeIf { it.isNotEmpty() }
                    // A null name becomes an empty string, so description and substring handling
                    // never see null.
                    val name: String = item.name
                        .orEmpty()
                        .trim()
                    // при наличии веса отрезаем его хвост после последней запятой в названии
                    val description: String = if (weight != null && weight.isNotBlank()) {
                        // For example, "Milk 3.2%, 1 l" becomes "Milk 3.2%". A name without a
                        // comma is kept whole, because the second argument of substringBeforeLast
                        // is the whole name. A name such as ", 500 g" would trim to empty, and
                        // ifEmpty then falls back to the full name.
                        name.substringBeforeLast(",", name).trimEnd().ifEmpty { name }
                    } else {
                        // Without a weight, the full trimmed name is used unchanged, even if it
                        // contains commas.
                        name
                    }

                    // The preview is built with fixed constructor values, and copy then overrides
                    // only the per-item fields. These are the rating, rating text, description,
                    // image URL list, id, badges, adult flag, weighting text, image alpha and
                    // blocked flag; every other field keeps its constructor value. Badges always
                    // get one discount and one image nameplate, even when item.badges is null, in
                    // which case the colour is null or empty and the title is empty. A blocked
                    // item is drawn with alpha 0.08 instead of 1.
                    VerticalProductPreviewData(
                        4f,
                        "rating text 1",
                        LikeData(
                            isLiked = true,
                            withAnimation = true
                        ),
                        "label text 1",
                        "price text 1",
                        "discounted text 1",
                        "weighting text 1",
                        "cost text 1",
                        "description text 1",
                        BatteryButtons.BatteryState.Primary(
                            true,
                            "battery text",
                            "battery text2",
                            "1",
                            "10",
                            true,
                            true,
                            true,
                            "",
                            "235,49 ₽/шт",
                            "",
                            "#FFC709",
                            "235,49 ₽",
                            "235,49 ₽",
                            3,
                            true,
                            false,
                            BatteryButtons.PriceParts(
                                number = "235",
                                fractional = "49",
                                currency = "₽/шт"
                            ),
                            BatteryButtons.PriceParts(
                                number = "235",
                                fractional = "49",
                                currency = "₽/шт"
                            ),
                            BatteryButtons.PriceParts(
                                number = "235",
                                fractional = "49",
                                currency = "₽/шт"
                            ),
                        ),
                        VerticalProductPreviewData.ImageData.DrawableResource(),
                        persistentListOf(VerticalProductPreviewData.ImageData.DrawableResource()),
                        "123451",
                        VerticalProductPreviewData.StampsData(
                            "stamps text 1",
                            false,
                            VerticalProductPreviewData.StampLabel(
                                60,
                                BatteryButtons.PriceParts(
                                    number = "1",
                                    fractional = "",
                                    currency = "₽"
                                ),
                                "1₽",
                                false
                            ),
                            R.drawable.lp_core_uikit_ic_stamp
                        ),
                        1.toString(),
                        BatteryButtons.PriceParts("12", "99", "₽"),
                        false,
                        false,
                        emptyList(),
                        VerticalProductPreviewData.Badges(mutableListOf(), mutableListOf()),
                        "priceAndWeightingText text 1",
                        BatteryButtons.PriceParts("Цена за 1 кг", "", ""),
                        "200 г",
                        false,
                        false,
                        false,
                        null,
                        false,
                        true,
                        false,
                        null,
                        1f,
                        false,
                        false,
                        false,
                        0L,
                        "",
                        null,
                        false,
                        null,
                        null,
                        false,
                        false,
                        false,
                        false,
                        false,
                        false
                    ).copy(
                        rating = rate,
                        ratingText = item.rating?.rate
                            ?.let { rating ->
                                DecimalFormat("#.0", DecimalFormatSymbols().apply { decimalSeparator = '.' })
                                    .format(rating)
                            }
                            .orEmpty(),
                        descriptionText = description,
                        imageData = VerticalProductPreviewData.ImageData.Url(item.images, 0),
                        goodsId = id.toString(),
                        badges = VerticalProductPreviewData.Badges(
                            discount = listOf(
                                VerticalProductPreviewData.Nameplate(
                                    item.badges?.backgroundColor,
                                    item.badges?.title.orEmpty(),
                                    null
                                )
                            ),
                            image = mutableListOf(
                                VerticalProductPreviewData.Nameplate(item.badges?.backgroundColor ?: "", item.badges?.title.orEmpty())
                            )
                        ),
                        isAdult = item.isAdult == true,
                        weightingText = weight.orEmpty(),
                        goodsImageAlpha = if (item.isBlockedForSale == true) 0.08f else 1f,
                        isBlockedForSale = item.isBlockedForSale == true
                    )
                }
                .toImmutableList()
        )

    /**
     * Copies the closable banner state field by field into its view state. A null banner stays
     * null, and the item's position is always set to null.
     */
    private fun mapClosableBannerState(
        isLoading: Boolean,
        bannerState: ClosableBannerState,
    ) = ClosableBannerViewState(
        isLoading = isLoading,
        banner = bannerState.banner?.run {
            // Inside run, the unqualified names resolve to the non-null banner's properties.
            ClosableBannerViewState.ClosableBannerItemViewState(
                imageHeight = imageHeight,
                id = id,
                imageWidth = imageWidth,
                name = name,
                image = image,
                position = null,
                deepLink = deepLink
            )
        },
        reason = bannerState.reason,
        show = bannerState.show,
        canBeHidden = bannerState.canBeHidden,
        advtReference = bannerState.advtReference,
        advtText = bannerState.advtText
    )

    /**
     * Builds the text widget's description view state from the stored text and its expand state.
     * The text is trimmed, and its lines are joined with no separator, so "a\nb" becomes "ab".
     * When expanded, the line limit is Int.MAX_VALUE and the button is always shown so the text
     * can be collapsed. When collapsed, the limit is INITIALLY_DISPLAYED_MAX_LINES and the button
     * appears only if the text overflows.
     */
    private fun mapTextWidget(
        context: Context,
        widget: CmsConstructorWidget.Text
    ) =
        DescriptionViewState(
            text = HtmlString(
                text = widget.descriptionState.text
                    .trim()
                    .lines()
                    .joinToString(separator = ""),
                engine = null
            ),
            descriptionMaxLines = if (widget.descriptionState.isExpand) Int.MAX_VALUE else INITIALLY_DISPLAYED_MAX_LINES,
            buttonVisible = widget.descriptionState.isExpand || widget.descriptionState.hasVisualOverflow,
            buttonTitle = if (widget.descriptionState.isExpand) {
                // The expanded state offers the minimise label.
                context.getString(R.string.lp_core_uikit_minimise)
            } else {
                // The collapsed state offers the expand label.
                context.getString(R.string.lp_core_uikit_expand)
            }
        )

    /**
     * Orders rows and the cells within each row by their sort values and gives each cell a
     * position counted across all rows. For example, row A (sort 1) with cells x and y, then row B
     * (sort 2) with cell z, gives x=1, y=2 and z=3. The row lookup is keyed by row id, so rows
     * sharing an id all get the cells of the last such row. If cell ids repeat, the position map
     * keeps the last position for that id. Every item starts with shown set to false.
     */
    private fun CmsConstructorWidget.BannerSet.toBannerSetViewState(
        isLoading: Boolean,
        isSuccess: Boolean
    ) = CmsConstructorWidgetsViewState.BannerSet(
        relationId = relationId,
        isLoading = isLoading,
        isVisible = isSuccess,
        widgetName = widgetName,
        viewState = BannerSetViewState(
            rows = rows
                .sortedBy { it.sort }
                .let { sortedRows ->
                    val cellsByRow = sortedRows.associate { row ->
                        row.id to row.cells.sortedBy { it.sort }
                    }
                    // сквозная позиция ячейки по всем строкам, начиная с 1
                    val flatPositions = sortedRows
                        .flatMap { row -> cellsByRow[row.id].orEmpty() }
                        .mapIndexed { index, cell -> cell.id to (index + 1) }
                        .toMap()

                    // The rows keep their sorted order, and each cell reads its position from the
                    // map, with 0 only if its id were absent.
                    sortedRows.map { row ->
                        BannerSetRowViewState(
                            rowType = row.type,
                            title = row.title,
                            bannerItems = cellsByRow[row.id].orEmpty()
                                .map { cell ->
                                    BannerSetItemViewState(
                                        id = cell.id.toString(),
                                        shown = false,
                                        name = cell.name,
                                        image = cell.image,
                                        deeplink = cell.link,
                                        advtReference = cell.markingToken,
                                        position = flatPositions[cell.id] ?: 0,
                                        advtText = cell.markingAdvertiser
                                    )
                                }
                                .toImmutableList()
                        )
                    }
                }
                .toImmutableList()
        )
    )

    /**
     * Turns each banner item into a goods-action banner, replacing a null image URL with an empty
     * string, and passes the widget name and autoscroll flag through unchanged.
     */
    private fun mapBanners(widget: CmsConstructorWidget.Banners) = BannersViewState(
        name = widget.widgetName,
        banners = widget.items
            .map { item ->
                BannerViewState.Banner.GoodsAction(
                    id = item.id,
                    imageUrl = item.imageUrl.orEmpty(),
                    name = item.name,
                    deeplink = item.deeplink,
                    advtReference = item.advtReference,
                    advtText = item.advtText
                )
            }
            .toImmutableList(),
        denyAutoscroll = widget.denyAutoscroll
    )

    /**
     * Constants shared by the text, goods-selection and goods-carousel mappings.
     */
    private companion object {
        // число, которое показываем изначально когда нужно обрезать текст
        const val INITIALLY_DISPLAYED_MAX_LINES = 2
        // Used as the rating when an item has no rate.
        const val ZERO_FLOAT = 0f
        // Goods carousels with more items than this, and a non-empty action link, get the flag set
        // to true in invoke.
        const val VISIBLE_ITEMS_LIMIT = 3
    }
}
