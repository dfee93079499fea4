package com.torletor.platform.cart.checkout

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.brand.resolveCartBrandConfig
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.BaseCheckoutStateRepository
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.NoProductLocalCartRepository
import com.torletor.platform.cart.android.NoProductRepository
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutModel
import com.torletor.platform.cart.checkout.mvi.middleware.NoProductActionMiddleware
import com.torletor.platform.cart.datasrouce.SbpBannerRepository
import com.torletor.platform.cart.repository.CheckoutIntervalChangedSignalRepository
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.ExpWithoutADoorbellType
import com.torletor.platform.toggle.values.ExpCheckoutEmailCollect
import com.torletor.platform.user.CachedUserRepository
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NoProductActionTest {

    private val models = mutableListOf<CheckoutModel>()
    private val callMe = NoProductAction(1, "Call me", null)
    private val replace = NoProductAction(2, "Replace it", "A similar item")
    private val remove = NoProductAction(3, "Remove it", null)
    private val stateRepository = CheckoutStateRepository(BaseCheckoutStateRepository(), CheckoutIntervalChangedSignalRepository())

    private fun model(local: NoProductAction?, remote: NetworkResult<List<NoProductAction>, BaseNetworkError>) = CheckoutModel(
        processors = setOf(
            NoProductActionMiddleware(
                noProductLocalCartRepository = object : NoProductLocalCartRepository {
                    override fun setNoProductAction(noProductAction: NoProductAction) = Unit
                    override fun noProductAction() = local
                },
                noProductRepository = object : NoProductRepository {
                    override suspend fun noProductAction(healthInfo: HealthInfo) = remote
                },
                logger = stub<LentaLogger>(),
                cartCache = stub<CartCache>(),
                cachedUserRepository = stub<CachedUserRepository>(),
                addressesService = stub<AddressesService>(MutableStateFlow(null)),
                checkoutStateRepository = stateRepository,
            )
        ),
        dispatchers = AppDispatchersImpl(),
        logger = stub<LentaLogger>(),
        deliveryType = DeliveryType.delivery,
        isDeliveryEnabled = true,
        brandConfigProvider = stub<BrandConfigProvider>(resolveCartBrandConfig(ApplicationType.RETAIL)),
        isAddressEditable = true,
        sbpBannerRepository = stub<SbpBannerRepository>(false),
        isAfterAndroidExpEnabled = false,
        noDoorBellType = ExpWithoutADoorbellType.DEFAULT,
        isPromoExpEnabled = false,
        isDeliveryAddressEnabled = true,
        isPaymentExpEnabled = false,
        isLeaveOrderAtDoorExpEnabled = false,
        isLeaveOrderAtDoorInitiallySelected = false,
        emailCollect = ExpCheckoutEmailCollect.DEFAULT,
        sideEffectsFlow = MutableSharedFlow(),
    ).also { models += it }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun theFirstServerActionIsPreselectedAndTheChosenOneIsApplied() {
        val model = model(local = null, remote = NetworkResult.Success(listOf(callMe, replace, remove), null))

        model.effect(CheckoutEffect.LoadResult.StartLoadNoProductActions)
        assertEquals(callMe, model.stateFlow.value.noProductAction)
        assertEquals(listOf(callMe, replace, remove), model.stateFlow.value.noProductActions)
        assertEquals(callMe, stateRepository.noProductAction)

        model.effect(CheckoutEffect.NoProduct.SelectNoProduct(3))
        assertEquals(remove, model.stateFlow.value.noProductSelectedAction)
        assertEquals(callMe, model.stateFlow.value.noProductAction)
        model.effect(CheckoutEffect.NoProduct.Apply(oldActionId = 1, newActionId = 3))
        assertEquals(remove, model.stateFlow.value.noProductAction)
        assertFalse(model.stateFlow.value.isShowBottomSheet)
    }

    @Test
    fun aStoredActionWinsAndStaysSelectableWhenTheServerFails() {
        val model = model(
            local = replace,
            remote = NetworkResult.Error(InternetError.CONNECTION_ERROR),
        )

        model.effect(CheckoutEffect.LoadResult.StartLoadNoProductActions)
        assertEquals(replace, model.stateFlow.value.noProductAction)
        assertEquals(emptyList<NoProductAction>(), model.stateFlow.value.noProductActions)
        assertEquals(replace, stateRepository.noProductAction)
    }
}
