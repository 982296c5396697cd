/*
 * Exposes a family profile screen's data and actions to the UI as LiveData. Each public function
 * calls a use case that returns a flow of Resource values, using the saved token from Prefs (or an
 * empty string when none is saved). It collects that flow in viewModelScope and maps Loading,
 * Success and Error onto a BaseState in one of four LiveData fields. The name, id, showData and
 * showLoader values are computed from the family state. A successful family load stores the family
 * id in Prefs, and the checkout request reads that id back.
 */
package com.jalrevio.kids.ui.feature.manage.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jalrevio.core.common.BaseViewModel
import com.jalrevio.core.utils.Prefs
import com.jalrevio.kids.common.BaseState
import com.jalrevio.kids.common.Resource
import com.jalrevio.kids.data.model.Family
import com.jalrevio.kids.data.model.Kid
import com.jalrevio.kids.data.model.NetworkData
import com.jalrevio.kids.ui.feature.checkout.domain.use_case.GetCheckoutUseCase
import com.jalrevio.kids.ui.feature.manage.domain.use_case.GetFamilyUseCase
import com.jalrevio.kids.ui.feature.manage.domain.use_case.PutFamilyImageUseCase
import com.jalrevio.kids.ui.feature.manage.domain.use_case.PutFamilyNameUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.io.File
import javax.inject.Inject

@HiltViewModel
class ManageFamilyViewModel @Inject constructor(
    private val getFamilyUseCase: GetFamilyUseCase,
    private val getCheckoutUseCase: GetCheckoutUseCase,
    private val putFamilyImageUseCase: PutFamilyImageUseCase,
    private val putFamilyNameUseCase: PutFamilyNameUseCase,
    private val prefs: Prefs
) : BaseViewModel() {

    /**
     * Every write replaces the whole BaseState, so a Loading or Error emission drops any family
     * data held before.
     */
    private val _stateFamily = MutableLiveData(BaseState<Family>())
    /**
     * The public field is the same object as the private one, so a value set through either one
     * reaches the observers of both.
     */
    val stateFamily: MutableLiveData<BaseState<Family>> = _stateFamily

    private val _stateGetCheckoutList = MutableLiveData(BaseState<NetworkData<List<Kid>>>())
    val stateGetCheckoutList: MutableLiveData<BaseState<NetworkData<List<Kid>>>> =
        _stateGetCheckoutList

    private val _updateState = MutableLiveData(BaseState<Boolean>())
    val updateState: MutableLiveData<BaseState<Boolean>> = _updateState

    private val _statePutImage = MutableLiveData(BaseState<Boolean>())
    val statePutImage: MutableLiveData<BaseState<Boolean>> = _statePutImage

    /**
     * Is null while loading and after an error, because those states are built without data.
     */
    val name: LiveData<String?> = _stateFamily.map {
        it.data?.name
    }
    /**
     * The template does not check for null, so a state with no data shows as "ID: null".
     */
    val id: LiveData<String> = _stateFamily.map {
        "ID: ${it.data?.id}"
    }
    /**
     * Always the opposite of showLoader, because both are derived from the same isLoading flag.
     */
    val showData: LiveData<Boolean> = _stateFamily.map {
        !it.isLoading
    }
    val showLoader: LiveData<Boolean> = _stateFamily.map {
        it.isLoading
    }
    /**
     * Only set when a loaded family has an image URL. It is never reset, so a later load with no
     * image leaves the old URL in place.
     */
    var updateImage: MutableLiveData<Any?> = MutableLiveData(null)


    /**
     * Each call starts a new collection in viewModelScope, and that collection is cancelled when
     * the ViewModel is cleared. Calling twice runs two requests that both write to stateFamily.
     */
    fun getFamily() = getFamilyUseCase(prefs.token ?: "", prefs.idIgreja360)
        .onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    _stateFamily.value = BaseState(isLoading = true)
                }
                is Resource.Success -> {
                    //Salva o id da familia que foi recebida
                    result.data?.let { prefs.idFamily = it.id }

                    _stateFamily.value = BaseState(isLoading = false, data = result.data)
                    result.data?.image?.url?.let {
                        updateImage.value = it
                    }
                }
                is Resource.Error -> {
                    _stateFamily.value = BaseState(
                        isLoading = false,
                        message = result.message ?: "An unexpected error occurred"
                    )
                }
            }
        }.launchIn(viewModelScope)

    /**
     * Results go to stateGetCheckoutList, which follows the same Loading/Success/Error pattern as
     * stateFamily.
     */
    fun getCheckoutList() =
        getCheckoutUseCase(prefs.token ?: "", prefs.idFamily)
            .onEach { result ->
                when (result) {
                    is Resource.Loading -> {
                        _stateGetCheckoutList.value = BaseState(isLoading = true)
                    }
                    is Resource.Success ->
                        _stateGetCheckoutList.value =
                            BaseState(isLoading = false, data = result.data)

                    is Resource.Error -> _stateGetCheckoutList.value =
                        BaseState(
                            isLoading = false,
                            message = result.message ?: "An unexpected error occurred"
                        )
                }
            }.launchIn(viewModelScope)

    //Realiza requisição PUT para alterar imagem da familia
    fun putFamilyImage(family: Family, image: File?) =
        putFamilyImageUseCase(prefs.token ?: "", family, image)
            .onEach { result ->
                when (result) {
                    is Resource.Loading -> {
                    }
                    is Resource.Success ->
                        _statePutImage.value =
                            BaseState(isLoading = false, data = result.data)

                    is Resource.Error -> {
                        // Loading emissions are ignored, so observers of statePutImage only
                        // receive the final result or the error message.
                        _statePutImage.value = BaseState(message = result.message ?: "An unexpected error occurred")
                        Log.i("ManageFamilyVM", "Familia - Alterar Foto: ${result.message}")
                    }
                }
            }.launchIn(viewModelScope)

    /**
     * Updates only updateState. The name shown from stateFamily stays the same until getFamily
     * runs again.
     */
    fun putFamilyName(name: String, id: Int) =
        putFamilyNameUseCase(prefs.token ?: "", name, id)
            .onEach { result ->
                when (result) {
                    is Resource.Loading -> {
                        _updateState.value = BaseState(isLoading = true)
                    }
                    is Resource.Success -> {
                        _updateState.value =
                            BaseState(isLoading = false, data = result.data)
                    }
                    is Resource.Error -> {
                        // The error state is built without data, and the message is also written
                        // to logcat under the tag ManageFamilyVM.
                        _updateState.value = BaseState(message = result.message ?: "An unexpected error occurred")
                        Log.i("ManageFamilyVM", "Familia - Alterar nome: ${result.message}")
                    }
                }
            }.launchIn(viewModelScope)
}
