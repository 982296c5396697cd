/*
 * Binds one responsible adult into an item_kids row: the name, an uppercased parents label, and
 * either the profile photo loaded through Glide or the pending marker.
 */
package com.jalrevio.kids.ui.feature.manage.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.jalrevio.kids.R
import com.jalrevio.kids.data.model.Family

class ResponsibleHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(user: Family.Responsavel) = with(view) {
        // The name comes from the nested user object, not from the Responsavel itself.
        findViewById<TextView>(R.id.tvName).text = user.user.fullName
        findViewById<TextView>(R.id.tvType).text =
            view.context.getString(R.string.kids_manager_parents).uppercase()
        // Without a photo the pending marker is shown instead; a recycled view is reset either way.
        user.photo?.let {
            findViewById<TextView>(R.id.tvPending).visibility = View.GONE
            Glide.with(context).load(it.url)
                .into(findViewById<ShapeableImageView>(R.id.ivPerfilPhoto))
        } ?: run {
            Glide.with(context).clear(findViewById<View>(R.id.ivPerfilPhoto))
            findViewById<TextView>(R.id.tvPending).visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Must differ from the 84 that ManageAdapter returns for kids, since that adapter builds a
         * ResponsibleHolder only for this value.
         */
        const val VIEW_TYPE = 83
    }

}
