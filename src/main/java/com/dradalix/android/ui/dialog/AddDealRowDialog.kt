/*
 * A dialog that lets the user pick an item for every slot of a deal and then adds, updates or
 * removes that deal in the cart through the HomeViewModel shared with the parent fragment. setData
 * must be called before the dialog is shown, because onResume uses those values to rebuild the
 * slots from the deal and from cart rows in the same group. Tapping a slot opens
 * ChooseDealItemDialog, and the chosen item fills the slot held in currentId. The add and delete
 * buttons each send an OrderDealRequest with quantity 1 or -1, and the dialog dismisses when the
 * view model reports orderDealRowAdded.
 */
package com.dradalix.android.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.dradalix.android.R
import com.dradalix.android.databinding.DialogAddDealRowBinding
import com.dradalix.android.model.UIState
import com.dradalix.android.model.local.DealItemRow
import com.dradalix.android.model.request.OrderDealDetailsRequest
import com.dradalix.android.model.request.OrderDealItemRequest
import com.dradalix.android.model.request.OrderDealRequest
import com.dradalix.android.model.result.Deal
import com.dradalix.android.model.result.DealItemSize
import com.dradalix.android.model.result.OrderRow
import com.dradalix.android.ui.adapter.DealRowAdapter
import com.dradalix.android.ui.viewmodel.HomeViewModel
import com.dradalix.android.utility.KeyboardHelper
import com.dradalix.android.utility.LiveDataHelper
import com.dradalix.android.utility.PriceHelper
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID

@AndroidEntryPoint
class AddDealRowDialog: Hilt_AddDealRowDialog() {
    companion object {
        fun newInstance(): AddDealRowDialog = AddDealRowDialog()
    }

    /**
     * The view model is scoped to the parent fragment, so this dialog must be shown from inside a
     * fragment; requireParentFragment throws otherwise.
     */
    private val viewModel: HomeViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * These three fields are filled by setData; groupId picks out the cart rows belonging to this
     * deal instance.
     */
    private var dealId: UUID? = null
    private var groupId: UUID? = null
    private var isEditing: Boolean = false

    var deal: Deal? = null
    /**
     * Set in updateData from the deal and the cart's order type, and 0.0 when no deal is found.
     */
    private var price: Double = 0.0
    private var comment: String? = null

    private lateinit var dealRowAdapter: DealRowAdapter

    private var _binding: DialogAddDealRowBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogAddDealRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()

        dealRowAdapter = object : DealRowAdapter(context) {
            override fun onDealRowClicked(dealRow: DealItemRow) {
                KeyboardHelper.hideKeyboard(context, binding.root)

                // Checking isAdded stops a fast second tap from adding the chooser twice;
                // currentId records which slot the selection will fill.
                if (!chooseDealItemDialog.isAdded) {
                    currentId = dealRow.id

                    // The slot's group is matched to a deal item; if there is no match, no chooser
                    // opens.
                    val dealItem = deal?.items?.firstOrNull { it.group_id == dealRow.group_id } ?: return
                    chooseDealItemDialog.setDealItem(dealItem)
                    chooseDealItemDialog.show(childFragmentManager, "ChooseDealItemDialog")
                }
            }
        }

        binding.dealRowList.layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        binding.dealRowList.adapter = dealRowAdapter

        binding.addDealRowBtn.setOnSingleClickListener {
            KeyboardHelper.hideKeyboard(activity, binding.root)

            comment = binding.comment.text.toString()

            val deal = this.deal ?: return@setOnSingleClickListener
            val dealRows = dealRowAdapter.dealRows
            // Every slot needs a chosen item, otherwise a message is shown and no request is sent.
            if (dealRows.any { it.orderRow == null }) {
                showMessage(getString(R.string.deal_items_not_added))
                return@setOnSingleClickListener
            }

            // Quantity is 1 and there is one item request per slot, so a deal with groups of count
            // 1 and 2 sends three entries.
            val request = OrderDealRequest(
                deal.id, OrderDealDetailsRequest(deal), price.toString(), 1, dealRows.map { item ->
                    OrderDealItemRequest(item.orderRow!!.size_id!!, item.group_id)
                }, comment, groupId, deal.name
            )
            viewModel.addOrUpdateOrderDealRow(request)
        }

