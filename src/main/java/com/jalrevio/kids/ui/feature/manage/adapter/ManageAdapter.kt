/*
 * Lists a family's kids and then its responsible adults in one RecyclerView, and both kinds of row
 * use the item_kids layout. The view type chosen by position picks the holder class.
 * onBindViewHolder then maps the adapter position back into the matching list by subtracting the
 * number of kids.
 */
package com.jalrevio.kids.ui.feature.manage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalrevio.kids.R
import com.jalrevio.kids.data.model.Family
import com.jalrevio.kids.data.model.Kid

class ManageAdapter(
    val context: Context,
    private val responsible: MutableList<Family.Responsavel>,
    private val child: MutableList<Kid>,
    private val checkinList: MutableList<Kid>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * With 2 kids and 3 responsible adults, position 1 binds child[1] and position 3 binds
     * responsible[1]. When child is empty, every position indexes responsible directly.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (child.isNotEmpty()) {
            when (holder) {
                is KidsHolder -> holder.bind(context, child[position], checkinList)
                is ResponsibleHolder -> holder.bind(
                    responsible[position - child.size]
                )
            }

        } else {
            if (holder is ResponsibleHolder) {
                holder.bind(responsible[position])
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_kids, parent, false)

        // Any view type other than ResponsibleHolder.VIEW_TYPE, including 84, yields a KidsHolder.
        return when (viewType) {
            ResponsibleHolder.VIEW_TYPE -> ResponsibleHolder(itemView)
            else -> KidsHolder(itemView)
        }
    }

    override fun getItemCount(): Int {
        return responsible.size + child.size
    }

    // Kids come first, followed by the responsible adults
    override fun getItemViewType(position: Int): Int = when {
        position < child.size -> 84
        position - child.size < responsible.size -> ResponsibleHolder.VIEW_TYPE
        else -> -1
    }
}
