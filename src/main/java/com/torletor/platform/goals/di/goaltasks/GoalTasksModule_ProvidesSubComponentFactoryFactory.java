/*
 * Supplies GoalTasksComponent.Factory by reading it from the component's generated provider and
 * casting the result to DaggerGoalsComponent$GoalTasksSubComponentFactory.
 */
package com.torletor.platform.goals.di.goaltasks;

import com.torletor.platform.goals.di.DaggerGoalsComponent$GoalTasksSubComponentFactory;
import com.torletor.platform.goals.di.DaggerGoalsComponent$GoalsComponentImpl$1;
import com.torletor.platform.goals.goaltasks.GoalTasksComponent;

import dagger.internal.Factory;

public final class GoalTasksModule_ProvidesSubComponentFactoryFactory implements Factory<GoalTasksComponent.Factory> {
  public final DaggerGoalsComponent$GoalsComponentImpl$1 factoryProvider;

  public GoalTasksModule_ProvidesSubComponentFactoryFactory(
      DaggerGoalsComponent$GoalsComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GoalTasksComponent.Factory get() {
    // The cast throws ClassCastException if the provider yields any other type.
    return (DaggerGoalsComponent$GoalTasksSubComponentFactory) factoryProvider.get();
  }
}
