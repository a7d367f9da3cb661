/*
 * Inflates the app's layouts under Robolectric so resource and binding errors show up without a
 * device. everyBindingInflates lists the generated binding classes beside
 * ActivityMainBinding.class, calls each one's static inflate by reflection and gathers every
 * failure into a single message. rowsKeepTheirViewsInsideRightToLeft lays out chosen row and
 * dialog layouts right to left, at most 1080 px wide, and names each view that falls outside the
 * root. The last two tests create MainActivity to check its drawer and nav host, and inflate the
 * navigation graphs with a hand-built NavigatorProvider.
 */
package com.dradalix.android.ui

import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavGraphNavigator
import com.dradalix.android.R
import com.dradalix.android.databinding.ActivityMainBinding
import com.dradalix.android.databinding.ContentMainBinding
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Every layout behind a generated binding inflates under the app theme with each view its
 * binding binds, and the three navigation graphs load.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    /** An activity under the manifest's application theme. */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun everyBindingInflates() {
        // Lists the directory on disk that holds the binding class files and loads every class
        // whose name ends in Binding.
        val classes = File(ActivityMainBinding::class.java.getResource("ActivityMainBinding.class")!!.toURI()).parentFile
            .list { _, name -> name.endsWith("Binding.class") }!!
            .map { Class.forName("com.dradalix.android.databinding." + it.removeSuffix(".class")) }
        // Without this floor, a wrong directory would yield an empty list and the test would pass
        // vacuously.
        assertTrue(classes.size > 70)
        // The nav host in these two starts Hilt fragments, which need MainActivity (below).
        val hosts = setOf(ActivityMainBinding::class.java, ContentMainBinding::class.java)
        // Each binding maps to an error text or null, and mapNotNull keeps only the failures.
        val failed = (classes - hosts).mapNotNull { type ->
            try {
                // Data-binding layouts the mapper does not know come back null.
                type.getMethod("inflate", LayoutInflater::class.java).invoke(null, activity.layoutInflater)
                    .let { if (it == null) "${type.simpleName}: no binding" else null }
            } catch (e: InvocationTargetException) {
                "${type.simpleName}: ${e.targetException}"
            }
        }
        // Comparing the joined text with "" puts every failing binding in the assertion message at
        // once.
        assertEquals("", failed.joinToString("\n"))
    }

    /** Right to left, each row's views (filled with text) lie within the row's width. */
    @Test
    fun rowsKeepTheirViewsInsideRightToLeft() {
        val layouts = listOf(R.layout.row_breadcrumb, R.layout.row_path, R.layout.row_ingredient_category, R.layout.row_ingredient,
            R.layout.row_opening_hour, R.layout.row_payment, R.layout.dialog_add_order_row, R.layout.dialog_pin_code)
        val outside = layouts.flatMap { layout ->
            val root = activity.layoutInflater.inflate(layout, null).apply { layoutDirection = View.LAYOUT_DIRECTION_RTL }
            // Depth-first list of a view followed by all of its descendants.
            fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
            // Empty TextViews get "12:00" so they have a real width; an empty text could hide an
            // overflow.
            views(root).filterIsInstance<TextView>().filter { it.text.isEmpty() }.forEach { it.text = "12:00" }
            // AT_MOST 1080 caps the root's width, while UNSPECIFIED lets its height grow to
            // whatever it needs.
            root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            // Only visible views with an id are checked, because the report names each view by its
            // resource entry name.
            views(root).filter { it.id != View.NO_ID && it.visibility == View.VISIBLE }.mapNotNull { v ->
                var left = v.left
                var p = v.parent as? View
                // Adds each parent's left up to the root to get the view's x in root coordinates;
                // a view at left 20 inside a parent at 1000 lies at 1020, so 100 px of width
                // overflows a 1080-wide root.
                while (p != null && p !== root) { left += p.left; p = p.parent as? View }
                if (left < 0 || left + v.width > root.width) activity.resources.getResourceEntryName(v.id) + " in " + activity.resources.getResourceEntryName(layout) else null
            }
        }
        assertEquals(emptyList<String>(), outside)
    }

    @Test
    fun mainLayoutHasDrawerAndNavHost() {
        // Created only, not started, so the check covers what onCreate builds.
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // The drawer holds the navigation view with its menu.
        assertSame(main.binding.drawerLayout, main.binding.navView.parent)
        assertNotNull(main.binding.navView.menu.findItem(R.id.nav_logout))
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.splash_navigation, navHost.navController.graph.id)
    }

    @Test
    fun navigationGraphsLoad() {
        // Registers graph and fragment navigators, enough for NavInflater to build the graphs'
        // destinations.
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.nav_host_fragment))
        }
        val inflater = NavInflater(activity, provider)
        val splash = inflater.inflate(R.navigation.splash_navigation)
        assertEquals(R.id.nav_splash, splash.startDestinationId)
        assertEquals(R.id.nav_login_request, inflater.inflate(R.navigation.auth_navigation).startDestinationId)
        assertEquals(R.id.nav_home, inflater.inflate(R.navigation.main_navigation).startDestinationId)
        // The included graphs are nested in the root graph.
        assertTrue(splash.findNode(R.id.auth_navigation) != null && splash.findNode(R.id.main_navigation) != null)
    }
}
