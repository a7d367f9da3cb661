package com.dradalix.android.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.dradalix.android.databinding.DialogPinCodeBinding
import com.dradalix.android.model.UIState
import com.dradalix.android.ui.adapter.IndicatorAdapter
import com.dradalix.android.ui.viewmodel.PinCodeViewModel
import com.dradalix.android.utility.ViewHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PinCodeDialog : Hilt_PinCodeDialog() {

    companion object {
        /**
         * The only place lockListener gets set; a dialog the system recreates has none and closes.
         */
        fun newInstance(listener: LockListener): PinCodeDialog {
            val dialog = PinCodeDialog()
            dialog.lockListener = listener
            return dialog
        }
    }

    interface LockListener {
        fun onUnlock()
        fun onCancel()
    }

    private val viewModel: PinCodeViewModel by viewModels()

    private val codeSize = 5
    private var code = ""
    private var _binding: DialogPinCodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: DialogPinCodeBinding get() = _binding!!
    private lateinit var indicatorAdapter: IndicatorAdapter
    private lateinit var lockListener: LockListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogPinCodeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init
        indicatorAdapter = IndicatorAdapter(requireContext(), codeSize)
        binding.indicators.adapter = indicatorAdapter

        // Events
        binding.keypadLayout.key1Btn.setOnClickListener { numberKeyClick("1") }
        binding.keypadLayout.key2Btn.setOnClickListener { numberKeyClick("2") }
        binding.keypadLayout.key3Btn.setOnClickListener { numberKeyClick("3") }
        binding.keypadLayout.key4Btn.setOnClickListener { numberKeyClick("4") }
        binding.keypadLayout.key5Btn.setOnClickListener { numberKeyClick("5") }
        binding.keypadLayout.key6Btn.setOnClickListener { numberKeyClick("6") }
        binding.keypadLayout.key7Btn.setOnClickListener { numberKeyClick("7") }
        binding.keypadLayout.key8Btn.setOnClickListener { numberKeyClick("8") }
        binding.keypadLayout.key9Btn.setOnClickListener { numberKeyClick("9") }
        binding.keypadLayout.key0Btn.setOnClickListener { numberKeyClick("0") }
        binding.keypadLayout.keyDeleteBtn.setOnClickListener { deleteKeyClick() }
        with(ViewHelper) {
            binding.keypadLayout.keyCancelBtn.setOnSingleClickListener {
                lockListener.onCancel()
                dismiss()
            }
        }

        // A recreated dialog has no listener; it closes, and the locked screen shows its own again.
        if (!::lockListener.isInitialized) dismiss()
    }

    private fun numberKeyClick(key: String) {
        // Key presses after five digits are ignored. The check runs once, when the length first
        // reaches codeSize.
        if (code.length < codeSize) {
            code += key

            indicatorAdapter.fill()

            if (code.length == codeSize) {
                checkPinCode()
            }
        }
    }

    private fun checkPinCode() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // binding is not touched afterwards.
        viewModel.checkPinCode(code).observe(viewLifecycleOwner) {
            when (it) {
                is UIState.Loading -> {
                    showLoading(getString(it.messageId))
                }

                is UIState.Error -> {
                    hideLoading()

                    // Reset
                    code = ""
                    indicatorAdapter.emptyAll()

                    showMessage(it.message)
                }

                is UIState.Success -> {
                    hideLoading()

                    // The listener is called before dismiss so the caller acts while the dialog
                    // still exists.
                    lockListener.onUnlock()
                    dismiss()
                }
            }
        }
    }

    private fun deleteKeyClick() {
        // On an empty code dropLast(1) leaves it empty.
        code = code.dropLast(1)
        indicatorAdapter.empty()
    }

    override fun onResume() {
        super.onResume()

        code = ""
        indicatorAdapter.emptyAll()
    }

    override fun onStart() {
        super.onStart()

        // Back press and outside touches cannot close the dialog. Only the cancel key does, and it
        // always reports onCancel first.
        dialog?.let { d ->
            d.setCancelable(false)
            d.setCanceledOnTouchOutside(false)
            d.window?.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }
}
