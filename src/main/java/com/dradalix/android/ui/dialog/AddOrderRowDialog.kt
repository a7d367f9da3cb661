/*
 * A dialog for editing one order-row draft that it takes from the parent fragment's HomeViewModel.
 * Each emission of selectedOrderRow yields a working copy (orderRow) and a baseline copy
 * (oldOrderRow). The size, count, comment, price and ingredient controls change orderRow and then
 * redraw through update(), which passes through updateIngredient() and updatePrice(). Submitting
 * hands the draft to the view model. The dialog closes only when an orderRowAdded event reports
 * the same draft. Callers set edit mode with setIsEditing() before showing, and both rows are
 * saved to and restored from the instance bundle across recreation.
 */
package com.dradalix.android.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.dradalix.android.R
import com.dradalix.android.databinding.DialogAddOrderRowBinding
import com.dradalix.android.model.UIState
import com.dradalix.android.model.local.SizeOption
import com.dradalix.android.model.result.OrderRow
import com.dradalix.android.model.result.OrderRowIngredient
import com.dradalix.android.ui.adapter.RadioSizeAdapter
import com.dradalix.android.ui.viewmodel.HomeViewModel
import com.dradalix.android.utility.ImageHelper
import com.dradalix.android.utility.KeyboardHelper
import com.dradalix.android.utility.LiveDataHelper
import com.dradalix.android.utility.LocaleHelper
import com.dradalix.android.utility.NumberHelper
import com.dradalix.android.utility.OrderRowWritePolicy
import com.dradalix.android.utility.PriceHelper
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddOrderRowDialog : Hilt_AddOrderRowDialog() {
    private var _binding: DialogAddOrderRowBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws on access outside that window;
     * onSaveInstanceState reads _binding directly so a missing view is simply skipped.
     */
    private val binding get() = _binding!!

    /**
     * The view model is scoped to the parent fragment, so rows, cart and events are shared with
     * it.
     */
    private val viewModel: HomeViewModel by viewModels({ requireParentFragment() })

    /**
     * Chooses the button labels and delete visibility, and turns on the changed-or-not label check
     * in updateDoneBtn; a value saved in the bundle overrides the one passed to setIsEditing.
     */
    private var isEditing: Boolean = false
    /**
     * Set by setIsEditing so that the next selectedOrderRow emission rebuilds both orderRow and
     * oldOrderRow even when they already exist; the observer clears it after one rebuild.
     */
    private var draftReset: Boolean = false

    /**
     * Baseline copy of the row as first shown, used only by updateDoneBtn to detect changes in
     * count, comment or size.
     */
    private lateinit var oldOrderRow: OrderRow
    /**
     * Working draft that every control changes; it is lateinit and first set in the
     * selectedOrderRow observer, which is why the observers and onSaveInstanceState check
     * isInitialized before reading it.
     */
    internal lateinit var orderRow: OrderRow

    private lateinit var sizeAdapter: RadioSizeAdapter

    /**
     * Built once per dialog instance and reused on every customize(); its listener replaces the
     * draft's ingredients with a mutable copy of the result and redraws the ingredient chips and
     * prices.
     */
    private val customizeIngredientsDialog =
        CustomizeIngredientsDialog.newInstance(
            object : CustomizeIngredientsDialog.CustomizeIngredientsListener {
                override fun onIngredientsCustomized(ingredients: List<OrderRowIngredient>) {
                    orderRow.ingredients = ingredients.toMutableList()
                    updateIngredient()
                }
            },
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogAddOrderRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation with no started cart, the dialog closes at once and returns before any
        // observer is attached, so no row is ever bound.
        if (savedInstanceState != null && !viewModel.getCart().isStarted()) {
            dismiss()
            return
        }
        // A restored value wins over whatever setIsEditing set on the new instance.
        isEditing = savedInstanceState?.getBoolean("isEditing") ?: isEditing

        // Set add button text and delete button visibility
        if (isEditing) {
            binding.addOrderRowBtn.text = getString(R.string.done)
            binding.deleteBtn.visibility = View.VISIBLE
        } else {
            binding.addOrderRowBtn.text = getString(R.string.staff_add_to_order)
            binding.deleteBtn.visibility = View.GONE
        }

        // A size click writes price, size name and size id together, so the three always describe
        // the same option; update() then re-adds the sizes with the new size_id as the selection.
        sizeAdapter =
            object : RadioSizeAdapter(requireContext()) {
                override fun onSizeClicked(sizeOption: SizeOption) {
                    orderRow.price = sizeOption.price
                    orderRow.size_name = sizeOption.size
                    orderRow.size_id = sizeOption.id
                    update()
                }
            }
        binding.sizeList.adapter = sizeAdapter

        binding.deleteBtn.setOnSingleClickListener {
            KeyboardHelper.hideKeyboard(activity, binding.root)
            viewModel.deleteOrderRow(orderRow)
        }
        binding.increaseCountBtn.setOnSingleClickListener {
            orderRow.count += 1
            update()
        }
        // The count never goes below 1: at 1 the button shows an error instead of decrementing.
        binding.decreaseCountBtn.setOnSingleClickListener {
            if (orderRow.count > 1) {
                orderRow.count -= 1
                update()
            } else {
                showMessage(getString(R.string.count_error))
            }
        }
        // The item name has no text watcher, so it is copied from the field only here and in
        // onSaveInstanceState; a blank or whitespace-only name sets a field error and sends
        // nothing.
        binding.addOrderRowBtn.setOnSingleClickListener {
            KeyboardHelper.hideKeyboard(activity, binding.root)
            orderRow.item_name = binding.itemName.text.toString()
            orderRow.comment = binding.comment.text.toString()

            if (orderRow.item_name.isBlank()) {
                binding.itemName.error = getString(R.string.staff_item_name_required)
                binding.itemName.requestFocus()
            } else {
                // The dialog stays open here; it closes only when orderRowAdded reports this same
                // draft.
                viewModel.addOrUpdateOrderRow(orderRow)
            }
        }
        binding.comment.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {}

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {}

                // Runs on every keystroke and also when the selectedOrderRow observer calls
                // setText, and each run redraws the whole dialog through update().
                override fun afterTextChanged(text: Editable?) {
                    orderRow.comment = text.toString()
                    update()
                }
            },
        )
        binding.unitPrice.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {}

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {}

                // update() calls setText on unitPrice, which fires this watcher as well, so after
                // each redraw orderRow.price is read back from the field's own price value.
                override fun afterTextChanged(text: Editable?) {
                    orderRow.price = binding.unitPrice.price
                    updatePrice()
                }
            },
        )
        binding.customizeBtn.setOnSingleClickListener {
            customize()
        }

        // The draft comes from the saved bundle first, then from the view model's unresolved draft
        // for this row, then from a fresh clone; later emissions keep the existing draft and
        // refresh only its item.
        viewModel.selectedOrderRow.observe(viewLifecycleOwner) {
            if (!this::orderRow.isInitialized || draftReset) {
                draftReset = false
                orderRow =
                    savedInstanceState?.let { state -> BundleCompat.getParcelable(state, "draftRow", OrderRow::class.java) }
                        ?: viewModel.unresolvedRowDraft(it) ?: it.clone()
                oldOrderRow =
                    savedInstanceState?.let { state -> BundleCompat.getParcelable(state, "originalRow", OrderRow::class.java) }
                        ?: it.clone()
            }

            // Refreshing the item on every emission keeps the size options and the item's
            // ingredient list current without dropping the user's edits.
            orderRow.item = it.item
            binding.itemName.setText(orderRow.item_name)
            binding.comment.setText(orderRow.comment)
            update()
        }

        // The prompt is shown only while the child fragment manager has not saved state; its
        // positive button asks the view model to recover the pending row when the request has a
        // request_id, and cancel only closes the prompt.
        viewModel.rowRecoveryNeeded.observe(
            viewLifecycleOwner,
            LiveDataHelper.EventObserver { pending ->
                if (!childFragmentManager.isStateSaved) {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle("بررسی تغییر قبلی")
                        .setMessage("نتیجهٔ تغییر قبلی «${pending.draft.item_name}» مشخص نیست. ابتدا همان تغییر را بازیابی کنید؛ آیتم تازه هنوز ثبت نشده است.")
                        .setPositiveButton("بررسی تغییر قبلی") { _, _ ->
                            pending.request.request_id?.let(viewModel::recoverPendingRow)
                        }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                }
            },
        )
        // Events for other drafts are ignored, so a write started elsewhere cannot close this
        // dialog; OrderRowWritePolicy.sameDraft decides the match.
        viewModel.orderRowAdded.observe(
            viewLifecycleOwner,
            LiveDataHelper.EventObserver { submitted ->
                if (this::orderRow.isInitialized && OrderRowWritePolicy.sameDraft(orderRow, submitted)) {
                    dismiss()
                }
            },
        )

        // While loading, every write button is disabled. Decrease also stays disabled at count 1,
        // but it may be enabled before a draft exists. The alpha of 0.38 marks it as disabled.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            val isLoading = state is UIState.Loading
            binding.addOrderRowBtn.isEnabled = !isLoading
            binding.deleteBtn.isEnabled = !isLoading
            binding.increaseCountBtn.isEnabled = !isLoading
            binding.decreaseCountBtn.isEnabled =
                !isLoading && (!this::orderRow.isInitialized || orderRow.count > 1)
            binding.decreaseCountBtn.alpha = if (binding.decreaseCountBtn.isEnabled) 1f else 0.38f
            when (state) {
                is UIState.Loading -> {
                    showLoading(getString(state.messageId))
                }

                is UIState.Success<*> -> {
                    hideLoading()
                    // Success data is shown as a message string.
                    showMessage(state.data as String)
                }

                is UIState.Error -> {
                    hideLoading()
                    showMessage(state.message)
                }
            }
        }
    }

    /**
     * Builds the ingredient list for the customize dialog from clones of the draft's current
     * ingredients, then adds the item's own ingredients whose ingredient_id is not already
     * present, without cloning them. With draft [id 3] and item [3, 5], the result is [clone of 3,
     * item's 5]. Defaults are then sorted to the front; the stable sort keeps the order within
     * each group. The isAdded check stops a second show while the dialog is already up.
     */
    private fun customize() {
        KeyboardHelper.hideKeyboard(context, binding.root)
        if (!customizeIngredientsDialog.isAdded) {
            showLoading()
            CoroutineScope(Dispatchers.Main).launch {
                val customizeIngredients: ArrayList<OrderRowIngredient> = ArrayList()
                customizeIngredients.addAll(orderRow.ingredients.map { it.clone() })
                orderRow.item?.ingredients?.let { ingredients ->
                    customizeIngredients.addAll(
                        ingredients.filter { ingredient ->
                            customizeIngredients.none { it.ingredient_id == ingredient.ingredient_id }
                        },
                    )
                }
                if (customizeIngredients.size > 1) {
                    customizeIngredients.sortByDescending { it.is_default == 1 }
                }

                customizeIngredientsDialog.setIngredients(customizeIngredients, orderRow.category_size_id)
                customizeIngredientsDialog.show(childFragmentManager, "CustomizeIngredientsDialog")
                hideLoading()
            }
        }
    }

    /**
     * Redraws every view from orderRow; each control calls it after changing the draft, so the
     * screen is always derived from the draft rather than kept in step field by field.
     */
    internal fun update() {
        binding.count.text = NumberHelper.formatPersianNumber(orderRow.count)
        binding.decreaseCountBtn.isEnabled = orderRow.count > 1
        binding.decreaseCountBtn.alpha = if (binding.decreaseCountBtn.isEnabled) 1f else 0.38f

        binding.unitPrice.setText(PriceHelper.formatPrice(orderRow.price, true, false))

        val cart = viewModel.getCart()
        val sizeOptions: List<SizeOption>? =
            orderRow.item?.getSizeOptions(cart.order_type)
        // Sizes are hidden when the item has none for the cart's order type, or only one option
        // with no size name.
        if (sizeOptions == null || (sizeOptions.size == 1 && sizeOptions[0].size.isNullOrEmpty())) {
            binding.sizeList.visibility = View.GONE
        } else {
            sizeAdapter.addSizes(sizeOptions, orderRow.size_id)
            binding.sizeList.visibility = View.VISIBLE
        }

        // A row without an item is a general item: it shows a fixed image and the general-item
        // group instead of the item's picture.
        if (orderRow.item == null) {
            binding.name.text = getString(R.string.general_item)
            Glide.with(requireContext())
                .load(R.drawable.image_general_item)
                .placeholder(R.drawable.citypos_item_placeholder)
                .into(binding.image)
            binding.generalItemGroup.visibility = View.VISIBLE
        } else {
            binding.name.text = orderRow.item_name
            if (ImageHelper.isDefaultImageUrl(orderRow.item?.img_full_url)) {
                Glide
                    .with(requireContext())
                    .load(R.drawable.citypos_item_placeholder)
                    .into(binding.image)
            } else {
                Glide
                    .with(requireContext())
                    .load(orderRow.item?.img_full_url)
                    .placeholder(R.drawable.citypos_item_placeholder)
                    .into(binding.image)
            }
            binding.generalItemGroup.visibility = View.GONE
        }

        updateIngredient()
        updateDoneBtn()
    }

    /**
     * Applies only in edit mode. The label reads done when count, comment and size_id match the
     * baseline, and otherwise save; price and ingredient changes are not part of this comparison.
     */
    private fun updateDoneBtn() {
        if (isEditing) {
            if (oldOrderRow.count == orderRow.count &&
                oldOrderRow.comment == orderRow.comment &&
                oldOrderRow.size_id == orderRow.size_id
            ) {
                binding.addOrderRowBtn.text = getString(R.string.done)
            } else {
                binding.addOrderRowBtn.text = getString(R.string.staff_save_item)
            }
        }
    }

    private fun updateIngredient() {
        updatePrice()
        // The customize button is hidden only when both the item and the draft have no
        // ingredients, so an item-less row that still carries ingredients stays editable.
        if (orderRow.item?.ingredients.isNullOrEmpty() && orderRow.ingredients.isEmpty()) {
            binding.customizeBtn.visibility = View.GONE
            binding.defaultIngredients.visibility = View.GONE
            binding.addedIngredientsGroup.visibility = View.GONE
            binding.removedIngredientsGroup.visibility = View.GONE
        } else {
            binding.customizeBtn.visibility = View.VISIBLE

            val defaultIngredients = orderRow.defaultIngredients
            if (defaultIngredients.isNotEmpty()) {
                binding.defaultIngredients.setData(defaultIngredients.map { it.toName() })
                binding.defaultIngredients.visibility = View.VISIBLE
            } else {
                binding.defaultIngredients.visibility = View.GONE
            }

            val addedIngredients = orderRow.addedIngredients
            if (addedIngredients.isNotEmpty()) {
                binding.addedIngredients.setData(addedIngredients.map { it.toName(true) })
                binding.addedIngredientsGroup.visibility = View.VISIBLE
            } else {
                binding.addedIngredientsGroup.visibility = View.GONE
            }

            val removedIngredients = orderRow.removedIngredients
            if (removedIngredients.isNotEmpty()) {
                binding.removedIngredients.setData(removedIngredients.map { it.toName() })
                binding.removedIngredientsGroup.visibility = View.VISIBLE
            } else {
                binding.removedIngredientsGroup.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the base unit price, followed by " + " and the ingredient price only when that price
     * is above zero; the total line comes from orderRow.totalPrice, not from these two strings.
     */
    private fun updatePrice() {
        val addedPrice: String =
            if (PriceHelper.isGreaterThanZero(orderRow.ingredientPrice)) {
                " + ${PriceHelper.formatPrice(orderRow.ingredientPrice, true)}"
            } else {
                ""
            }
        binding.price.text =
            getString(
                R.string.staff_unit_price,
                PriceHelper.formatPrice(orderRow.price, true, false) + addedPrice,
            )
        binding.totalPrice.text =
            getString(
                R.string.staff_item_total,
                PriceHelper.formatPrice(orderRow.totalPrice, true),
            )
    }

    /**
     * Must be called before the dialog is shown for a row; it also marks the draft for rebuild on
     * the next selectedOrderRow emission.
     */
    fun setIsEditing(isEditing: Boolean) {
        this.isEditing = isEditing
        draftReset = true
    }

    private fun updateLocale() {
        LocaleHelper.setLocaleGravity(binding.defaultIngredients)
        LocaleHelper.setLocaleGravity(binding.addedIngredients)
        LocaleHelper.setLocaleGravity(binding.removedIngredients)
    }

    /**
     * Ingredient gravity is reapplied on each resume to follow the current locale.
     */
    override fun onResume() {
        super.onResume()
        updateLocale()
    }

    /**
     * Before saving, the item name is copied from its field because it is otherwise synced only on
     * submit. Each row is written only if initialized, and the selectedOrderRow observer reads
     * both back on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isEditing", isEditing)
        if (this::orderRow.isInitialized) {
            _binding?.let { orderRow.item_name = it.itemName.text.toString() }
            outState.putParcelable("draftRow", orderRow)
        }
        if (this::oldOrderRow.isInitialized) {
            outState.putParcelable("originalRow", oldOrderRow)
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun newInstance(): AddOrderRowDialog = AddOrderRowDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view; any later use of binding throws.
        _binding = null
    }
}
