/*
 * Exposes app-update lookups for this app's ID and version code as a cold flow. The flow emits
 * Loading, then either Success with the update list or Error with a message built by
 * ResponseHelper.
 */
package com.dradalix.android.service

import com.dradalix.android.model.UIState
import com.dradalix.android.model.result.AppUpdate
import com.dradalix.android.network.RestAPI
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.ResponseHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.CancellationException
import javax.inject.Inject

class AppService @Inject constructor(
    private val restAPI: RestAPI
) {

    fun getAppUpdates(): Flow<UIState<List<AppUpdate>>> = flow {
        try {
            emit(UIState.Loading())
            emit(restAPI.getAppUpdates(AppHelper.appID, AppHelper.versionCode).let {
                // Both checks are needed: a successful status with no body still becomes Error, so
                // the !! below is not reached with a null body.
                if (it.isSuccessful && it.body() != null) {
                    UIState.Success(it.body()!!.data)
                } else {
                    UIState.Error(
                        ResponseHelper.toErrorMessage(it)
                    )
                }
            })
        } catch (e: Exception) {
            // Rethrown so that cancelling the collector stops the flow rather than emitting an
            // Error.
            if (e is CancellationException) {
                throw e
            }
            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
        }
    }

}
