/*
 * Tracks four terms checkboxes and enables the continue button only when all four are ticked.
 */
package com.jalrevio.kids.ui.feature.register_family.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jalrevio.core.common.BaseViewModel

class TermsViewModel : BaseViewModel(){
    /**
     * Each checkbox starts unchecked, so the button is disabled as soon as it is observed.
     */
    var cbTermA = MutableLiveData(false)
    var cbTermB = MutableLiveData(false)
    var cbTermC = MutableLiveData(false)
    var cbTermD = MutableLiveData(false)
    /**
     * Whichever checkbox changes, the button is enabled exactly when all four terms are accepted.
     */
    var isEnableButton = MediatorLiveData<Boolean>().apply {
        addSource(cbTermA){
            value = acceptedAllTerms()
        }
        addSource(cbTermB){
            value = acceptedAllTerms()
        }
        addSource(cbTermC){
            value = acceptedAllTerms()
        }
        addSource(cbTermD){
            value = acceptedAllTerms()
        }
    }
    /**
     * Short-circuits at the first false flag and relies on every checkbox holding a non-null
     * value.
     */
    fun acceptedAllTerms() = cbTermA.value!! && cbTermB.value!! && cbTermC.value!! && cbTermD.value!!
}
