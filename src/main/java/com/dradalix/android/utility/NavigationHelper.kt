package com.dradalix.android.utility

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections

object NavigationHelper {
    fun NavController.navigateSafe(
        direction: NavDirections
    ) {
        // navigate() throws on an action the current destination and graph don't know; this checks
        // both first and otherwise does nothing.
        val action =
            currentDestination?.getAction(direction.actionId) ?: graph.getAction(direction.actionId)
        if (action != null)
            navigate(direction)
    }

    fun NavController.navigateSafe(
        @IdRes actionId: Int
    ) {
        val action = currentDestination?.getAction(actionId) ?: graph.getAction(actionId)
        if (action != null)
            navigate(actionId)
    }

    fun NavController.navigateSafe(
        @IdRes actionId: Int, args: Bundle?
    ) {
        val action = currentDestination?.getAction(actionId) ?: graph.getAction(actionId)
        if (action != null)
            navigate(actionId, args)
    }
}
