/*
 * Shows a table picker for the cart in order and turns a tap into a table-selection request.
 * onCreateView builds a bare RecyclerView with a wrapping flexbox layout; onViewCreated attaches
 * the adapter, gets both view models scoped to this dialog and observes the table list and the
 * selection results. select builds a TableSelectionContext from the cart, the signed-in user and
 * the branch. onResult shows the loading and error states, and on success checks the answer with
 * TableSelectionPolicy before calling the listener and dismissing. The caller sets order before
 * showing; the listener comes only from newInstance.
 */
package com.dradalix.android.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.UIState
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.Table
import com.dradalix.android.ui.adapter.TableAdapter
import com.dradalix.android.ui.viewmodel.TableSelectionViewModel
import com.dradalix.android.ui.viewmodel.TableViewModel
import com.dradalix.android.utility.AppPreferences
import com.dradalix.android.utility.LiveDataHelper
import com.dradalix.android.utility.TableSelectionContext
import com.dradalix.android.utility.TableSelectionPolicy
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject

/**
 * Lists the free tables (TableViewModel). Tapping one asks TableSelectionViewModel to move the
 * cart to that table when the cart is already saved, or to create an eat-in order there when it is
 * not. An accepted answer (TableSelectionPolicy) goes to the listener and closes the dialog.
 */
@AndroidEntryPoint
class ChooseTableDialog : Hilt_ChooseTableDialog() {
    /**
     * Gives the signed-in user id, which both select and onResult need.
     */
    @Inject
    lateinit var preferences: AppPreferences

    /**
     * The cart the table is chosen for. Set before every show; without it a tap does nothing.
     */
    var order: Order? = null

    /**
     * Set only by newInstance and not saved, so a dialog recreated by the system reports nothing.
     */
    private var listener: ChooseTableListener? = null

    // Fetched for each showing: Home shows this instance again, and the view models of the last
    // showing were cleared when it closed.
    private lateinit var tableViewModel: TableViewModel
    private lateinit var selectionViewModel: TableSelectionViewModel
    private lateinit var tableAdapter: TableAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The table list is the whole dialog, so it has no layout file of its own.
        return RecyclerView(inflater.context).apply {
            // Flexbox rows wrap, so the tables flow from the start edge and move to new lines as
            // the width runs out.
            layoutManager = FlexboxLayoutManager(inflater.context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tap is passed to select, which reads order and preferences at tap time, not when the
        // adapter is built.
        tableAdapter = object : TableAdapter(requireContext()) {
            override fun onTableClicked(table: Table) {
                select(table)
            }
        }
        (view as RecyclerView).adapter = tableAdapter
        // Scoped to this dialog's ViewModelStore, so the view models live only as long as this
        // showing.
        tableViewModel = ViewModelProvider(this)[TableViewModel::class.java]
        selectionViewModel = ViewModelProvider(this)[TableSelectionViewModel::class.java]

        // Observing with viewLifecycleOwner ties each observer to the current view, so showing the
        // dialog again adds no duplicate observers.
        tableViewModel.tables.observe(viewLifecycleOwner) { tables -> tableAdapter.addTables(tables) }
        // Each selection result is handled once through LiveDataHelper.EventObserver and passed on
        // to onResult.
        selectionViewModel.result.observe(viewLifecycleOwner, LiveDataHelper.EventObserver { result ->
            onResult(result)
        })
    }

    private fun select(table: Table) {
        // With no cart, no signed-in user or no branch yet, the tap is dropped without a message.
        val order = order ?: return
        val userId = preferences.userData?.id ?: return
        // BranchModule.branch is read below, so it must be initialized before the request is
        // built.
        if (!BranchModule.isInitialized()) return
        // A saved cart (it has created_at) is updated; an unsaved one is created at the table.
        val request = TableSelectionContext(
            requestId = UUID.randomUUID(),
            userId = userId,
            branchId = BranchModule.branch.id,
            originCartId = order.id,
            updateOrderId = if (order.created_at.isNotBlank()) order.id else null,
            table = table
        )
        // select returns false while an earlier selection is running; that tap is dropped.
        selectionViewModel.select(request)
    }

    private fun onResult(result: TableSelectionViewModel.Result) {
        // Loading shows a spinner with a string resource; Error hides it and shows the message;
        // Success is checked further below.
        when (val state = result.state) {
            is UIState.Loading -> showLoading(getString(state.messageId))
            is UIState.Error -> {
                hideLoading()
                showMessage(state.message)
            }
            is UIState.Success -> {
                hideLoading()
                // If order was cleared while the request ran, the answer is dropped without
                // calling the listener.
                val order = order ?: return
                // An answer for another user, branch or cart, or for another table, is ignored.
                if (BranchModule.isInitialized() && TableSelectionPolicy.accepts(
                        result.request,
                        preferences.userData?.id,
                        BranchModule.branch.id,
                        order.id,
                        state.data
                    )
                ) {
                    // state.data is the order that now sits at the chosen table.
                    listener?.onTableSelected(result.request.table, state.data)
                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Use this instead of the bare constructor; order must still be set before each show.
         */
        fun newInstance(listener: ChooseTableListener): ChooseTableDialog {
            val dialog = ChooseTableDialog()
            dialog.listener = listener
            return dialog
        }
    }

    /** Told the table and the order that now sits at it (created or moved by this dialog). */
    interface ChooseTableListener {
        fun onTableSelected(table: Table, order: Order)
    }
}
