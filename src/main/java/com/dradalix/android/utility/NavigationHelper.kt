/*
 * Guards navigation calls: each overload looks up the action id on the current destination, then
 * on the graph for global actions, and navigates only when one of them is found.
 */
package com.dradalix.android.utility

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections

object NavigationHelper {
    fun navigateSafe(
        navController: NavController, direction: NavDirections
    ) {
        val action =
            navController.currentDestination?.getAction(direction.actionId) ?: navController.graph.getAction(direction.actionId)
        // Skipping here avoids the IllegalArgumentException that NavController throws for an
        // unknown action, for example when the current destination has already changed.
        if (action != null)
            navController.navigate(direction)
    }

    fun navigateSafe(
        navController: NavController, @IdRes actionId: Int
    ) {
        val action = navController.currentDestination?.getAction(actionId) ?: navController.graph.getAction(actionId)
        if (action != null)
            navController.navigate(actionId)
    }

    fun navigateSafe(
        navController: NavController, @IdRes actionId: Int, args: Bundle?
    ) {
        val action = navController.currentDestination?.getAction(actionId) ?: navController.graph.getAction(actionId)
        if (action != null)
            navController.navigate(actionId, args)
    }
}
