/*
 * A base screen that inflates its layout through data binding, sets the view lifecycle owner on
 * the binding, and then lets the subclass attach its view model and observers. The subclass has
 * two hooks, and they run in that order each time the view is created.
 */
package com.jalrevio.core.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseFragment<T : ViewDataBinding>(@LayoutRes private val layoutId: Int) : Fragment() {

    /**
     * Set in onCreateView. Reading it before the view is created throws, because it is lateinit.
     */
    lateinit var binding: T

    /** Binds the screen's view model to the layout, or returns null for a screen without one. */
    abstract fun setupViewModel(): BaseViewModel?

    abstract fun setupObservers()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Set before setupViewModel because the kids bindings register their LiveData observers
        // with this owner as soon as a view model is assigned, and they fail if no owner is set.
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        setupObservers()
        return binding.root
    }
}
