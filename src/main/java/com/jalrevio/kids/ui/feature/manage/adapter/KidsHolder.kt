/*
 * Draws one kid row in the family list and opens that kid's edit screen when the row is tapped.
 */
package com.jalrevio.kids.ui.feature.manage.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.jalrevio.kids.KidsActivity
import com.jalrevio.kids.R
import com.jalrevio.kids.data.model.Kid
import com.jalrevio.kids.ui.feature.register_kid.presentation.RegisterKidFragment

class KidsHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(context: Context, kid: Kid, checkinList: MutableList<Kid>) = with(view) {
        findViewById<TextView>(R.id.tvName).text = kid.name
        findViewById<TextView>(R.id.tvType).text = context.getString(R.string.kids_manager_child).uppercase()
        // The check-in badge shows when any kid in checkinList has this kid's id.
        findViewById<View>(R.id.tvCheckin).visibility =
            if (checkinList.any { it.id == kid.id }) View.VISIBLE else View.GONE
        // A kid without a photo is marked as pending.
        findViewById<TextView>(R.id.tvPending).visibility = if (kid.photo == null) View.VISIBLE else View.GONE
        // A null url still goes through Glide, so a recycled row does not keep the previous kid's
        // picture.
        Glide.with(context).load(kid.photo?.url).into(findViewById<ShapeableImageView>(R.id.ivPerfilPhoto))
        // Passes the kid, which makes KidsActivity hand it to RegisterKidFragment.
        setOnClickListener { KidsActivity.open(context, RegisterKidFragment::class.java, kid) }
    }
}
