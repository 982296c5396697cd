package com.jalrevio.kids.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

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

    override fun setVariable(variableId: Int, variable: Any?) = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false
}
