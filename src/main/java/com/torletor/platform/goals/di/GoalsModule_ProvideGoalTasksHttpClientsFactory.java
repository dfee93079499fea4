/*
 * A Factory shared by two bindings, chosen by classId. For classId 0 it takes the v1 gateway
 * transport from the app network stack and wraps it in a GatewayClient set up with the goal-tasks
 * JSON settings. It then gives that one client to the goals, user and children HTTP clients
 * bundled in GoalTasksHttpClients. For classId 1 it creates a ShareApi from an API gateway
 * Retrofit factory. The constructor that is called sets classId, and get() reads it on every call.
 */
package com.torletor.platform.goals.di;

import com.torletor.kmp.gateway.GatewayTransport;
import com.torletor.kmp.gateway.client.GatewayClient;
import com.torletor.kmp.goals.data.GoalTasksChildrenHttpClient;
import com.torletor.kmp.goals.data.GoalTasksGatewayJsonKt;
import com.torletor.kmp.goals.data.GoalTasksGoalsHttpClient;
import com.torletor.kmp.goals.data.GoalTasksHttpClients;
import com.torletor.kmp.goals.data.GoalTasksUserHttpClient;
import com.torletor.kmp.network.stack.NetworkStack;
import com.torletor.kmp.root.network.AppNetworkStack;
import com.torletor.platform.cart.android.di.CoreCartModule;
import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.ShareApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoalsModule_ProvideGoalTasksHttpClientsFactory implements Factory {
  // Selects which of the merged providers this instance serves.
  public final int classId;

  public final Provider networkProvider;

  // Selects case 0. networkProvider must yield an AppNetworkStack, or the cast in get() throws
  // ClassCastException.
  public GoalsModule_ProvideGoalTasksHttpClientsFactory(Provider networkProvider) {
    this.classId = 0;
    this.networkProvider = networkProvider;
  }

  @Override
  public final Object get() {
    switch (classId) {
      case 0:
        {
          NetworkStack stack = (AppNetworkStack) networkProvider.get();
          GatewayTransport v1 = stack.getV1();
          // A single client is passed to all three HTTP clients, so they share one transport and
          // one JSON configuration.
          GatewayClient client = new GatewayClient(v1, GoalTasksGatewayJsonKt.GOAL_TASKS_GATEWAY_JSON);
          return new GoalTasksHttpClients(new GoalTasksGoalsHttpClient(client),
              new GoalTasksUserHttpClient(client), new GoalTasksChildrenHttpClient(client));
        }
      default:
        {
          ApiGatewayRetrofitFactory factory = (ApiGatewayRetrofitFactory) networkProvider.get();
          ShareApi api = factory.createService(ShareApi.class);
          // Throws NullPointerException instead of returning a null ShareApi.
          Preconditions.checkNotNullFromProvides(api);
          return api;
        }
    }
  }

  // Selects case 1. Here networkProvider must yield an ApiGatewayRetrofitFactory.
  public GoalsModule_ProvideGoalTasksHttpClientsFactory(CoreCartModule module,
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory networkProvider) {
    this.classId = 1;
    this.networkProvider = networkProvider;
  }
}
