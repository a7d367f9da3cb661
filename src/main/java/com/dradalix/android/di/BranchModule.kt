/*
 * Holds the current Branch in one lazily created instance behind the companion and republishes
 * every change through LiveData. Check isInitialized before reading branch, because the getter
 * throws IllegalArgumentException while unset.
 */
package com.dradalix.android.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dradalix.android.model.result.Branch

class BranchModule private constructor() {

    private var _branch: Branch? = null
    private val _branchObserver = MutableLiveData<Branch?>()

    private fun hasBranch(): Boolean = _branch != null

    companion object {
        private var module: BranchModule? = null
        private val instance get() = if (module == null) BranchModule().also { module = it } else module!!

        fun isInitialized() = instance.hasBranch()

        var branch: Branch
            get() = requireNotNull(instance._branch) { "Branch session is not initialized" }
            set(value) {
                instance._branch = value
                // postValue delivers on the main thread later, so rapid successive sets or resets
                // may reach observers only as the last value.
                instance._branchObserver.postValue(instance._branch)
            }

        val branchObserver: LiveData<Branch?> get() = instance._branchObserver

        fun reset() {
            instance._branch = null
            instance._branchObserver.postValue(instance._branch)
        }
    }

}
