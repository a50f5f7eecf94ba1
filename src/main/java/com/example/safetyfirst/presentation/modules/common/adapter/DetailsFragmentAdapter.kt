/*
 * Shows a fixed list of FoundItemDetailsModel entries, one inflated permission_list_item row each,
 * filling in title, description and icon. The list is given once to the constructor and never
 * replaced, so the count from getItemCount stays constant. onCreateViewHolder inflates a row, and
 * onBindViewHolder hands the model at that position to the holder's bind.
 */
package com.example.safetyfirst.presentation.modules.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.PermissionListItemBinding
import com.example.safetyfirst.presentation.modules.common.model.FoundItemDetailsModel

class DetailsFragmentAdapter(
    private val models: List<FoundItemDetailsModel>
) : RecyclerView.Adapter<DetailsFragmentAdapter.PermissionViewHolder>() {

    inner class PermissionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding by viewBinding(PermissionListItemBinding::class.java)

        fun bind(item: FoundItemDetailsModel) {
            binding.apply {

                textViewTitle.text = item.title
                textViewDescription.text = item.description
                // icon is used as a drawable resource id, not as a Drawable or a URL.
                imageViewPermission.setImageResource(item.icon)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.permission_list_item, parent, false)
        return PermissionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        holder.bind(models.toList()[position])
    }
}
