/*
 * Shows one item's data-leak details from its navigation arguments: the name in the toolbar, the
 * image loaded from imageUrl, and a list of detail rows. onViewCreated calls initView. initView
 * first turns the item's leak map into rows through defineDataLeaksDetails and then gives them to
 * DetailsFragmentAdapter. The toolbar arrow and the bottom button both pop the back stack.
 */
package com.example.safetyfirst.presentation.modules.dataleak

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.FragmentDataLeakDetailsBinding
import com.example.safetyfirst.presentation.modules.common.adapter.DetailsFragmentAdapter
import com.example.safetyfirst.presentation.modules.common.model.FoundItemDetailsModel

class DataLeakDetailsFragment :
    Fragment(R.layout.fragment_data_leak_details){

    /**
     * Binds to the view already inflated from the layout given to the Fragment constructor.
     */
    private val binding: FragmentDataLeakDetailsBinding by viewBinding(CreateMethod.BIND)
    /**
     * Read lazily from the fragment arguments. args.model supplies the name, imageUrl and the leak
     * map.
     */
    private val args by navArgs<DataLeakDetailsFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val dataLeakDetails = defineDataLeaksDetails()

        binding.toolbar.textViewToolbarTitle.setText(args.model.name)
        binding.toolbar.imageViewBack.setOnClickListener {
            findNavController().popBackStack()
        }

        Glide.with(requireContext())
            .load(args.model.imageUrl)
            .into(binding.imageViewAppIcon)

        binding.recyclerViewDataLeaks.adapter = DetailsFragmentAdapter(dataLeakDetails)
        binding.recyclerViewDataLeaks.layoutManager = LinearLayoutManager(requireContext())

        binding.backButtonLayout.textViewButtonTitle.text = getString(R.string.back)
        // Hides the icon slot of the shared button layout, so only the back text shows.
        binding.backButtonLayout.imageViewIcon.visibility = View.GONE
        binding.backButtonLayout.button.background =
            resources.getDrawable(R.drawable.background_green_radius_14)
        binding.backButtonLayout.button.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Keys are matched by substring, not equality. A key such as "Описание (en)" still produces
     * the description row, and a key matching none of the three is dropped.
     */
    private fun defineDataLeaksDetails(): List<FoundItemDetailsModel> {
        val dataLeakDetails = mutableListOf<FoundItemDetailsModel>()

        // A null map gives an empty list, so the RecyclerView shows no rows.
        args.model.listDataLeakDetails?.entries?.forEach { entry ->
            when {
                entry.key.contains("Домен") -> {
                    dataLeakDetails.add(
                        FoundItemDetailsModel(
                            title = resources.getString(R.string.domain),
                            description = entry.value,
                            icon = R.drawable.ic_domain
                        )
                    )
                }
                entry.key.contains("Дата утечки") -> {
                    dataLeakDetails.add(
                        FoundItemDetailsModel(
                            title = resources.getString(R.string.breach_date),
                            description = entry.value,
                            icon = R.drawable.ic_calendar
                        )
                    )
                }
                entry.key.contains("Описание") -> {
                    dataLeakDetails.add(
                        FoundItemDetailsModel(
                            title = resources.getString(R.string.description),
                            description = entry.value,
                            icon = R.drawable.ic_description
                        )
                    )
                }
            }
        }

        // Rows follow the map's iteration order, not a fixed domain, date, description order.
        return dataLeakDetails
    }
}
