/*
 * Holds the form state for registering a family and submits it through the use case together with
 * the token and idIgreja360 read from prefs. The name drives btnIsEnable. The optional image file
 * is sent alongside the name. Each emitted Resource replaces stateRegisterFamily with a fresh
 * BaseState. showLoader is raised on click and cleared on success or error.
 */
package com.jalrevio.kids.ui.feature.register_family.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalrevio.core.common.BaseViewModel
import com.jalrevio.core.utils.Prefs
import com.jalrevio.kids.common.BaseState
import com.jalrevio.kids.common.Resource
import com.jalrevio.kids.ui.feature.register_family.domain.use_case.PostRegisterFamilyUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class RegisterFamilyViewModel @Inject constructor(
    private val postRegisterFamilyUseCase: PostRegisterFamilyUseCase,
    private val prefs: Prefs
) : BaseViewModel() {
    val stateRegisterFamily = MutableLiveData(BaseState<Boolean>())
    val updateImage = MutableLiveData<File?>(null)
    val nameFamily = MutableLiveData<String>()
    val showLoader = MutableLiveData<Boolean>()
    /**
     * Recomputed on every nameFamily change, so it stays unset until a name has been posted.
     */
    val btnIsEnable = MediatorLiveData<Boolean>().apply {
        addSource(nameFamily) {
            value = validateRegister()
        }
    }

    /**
     * True for any name with a non-whitespace character, so "  " keeps the button disabled.
     */
    private fun validateRegister() = !nameFamily.value.isNullOrBlank()

    fun clickRegister() {
        showLoader.value = true
        // Expects nameFamily to hold a value; btnIsEnable is the check that reports it as
        // non-blank.
        registerFamily(nameFamily.value!!, updateImage.value)
    }

    /**
     * Returns the collecting Job so a caller can cancel the request. Each call launches a separate
     * collection in viewModelScope.
     */
    fun registerFamily(
        name: String,
        imageFile: File?
    ): Job = postRegisterFamilyUseCase(
        prefs.token ?: "",
        prefs.idIgreja360,
        name,
        imageFile
    ).onEach { result ->
        when (result) {
            is Resource.Loading -> {
                // Loading leaves showLoader untouched; only the terminal results clear it.
                stateRegisterFamily.value = BaseState(isLoading = true)
            }
            is Resource.Success -> {
                showLoader.value = false
                stateRegisterFamily.value = BaseState(data = result.data)
            }
            is Resource.Error -> {
                showLoader.value = false
                // Falls back to a fixed text when the error carries no message.
                stateRegisterFamily.value = BaseState(
                    message = result.message
                        ?: "An unexpected error occurred"
                )
            }
        }
    }
        .launchIn(viewModelScope)
}
