/*
 * Maps the kids module's six layout ids to their hand-written binding classes. DataBindingUtil
 * reaches this mapper through the merged app mapper when it inflates a kids layout, and each
 * binding then finds its views in the given root.
 */
package com.jalrevio.kids

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.jalrevio.kids.databinding.FragmentFileDescriptionBinding
import com.jalrevio.kids.databinding.FragmentFilesBinding
import com.jalrevio.kids.databinding.FragmentManageFamilyBinding
import com.jalrevio.kids.databinding.FragmentRegisterFamilyKidsBinding
import com.jalrevio.kids.databinding.FragmentRegisterKidBinding
import com.jalrevio.kids.databinding.FragmentTermsBinding

class DataBinderMapperImpl : com.jalrevio.core.DataBinderMapperImpl() {
    /**
     * Any other layout id returns null, so the merged mapper can ask its other mappers. Only this
     * single-root overload is overridden; the array overload keeps the core mapper's null.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.fragment_files -> FragmentFilesBinding(view)
            R.layout.fragment_file_description -> FragmentFileDescriptionBinding(view)
            R.layout.fragment_register_kid -> FragmentRegisterKidBinding(view)
            R.layout.fragment_manage_family -> FragmentManageFamilyBinding(view)
            R.layout.fragment_terms -> FragmentTermsBinding(view)
            R.layout.fragment_register_family_kids -> FragmentRegisterFamilyKidsBinding(view)
            else -> null
        }
}
