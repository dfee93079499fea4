/*
 * Holds the view-model provider that the subcomponent factory assigns right after construction;
 * the field is null until then.
 */
package com.torletor.platform.goals.di;

import com.torletor.platform.goals.goaltasks.GoalTasksViewModel;

import dagger.internal.Provider;

@SuppressWarnings("all")
public final class DaggerGoalsComponent$GoalTasksSubComponentImpl {
	public Provider<GoalTasksViewModel> providesViewModelProvider;
}
