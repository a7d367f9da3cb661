/*
 * Wraps the branch DAO: it exposes the stored branch as live data or as a one-off read, and on
 * insert it also copies the branch into BranchModule's shared branch field.
 */
package com.dradalix.android.repository

import androidx.lifecycle.LiveData
import com.dradalix.android.database.dao.BranchDao
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.result.Branch
import javax.inject.Inject

class BranchRepository @Inject constructor(private val branchDao: BranchDao) : BaseRepository {
    val live: LiveData<Branch> get() = branchDao.live

    suspend fun getSingle(): Branch {
        return branchDao.getSingle()
    }

    /**
     * Unlike getSingle, whose result is non-null, this may return null.
     */
    suspend fun getCached(): Branch? {
        return branchDao.getSingleOrNull()
    }

    suspend fun insert(branch: Branch) {
        branchDao.insert(branch)

        // Reading the current branch may fail if none has been set yet
        try {
            // Assigns only when the value differs by equals, which skips a redundant write.
            if (branch != BranchModule.branch) {
                BranchModule.branch = branch
            }
        } catch (e: Exception) {
            // Assigns anyway when reading threw, so insert always leaves the shared field holding
            // the new branch.
            BranchModule.branch = branch
        }
    }
}
