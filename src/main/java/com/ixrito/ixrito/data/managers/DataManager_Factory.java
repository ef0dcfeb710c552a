/*
 * Supplies DataManager to Dagger by fetching a PreferencesManager from its provider and handing it
 * to the DataManager constructor.
 */
package com.ixrito.ixrito.data.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  public DataManager_Factory(Provider<PreferencesManager> mPreferencesManagerProvider) {
    this.mPreferencesManagerProvider = mPreferencesManagerProvider;
  }

  /**
   * Each call builds a new DataManager; whether calls share one PreferencesManager depends on how
   * its provider is scoped.
   */
  @Override
  public DataManager get() {
    return new DataManager(mPreferencesManagerProvider.get());
  }

  public static Factory<DataManager> create(Provider<PreferencesManager> mPreferencesManagerProvider) {
    return new DataManager_Factory(mPreferencesManagerProvider);
  }
}
