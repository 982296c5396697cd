/*
 * Common parent type that every screen's view model returns from setupViewModel.
 */
package com.jalrevio.core.common

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
