/*
 * Lists found entries as vertical_list_item rows. Each row either describes an installed app or
 * shows a remote image with a joined list of details. setModels computes a DiffUtil diff against
 * the current list, swaps the contents and dispatches the changes. setOnClickListener stores a
 * listener that each bind wires to the row view. Rows are recycled, so bind first resets shared
 * view state and then picks the app or remote branch by packageInfo.
 */
package com.example.safetyfirst.presentation.modules.common.adapter

import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import com.bumptech.glide.Glide
import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.VerticalListItemBinding
import com.example.safetyfirst.presentation.modules.common.OnItemClickListener
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import com.example.safetyfirst.utils.handleDoubleClick

class FoundAppsAdapter : RecyclerView.Adapter<FoundAppsAdapter.AppViewHolder>() {

    /**
     * Owned by the adapter and changed only in setModels; the diff callback reads this same list
     * object while it runs.
     */
    private var appModels: MutableList<FoundItemModel> = mutableListOf()

    private var listener: OnItemClickListener? = null

    inner class AppViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        val binding by viewBinding(VerticalListItemBinding::class.java)

        fun bind(item: FoundItemModel, listener: OnItemClickListener?, position: Int) {
            val context = view.context

            binding.apply {
                // Every bind resets the background, progress bar, description visibility and
                // trailing arrow, because a recycled holder may still show another row's state.
                root.background = context.resources.getDrawable(R.drawable.background_gray_radius_14)
                progressBar.visibility = View.GONE
                textViewDescription.visibility = View.VISIBLE
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(R.drawable.ic_arrow_to_right)
                imageView.imageTintList = ColorStateList.valueOf(context.resources.getColor(R.color.light_gray_AFB3B8))


                // A row with packageInfo is an installed app; without it, the row is filled from
                // imageUrl, name and listDetails.
                if (appModels[position].packageInfo != null) {
                    try {
                        // Read from the row's own ApplicationInfo, so an app removed since the scan
                        // still gets an icon (the default one), its label and description.
                        imageViewPicture.setImageDrawable(
                            context.packageManager.getApplicationIcon(
                                appModels[position].packageInfo!!.applicationInfo
                            )
                        )
                        textViewTitle.text =
                            appModels[position].packageInfo!!.applicationInfo.loadLabel(context.packageManager)
                                .toString()


                        // More than 10 details picks the red warning. For example, 11 entries show
                        // many_accesses_permissions, while 10 or fewer show
                        // some_accesses_permissions in yellow. listDetails must be non-null here.
                        if (appModels[position].listDetails!!.size > 10) {
                            textViewDescription.text = context.resources.getString(R.string.many_accesses_permissions)
                            textViewDescription.setTextColor(
                                ColorStateList.valueOf(textViewDescription.resources.getColor(R.color.light_red_F94242))
                            )
                        } else {
                            textViewDescription.text = context.resources.getString(R.string.some_accesses_permissions)
                            textViewDescription.setTextColor(
                                ColorStateList.valueOf(textViewDescription.resources.getColor(R.color.yellow_FFDB5A))
                            )
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // Only logged; the lookups above no longer go by package name.
                        Log.e("TAG NameNotFoundException", e.message.toString())
                    }
                } else {
                    Glide.with(context)
                        .load(appModels[position].imageUrl)
                        .into(imageViewPicture)
                    textViewTitle.text = appModels[position].name
                    // Details are joined with the default ", " separator, so [a, b] is shown as
                    // "a, b".
                    textViewDescription.text = appModels[position].listDetails!!.joinToString()
                    textViewDescription.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.light_red_F94242
                        ))
                    textViewDescription.setPadding(0, 0, 20 , 0)
                }
            }

            // The listener call, with the item and position captured at bind time, is passed to
            // handleDoubleClick instead of being set as a plain click listener; with no listener
            // set, nothing is called.
            view.handleDoubleClick {
                listener?.onItemClick(item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.vertical_list_item, parent, false)

        return AppViewHolder(view)
    }

    override fun getItemCount(): Int {
        return appModels.size
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {

        holder.bind(appModels[position], listener, position)
    }

    fun setOnClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }



    /**
     * The diff must be calculated before the list is cleared, because FoundItemDiffUtilCallback
     * holds a reference to appModels itself. Swapping first would make it compare the new list
     * with itself. calculateDiff runs on the calling thread.
     */
    fun setModels(newAppModels: List<FoundItemModel>) {

        val diff =
            DiffUtil.calculateDiff(FoundItemDiffUtilCallback(appModels, newAppModels))

        appModels.clear()
        appModels.addAll(newAppModels)

        // Dispatching after the swap lets RecyclerView's insert, remove and change callbacks read
        // the updated list.
        diff.dispatchUpdatesTo(this)
    }
}
