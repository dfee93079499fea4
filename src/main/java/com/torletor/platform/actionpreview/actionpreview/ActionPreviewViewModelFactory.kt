/*
 * Builds the action preview view model by hand from a dependency graph. It gets a subcomponent for
 * the screen arguments and reads the dependencies from that subcomponent's parent component. It
 * then wires those dependencies into an MVI model made of middleware controllers, plus a mapper
 * that turns model state into view state. The error text formatter, the snackbar notificator, the
 * addresses service and the UTM repository are each passed to several middlewares. Within one view
 * model, those middlewares therefore work through the same collaborators.
 */
package com.torletor.platform.actionpreview.actionpreview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.torletor.platform.actionpreview.ActionPreviewArguments
import com.torletor.platform.actionpreview.ActionPreviewComponent.Factory
import com.torletor.platform.actionpreview.ActionPreviewErrorTextFormatter
import com.torletor.platform.actionpreview.actionpreview.mappers.ActionPreviewStateToViewStateMapper
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewModel
import com.torletor.platform.actionpreview.actionpreview.mvi.middleware.AddressCouldChangeMiddleware
import com.torletor.platform.actionpreview.actionpreview.mvi.middleware.AddressesLoadingMiddleware
import com.torletor.platform.actionpreview.actionpreview.mvi.middleware.AnalyticMiddleware
import com.torletor.platform.actionpreview.actionpreview.mvi.middleware.CartLookupMiddleware
import com.torletor.platform.actionpreview.actionpreview.mvi.middleware.ChooseAddressMiddleware
import com.torletor.platform.actionpreview.actionpreview.mvi.middleware.ChooseFormatMiddleware
import com.torletor.platform.actionpreview.actionpreview.mvi.middleware.ChooseStoreMiddleware
import com.torletor.platform.actionpreview.actionpreview.mvi.middleware.GetInfoDescriptionMiddleware
import com.torletor.platform.actionpreview.actionpreview.mvi.middleware.GetStoreInformationMiddleware
import com.torletor.platform.actionpreview.actionpreview.mvi.middleware.InitMiddleware
import com.torletor.platform.actionpreview.actionpreview.mvi.middleware.LifecycleObserveMiddleware
import com.torletor.platform.actionpreview.actionpreview.mvi.middleware.NavigationMiddleware
import com.torletor.platform.actionpreview.actionpreview.mvi.middleware.SetDeliveryDataMiddleware
import com.torletor.platform.actionpreview.actionpreview.mvi.middleware.cartchange.CheckCartChangeMiddleware
import com.torletor.platform.actionpreview.actionpreview.mvi.middleware.cartchange.SwitchChangeMiddleware
import com.torletor.platform.actionpreview.di.ActionPreviewDependencies
import com.torletor.platform.actionpreview.di.`DaggerActionPreviewComponent$ActionPreviewComponentImpl` as ActionPreviewComponentImpl
import com.torletor.platform.actionpreview.di.`DaggerActionPreviewComponent$ActionPreviewSubComponentImpl` as ActionPreviewSubComponentImpl
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver

import dagger.internal.Preconditions

/**
 * Plugs into ViewModelProvider and keeps the component factory and the screen arguments, so that
 * every create call can build its graph from them.
 */
