package com.jalrevio.kids.databinding

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Base of the hand-written bindings (no layout compiler runs): they do in code what the layout's would. */
abstract class KidsBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * The root tag lets DataBindingUtil.getBinding find this binding from its root view.
     */
    init {
        setRootTag(root)
    }

    /**
     * Throws at construction when the layout lacks the id.
     */
    protected fun <V : View> find(id: Int): V = root.findViewById<V>(id)!!

    protected fun <T> observe(data: LiveData<T>, onChange: (T) -> Unit) {
        // lifecycleOwner must be set first or this throws; observers stop when that owner is
        // destroyed.
        data.observe(lifecycleOwner!!) { onChange(it) }
    }

    /** Two-way binding of [edit]'s text and [data]. */
    protected fun bindText(edit: EditText, data: MutableLiveData<String>) {
        // Compared first because setText re-fires doAfterTextChanged and moves the caret; equal
        // text ends the loop here.
        observe(data) { if (edit.text.toString() != it) edit.setText(it) }
        edit.doAfterTextChanged { data.value = it.toString() }
    }

    /** Two-way binding of [box]'s checked state and [data]. */
    protected fun bindCheck(box: CompoundButton, data: MutableLiveData<Boolean>) {
        observe(data) { box.isChecked = it }
        // setChecked with an unchanged value does not call this listener, so the two-way loop
        // ends.
        box.setOnCheckedChangeListener { _, checked -> data.value = checked }
    }

    /**
     * There are no layout variables, and false reports the variable as unknown.
     */
    override fun setVariable(variableId: Int, variable: Any?) = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    /**
     * Nothing pending, because observers push each change to the views directly.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false
}
