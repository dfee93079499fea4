/*
 * Turns each Started effect into the effects that set up the combo listing: a resolved title with
 * carousel data, the previews for the shared items part, and a request for the first page.
 * Previews come either from the resolver by page id or straight from the arguments. The state flow
 * is never read.
 */
package com.torletor.platform.combo.combolisting.mvi.middleware

import com.torletor.platform.combo.combolisting.ComboListingArguments
import com.torletor.platform.combo.combolisting.mvi.ComboListingEffect
import com.torletor.platform.combo.items.ComboItemsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

internal class ResolvePayloadMiddleware(
    private val payloadResolver: ComboListingPayloadResolver,
    private val arguments: ComboListingArguments
) : (Flow<ComboListingEffect>, Flow<*>) -> Flow<ComboListingEffect> {

    override fun invoke(
        effects: Flow<ComboListingEffect>,
        state: Flow<*>
    ): Flow<ComboListingEffect> = effects
        .filterIsInstance<ComboListingEffect.Started>()
        .flatMapConcat {
            flow {
                // The payload is only loaded by page id when no previews were passed in the arguments
                val pageId = arguments.pageId
                if (pageId != null && arguments.previews.isEmpty()) {
                    when (val result = payloadResolver.resolve(pageId)) {
                        is ComboListingPayloadResolver.Result.Success -> {
                            // Carousel id and name are null here because the resolver result
                            // carries only a title and previews.
                            emit(
                                ComboListingEffect.PayloadResolved(
                                    title = result.title,
                                    comboCarouselId = null,
                                    comboCarouselName = null
                                )
                            )
                            emit(ComboListingEffect.Shared(ComboItemsEffect.PayloadLoaded(result.previews)))
                            // This is emitted after PayloadLoaded, so collectors get the previews
                            // before the first-page request.
                            emit(ComboListingEffect.Shared(ComboItemsEffect.Pagination.LoadFirstPage))
                        }

                        // Empty and Error each emit a single effect and never request a first
                        // page.
                        ComboListingPayloadResolver.Result.Empty -> {
                            emit(ComboListingEffect.PayloadEmpty)
                        }

                        is ComboListingPayloadResolver.Result.Error -> {
                            emit(ComboListingEffect.StructureLoadFailed(result.error))
                        }
                    }
                } else {
                    // This branch also runs when a page id is set but previews were passed in, and
                    // a null title becomes an empty string.
                    emit(
                        ComboListingEffect.PayloadResolved(
                            title = arguments.title.orEmpty(),
                            comboCarouselId = arguments.widgetId,
                            comboCarouselName = arguments.widgetName
                        )
                    )
                    emit(ComboListingEffect.Shared(ComboItemsEffect.PayloadLoaded(arguments.previews)))
                    emit(ComboListingEffect.Shared(ComboItemsEffect.Pagination.LoadFirstPage))
                }
            }
        }
}
