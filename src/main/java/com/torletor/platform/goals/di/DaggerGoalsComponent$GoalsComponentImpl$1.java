/*
 * Lazily supplies a GoalTasks subcomponent factory bound to the owning goals component.
 */
package com.torletor.platform.goals.di;

import com.torletor.platform.goals.goaltasks.GoalTasksComponent;

import dagger.internal.Provider;

@SuppressWarnings("all")
public final class DaggerGoalsComponent$GoalsComponentImpl$1 implements Provider<GoalTasksComponent.Factory> {
	public final DaggerGoalsComponent$GoalsComponentImpl component;
	
	public DaggerGoalsComponent$GoalsComponentImpl$1(final DaggerGoalsComponent$GoalsComponentImpl component) {
		this.component = component;
	}
	
	@Override
	public final GoalTasksComponent.Factory get() {
		// component.goalsComponentImpl refers to the component itself, so each call makes a new
		// factory that reads that component's dependency provider.
		return new DaggerGoalsComponent$GoalTasksSubComponentFactory(component.goalsComponentImpl);
	}
}
