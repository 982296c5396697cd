/*
 * Backs the add-or-edit child form. MutableLiveData fields hold the entered text. setKid switches
 * to editing by copying a child into those fields. clickRegister validates the birth date, builds
 * the child and runs the matching use case. Results go to stateRegisterKid when adding and to
 * stateUpdateKid when editing, while showLoader follows the Loading state of either.
 */
package com.jalrevio.kids.ui.feature.register_kid.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalrevio.core.common.BaseViewModel
import com.jalrevio.core.utils.Prefs
import com.jalrevio.kids.common.BaseState
import com.jalrevio.kids.common.Resource
import com.jalrevio.kids.data.model.Kid
import com.jalrevio.kids.ui.feature.register_kid.domain.use_case.PostRegisterKidUseCase
import com.jalrevio.kids.ui.feature.register_kid.domain.use_case.PutUpdateKidUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class RegisterKidViewModel @Inject constructor(
    private val postRegisterKidUseCase: PostRegisterKidUseCase,
    private val putUpdateKidUseCase: PutUpdateKidUseCase,
    private val prefs: Prefs
) : BaseViewModel() {

    enum class RegisterState { ADD, UPDATE }

    /**
     * Stays ADD until setKid is called, and nothing switches it back.
     */
    var registerState = RegisterState.ADD
        private set
    /**
     * The child being edited, or an empty Kid when adding. clickRegister copies it, so fields the
     * form does not touch, such as its id, are kept.
     */
    private var kid = Kid()

    val name = MutableLiveData("")
    val birthDate = MutableLiveData("")
    val foodRestrictions = MutableLiveData("")
    val medicalObservations = MutableLiveData("")
    val specialNeeds = MutableLiveData("")
    /**
     * Holds a newly picked photo. Its value is what gets uploaded, and null means no new photo is
     * sent.
     */
    val photoFile = MutableLiveData<File?>()
    /** What the photo view shows: the chosen file, else the child's photo url. */
    val photo = MediatorLiveData<Any?>().apply { addSource(photoFile) { value = it } }

    val stateRegisterKid = MutableLiveData(BaseState<Boolean>())
    val stateUpdateKid = MutableLiveData(BaseState<Boolean>())
    val showLoader = MutableLiveData<Boolean>()
    /** True while the birth date is not a real past date in dd/MM/yyyy. */
    val stateError = MutableLiveData<Boolean>()

    fun setKid(kid: Kid) {
        this.kid = kid
        registerState = RegisterState.UPDATE
        name.value = kid.name
        birthDate.value = kid.birthDate
        foodRestrictions.value = kid.foodRestrictions
        medicalObservations.value = kid.medicalObservations
        specialNeeds.value = kid.specialNeeds
        // Written straight to the mediator while photoFile stays null, so an edit without a new
        // pick shows the old url but uploads no file.
        photo.value = kid.photo?.url
    }

    fun clickRegister() {
        val date = birthDate.value.orEmpty()
        // Non-lenient parsing rejects impossible dates such as 31/02/2020 instead of rolling them
        // into March. Any parse exception becomes null.
        val parsed = runCatching {
            SimpleDateFormat("dd/MM/yyyy", Locale.US).apply { isLenient = false }.parse(date)
        }.getOrNull()
        // The length check rejects text the parser would still accept. For example, "1/2/2020" is
        // 8 characters, and "12/05/2018x" has text after the year. A date that is not before the
        // current moment also fails.
        val invalid = date.length != 10 || parsed == null || !parsed.before(Date())
        // Set before the early return, so a corrected date clears the error on the next click.
        stateError.value = invalid
        if (invalid) return

        val changed = kid.copy(
            name = name.value.orEmpty(),
            birthDate = date,
            foodRestrictions = foodRestrictions.value.orEmpty(),
            medicalObservations = medicalObservations.value.orEmpty(),
            specialNeeds = specialNeeds.value.orEmpty()
        )
        // Without a stored token, the request goes out with an empty one.
        val token = prefs.token ?: ""
        // Pairs the request flow with the state it reports to, so the one collector below serves
        // both modes.
        val (request, state) = if (registerState == RegisterState.ADD) {
            postRegisterKidUseCase(token, prefs.idFamily, changed, photoFile.value) to stateRegisterKid
        } else {
            putUpdateKidUseCase(token, changed, photoFile.value) to stateUpdateKid
        }
        request.onEach { result ->
            showLoader.value = result is Resource.Loading
            state.value = when (result) {
                is Resource.Loading -> BaseState(isLoading = true)
                is Resource.Success -> BaseState(data = result.data)
                is Resource.Error -> BaseState(message = result.message ?: "An unexpected error occurred")
            }
        }.launchIn(viewModelScope)
    }
}
