/*
 * Keeps the cart in sync with the server by queuing each add, modify, remove or batch add as a
 * GoodsOperation and sending it later. The public calls update stampsRepository at once and emit a
 * command to operationsModificationQueue. One collector applies those commands, in arrival order,
 * to the awaitingOperations and failedOperations maps, reports a DirtySuccess and pings requests.
 * After requests has been quiet for 1000 ms, RequestsCollector launches one sync per goods id;
 * each sync merges that id's queue into a single operation and passes it on. The sync methods here
 * send under a shared mutex, over a gateway or REST path chosen by toggles, and failures undo
 * stamps and are held back while newer operations for the same goods are still waiting.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.ServerError
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import com.torletor.platform.cart.AddItem
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.CartPageView
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.GoodsOperation
import com.torletor.platform.cart.GoodsOperationResult
import com.torletor.platform.cart.GoodsOperationsQueueCommand
import com.torletor.platform.cart.GoodsOperationsQueueCommand.AwaitingOperations
import com.torletor.platform.cart.GoodsOperationsQueueCommand.FailedOperation
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.android.dto.CartItemAddRequestBodyDto
import com.torletor.platform.cart.android.dto.CartItemAddRequestDto
import com.torletor.platform.cart.android.dto.CartItemDeleteRequestBodyDto
import com.torletor.platform.cart.android.dto.CartItemDeleteRequestDto
import com.torletor.platform.cart.android.dto.CartItemModifyRequestBodyDto
import com.torletor.platform.cart.android.dto.CartItemModifyRequestDto
import com.torletor.platform.cart.android.dto.toDto
import com.torletor.platform.cart.entity.CartItemResponse
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.toDiscountsInfo
import com.torletor.platform.cart.toAddOperation
import com.torletor.platform.goods.android.GoodsAgwMapper
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.mappers.HttpErrorHandler
import com.torletor.platform.netclient.mappers.json
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toDomain
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.ApiErrorModelDto
import com.torletor.platform.netclient.wrapper.RestErrorDto
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import java.net.HttpURLConnection
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.CartApi
import org.openapitools.client.models.ItemAddRequest
import org.openapitools.client.models.ItemModifyRequest
import org.openapitools.client.models.Return
import retrofit2.HttpException
import retrofit2.Response

class CartRepositoryImpl(
    internal val netInterfaceCore: CoreCartNetInterface,
    private val stampsRepository: StampsRepository,
    private val cartCache: CartCache,
    internal val cartModeRepository: CartModeRepository,
    internal val goodsMapper: GoodsMapper,
    private val netClientConfig: NetClientConfig,
    private val dispatchers: AppDispatchers,
    internal val cartItemAnalytics: CartItemAnalytics,
    private val logger: LentaLogger,
    internal val togglesRepository: TogglesRepository,
    internal val cartApi: CartApi,
    internal val goodsAgwMapper: GoodsAgwMapper,
    internal val cartAnalytics: CartAnalytics,
    private val availableDiscountsRepository: AvailableDiscountsRepository,
    internal val leaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings,
) : CartRepository {
    /**
     * Each sync method holds this around its network call, so at most one request from these
     * methods is in flight at a time. kotlinx Mutex is not reentrant, which is why the Add path
     * that turns into a Modify calls syncModifyOperation outside its own lock.
     */
    private val mutex = Mutex()
    /**
     * Created with no replay and no buffer, so each emit waits until the collector started in init
     * takes the command, and commands are applied one at a time in emit order. A command emitted
     * while no collector is subscribed is dropped.
     */
    internal val operationsModificationQueue = MutableSharedFlow<GoodsOperationsQueueCommand>()
    /**
     * Pinged once per queued operation. The 1000 ms debounce in init collapses bursts, so a sync
     * round starts only after a full second with no new operation; for example, taps at 0, 400 and
     * 900 ms lead to one round at about 1900 ms.
     */
    internal val requests = MutableSharedFlow<Unit>()
    /**
     * Backs cartFlow. With no replay, a subscriber sees only results emitted after it subscribed,
     * and emitting can suspend while a subscriber is slow.
     */
    internal val results = MutableSharedFlow<GoodsOperationResult>()
    /**
     * For each goods id, the operations queued but not yet synced, oldest first. The collector
     * swaps in a fresh copied list instead of changing one in place, so a list already handed to a
     * sync coroutine keeps its contents.
     */
    internal val awaitingOperations = ConcurrentHashMap<String, LinkedList<GoodsOperation>>()
    /**
     * For each goods id, the first operation that failed while newer operations for the same id
     * were still waiting. When the failure is finally reported it is used in place of the later
     * one, and FailedOperation.Clear removes it.
     */
    internal val failedOperations = ConcurrentHashMap<String, GoodsOperation>()
    /**
     * Goods ids for which emitSilentErrorRollback has already started a rollback; a later call for
     * an id in this set returns at once. add, modify, FailedOperation.Clear and, with the
     * auto-detection toggle on, addAll take the id out again. It is a concurrent set because sync
     * coroutines and the collectors reach it from different threads.
     */
    private val silentRollbackDone: MutableSet<String> = ConcurrentHashMap.newKeySet()

    init {
        // Runs for the life of the process. RequestsCollector receives this launched coroutine's
        // scope, so every per-goods sync it starts is a child of this job.
        GlobalScope.launch {
            requests
                .debounce(1000)
                .collect(RequestsCollector(this, this@CartRepositoryImpl))
        }
        // A separate collector, so commands keep being applied while the other one waits in
        // debounce or is busy launching syncs.
        GlobalScope.launch {
            operationsModificationQueue
                .collect(OperationsModificationCollector(this@CartRepositoryImpl))
        }
    }

    override suspend fun add(
        goodsId: String,
        initialStampsPerItem: Int,
        newQuantity: Int,
        cartReturn: CartReturn,
        cartItemAnalyticsData: CartItemAnalyticsData.AddCartItem,
        healthInfo: HealthInfo,
        source: CardAction,
        pageView: CartPageView?,
    ) {
        // Clears an earlier silent-rollback mark, so a failure of this new add can be rolled back
        // again.
        silentRollbackDone.remove(goodsId)
        // Stamps change before anything is queued, so local state reflects the tap before any
        // network call.
        stampsRepository.add(goodsId, initialStampsPerItem, newQuantity)
        // Applied and initial stamps start out equal. extractFinalOperation compares the first
        // queued operation's applied stamps with the merged result's to spot changes that cancel
        // out.
        operationsModificationQueue.emit(
            GoodsOperationsQueueCommand.AwaitingOperations.ExecutableOperationForQueue(
                GoodsOperation.Add(
                    goodsId = goodsId,
                    newQuantity = newQuantity,
                    appliedStampsPerItem = initialStampsPerItem,
                    initialStampsPerItem = initialStampsPerItem,
                    cartReturn = cartReturn,
                    cartItemAnalyticsData = cartItemAnalyticsData,
                    healthInfo = healthInfo,
                    source = source,
                    pageView = pageView,
                )
            )
        )
    }

    override suspend fun addAll(items: ArrayList<AddItem>, source: CardAction) {
        // An empty batch returns before stamps or the queue are touched.
        if (items.isEmpty()) return
        // Read once, so every item in the batch sees the same toggle value.
        val isExp = togglesRepository.expAutoDetectionStoreForNewUser()
        items.forEach { addItem ->
            if (isExp) silentRollbackDone.remove(addItem.goodsId)
            // Batch items always start with zero stamps per item.
            stampsRepository.add(
                goodsId = addItem.goodsId,
                initialStampsPerItem = 0,
                newQuantity = addItem.newQuantity
            )
        }
        // Single operations already pending for these ids are removed from the queue, so the batch
        // is the only change left to send for them. Only the ids in the snapshot are cleared, so
        // anything queued afterwards stays queued.
        items.forEach { addItem ->
            val previous = awaitingOperations[addItem.goodsId]?.toList() ?: emptyList()
            if (previous.isNotEmpty()) {
                operationsModificationQueue.emit(
                    GoodsOperationsQueueCommand.AwaitingOperations.Clear(
                        goodsId = addItem.goodsId,
                        idsList = previous.map { it.id }
                    )
                )
            }
        }
        // Sorting makes the key independent of item order; items c, a and b give the key a|b|c.
        // The key is stored as the batch's batchKey.
        val goodsId = items.map { it.goodsId }.sorted().joinToString("|")
        // The whole batch is queued as one operation. Its healthInfo is generated fresh here
        // rather than taken from the items, and pageView is always null.
        operationsModificationQueue.emit(
            GoodsOperationsQueueCommand.AwaitingOperations.ExecutableOperationForQueue(
                GoodsOperation.MultiAdd(
                    batchKey = goodsId,
                    items = items,
                    healthInfo = generateHealthInfo(),
                    source = source,
                    pageView = null,
                )
            )
        )
    }

    /**
     * Read-only view of results for subscribers; it carries dirty, success, error and rollback
     * results alike.
     */
    override fun cartFlow(): SharedFlow<GoodsOperationResult> = results.asSharedFlow()

    /**
     * Called from RequestsCollector with one goods id's list snapshot. The merge runs first, on
     * the caller's dispatcher; the network work then runs on the io dispatcher through the
     * three-argument overload.
     */
    internal suspend fun syncGoodsOperations(
        goodsId: String,
        operations: LinkedList<GoodsOperation>,
    ) {
        // Merging also emits a Clear for the merged ids, so any operation queued after this
        // snapshot stays for the next debounce round.
        val goodsOperation = extractFinalOperation(goodsId, operations)
        // Generated once per sync and passed down to the request and to error reporting.
        val healthInfo = generateHealthInfo()
        withContext(dispatchers.io) {
            syncGoodsOperations(goodsId, goodsOperation, healthInfo)
        }
    }

    internal suspend fun syncMultiAddOperation(
        op: GoodsOperation.MultiAdd,
        healthInfo: HealthInfo,
    ) {
        // The lock covers only the network call; analytics and result emission run after it is
        // released.
        val response = mutex.withLock {
            // This handler ignores the response it receives and always produces the same NOT_FOUND
            // ApiErrorNew with a fixed text.
            networkCall(
                networkRequest = { mapMultiAddResponse(multiAddItems(op).bodyOrThrow()) },
                errorHandler = {
                    ApiErrorNew(
                        errorType = ApiErrorNew.ErrorType.NOT_FOUND,
                        description = "Неизвестная ошибка",
                        message = "Неизвестная ошибка",
                    )
                },
                logger = logger,
            )
        }
        when (response) {
            is NetworkResult.Success -> {
                val data = response.data

                // The store was auto-detected for a new user: the whole batch is rolled back silently
                val isStoreChanged = togglesRepository.expAutoDetectionStoreForNewUser() &&
                        data.carts.firstOrNull()?.cartNotices?.cartNoticeList.orEmpty().any {
                            // Matches on a substring of exceptionClass. Only the first cart's
                            // notices are checked, and a missing cart or notice list counts as no
                            // notice.
                            it.exceptionClass.contains("CartDeliveryStoreAutodetection")
                        }

                if (isStoreChanged) {
                    // No Success is emitted for any item; each item gets a silent rollback
                    // instead.
                    rollbackMultiAddSilently(op)
                    return
                }

                // Maps goods id to the server's inCartCount. An item missing from the response
                // counts as 0, and if an id appears twice the last entry wins.
                val goodsById = data.goods.associate { it.id to it.inCartCount }
                op.items.forEach { item ->
                    val serverQty = goodsById[item.goodsId] ?: 0
                    // Add analytics fire only for items the server really holds and whose
                    // analytics data is not flagged as ignored.
                    if (!item.cartItemAnalyticsData.isIgnored && serverQty > 0) {
                        cartItemAnalytics.addToCart(item.cartItemAnalyticsData)
                    }
                    // Each item is reported as its own Add with newQuantity replaced by the server
                    // count, so listeners see what the server holds; for example, a request for 3
                    // with a server count of 2 reports 2. Every Success carries the same full
                    // response.
                    val addOp = item.toAddOperation(source = op.source, pageView = op.pageView)
                    results.emit(
                        GoodsOperationResult.Success(
                            cart = data.carts.firstOrNull(),
                            cartItems = data.cartItems,
                            forgottenGoodsList = data.forgottenGoodsList,
                            recommendedGoodsList = data.recommendedGoodsList,
                            goods = data.goods,
                            finalOperation = addOp.copy(newQuantity = serverQty),
                            cartShowcaseGoods = data.goodsCarouselList,
                            cartNotice = null,
                        )
                    )
                }
            }

            is NetworkResult.Error -> {
                // Each item is described as a Modify from its initialQuantity to its newQuantity,
                // with zero stamps and the default cartReturn, so the failed change still carries
                // the count the item had before the batch.
                op.items.forEach { item ->
                    val pseudoModify = GoodsOperation.Modify(
                        goodsId = item.goodsId,
                        newQuantity = item.newQuantity,
                        initialQuantity = item.initialQuantity,
                        appliedStampsPerItem = 0,
                        initialStampsPerItem = 0,
                        cartReturn = CartReturn.DEFAULT,
                        cartItemAnalyticsData = item.cartItemAnalyticsData,
                        healthInfo = item.healthInfo,
                        source = op.source,
                        pageView = op.pageView,
                    )
                    // Stamps are undone per item. Then two results follow for each item: a general
                    // Error, and a CartItemModifyError that carries this sync's trace id.
                    stampsRepository.undo(item.goodsId)
                    results.emit(
                        GoodsOperationResult.Error(
                            goodsId = item.goodsId,
                            error = response.error,
                            throwable = response.originalThrowable,
                            failedOperation = pseudoModify,
                        )
                    )
                    results.emit(
                        GoodsOperationResult.CartItemModifyError(
                            goodsId = item.goodsId,
                            error = response.error,
                            traceId = healthInfo.traceId,
                            failedOperation = pseudoModify,
                        )
                    )
                }
            }
        }
    }

    /**
     * If the cart cache gives a server quantity above 0, the Add is sent as a Modify from that
     * quantity; otherwise a real add request is sent. For example, a cached count of 2 and an add
     * to 5 becomes Modify 2 to 5. Either way the result is the NetworkResult of the request that
     * was made.
     */
    internal suspend fun syncAddOperation(
        addOperation: GoodsOperation.Add,
        healthInfo: HealthInfo,
    ) = if (CartItemAddResolver.serverQuantity(addOperation.goodsId, cartCache.getCartItems()) > 0) {
        // The starting quantity comes from a second serverQuantity call on the cache.
        val modifyOperation = GoodsOperation.Modify(
            goodsId = addOperation.goodsId,
            newQuantity = addOperation.newQuantity,
            initialQuantity = CartItemAddResolver.serverQuantity(
                addOperation.goodsId,
                cartCache.getCartItems()
            ),
            appliedStampsPerItem = addOperation.appliedStampsPerItem,
            initialStampsPerItem = addOperation.initialStampsPerItem,
            cartReturn = addOperation.cartReturn,
            cartItemAnalyticsData = addOperation.cartItemAnalyticsData,
            healthInfo = healthInfo ?: addOperation.healthInfo,
            source = addOperation.source,
            pageView = addOperation.pageView
        )
        // This runs outside the lock on purpose, because syncModifyOperation takes the mutex
        // itself.
        syncModifyOperation(modifyOperation = modifyOperation, healthInfo)
    } else {
        mutex.withLock {
            val response = if (togglesRepository.isGatewayCartItemAdd()) {
                // The gateway request sends the sku, the absolute quantity and whether modify
                // notices should come back.
                val itemAddRequest = ItemAddRequest(
                    sku = addOperation.goodsId,
                    quantity = addOperation.newQuantity,
                    `return` = Return(
                        showCartItemModifyNotices = addOperation.cartReturn.showCartItemModifyNotices
                    )
                )
                networkCall(
                    networkRequest = { LookupResponseToDomain(this)(SyncAddItemsCall(this, itemAddRequest)().bodyOrThrow()) },
                    errorHandler = gatewayErrorHandler,
                    logger = logger,
                )
            } else {
                // On the REST path the header names the method. It carries the page view only when
                // the operation has one and expImportGoodsInBasket is on, otherwise null.
                // carouselExcludeAdded is always true.
                val cartItemAddRequestDto = CartItemAddRequestDto(
                    head = RestHeaderFactory.buildRestHeader(
                        "CartItemAdd",
                        netClientConfig,
                        togglesRepository,
                        pageView = if (addOperation.pageView != null && togglesRepository.expImportGoodsInBasket()) {
                            addOperation.pageView?.value
                        } else {
                            null
                        }
                    ),
                    body = CartItemAddRequestBodyDto(
                        goodsItemId = addOperation.goodsId,
                        quantity = addOperation.newQuantity,
                        cartReturn = addOperation.cartReturn.toDto(),
                        carouselExcludeAdded = true
                    )
                )
                networkCall(
                    networkRequest = { CartItemResponseConverter(this)(CartItemAddCall(this, healthInfo, cartItemAddRequestDto)().bodyOrThrow()) },
                    errorHandler = restErrorHandler,
                    logger = logger,
                )
            }
            // Only a successful response updates the discounts info. The data is cast to
            // CartItemResponse and its first cart, possibly null, is converted.
            if (response is NetworkResult.Success) {
                availableDiscountsRepository.setDiscountsInfo(
                    (response.data as CartItemResponse).carts.firstOrNull().toDiscountsInfo()
                )
            }
            // The NetworkResult, success or error, is the value of withLock and so of the whole
            // method.
            response
        }
    }

    internal suspend fun syncModifyOperation(
        modifyOperation: GoodsOperation.Modify,
        healthInfo: HealthInfo,
    ) = mutex.withLock {
        // The toggle is tested negated here: REST is used when isGatewayCartItemModify is off,
        // which is the reverse order of the add path.
        val response = if (!togglesRepository.isGatewayCartItemModify()) {
            // The REST body sends totalUsedChips as chips together with the absolute target
            // quantity.
            val cartItemModifyRequestDto = CartItemModifyRequestDto(
                RestHeaderFactory.buildRestHeader(
                    "CartItemModify",
                    netClientConfig,
                    togglesRepository,
                    pageView = if (modifyOperation.pageView != null && togglesRepository.expImportGoodsInBasket()) {
                        modifyOperation.pageView?.value
                    } else {
                        null
                    }
                ),
                CartItemModifyRequestBodyDto(
                    chips = modifyOperation.totalUsedChips,
                    goodsItemId = modifyOperation.goodsId,
                    quantity = modifyOperation.newQuantity,
                    cartReturn = modifyOperation.cartReturn.toDto(),
                    carouselExcludeAdded = true,
                )
            )
            networkCall(
                networkRequest = { mapModifyItemResponse(sendModifyItem(healthInfo, cartItemModifyRequestDto).bodyOrThrow()) },
                errorHandler = restErrorHandler,
                logger = logger,
            )
        } else {
            // The gateway request carries the same sku, quantity, chips and notice flag as the
            // REST one.
            val itemModifyRequest = ItemModifyRequest(
                sku = modifyOperation.goodsId,
                quantity = modifyOperation.newQuantity,
                chips = modifyOperation.totalUsedChips,
                `return` = Return(
                    showCartItemModifyNotices = modifyOperation.cartReturn.showCartItemModifyNotices
                )
            )
            networkCall(
                networkRequest = { mapModifyResponse(putModifiedItem(itemModifyRequest).bodyOrThrow()) },
                errorHandler = gatewayErrorHandler,
                logger = logger,
            )
        }
        // As with add, only success updates the discounts info, from the first cart or from null.
        if (response is NetworkResult.Success) {
            availableDiscountsRepository.setDiscountsInfo(
                response.data.carts.firstOrNull().toDiscountsInfo()
            )
        }
        response
    }

    internal suspend fun syncRemoveOperation(
        removeOperation: GoodsOperation.Remove,
        healthInfo: HealthInfo,
    ) = mutex.withLock {
        // A delete sends no quantity: the gateway path passes the whole operation, and the REST
        // body carries only the goods id and the cartReturn settings.
        val response = if (togglesRepository.isGatewayCartItemDelete()) {
            networkCall(
                networkRequest = { mapDeleteResponse(deleteRemovedItems(removeOperation).bodyOrThrow()) },
                errorHandler = gatewayErrorHandler,
                logger = logger,
            )
        } else {
            val cartItemDeleteRequestDto = CartItemDeleteRequestDto(
                RestHeaderFactory.buildRestHeader(
                    "CartItemDelete",
                    netClientConfig,
                    togglesRepository,
                    pageView = if (removeOperation.pageView != null && togglesRepository.expImportGoodsInBasket()) {
                        removeOperation.pageView?.value
                    } else {
                        null
                    }
                ),
                CartItemDeleteRequestBodyDto(
                    goodsItemId = removeOperation.goodsId,
                    cartReturn = removeOperation.cartReturn.toDto(),
                    carouselExcludeAdded = true,
                )
            )
            networkCall(
                networkRequest = { CartItemDeleteMapper(this)(sendDeleteItem(healthInfo, cartItemDeleteRequestDto).bodyOrThrow()) },
                errorHandler = restErrorHandler,
                logger = logger,
            )
        }
        if (response is NetworkResult.Success) {
            availableDiscountsRepository.setDiscountsInfo(
                response.data.carts.firstOrNull().toDiscountsInfo()
            )
        }
        response
    }

    /**
     * Returns the body only for a 2xx response whose body is not null. In every other case it
     * throws retrofit's HttpException built from this response, including a 2xx response with an
     * empty body.
     */
    private fun <T> Response<T>.bodyOrThrow(): T = body()?.takeIf { isSuccessful } ?: throw HttpException(this)

    /**
     * A 400 response is decoded as RestErrorDto and wrapped as a ServerException, then converted
     * with toInternetError. A 500 gives a NOT_FOUND error whose message ends with the code, for
     * example _500. Any other code gives the plain generic NOT_FOUND error.
     */
    private val restErrorHandler = HttpErrorHandler {
        try {
            when (it.code()) {
                HttpURLConnection.HTTP_BAD_REQUEST -> {
                    // An empty or malformed error body makes decoding throw, and the catch below
                    // turns that into a parsing error.
                    val error = json.decodeFromString(RestErrorDto.serializer(), it.errorBody()?.string().orEmpty())
                    ServerException(ServerError(error.code, error.description, error.message, error.clazz, null)).toInternetError()
                }

                HttpURLConnection.HTTP_INTERNAL_ERROR -> ApiErrorNew(
                    errorType = ApiErrorNew.ErrorType.NOT_FOUND,
                    description = "Неизвестная ошибка",
                    message = "Неизвестная ошибка_${it.code()}",
                )

                else -> ApiErrorNew(
                    errorType = ApiErrorNew.ErrorType.NOT_FOUND,
                    description = "Неизвестная ошибка",
                    message = "Неизвестная ошибка",
                )
            }
        } catch (t: Throwable) {
            // Any exception while building the error becomes an ApiErrorNew whose description and
            // message both carry the exception's message.
            ApiErrorNew(description = "Parsing error: ${t.message}", message = "Parsing error: ${t.message}")
        }
    }

    /**
     * Only 403 and 400 bodies are decoded, as ApiErrorModelDto mapped with the status code. Every
     * other code throws through error(), so a 404 ends as a parsing error with the message
     * "Parsing error: Unknown error".
     */
    private val gatewayErrorHandler = HttpErrorHandler {
        try {
            when (it.code()) {
                HttpURLConnection.HTTP_FORBIDDEN,
                HttpURLConnection.HTTP_BAD_REQUEST -> json.decodeFromString(ApiErrorModelDto.serializer(), it.errorBody()?.string().orEmpty())
                    .toDomain(it.code())

                else -> error("Unknown error")
            }
        } catch (t: Throwable) {
            ApiErrorNew(description = "Parsing error: ${t.message}", message = "Parsing error: ${t.message}")
        }
    }

    /**
     * Reports an operation as soon as it is queued, before any network call. A MultiAdd is split
     * into one Add per item, so listeners get the same shape as for single adds.
     */
    private suspend fun emitDirtySuccess(operation: GoodsOperation) {
        when (operation) {
            is GoodsOperation.Add,
            is GoodsOperation.Modify,
            is GoodsOperation.Remove -> {
                results.emit(
                    GoodsOperationResult.DirtySuccess(
                        operation = operation,
                    )
                )
            }

            is GoodsOperation.MultiAdd -> {
                operation.items.forEach { item ->
                    results.emit(
                        GoodsOperationResult.DirtySuccess(
                            operation = item.toAddOperation(
                                source = operation.source,
                                pageView = operation.pageView
                            ),
                        )
                    )
                }
            }
        }
    }

    /**
     * Takes the queued operations of one goods item off the queue and merges them into
     * the single operation to send, or null when the merged result changes nothing.
     */
    private suspend fun extractFinalOperation(
        goodsId: String,
        operations: LinkedList<GoodsOperation>,
    ): GoodsOperation? {
        // Works on a copy, so later changes to the caller's list cannot affect the merge.
        val operationsCopy = LinkedList(operations)
        // The Clear names only these ids, so operations queued after the copy was taken remain for
        // the next round. Even an empty list still emits a Clear.
        operationsModificationQueue.emit(
            GoodsOperationsQueueCommand.AwaitingOperations.Clear(
                goodsId = goodsId,
                idsList = operationsCopy.map { it.id }
            )
        )
        if (operationsCopy.isEmpty()) return null

        // The starting quantity comes from the first operation: an Add or MultiAdd starts from 0,
        // while a Modify or Remove uses its recorded initialQuantity.
        val initialQuantity = when (val firstOperation = operationsCopy.peek()) {
            is GoodsOperation.Add -> 0
            is GoodsOperation.Modify -> firstOperation.initialQuantity
            is GoodsOperation.Remove -> firstOperation.initialQuantity
            is GoodsOperation.MultiAdd -> 0
        }
        // The starting stamps also come from the first operation, with 0 for a MultiAdd.
        val appliedStampsPerItem = when (val firstOperation = operationsCopy.peek()) {
            is GoodsOperation.Add -> firstOperation.appliedStampsPerItem
            is GoodsOperation.Modify -> firstOperation.appliedStampsPerItem
            is GoodsOperation.Remove -> firstOperation.appliedStampsPerItem
            is GoodsOperation.MultiAdd -> 0
        }
        // Folds the operations in order through mergeWith. The seed is replaced at index 0, so the
        // first operation is not merged with itself. The !! holds because the list is not empty at
        // this point.
        val finalOperation: GoodsOperation = operationsCopy.foldIndexed(operationsCopy.peek()) { index, merged, operation ->
            if (index == 0) operation else merged.mergeWith(operation)
        }!!

        // A Remove of an item that started at 0 with unchanged stamps changes nothing, for example
        // when the first operation was an Add and the merged result is a Remove, so nothing is
        // sent.
        if (finalOperation is GoodsOperation.Remove && initialQuantity == 0 &&
            appliedStampsPerItem == finalOperation.appliedStampsPerItem
        ) {
            return null
        }
        // An Add that ends at its starting count with the same stamps is dropped. If its starting
        // count is not 0, it is sent as a Modify from that count; for example, a first Modify from
        // 2 merged into an Add to 5 becomes Modify 2 to 5.
        if (finalOperation is GoodsOperation.Add) {
            if (initialQuantity == finalOperation.newQuantity &&
                appliedStampsPerItem == finalOperation.appliedStampsPerItem
            ) {
                return null
            }
            if (initialQuantity != 0) {
                return GoodsOperation.Modify(
                    goodsId = finalOperation.goodsId,
                    newQuantity = finalOperation.newQuantity,
                    initialQuantity = initialQuantity,
                    appliedStampsPerItem = finalOperation.appliedStampsPerItem,
                    initialStampsPerItem = finalOperation.initialStampsPerItem,
                    cartReturn = finalOperation.cartReturn,
                    cartItemAnalyticsData = finalOperation.cartItemAnalyticsData,
                    healthInfo = finalOperation.healthInfo,
                    source = finalOperation.source,
                    pageView = finalOperation.pageView,
                )
            }
        } else if (finalOperation is GoodsOperation.Modify) {
            // A Modify whose merged newQuantity equals the starting count with the same stamps is
            // dropped; for example, a start of 2 and a final 2.
            if (initialQuantity == finalOperation.newQuantity &&
                appliedStampsPerItem == finalOperation.appliedStampsPerItem
            ) {
                return null
            }
        }
        // Anything else, including a MultiAdd, is sent as merged.
        return finalOperation
    }

    internal suspend fun handleError(
        goodsId: String,
        originalOperation: GoodsOperation,
        error: BaseNetworkError,
        originalThrowable: Throwable?,
        healthInfo: HealthInfo,
    ) {
        // Error analytics are built only for an Add, or for a Modify whose analytics data is of
        // the add kind. A Remove or a MultiAdd sends none.
        val cartItemAnalyticsData = when (originalOperation) {
            is GoodsOperation.Add -> originalOperation.cartItemAnalyticsData

            is GoodsOperation.Modify ->
                originalOperation.cartItemAnalyticsData as? CartItemAnalyticsData.AddCartItem

            else -> null
        }

        val apiErrorNew = error as? ApiErrorNew
        // The error class's simple name becomes the analytics error type, or "Exception" when the
        // class has no simple name, as with an anonymous class.
        val errorClassSimpleName = error::class.simpleName ?: "Exception"
        // The message prefers the ApiErrorNew message and falls back to the throwable's.
        val errorMessage = apiErrorNew?.message ?: originalThrowable?.message

        if (cartItemAnalyticsData != null) {
            // The source prefers addSource and falls back to addRemoveSource. Order type, hub name
            // and cart id are left null.
            val errorCartItemAnalyticsData = CartItemAnalyticsData.ErrorAddCartItem(
                errorMessage = errorMessage,
                errorType = errorClassSimpleName,
                addRemoveSource = cartItemAnalyticsData.addSource
                    ?: cartItemAnalyticsData.addRemoveSource, //Место совершения действия
                itemId = cartItemAnalyticsData.itemId,
                sourcePosition = cartItemAnalyticsData.sourcePosition,
                boughtEarlier = cartItemAnalyticsData.boughtEarlier,
                amountOfAdded = cartItemAnalyticsData.amountOfAdded,
                orderType = null,
                hubName = null,
                cartId = null,
            )
            cartItemAnalytics.errorAddToCart(errorCartItemAnalyticsData)
        }

        // A failure saved earlier for this id, while newer operations were still waiting.
        var savedFailedOperation = failedOperations.get(goodsId)

        val newerOperations = awaitingOperations[goodsId]

        // With nothing newer waiting, the failure is final: stamps are undone, an Error and a
        // CartItemModifyError are emitted, and then the saved failure is cleared.
        if (newerOperations.isNullOrEmpty()) {
            // A failure saved earlier is reported in place of this one.
            val silentRollbackOperation = savedFailedOperation ?: originalOperation
            stampsRepository.undo(originalOperation.goodsId)
            results.emit(
                GoodsOperationResult.Error(
                    goodsId = originalOperation.goodsId,
                    error = error,
                    throwable = originalThrowable,
                    failedOperation = silentRollbackOperation,
                )
            )
            results.emit(
                GoodsOperationResult.CartItemModifyError(
                    goodsId = originalOperation.goodsId,
                    error = error,
                    traceId = healthInfo.traceId,
                    failedOperation = silentRollbackOperation,
                )
            )
            operationsModificationQueue.emit(
                FailedOperation.Clear(
                    goodsId = goodsId,
                )
            )
        } else {
            // While newer operations wait, no result is emitted. Only the first failure is saved,
            // and a later one for the same id leaves it in place.
            if (savedFailedOperation == null) {
                operationsModificationQueue.emit(
                    FailedOperation.Save(
                        operation = originalOperation
                    )
                )
            }
        }
    }

    /**
     * Follows the same rules as the tail of handleError, but emits one SilentRollback and sends no
     * analytics.
     */
    internal suspend fun emitSilentErrorRollback(
        goodsId: String,
        operation: GoodsOperation,
    ) {
        val stored = failedOperations[goodsId]
        val awaiting = awaitingOperations[goodsId]
        // Newer operations are still waiting, so the rollback is postponed and only the first
        // failure is saved.
        if (!awaiting.isNullOrEmpty()) {
            if (stored == null) {
                operationsModificationQueue.emit(FailedOperation.Save(operation))
            }
            return
        }

        // The id is marked before anything is emitted, so a concurrent call for the same id
        // returns here. The Clear emitted at the end removes the mark again.
        if (silentRollbackDone.contains(goodsId)) return
        silentRollbackDone.add(goodsId)
        val rollbackOperation = stored ?: operation
        stampsRepository.undo(operation.goodsId)
        results.emit(GoodsOperationResult.SilentRollback(failedOperation = rollbackOperation))
        operationsModificationQueue.emit(FailedOperation.Clear(goodsId = goodsId))
    }

    /**
     * Builds one rollback operation per item. An item that was not in the cart before, with
     * initialQuantity 0, is described as an Add; otherwise it is a Modify from its old count with
     * zero stamps.
     */
    private suspend fun rollbackMultiAddSilently(multiAdd: GoodsOperation.MultiAdd) {
        multiAdd.items.forEach { item ->
            val rollback: GoodsOperation = if (item.initialQuantity == 0) {
                item.toAddOperation(source = multiAdd.source, pageView = multiAdd.pageView)
            } else {
                GoodsOperation.Modify(
                    goodsId = item.goodsId,
                    newQuantity = item.newQuantity,
                    initialQuantity = item.initialQuantity,
                    appliedStampsPerItem = 0,
                    initialStampsPerItem = 0,
                    cartReturn = CartReturn.DEFAULT,
                    cartItemAnalyticsData = item.cartItemAnalyticsData,
                    healthInfo = item.healthInfo,
                    source = multiAdd.source,
                    pageView = multiAdd.pageView,
                )
            }
            emitSilentErrorRollback(goodsId = item.goodsId, operation = rollback)
        }
    }

    override suspend fun modify(
        goodsId: String,
        initialStampsPerItem: Int,
        initialQuantity: Int,
        newQuantity: Int,
        cartReturn: CartReturn,
        cartItemAnalyticsData: CartItemAnalyticsData,
        healthInfo: HealthInfo,
        source: CardAction,
    ) {
        // Clears the silent-rollback mark, as add does.
        silentRollbackDone.remove(goodsId)
        // Local stamps take the new quantity before the operation is queued. pageView is always
        // null for modify.
        stampsRepository.modify(goodsId, newQuantity)
        operationsModificationQueue.emit(
            GoodsOperationsQueueCommand.AwaitingOperations.ExecutableOperationForQueue(
                GoodsOperation.Modify(
                    goodsId = goodsId,
                    newQuantity = newQuantity,
                    initialQuantity = initialQuantity,
                    appliedStampsPerItem = initialStampsPerItem,
                    initialStampsPerItem = initialStampsPerItem,
                    cartReturn = cartReturn,
                    cartItemAnalyticsData = cartItemAnalyticsData,
                    healthInfo = healthInfo,
                    source = source,
                    pageView = null,
                )
            )
        )
    }

    override suspend fun remove(
        initialQuantity: Int,
        initialStampsPerItem: Int,
        goodsId: String,
        cartReturn: CartReturn,
        cartItemAnalyticsData: CartItemAnalyticsData.RemoveCartItem,
        healthInfo: HealthInfo,
        source: CardAction,
    ) {
        // Unlike add and modify, remove leaves silentRollbackDone as it is. pageView is always
        // null here as well.
        stampsRepository.remove(goodsId)
        operationsModificationQueue.emit(
            GoodsOperationsQueueCommand.AwaitingOperations.ExecutableOperationForQueue(
                GoodsOperation.Remove(
                    goodsId = goodsId,
                    initialQuantity = initialQuantity,
                    appliedStampsPerItem = initialStampsPerItem,
                    initialStampsPerItem = initialStampsPerItem,
                    cartReturn = cartReturn,
                    cartItemAnalyticsData = cartItemAnalyticsData,
                    healthInfo = healthInfo,
                    source = source,
                    pageView = null,
                )
            )
        )
    }

    /**
     * The only place that writes awaitingOperations and failedOperations. Because the queue is
     * collected by a single coroutine, commands never interleave with each other.
     */
    internal inner class OperationsModificationCollector(
        private val cartRepository: CartRepositoryImpl,
    ) : FlowCollector<GoodsOperationsQueueCommand> {
        override suspend fun emit(value: GoodsOperationsQueueCommand) {
            when (value) {
                is AwaitingOperations.ExecutableOperationForQueue -> {
                    val actualOperation = value.operation
                    val goodsId = actualOperation.goodsId
                    // Appends to a fresh copy of the list for this goods id, or to a new list.
                    cartRepository.awaitingOperations.compute(
                        goodsId
                    ) { _, operations ->
                        val updatedList = LinkedList(operations ?: LinkedList())
                        updatedList.add(actualOperation)
                        updatedList
                    }
                    // The ping comes after the operation is in the map, so the debounced sync will
                    // find it.
                    cartRepository.requests.emit(Unit)

                    // DirtySuccess goes last. Emitting to results may suspend while subscribers
                    // are slow, which delays later commands.
                    cartRepository.emitDirtySuccess(actualOperation)
                }

                is AwaitingOperations.ExecutableOperationFinished -> {
                    // Removes a single operation by id. Unlike Clear, it leaves an empty list in
                    // the map rather than removing the key.
                    cartRepository.awaitingOperations.computeIfPresent(value.goodsId) { _, operations ->
                        val newList = LinkedList(operations)
                        newList.removeIf { it.id == value.id }
                        newList
                    }
                }

                is AwaitingOperations.Clear -> {
                    cartRepository.awaitingOperations.computeIfPresent(
                        value.goodsId
                    ) { _, initialList ->
                        val updatedList = LinkedList(initialList)
                        updatedList.removeIf { operation ->
                            value.idsList.contains(operation.id)
                        }
                        // Returning null removes the key, so a goods id with nothing pending has
                        // no entry.
                        if (updatedList.isEmpty())
                            null
                        else updatedList
                    }
                }

                is FailedOperation.Save -> {
                    // Overwrites any saved failure; the first-failure rule is kept by the callers'
                    // checks.
                    cartRepository.failedOperations[value.operation.goodsId] = value.operation
                }

                is FailedOperation.Clear -> {
                    // Also removes the silent-rollback mark, so a later failure for this id can be
                    // rolled back again.
                    cartRepository.failedOperations.remove(value.goodsId)
                    cartRepository.silentRollbackDone.remove(value.goodsId)
                }
            }
        }
    }

    inner class RequestsCollector(
        private val scope: CoroutineScope,
        private val cartRepository: CartRepositoryImpl,
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // The live key view of the concurrent map tolerates changes made while it is being
            // iterated.
            val keys = awaitingOperations.keys
            for (goodsId in keys) {
                // The list read here is the snapshot handed to the sync. Missing or empty entries
                // are skipped.
                val sync = awaitingOperations[goodsId] ?: continue
                if (sync.size == 0) continue
                // Each goods id syncs in its own child coroutine, so different goods are processed
                // concurrently while the mutex still serializes their network calls.
                scope.launch {
                    cartRepository.syncGoodsOperations(goodsId = goodsId, operations = sync)
                }
            }
        }
    }

}
