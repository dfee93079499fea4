/*
 * Root goals component. It stores the GoalsDependencies instance and exposes a memoized factory
 * that creates GoalTasks subcomponents from those dependencies.
 */
package com.torletor.platform.goals.di;

import com.torletor.platform.goals.GoalsApi;
import com.torletor.platform.goals.di.goaltasks.GoalTasksModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.goals.goaltasks.GoalTasksComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings("all")
public final class DaggerGoalsComponent$GoalsComponentImpl implements GoalsApi {
	/**
	 * Self-reference that the inner provider and the subcomponent factory use to reach this
	 * component.
	 */
	public final DaggerGoalsComponent$GoalsComponentImpl goalsComponentImpl = this;
	
	public final Provider<GoalTasksComponent.Factory> providesSubComponentFactoryProvider;
	
	public final InstanceFactory goalsDependenciesProvider;
	
	public DaggerGoalsComponent$GoalsComponentImpl(GoalsDependencies dependencies) {
		DaggerGoalsComponent$GoalsComponentImpl$1 subComponentFactoryProvider = new DaggerGoalsComponent$GoalsComponentImpl$1(this);
		// Because of the DoubleCheck wrapper, getGoalTasksComponentFactory returns the same
		// factory object on every call.
		providesSubComponentFactoryProvider = DoubleCheck.provider(new GoalTasksModule_ProvidesSubComponentFactoryFactory(subComponentFactoryProvider));
		// Assigned last. The subcomponent factory reads this field only inside create(), which
		// runs after the constructor has returned.
		goalsDependenciesProvider = (InstanceFactory) InstanceFactory.create(dependencies);
	}
	
	@Override
	public final GoalTasksComponent.Factory getGoalTasksComponentFactory() {
		return providesSubComponentFactoryProvider.get();
	}
}
