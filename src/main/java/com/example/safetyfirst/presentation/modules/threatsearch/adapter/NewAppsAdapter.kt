/*
 * Shows FoundItem rows in a RecyclerView, with list updates diffed in the background by
 * NewAppsAdapterDiffUtilCallback and each FoundItemModel drawn through one view-binding delegate.
 * Because rows are recycled, every bind first resets the shared widgets, then fills the row either
 * from the item's PackageInfo or from its name and image URL. A double-click on a row hands the
 * item and its position to the listener.
 */
package com.example.safetyfirst.presentation.modules.threatsearch.adapter

import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.VerticalListItemBinding
import com.example.safetyfirst.presentation.modules.common.OnItemClickListener
import com.example.safetyfirst.presentation.modules.common.model.FoundItem
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import com.example.safetyfirst.utils.handleDoubleClick
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * New lists are assigned through the inherited items property, which runs the diff asynchronously
 * before rows update.
 */
class NewAppsAdapter(listener: OnItemClickListener) :
    AsyncListDifferDelegationAdapter<FoundItem>(
        NewAppsAdapterDiffUtilCallback(),
        newAppsAdapterDelegate(listener),
    )

/**
 * Handles only FoundItemModel entries; other FoundItem types in the list get no view from this
 * delegate.
 */
internal fun newAppsAdapterDelegate(
    listener: OnItemClickListener
): AdapterDelegate<List<FoundItem>> {
    return adapterDelegateViewBinding<FoundItemModel, FoundItem, VerticalListItemBinding>(
        { layoutInflater, root -> VerticalListItemBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.run {
                root.background = context.resources.getDrawable(R.drawable.background_gray_radius_14)

                // Reset on every bind, since a recycled view still carries the visibility and icon
                // set for an earlier item.
                progressBar.visibility = View.GONE
                textViewDescription.visibility = View.VISIBLE
                imageView.run {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_arrow_to_right)
                    imageTintList =
                        ColorStateList.valueOf(context.resources.getColor(R.color.light_gray_AFB3B8))
                }

                // A non-null packageInfo supplies the label and icon; otherwise name and imageUrl
                // are used. Both paths dereference listDetails with !!, so it must not be null.
                if (item.packageInfo != null) {
                    try {
                        // From the item's own ApplicationInfo, so a removed app keeps its row.
                        imageViewPicture.setImageDrawable(
                            context.packageManager.getApplicationIcon(item.packageInfo!!.applicationInfo)
                        )
                        textViewTitle.text =
                            item.packageInfo!!.applicationInfo.loadLabel(context.packageManager)
                                .toString()
                        textViewDescription.run {
                            // More than 10 details is shown as "many accesses"
                            if (item.listDetails!!.count() > 10) {
                                text = context.resources.getString(R.string.many_accesses_permissions)
                                setTextColor(
                                    ColorStateList.valueOf(
                                        resources.getColor(R.color.light_red_F94242)
                                    )
                                )
                            } else {
                                text = context.resources.getString(R.string.some_accesses_permissions)
                                setTextColor(
                                    ColorStateList.valueOf(
                                        resources.getColor(R.color.yellow_FFDB5A)
                                    )
                                )
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // Only logged; the lookups above no longer go by package name.
                        Log.e("TAG NameNotFoundException", e.message.toString())
                    }
                } else {
                    Glide.with(context)
                        .load(item.imageUrl)
                        .into(imageViewPicture)
                    textViewTitle.text = item.name
                    textViewDescription.run {
                        // The default separator is a comma and a space, so details ["Camera",
                        // "SMS"] show as "Camera, SMS".
                        text = item.listDetails!!.joinToString()
                        setTextColor(ContextCompat.getColor(context, R.color.light_red_F94242))
                        setPadding(0, 0, 20, 0)
                    }
                }

                // Set on every bind, so the click callback refers to this row's current item and
                // position.
                root.handleDoubleClick {
                    listener.onItemClick(item, position)
                }
            }
        }
    }
}
