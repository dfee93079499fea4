package lansatec.addpet

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.addpet.createAddPetFeature
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input
import com.torletor.kmp.addpet.publicstate.AddPetPublicState.BreedChoice
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.gateway.GatewayBody
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.loyalty.pets.PetGender
import com.torletor.kmp.loyalty.pets.ZooPetType
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.platform.addpet.api.AddPetGlobalSnackbar
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.models.AddPetRequest
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import lansatec.addpet.repository.AddingPetRepositoryImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AddPetSubmitTest {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val sent = mutableListOf<String>()
    private val snackbars = java.util.concurrent.CopyOnWriteArrayList<Any>()
    private var answer = NetworkResponse(200, TreeMap(), """{"pets":[]}""".encodeToByteArray())
    private val commands = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }

    private val transport = object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            sent += "${request.method} ${request.path} " + (request.body as GatewayBody.Bytes).bytes.decodeToString()
            return NetworkResult.Answered(answer)
        }
    }
    private val toggle = object : Toggle {
        override val experimentsHeader = MutableStateFlow<String?>(null)
        override fun rawValue(key: String) = if (key != "add_pet") null else
            """{"type":[{"id":"OTHER","value":"Другой","image":"","avatar":""},{"id":"CAT","value":"Кошка","image":"","avatar":""}],"catBreed":[{"value":"Мейн-кун","image":""}],"dogBreed":[],
                "catAdditionalProperties":[{"id":"fluffy","value":"Пушистый"}],"dogAdditionalProperties":[]}"""
    }

    private fun fillAndSave(
        vararg inputs: Input = arrayOf(Input.SelectType(ZooPetType.OTHER), Input.NameChanged("Кеша"), Input.GenderSelected(PetGender.MALE), Input.ContinueFromDetails),
    ) {
        val feature = createAddPetFeature(
            { transport }, stub<Analytics>(), stub<com.torletor.kmp.log.LentaLogger>(),
            { scope }, toggle,
        )
        val notificator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GlobalSnackbarNotificator::class.java)) { _, _, args ->
            snackbars += args[0]
        } as GlobalSnackbarNotificator
        val model = AddPetViewModel(RuntimeEnvironment.getApplication(), AddingPetRepositoryImpl(), feature, Router(commands), notificator)
        inputs.forEach(model::send)
        runBlocking { withTimeout(20_000) { while (snackbars.isEmpty() && commands.pendingCommands.isEmpty()) delay(10) } }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        scope.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aCatGoesThroughBreedsAndPropertiesAndOnlyCatalogChoicesAreSent() {
        fillAndSave(
            Input.SelectType(ZooPetType.CAT), Input.SelectBreed(BreedChoice.Named("Мейн-кун")), Input.SelectBreed(BreedChoice.Named("Сфинкс")),
            Input.ContinueFromBreeds, Input.NameChanged("Мурка"), Input.ContinueFromDetails,
            Input.SelectProperty("unknown"), Input.SelectProperty("fluffy"), Input.FinishProperties,
        )

        assertEquals(
            AddPetRequest(type = "CAT", name = "Мурка", breed = "Мейн-кун", additionalProperties = listOf("fluffy")),
            Json.decodeFromString<AddPetRequest>(sent.single().substringAfter("/users/pet ")),
        )
    }

    @Test
    fun aRefusalShowsTheServerMessageAndKeepsTheFormOpen() {
        answer = NetworkResponse(409, TreeMap(), """{"code":"PETS_LIMIT","message":"Не больше пяти питомцев"}""".encodeToByteArray())

        fillAndSave()

        assertEquals(1, sent.size)
        assertEquals(listOf(AddPetGlobalSnackbar.AddedPetFailed("Не больше пяти питомцев")), snackbars)
        assertEquals(emptyList<Any>(), commands.pendingCommands.toList())
    }
}
