/*
 * Sets the prefs and buildConfigInfo fields of a RegisterFamilyKidsFragment that already exists,
 * because the fragment gets these values through fields and not through its constructor.
 * injectMembers gets a value from each provider, prefs first and then build info, and hands each
 * to a static setter that callers can also use directly.
 */
package com.jalrevio.kids.ui.feature.register_family.presentation;

import com.jalrevio.core.common.BuildConfigInfo;
import com.jalrevio.core.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFamilyKidsFragment_MembersInjector implements MembersInjector<RegisterFamilyKidsFragment> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<BuildConfigInfo> buildConfigInfoProvider;

  public RegisterFamilyKidsFragment_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<BuildConfigInfo> buildConfigInfoProvider) {
    this.prefsProvider = prefsProvider;
    this.buildConfigInfoProvider = buildConfigInfoProvider;
  }

  public static MembersInjector<RegisterFamilyKidsFragment> create(
      Provider<Prefs> prefsProvider, Provider<BuildConfigInfo> buildConfigInfoProvider) {
    return new RegisterFamilyKidsFragment_MembersInjector(prefsProvider, buildConfigInfoProvider);
  }

  @Override
  public void injectMembers(RegisterFamilyKidsFragment instance) {
    // Each call asks the provider again, so whether fragments share one Prefs instance depends on
    // how that provider is scoped.
    injectPrefs(instance, prefsProvider.get());
    injectBuildConfigInfo(instance, buildConfigInfoProvider.get());
  }

  public static void injectPrefs(RegisterFamilyKidsFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectBuildConfigInfo(RegisterFamilyKidsFragment instance,
      BuildConfigInfo buildConfigInfo) {
    instance.buildConfigInfo = buildConfigInfo;
  }
}
