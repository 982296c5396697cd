/*
 * Builds a RegisterKidViewModel from three dependencies: a use case for posting a new kid, one for
 * updating a kid, and Prefs. The factory keeps the providers until get is called. get resolves
 * each provider in that order and forwards the values to newInstance, so every get builds a
 * separate view model.
 */
package com.jalrevio.kids.ui.feature.register_kid.presentation.viewmodel;

import com.jalrevio.core.utils.Prefs;
import com.jalrevio.kids.ui.feature.register_kid.domain.use_case.PostRegisterKidUseCase;
import com.jalrevio.kids.ui.feature.register_kid.domain.use_case.PutUpdateKidUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterKidViewModel_Factory implements Factory<RegisterKidViewModel> {
  private final Provider<PostRegisterKidUseCase> postRegisterKidUseCaseProvider;

  private final Provider<PutUpdateKidUseCase> putUpdateKidUseCaseProvider;

  private final Provider<Prefs> prefsProvider;

  public RegisterKidViewModel_Factory(
      Provider<PostRegisterKidUseCase> postRegisterKidUseCaseProvider,
      Provider<PutUpdateKidUseCase> putUpdateKidUseCaseProvider, Provider<Prefs> prefsProvider) {
    this.postRegisterKidUseCaseProvider = postRegisterKidUseCaseProvider;
    this.putUpdateKidUseCaseProvider = putUpdateKidUseCaseProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RegisterKidViewModel get() {
    // Java evaluates arguments left to right, so if one provider throws, the providers after it
    // are never called.
    return newInstance(postRegisterKidUseCaseProvider.get(), putUpdateKidUseCaseProvider.get(), prefsProvider.get());
  }

  public static RegisterKidViewModel_Factory create(
      Provider<PostRegisterKidUseCase> postRegisterKidUseCaseProvider,
      Provider<PutUpdateKidUseCase> putUpdateKidUseCaseProvider, Provider<Prefs> prefsProvider) {
    return new RegisterKidViewModel_Factory(postRegisterKidUseCaseProvider, putUpdateKidUseCaseProvider, prefsProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies and need no providers.
   */
  public static RegisterKidViewModel newInstance(PostRegisterKidUseCase postRegisterKidUseCase,
      PutUpdateKidUseCase putUpdateKidUseCase, Prefs prefs) {
    return new RegisterKidViewModel(postRegisterKidUseCase, putUpdateKidUseCase, prefs);
  }
}
