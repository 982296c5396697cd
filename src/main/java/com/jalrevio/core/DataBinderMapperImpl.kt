package com.jalrevio.core

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * Mapper of a module that has no layouts and no dependencies; the other such module mappers extend
 * it.
 */
open class DataBinderMapperImpl : DataBinderMapper() {
    /**
     * Null means this mapper has no binding, so the merged mapper asks its next mapper.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? = null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? =
        null

    /**
     * 0 means the tag names none of this module's layouts.
     */
    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