        binding.deleteBtn.setOnSingleClickListener {
            KeyboardHelper.hideKeyboard(activity, binding.root)

            val deal = this.deal ?: return@setOnSingleClickListener
            // The delete request uses the cart rows of this group, quantity -1 and the first row's
            // comment.
            val groupRows = viewModel.getCart().orderRows.filter { it.group_id == groupId}.toMutableList()
            val request = OrderDealRequest(
                deal.id, OrderDealDetailsRequest(deal), price.toString(), -1, groupRows.map { item ->
                    OrderDealItemRequest(item.size_id!!, item.group_id!!)
                }, groupRows.firstOrNull()?.comment, groupId, deal.name
            )
            viewModel.addOrUpdateOrderDealRow(request)
        }

        binding.comment.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }

            // The setText call in updateData also triggers this watcher, which stores the comment
            // and redraws the header.
            override fun afterTextChanged(s: Editable?) {
                comment = s.toString()
                update()
            }
        })

        // Any add, update or delete that the view model reports as done closes the dialog.
        viewModel.orderDealRowAdded.observe(viewLifecycleOwner, LiveDataHelper.EventObserver {
            dismiss()
        })
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UIState.Error -> {
                    hideLoading()
                    showMessage(state.message)
                }
                is UIState.Loading -> showLoading(getString(state.messageId))
                is UIState.Success<*> -> {
                    hideLoading()
                    showMessage(state.data as String)
                }
            }
        }
    }

    /**
     * Redraws the name, image, price and button mode from the current fields only; it reads
     * nothing from the cart.
     */
    private fun update() {
        binding.name.text = deal?.name
        Glide.with(requireContext())
            .load(deal?.img_full_url)
            .placeholder(R.drawable.citypos_item_placeholder)
            .into(binding.image)

        binding.price.text = PriceHelper.formatPrice(price, true)

        if (isEditing) {
            binding.addDealRowBtn.text = getString(R.string.done)
            binding.deleteBtn.visibility = View.VISIBLE
        } else {
            binding.addDealRowBtn.text = getString(R.string.add)
            binding.deleteBtn.visibility = View.GONE
        }
    }

    private fun updateData() {
        // Looks the deal up by id first, and falls back to the deal_details stored on a cart row
        // of this group.
        deal = dealId?.let { viewModel.getDeal(it) }

        val groupRows = viewModel.getCart().orderRows.filter { it.group_id == groupId }.toMutableList()
        if (deal == null) deal = groupRows.firstOrNull()?.deal_details

        val rows = ArrayList<DealItemRow>()
        deal?.items?.forEach { item ->
            val dealItems = groupRows.filter { it.deal_item_group_id == item.group_id }
            // Makes item.count slots per deal item, and the slot at each index reuses the cart row
            // at that index; with count 2 and one existing row, slot 0 keeps that row's id and
            // row, while slot 1 gets a random UUID and no row.
            for (index in 0 until item.count) {
                rows.add(DealItemRow(dealItems.getOrNull(index)?.id ?: UUID.randomUUID(), item.group_id, dealItems.getOrNull(index)))
            }
        }

        dealRowAdapter.addDealRows(rows)

        price = deal?.getPrice(viewModel.getCart().order_type)?.toDouble() ?: 0.0
        // The comment comes from the first slot's order row, so it is null for a new deal.
        comment = rows.firstOrNull()?.orderRow?.comment
        binding.comment.setText(comment)

        update()
    }

    var currentId: UUID? = null
    /**
     * The chooser is created once per dialog instance; the new OrderRow carries the whole deal's
     * price as a string, the item name, size fields and a copy of the item's default ingredients.
     */
    val chooseDealItemDialog: ChooseDealItemDialog = ChooseDealItemDialog.newInstance(object :
        ChooseDealItemDialog.ChooseDealItemListener {
        override fun onDealItemSelected(dealItemSize: DealItemSize) {
            val dealRow = OrderRow(
                "${price}", dealItemSize.item.name, dealItemSize.size.id, dealItemSize.size.name,
                dealItemSize.size.category_size_id, dealItemSize.item.defaultOrderRowIngredients.toMutableList()
            )

            // Replaces the slot whose id equals currentId.
            dealRowAdapter.updateDealRow(currentId, dealRow)
        }
    })

    /**
     * Only stores the values; updateData reads them on the next resume.
     */
    fun setData(dealId: UUID, groupId: UUID, isEditing: Boolean) {
        this.dealId = dealId
        this.groupId = groupId
        this.isEditing = isEditing
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the deal, slots, price and comment from the view model each time the dialog
        // resumes.
        updateData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped together with the view, so reading binding after this throws.
        _binding = null
    }
}
