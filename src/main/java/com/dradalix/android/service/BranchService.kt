/*
 * Fetches branch data from the API and saves it through BranchRepository. It reports the outcome
 * as a pair of a success flag and an error message.
 */
package com.dradalix.android.service

import com.dradalix.android.network.RestAPI
import com.dradalix.android.repository.BranchRepository
import com.dradalix.android.utility.ResponseHelper
import java.util.concurrent.CancellationException
import javax.inject.Inject

class BranchService @Inject constructor(
    private val restAPI: RestAPI,
    private val branchRepository: BranchRepository
) {

    suspend fun syncBranch(): Pair<Boolean, String> {
        return try {
            restAPI.getBranch().let {
                if (it.isSuccessful && it.body() != null) {
                    branchRepository.insert(it.body()!!.data)
                    // Success carries an empty message; only failures fill the second value.
                    Pair(true, "")
                } else {
                    Pair(false, ResponseHelper.toErrorMessage(it))
                }
            }
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a failed
            // sync.
            if (e is CancellationException) {
                throw e
            }
            Pair(false, ResponseHelper.toErrorMessage(e))
        }
    }

}
