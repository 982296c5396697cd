package com.jalrevio.kids.databinding

import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Base of the kids bindings. No layout compiler runs here, so each binding is written by hand: it
 * looks up its views and, where it has a view model, does in code what the layout's bindings would.
 */
abstract class KidsBinding(root: View) : ViewDataBinding(null, root, 0) {
    init {
        setRootTag(root)
    }

    /** The layout's view [id]. */
    protected fun <V : View> find(id: Int): V = root.findViewById<V>(id)!!

    /** Calls [onChange] with each value of [data] while the binding's lifecycle owner is active. */
    protected fun <T> observe(data: LiveData<T>, onChange: (T) -> Unit) {
        data.observe(lifecycleOwner!!) { onChange(it) }
    }

    /** Two-way binding of [edit]'s text and [data]. */
    protected fun bindText(edit: EditText, data: MutableLiveData<String>) {
        observe(data) { if (edit.text.toString() != it) edit.setText(it) }
        edit.doAfterTextChanged { data.value = it.toString() }
    }

    override fun setVariable(variableId: Int, variable: Any?) = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false
}
