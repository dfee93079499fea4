package com.torletor.platform.goals.di;

import com.torletor.platform.goals.GoalsApi;

import dagger.internal.Preconditions;

public final class DaggerGoalsComponent {
  private DaggerGoalsComponent() {
  }

  public static GoalsApi create(GoalsDependencies dependencies) {
    Preconditions.checkNotNull(dependencies);
    return new DaggerGoalsComponent$GoalsComponentImpl(dependencies);
  }
}
