/*
 * Builds a RegisterFamilyViewModel from a family-registration use case and Prefs. get resolves
 * both providers at call time and passes the results to newInstance, so each get makes a new view
 * model. create and newInstance let callers build the factory or the view model without going
 * through an instance.
 */
package com.jalrevio.kids.ui.feature.register_family.presentation.viewmodel;

import com.jalrevio.core.utils.Prefs;
import com.jalrevio.kids.ui.feature.register_family.domain.use_case.PostRegisterFamilyUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterFamilyViewModel_Factory implements Factory<RegisterFamilyViewModel> {
  private final Provider<PostRegisterFamilyUseCase> postRegisterFamilyUseCaseProvider;

  private final Provider<Prefs> prefsProvider;

  public RegisterFamilyViewModel_Factory(
      Provider<PostRegisterFamilyUseCase> postRegisterFamilyUseCaseProvider,
      Provider<Prefs> prefsProvider) {
    this.postRegisterFamilyUseCaseProvider = postRegisterFamilyUseCaseProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RegisterFamilyViewModel get() {
    // The argument order must match the view model constructor: the use case first, then prefs.
    return newInstance(postRegisterFamilyUseCaseProvider.get(), prefsProvider.get());
  }

  public static RegisterFamilyViewModel_Factory create(
      Provider<PostRegisterFamilyUseCase> postRegisterFamilyUseCaseProvider,
      Provider<Prefs> prefsProvider) {
    return new RegisterFamilyViewModel_Factory(postRegisterFamilyUseCaseProvider, prefsProvider);
  }

  public static RegisterFamilyViewModel newInstance(
      PostRegisterFamilyUseCase postRegisterFamilyUseCase, Prefs prefs) {
    return new RegisterFamilyViewModel(postRegisterFamilyUseCase, prefs);
  }
}
