/*
 * Shows found entries as checkable rows, each either an installed app or a file, and reports row
 * and checkbox clicks to a listener. setModels replaces the whole list and calls
 * notifyDataSetChanged, with no diffing. The adapter never changes isChecked itself. The
 * highlighted background and the checkbox state follow the model only when the row is next bound,
 * so the listener has to update the models and pass them back through setModels.
 */
package com.example.safetyfirst.presentation.modules.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import com.bumptech.glide.Glide
import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.VerticalCheckboxListItemBinding
import com.example.safetyfirst.presentation.modules.common.OnItemClickListener
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import com.example.safetyfirst.utils.formatSize

import java.io.File

class ItemWithCheckboxAdapter : RecyclerView.Adapter<ItemWithCheckboxAdapter.AppViewHolder>() {

    /**
     * Public and mutable so callers can read the current rows; changing it directly does not
     * notify the RecyclerView.
     */
    val appModels: MutableList<FoundItemModel> = mutableListOf()

    private var listener: OnItemClickListener? = null

    inner class AppViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        val binding by viewBinding(VerticalCheckboxListItemBinding::class.java)

        fun bind(
            item: FoundItemModel,
            listener: OnItemClickListener?,
            position: Int

        ) {

            val context = view.context
            binding.apply {

                item.packageInfo?.let { packageInfo ->

                    imageView.setImageDrawable(
                        context.packageManager.getApplicationIcon(packageInfo.packageName)
                    )

                    textViewTitle.text =
                        packageInfo.applicationInfo.loadLabel(context.packageManager).toString()

                    // The size shown is the length of the APK at sourceDir, formatted by
                    // formatSize.
                    textViewDescription.text =
                        formatSize((File(packageInfo.applicationInfo.sourceDir).length()))

                } ?: run {

                    // A file row needs a non-null file and imageResource; imageResource is shown
                    // when Glide fails to load the file path.
                    Glide
                        .with(context)
                        .load(item.file!!.absolutePath)
                        .centerCrop()
                        .error(item.imageResource!!)
                        .into(imageView)
                    textViewTitle.text = item.name

                    // Directories hide the size line, but its text is still set below.
                    textViewDescription.visibility = if (item.isDirectory) View.GONE else View.VISIBLE


                    textViewDescription.text = formatSize(item.file!!.length())
                    textViewDescription1.text = item.file!!.path
                }

                // Checked rows get the blue stroke. Unchecked rows clear the background, which
                // matters when a holder is reused.
                constraintLayout.background = if (item.isChecked) context.resources.getDrawable(R.drawable.background_transparent_blue_stroke_radius_14)
                else null

                checkbox.isChecked = item.isChecked
                // Root and checkbox both forward the same item and bind-time position, so a tap
                // anywhere on the row reaches the listener as one event.
                root.setOnClickListener {
                    listener?.onItemClick(item, position)
                }

                checkbox.setOnClickListener {
                    listener?.onItemClick(item, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.vertical_checkbox_list_item, parent, false)

        return AppViewHolder(view)
    }

    override fun getItemCount(): Int {
        return appModels.size
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        holder.bind(appModels[position], listener, position)
    }

    fun setModels(models: List<FoundItemModel>) {
        appModels.clear()
        appModels.addAll(models)
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