class ActionPreviewViewModelFactory(
    val factory: Factory,
    val args: ActionPreviewArguments
) : ViewModelProvider.Factory {
    /**
     * The cast warning is suppressed because modelClass is never read: whatever T is requested,
     * the returned object is an ActionPreviewViewModel cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The subcomponent is the entry point: the parent component, the dependencies and the
        // arguments below are all reached through it, so this call must come first.
        val subComponent: ActionPreviewSubComponentImpl = factory.create(args)
        // The parent component is kept in a local because the view state mapper further down reads
        // the dependencies through it again.
        val component: ActionPreviewComponentImpl = subComponent.actionPreviewComponentImpl
        val dependencies: ActionPreviewDependencies = component.actionPreviewDependencies
        // The middlewares get the arguments held by the subcomponent, not the args property of
        // this factory.
        val componentArgs = subComponent.args
        val context = dependencies.context
        // Dagger's check throws a NullPointerException here when the context is null, so a null
        // context never reaches the formatter or the view state mapper.
        Preconditions.checkNotNullFromComponent(context)
        // One formatter is made per create call and shared by the four middlewares that also take
        // the snackbar notificator: the address, store, format and delivery data middlewares.
        val errorTextFormatter = ActionPreviewErrorTextFormatter(context)
        // The interactor is an ActionPreviewModel fed fifteen middlewares through setOf, which
        // keeps insertion order. It is given dependencies.dispatchers as its coroutine context
        // provider and dependencies.logger for logging. Ten of the middlewares, and the mapper,
        // take actionPreviewUTMRepository. The mapper reads its context, its repository and the
        // toggles for a ZonesShopsUiResolver built here through
        // component.actionPreviewDependencies, the same property that filled dependencies.
        return ActionPreviewViewModel(
            interactor = ActionPreviewModel(
                controllers = setOf(
                    NavigationMiddleware(
                        router = dependencies.router,
                        args = componentArgs,
                        actionPreviewUTMRepository = dependencies.actionPreviewUTMRepository,
                        togglesRepository = dependencies.togglesRepository
                    ),
                    AnalyticMiddleware(
                        actionPreviewAnalytics = dependencies.actionPreviewAnalytics,
                        args = componentArgs
                    ),
                    InitMiddleware(
                        cmsConstructorRepository = dependencies.cmsConstructorRepository,
                        args = componentArgs,
                        logger = dependencies.logger
                    ),
                    LifecycleObserveMiddleware(
                        actionPreviewUTMRepository = dependencies.actionPreviewUTMRepository
                    ),
                    GetInfoDescriptionMiddleware(
                        actionPreviewUTMRepository = dependencies.actionPreviewUTMRepository,
                        authStatusDataSource = dependencies.authStatusDataSource,
                        addressesService = dependencies.addressesService,
                        togglesRepository = dependencies.togglesRepository
                    ),
                    GetStoreInformationMiddleware(
                        actionPreviewUTMRepository = dependencies.actionPreviewUTMRepository,
                        addressesService = dependencies.addressesService
                    ),
                    AddressesLoadingMiddleware(
                        actionPreviewUTMRepository = dependencies.actionPreviewUTMRepository,
                        addressesService = dependencies.addressesService
                    ),
                    ChooseAddressMiddleware(
                        addressesService = dependencies.addressesService,
                        args = componentArgs,
                        globalSnackbarNotificator = dependencies.globalSnackbarNotificator,
                        errorTextFormatter = errorTextFormatter,
                        actionPreviewUTMRepository = dependencies.actionPreviewUTMRepository
                    ),
                    ChooseStoreMiddleware(
                        args = componentArgs,
                        globalSnackbarNotificator = dependencies.globalSnackbarNotificator,
                        errorTextFormatter = errorTextFormatter,
                        addressesService = dependencies.addressesService,
                        actionPreviewUTMRepository = dependencies.actionPreviewUTMRepository,
                        togglesRepository = dependencies.togglesRepository,
                        logger = dependencies.logger
                    ),
                    ChooseFormatMiddleware(
                        args = componentArgs,
                        errorTextFormatter = errorTextFormatter,
                        actionPreviewUTMRepository = dependencies.actionPreviewUTMRepository,
                        globalSnackbarNotificator = dependencies.globalSnackbarNotificator,
                        addressesService = dependencies.addressesService,
                        togglesRepository = dependencies.togglesRepository
                    ),
                    CartLookupMiddleware(
                        cartLookupRepository = dependencies.cartLookupRepository,
                        cartCache = dependencies.cartCache,
                        stampsRepository = dependencies.stampsRepository
                    ),
                    SwitchChangeMiddleware(
                        notificationBasketRepository = dependencies.notificationBasketRepository
                    ),
                    CheckCartChangeMiddleware(
                        notificationBasketRepository = dependencies.notificationBasketRepository,
                        shellPolicy = dependencies.startPageShellPolicy
                    ),
                    AddressCouldChangeMiddleware(
                        actionPreviewUTMRepository = dependencies.actionPreviewUTMRepository
                    ),
                    SetDeliveryDataMiddleware(
                        args = componentArgs,
                        errorTextFormatter = errorTextFormatter,
                        actionPreviewUTMRepository = dependencies.actionPreviewUTMRepository,
                        globalSnackbarNotificator = dependencies.globalSnackbarNotificator,
                        addressesService = dependencies.addressesService,
                        togglesRepository = dependencies.togglesRepository
                    )
                ),
                coroutineContextProvider = dependencies.dispatchers,
                logger = dependencies.logger
            ),
            stateToViewStateMapper = ActionPreviewStateToViewStateMapper(
                context = component.actionPreviewDependencies.context,
                actionPreviewUTMRepository = component.actionPreviewDependencies.actionPreviewUTMRepository,
                zonesShopsUiResolver = ZonesShopsUiResolver(component.actionPreviewDependencies.togglesRepository)
            )
        ) as T
    }
}
