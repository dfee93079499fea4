/*
 * Turns the support settings from the toggles repository into a SupportViewState for each screen
 * that shows support methods. Every public entry funnels into getState with a fixed
 * SupportMethodsSource, or with the caller's source for orders. getState picks a Partition by the
 * current delivery type's ordinal, createState picks the list inside it by the source's ordinal,
 * and getMethods maps each SupportMethod to a view Method. All three branchings go by enum
 * ordinal, so reordering any of these enums changes which list or method is shown.
 */
package ru.talrolor.ui.support.methods.integration

import com.torletor.platform.entity.support.Partition
import com.torletor.platform.entity.support.SupportMethod
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.support.analytics.SupportMethodsSource
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.platform.support.ui.SupportViewState.Method
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.SupportMessagesRepository
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow

internal class SupportMethodsDataSourceImpl(
    private val addressesService: AddressesService,
    private val supportMessagesRepository: SupportMessagesRepository,
    private val togglesRepository: TogglesRepository,
) : SupportMethodsDataSource {

    /**
     * Holds a value of supportSettings() taken once at construction; nothing in this class writes
     * the flow, so each getState call reads that same value.
     */
    private val supportMethods = MutableStateFlow(togglesRepository.supportSettings())

    override fun authSupportMethodsState(): SupportViewState = getState(SupportMethodsSource.auth)

    override fun faqSupportMethodsState(): SupportViewState = getState(SupportMethodsSource.faq)

    override fun orderRateSupportMethodsState(): SupportViewState = getState(SupportMethodsSource.feedback)

    override fun orderSupportMethodsState(source: SupportMethodsSource): SupportViewState = getState(source)

    override fun profileSupportMethodsState(): SupportViewState = getState(SupportMethodsSource.profile)

    override fun startPageSupportMethodsState(): SupportViewState = getState(SupportMethodsSource.start_page)

    //Для отображения методов поддержки при работе в доставке, в Самовывозе
    //отображение методов поддержки при работе в ресторане
    private fun getState(source: SupportMethodsSource): SupportViewState {
        // Ordinals 0, 1 and 2 select the delivery, pickup and shop partitions; any other ordinal
        // throws NoWhenBranchMatchedException.
        return when (addressesService.currentDeliveryType().ordinal) {
            0 -> createState(supportMethods.value.delivery, source)
            1 -> createState(supportMethods.value.pickup, source)
            2 -> createState(supportMethods.value.shop, source)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Picks the partition list that belongs to the given source, by the source's ordinal
    private fun createState(partition: Partition, source: SupportMethodsSource): SupportViewState {
        // Ordinals 1, 2 and 6 share partition.order, so a source with ordinal 6 gets the same list
        // as ordinal 1, though its own name still goes into any Chat entry; ordinals above 7
        // throw.
        val list = when (source.ordinal) {
            0 -> partition.profile.getMethods(source)

            1,
            2,
            6 -> partition.order.getMethods(source)

            3 -> partition.orderRate.getMethods(source)

            4 -> partition.auth.getMethods(source)

            5 -> partition.faq.getMethods(source)

            7 -> partition.startPage.getMethods(source)

            else -> throw NoWhenBranchMatchedException()
        }
        return SupportViewState(list.toImmutableList())
    }

    /**
     * Yields one Method per SupportMethod in the input order, pre-sized to the input, and an empty
     * list for empty input; a SupportMethod ordinal above 2 throws.
     */
    private fun List<SupportMethod>.getMethods(source: SupportMethodsSource): ArrayList<Method> {
        val methods = ArrayList<Method>(this.size)
        this.forEach { method ->
            methods.add(
                when (method.ordinal) {
                    0 -> Method.Telegram
                    1 -> Method.Call
                    // Each Chat entry gets its own call to unreadMessagesCountFlow() and carries
                    // source.name as a plain string.
                    2 -> Method.Chat(supportMessagesRepository.unreadMessagesCountFlow(), source.name)
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        }

        return methods
    }
}
