/*
 * Shows a Jalali calendar in a dialog and delivers the chosen date, and optionally a time, to the
 * fragment that opened it. The companion's bind registers a result listener and returns a
 * launcher; the launcher passes the initial Calendar, the result key and the time flag as
 * arguments. onCreate seeds the selected date and time, onCreateDialog builds the views once, and
 * every navigation or tap changes selected and then calls render to redraw the spinners, the label
 * and the 42 day cells. On OK, the date goes back through the fragment manager under the key that
 * bind listens for.
 */
package com.dradalix.android.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.GridLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.plusAssign
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.dradalix.android.R
import com.dradalix.android.utility.JalaliDate
import com.google.android.material.button.MaterialButton
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.util.Calendar

/**
 * In-app Jalali month-grid date picker.
 */
class JalaliDatePickerDialog : DialogFragment() {

    /**
     * Private copy of the caller's Calendar, so the OK result keeps its time zone and any fields
     * the picker never sets.
     */
    private lateinit var template: Calendar
    private lateinit var selected: JalaliDate
    private var hour = 0
    private var minute = 0

    private val days = mutableListOf<MaterialButton>()
    private lateinit var month: Spinner
    private lateinit var year: Spinner
    private lateinit var selectedLabel: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        template = BundleCompat.getSerializable(
            requireArguments(),
            ARG_INITIAL,
            Calendar::class.java,
        )!!.clone() as Calendar
        // Values saved by onSaveInstanceState take precedence over the arguments, so rotation
        // keeps what the user picked rather than the initial date.
        selected = savedInstanceState?.let {
            JalaliDate(it.getInt("year"), it.getInt("month"), it.getInt("day"))
        } ?: JalaliDate.fromCalendar(template)
        // When the time row is hidden these still come from the template, so the result keeps the
        // initial hour and minute.
        hour = savedInstanceState?.getInt("hour") ?: template[Calendar.HOUR_OF_DAY]
        minute = savedInstanceState?.getInt("minute") ?: template[Calendar.MINUTE]
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // In right-to-left order the previous arrow, added first, sits at the right edge of
            // the header.
            layoutDirection = View.LAYOUT_DIRECTION_RTL
            setPadding(dp(8), dp(8), dp(8), dp(8))
        }

        root += LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(
                arrowButton(context, root, R.drawable.ic_previous, R.string.calendar_previous_month, -1),
                LinearLayout.LayoutParams(dp(48), dp(48)),
            )
            month = Spinner(context).apply {
                id = R.id.calendar_month_spinner
                adapter = ArrayAdapter(
                    context,
                    android.R.layout.simple_spinner_dropdown_item,
                    JalaliDate.months,
                )
                contentDescription = getString(R.string.calendar_month)
            }
            year = Spinner(context).apply {
                id = R.id.calendar_year_spinner
                // Spinner position p stands for year 1200 + p, so 1403 is position 203; the
                // listener and render both use this offset.
                val years = (1200..1600).map { JalaliDate.digits(it) }
                adapter = ArrayAdapter(
                    context,
                    android.R.layout.simple_spinner_dropdown_item,
                    years,
                )
                contentDescription = getString(R.string.calendar_year)
            }
            addView(month, LinearLayout.LayoutParams(0, dp(48), 1.2f))
            addView(year, LinearLayout.LayoutParams(0, dp(48), 1f))
            addView(
                arrowButton(context, root, R.drawable.ic_next, R.string.calendar_next_month, 1),
                LinearLayout.LayoutParams(dp(48), dp(48)),
            )
        }
        selectedLabel = TextView(context).apply {
            id = R.id.calendar_selected_date
            gravity = Gravity.CENTER
            setTextAppearance(R.style.TextAppearance_MaterialComponents_Subtitle1)
            accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
            setPadding(0, dp(8), 0, dp(8))
        }
        root += selectedLabel

        root += GridLayout(context).apply {
            columnCount = 7
            rowCount = 7
            val dow = listOf(
                "شنبه", "یکشنبه", "دوشنبه", "سه\u200cشنبه", "چهارشنبه", "پنجشنبه", "جمعه",
            )
            val compactDow = listOf("ش", "ی", "د", "س", "چ", "پ", "ج")
            dow.indices.forEach {
                addView(
                    TextView(context).apply {
                        text = compactDow[it]
                        contentDescription = dow[it]
                        gravity = Gravity.CENTER
                    },
                    cell(it, dp(32)),
                )
            }
            // days must line up with the grid order, because render maps list index i to a date by
            // column offset.
            days.clear()
            // Six weeks of day cells below the header row.
            repeat(42) {
                val day = MaterialButton(context).apply {
                    minimumWidth = 0
                    minimumHeight = dp(48)
                    elevation = 0f
                    stateListAnimator = null
                    strokeWidth = 0
                    cornerRadius = dp(8)
                    setPadding(0, 0, 0, 0)
                    insetTop = dp(2)
                    insetBottom = dp(2)
                    setOnClickListener {
                        // Only cells that render filled with a valid day carry an Int tag; others
                        // stop here. The year and month stay the same.
                        val dayNumber = tag as? Int ?: return@setOnClickListener
                        selected = JalaliDate(selected.year, selected.month, dayNumber)
                        render()
                    }
                }
                days += day
                addView(day, cell(it + 7, dp(48)))
            }
        }

        if (requireArguments().getBoolean(ARG_TIME)) {
            root += LinearLayout(context).apply {
                gravity = Gravity.CENTER
                // Forced left to right so the hour picker stays to the left of the minute picker
                // inside the right-to-left root.
                layoutDirection = View.LAYOUT_DIRECTION_LTR
                addView(
                    numberPicker(context, 23, hour, R.string.calendar_hour) { hour = it },
                    LinearLayout.LayoutParams(dp(84), dp(112)),
                )
                this += TextView(context).apply {
                    text = ":"
                    gravity = Gravity.CENTER
                }
                addView(
                    numberPicker(context, 59, minute, R.string.calendar_minute) { minute = it },
                    LinearLayout.LayoutParams(dp(84), dp(112)),
                )
            }
        }

        val listener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                val y = 1200 + year.selectedItemPosition
                val m = month.selectedItemPosition + 1
                // render's own setSelection calls land here too; this check makes them no-ops and
                // prevents a loop. The day is clamped, so day 31 becomes 30 when moving into a
                // 30-day month.
                if (y != selected.year || m != selected.month) {
                    val day = selected.day.coerceAtMost(
                        JalaliDate.monthLength(y, m),
                    )
                    selected = JalaliDate(y, m, day)
                    render()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Drawn before the listeners are attached, so the initial spinner positions don't go
        // through the change path.
        render()
        month.onItemSelectedListener = listener
        year.onItemSelectedListener = listener

        return MaterialAlertDialogBuilder(context)
            .setTitle(R.string.calendar_choose_date)
            .setBackgroundInsetStart(0)
            .setBackgroundInsetEnd(0)
            .setView(ScrollView(context).apply { addView(root) })
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _, _ ->
                val result = selected.toCalendar(template).apply {
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, minute)
                }
                parentFragmentManager.setFragmentResult(
                    requireArguments().getString(ARG_RESULT)!!,
                    bundleOf("date" to result),
                )
            }
            .create()
    }

    private fun arrowButton(context: Context, root: LinearLayout, icon: Int, description: Int, delta: Int) =
        ImageButton(context).apply {
            setImageResource(icon)
            // Tinted with colorOnSurface resolved from root's theme so the icon follows light and
            // dark themes.
            imageTintList = ColorStateList.valueOf(
                MaterialColors.getColor(root, com.dradalix.android.R.attr.colorOnSurface),
            )
            contentDescription = this@JalaliDatePickerDialog.getString(description)
            setBackgroundResource(android.R.drawable.list_selector_background)
            setOnClickListener {
                // delta is -1 or +1 from the callers; moveMonths handles the year wrap and render
                // updates both spinners.
                selected = selected.moveMonths(delta)
                render()
            }
        }

    private fun numberPicker(
        context: Context,
        max: Int,
        value: Int,
        description: Int,
        onChange: (Int) -> Unit,
    ) = NumberPicker(context).apply {
        minValue = 0
        maxValue = max
        this.value = value
        // Each value is shown in JalaliDate's digits and padded to two characters, so 5 is
        // displayed as two digits.
        setFormatter { JalaliDate.digits(it).padStart(2, '۰') }
        contentDescription = this@JalaliDatePickerDialog.getString(description)
        // Keeps the picker's inner text field from taking focus, so the soft keyboard does not
        // open.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        setOnValueChangedListener { _, _, newValue -> onChange(newValue) }
    }

    /**
     * Index 0 to 6 is the header row, and day cell i is placed at i + 7; for example, cell 10 goes
     * to index 17, which is row 2, column 3. A width of 0 with weight 1 gives each column an equal
     * share of the width.
     */
    private fun cell(index: Int, height: Int): GridLayout.LayoutParams =
        GridLayout.LayoutParams(GridLayout.spec(index / 7), GridLayout.spec(index % 7, 1f))
            .also {
                it.width = 0
                it.height = height
            }

    private fun render() {
        month.setSelection(selected.month - 1)
        year.setSelection(selected.year - 1200)
        selectedLabel.text = selected.label()
        val first = JalaliDate(selected.year, selected.month, 1)
        // Column of the first day in a Saturday-first week.
        val firstDow = (first.toGregorian().dayOfWeek.value + 1) % 7
        val count = JalaliDate.monthLength(selected.year, selected.month)
        days.forEachIndexed { i, day ->
            val dayNumber = i - firstDow + 1
            val visible = dayNumber in 1..count
            // INVISIBLE rather than GONE keeps the grid's six rows and seven columns fixed in
            // size.
            day.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            day.tag = if (visible) dayNumber else null
            day.text = JalaliDate.digits(dayNumber)
            day.contentDescription = if (visible) {
                JalaliDate(selected.year, selected.month, dayNumber).label()
            } else {
                null
            }
            day.isSelected = dayNumber == selected.day
            // The selected day uses onPrimary text on a primary background, and the other days
            // have a transparent background.
            day.setTextColor(
                MaterialColors.getColor(
                    day,
                    if (day.isSelected) {
                        com.dradalix.android.R.attr.colorOnPrimary
                    } else {
                        com.dradalix.android.R.attr.colorOnSurface
                    },
                ),
            )
            day.backgroundTintList = ColorStateList.valueOf(
                if (day.isSelected) {
                    MaterialColors.getColor(
                        day,
                        com.dradalix.android.R.attr.colorPrimary,
                    )
                } else {
                    android.graphics.Color.TRANSPARENT
                },
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The width is the screen width less 8dp, capped at 440dp; for example, at density 2 on a
        // 1080px screen, 1064 is capped to 880.
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels - dp(8)).coerceAtMost(dp(440)),
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read back in onCreate.
        outState.putInt("year", selected.year)
        outState.putInt("month", selected.month)
        outState.putInt("day", selected.day)
        outState.putInt("hour", hour)
        outState.putInt("minute", minute)
        super.onSaveInstanceState(outState)
    }

    /**
     * The result is truncated to whole pixels, so 8dp at density 2.625 gives 21.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    companion object {
        // Call once the owner's view exists, because the listener is tied to viewLifecycleOwner
        // and is removed when that view is destroyed. key serves as the result key and also as the
        // dialog's fragment tag.
        fun bind(
            owner: Fragment,
            key: String,
            initial: () -> Calendar,
            includeTime: Boolean = false,
            onSelected: (Calendar) -> Unit,
        ): () -> Unit {
            // Listens on childFragmentManager because the dialog is shown there and sends its
            // result through parentFragmentManager, which is that same manager.
            owner.childFragmentManager.setFragmentResultListener(
                key,
                owner.viewLifecycleOwner,
            ) { _, result ->
                BundleCompat.getSerializable(result, "date", Calendar::class.java)?.let(onSelected)
            }
            return {
                val manager = owner.childFragmentManager
                // Does nothing after state is saved, when show would throw, or while a dialog with
                // this tag is already open, which blocks duplicates from repeated taps.
                if (!manager.isStateSaved && manager.findFragmentByTag(key) == null) {
                    JalaliDatePickerDialog().apply {
                        arguments = bundleOf(
                            ARG_INITIAL to (initial().clone() as Calendar),
                            ARG_RESULT to key,
                            ARG_TIME to includeTime,
                        )
                    }.show(manager, key)
                }
            }
        }

        private const val ARG_INITIAL = "initial"
        private const val ARG_RESULT = "result"
        private const val ARG_TIME = "time"
    }
}
