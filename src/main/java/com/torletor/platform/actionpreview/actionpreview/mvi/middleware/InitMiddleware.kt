/*
 * Turns each init, refresh or back-navigation effect into a fresh load of one action page and
 * reports the outcome as new effects. The page is fetched from the CMS constructor repository,
 * then checked for being active and within its date window. A page that passes gets its header
 * text as the title and its remaining preload widgets converted into screen state. Triggers are
 * handled one at a time in arrival order, and every load ends with a request for the info
 * description.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.actionpreview.ActionPreviewArguments
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.mapper.handleWidgets
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository
import com.torletor.platform.cms.constructor.state.CmsConstructorScreenState
import com.torletor.platform.cms.constructor.state.SelectionGoodsState
import com.torletor.platform.netcliententity.NetworkResult
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

/**
 * Has the middleware shape: it receives the effect and state flows and returns a flow of derived
 * effects.
 */
internal class InitMiddleware(
    private val cmsConstructorRepository: CmsConstructorRepository,
    private val args: ActionPreviewArguments,
    private val logger: LentaLogger
) : (Flow<ActionPreviewEffect>, Flow<ActionPreviewState>) -> Flow<ActionPreviewEffect> {

    override fun invoke(
        effects: Flow<ActionPreviewEffect>,
        state: Flow<ActionPreviewState>
    ): Flow<ActionPreviewEffect> =
        effects.filter {
            it is ActionPreviewEffect.InitBlock ||
                it is ActionPreviewEffect.RefreshPagesTypesInfo ||
                it is ActionPreviewEffect.BackToPagesTypesInfo
        }
            .flatMapConcat {
                // flatMapConcat waits for one load flow to complete before starting the next, so
                // repeated triggers never interleave their emissions.
                flow {
                    // The type and page ids come from the constructor arguments, so every trigger
                    // refetches the same page.
                    when (val pageInfo = cmsConstructorRepository.getCmsConstructorPageInfo(
                        typeId = args.typeId,
                        pageId = args.pageId
                    )) {
                        is NetworkResult.Success -> {
                            // The page is shown only while it is active and the current UTC time is within its date range
                            val inRange = pageInfo.data.pageSettings?.let { pageSettings ->
                                if (pageSettings.activity) {
                                    // Any exception thrown while parsing the dates is logged and
                                    // treated as out of range, never propagated.
                                    try {
                                        // Dates must use a space between date and time, a 24-hour
                                        // clock and no offset; the values are read as UTC
                                        // wall-clock time.
                                        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

                                        val startDate = LocalDateTime.parse(pageSettings.dateStart, formatter).atOffset(ZoneOffset.UTC)
                                        val endDate = LocalDateTime.parse(pageSettings.dateFinish, formatter).atOffset(ZoneOffset.UTC)
                                        // The current time is taken in UTC so it compares
                                        // consistently with the UTC-anchored bounds.
                                        val now = LocalDateTime.now(ZoneOffset.UTC).atOffset(ZoneOffset.UTC)

                                        // Both bounds are inclusive: a time exactly equal to the
                                        // start or finish still counts as in range.
                                        !(now < startDate || now > endDate)
                                    } catch (e: Exception) {
                                        logger.logError(throwable = e, owningTeam = ErrorOwningTeam.GR)
                                        false
                                    }
                                } else {
                                    // An inactive page counts as out of range, and so do missing
                                    // page settings through the elvis fallback.
                                    false
                                }
                            } ?: false

                            if (inRange) {
                                // The analytic effect is emitted before the success effect, so
                                // collectors see it first.
                                emit(ActionPreviewEffect.Analytic.PreviewActionShown)
                                // The title comes from the first header widget only; without one,
                                // the title becomes an empty string.
                                val nameBlock =
                                    (pageInfo.data.cmsConstructorData.preloads
                                        .firstOrNull { it is CmsConstructorWidget.Header } as? CmsConstructorWidget.Header)?.text

                                // handleWidgets starts from a fresh empty state, and only its
                                // result widgets are kept. The header is removed first, so it
                                // appears only as the title.
                                val cmsConstructorScreenState = CmsConstructorScreenState(
                                    resultWidgets = handleWidgets(
                                        emptyCmsConstructorScreenState = CmsConstructorScreenState(),
                                        data = pageInfo.data.cmsConstructorData.copy(preloads = pageInfo.data.cmsConstructorData.preloads
                                            .filter { it !is CmsConstructorWidget.Header }
                                            .map {
                                                if (it is CmsConstructorWidget.SelectionGoods) {
                                                    // Every selection-goods widget receives the same
                                                    // page-level goods list, and null goods become an
                                                    // empty list.
                                                    it.copy(selectionGoodsState = SelectionGoodsState(goods = pageInfo.data.goods.orEmpty()))
                                                } else {
                                                    it
                                                }
                                            })
                                    ).resultWidgets
                                )

                                emit(
                                    ActionPreviewEffect.PagesTypesInfo.Success(
                                        title = nameBlock.orEmpty(),
                                        cmsConstructorScreenState = cmsConstructorScreenState
                                    )
                                )
                            } else {
                                // This single effect covers inactive pages, dates out of range,
                                // missing settings and date-parse failures alike.
                                emit(ActionPreviewEffect.PagesTypesInfo.ActivityFalse)
                            }
                        }
                        is NetworkResult.Error -> emit(ActionPreviewEffect.PagesTypesInfo.NetworkError(pageInfo.error))
                    }
                    // This is emitted after every outcome, including network errors, so the
                    // description is always requested last.
                    emit(ActionPreviewEffect.GetInfoDescription)
                }
            }

}
