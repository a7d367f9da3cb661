/*
 * Displays a branch's opening hours in a list by inflating the layout, attaching an
 * OpeningHourAdapter, and feeding it the accessibility_times of each non-null branch emitted by
 * the shared BranchModule.branchObserver. The view binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.dradalix.android.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dradalix.android.databinding.FragmentOpeningHoursBinding
import com.dradalix.android.di.BranchModule
import com.dradalix.android.ui.adapter.OpeningHourAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OpeningHoursFragment : Hilt_OpeningHoursFragment() {

    private var _binding: FragmentOpeningHoursBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    private lateinit var openingHourAdapter: OpeningHourAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentOpeningHoursBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        openingHourAdapter = OpeningHourAdapter(requireContext())
        binding.openingHourList.adapter = openingHourAdapter

        val branchObserver = BranchModule.branchObserver
        // Tying the observer to viewLifecycleOwner stops delivery once the view is destroyed; null
        // branches are skipped.
        branchObserver.observe(viewLifecycleOwner) { it ->
            it?.let { openingHourAdapter.addOpeningHours(it.accessibility_times) }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, since the fragment instance can outlive its view.
        _binding = null
    }

}
