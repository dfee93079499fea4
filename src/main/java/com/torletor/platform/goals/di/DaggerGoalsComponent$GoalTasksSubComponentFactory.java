/*
 * Creates a GoalTasks subcomponent for one GoalTasksArguments value. It binds those arguments next
 * to the parent component's shared GoalsDependencies provider, so that the task screen's view
 * model can be built from both.
 */
package com.torletor.platform.goals.di;

import com.torletor.platform.goals.di.goaltasks.GoalTasksModule_GoalTasksInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.goals.goaltasks.GoalTasksArguments;
import com.torletor.platform.goals.goaltasks.GoalTasksComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.Objects;

@SuppressWarnings("all")
public final class DaggerGoalsComponent$GoalTasksSubComponentFactory implements GoalTasksComponent.Factory {
	public final DaggerGoalsComponent$GoalsComponentImpl goalsComponentImpl;
	
	public DaggerGoalsComponent$GoalTasksSubComponentFactory(DaggerGoalsComponent$GoalsComponentImpl goalsComponentImpl) {
		this.goalsComponentImpl = goalsComponentImpl;
	}
	
	@Override
	public final DaggerGoalsComponent$GoalTasksSubComponentImpl create(GoalTasksArguments arguments) {
		// A null arguments value fails here with NullPointerException before anything is built.
		Objects.requireNonNull(arguments);
		DaggerGoalsComponent$GoalTasksSubComponentImpl impl = new DaggerGoalsComponent$GoalTasksSubComponentImpl();
		InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
		InstanceFactory goalsDependenciesProvider = goalsComponentImpl.goalsDependenciesProvider;
		// DoubleCheck memoizes the view model, so within one subcomponent every get() returns the
		// same instance. Each create() call yields a new subcomponent that holds its own view
		// model.
		impl.providesViewModelProvider = DoubleCheck.provider(new GoalTasksModule_GoalTasksInteractorModule_ProvidesViewModelFactory(goalsDependenciesProvider,
				argumentsProvider));
		return impl;
	}
}
