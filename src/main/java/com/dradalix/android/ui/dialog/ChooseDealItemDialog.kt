/*
 * Shows the sizes of one DealItem as a wrapping list and reports the size the user taps to a
 * ChooseDealItemListener, then closes. A caller must build it with newInstance and call
 * setDealItem before it resumes. onViewCreated wires the adapter, whose click handler calls the
 * listener and dismisses. onResume fills the adapter through update. The view binding is held only
 * between onCreateView and onDestroyView.
 */
package com.dradalix.android.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dradalix.android.databinding.DialogChooseDealItemBinding
import com.dradalix.android.model.result.DealItem
import com.dradalix.android.model.result.DealItemSize
import com.dradalix.android.ui.adapter.DealItemAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseDealItemDialog : Hilt_ChooseDealItemDialog() {

    companion object {
        /**
         * The listener is stored in a field, not in fragment arguments, so only an instance built
         * here has it.
         */
        fun newInstance(listener: ChooseDealItemListener) = ChooseDealItemDialog().also {
            it.dealItemListener = listener
        }
    }

    private var _binding: DialogChooseDealItemBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    interface ChooseDealItemListener {
        fun onDealItemSelected(dealItemSize: DealItemSize)
    }

    private lateinit var dealItem: DealItem

    private lateinit var dealItemAdapter: DealItemAdapter

    private lateinit var dealItemListener: ChooseDealItemListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogChooseDealItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        dealItemAdapter = object : DealItemAdapter(context) {
            override fun onDealItemClicked(dealItem: DealItemSize) {
                dealItemListener.onDealItemSelected(dealItem)
                this@ChooseDealItemDialog.dismiss()
            }
        }
        // Lays sizes out left to right, wrapping to a new row when one fills, packed at the start
        // edge.
        val flexboxLayoutManager = FlexboxLayoutManager(this.context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        binding.dealItemList.layoutManager = flexboxLayoutManager
        binding.dealItemList.adapter = dealItemAdapter
    }

    fun setDealItem(dealItem: DealItem) {
        this.dealItem = dealItem
    }

    /**
     * Reads both dealItem and dealItemAdapter, so it needs setDealItem and onViewCreated to have
     * run first.
     */
    fun update() {
        dealItemAdapter.addItems(dealItem.item_sizes)
    }

    override fun onResume() {
        super.onResume()
        // A dialog recreated without newInstance or setDealItem lacks these fields, so it closes
        // instead of throwing UninitializedPropertyAccessException.
        if (!::dealItem.isInitialized || !::dealItemListener.isInitialized) {
            dismiss()
            return
        }
        update()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the dialog keeps no reference to the destroyed views.
        _binding = null
    }
}
