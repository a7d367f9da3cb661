/*
 * Syncs the menu from the server into the local repository. It fetches only changes since a stored
 * cursor when it can, and the full menu otherwise. A per-instance mutex serializes syncs, and each
 * call returns a success flag paired with an error message that is empty on success.
 */
package com.dradalix.android.service

import com.dradalix.android.model.result.MenuResponse
import com.dradalix.android.network.RestAPI
import com.dradalix.android.repository.MenuRepository
import com.dradalix.android.repository.SettingRepository
import com.dradalix.android.utility.ResponseHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.cancellation.CancellationException

class MenuService @Inject constructor(
    private val restAPI: RestAPI,
    private val settingRepository: SettingRepository,
    private val menuRepository: MenuRepository
) {
    private val syncMutex = Mutex()

    /**
     * withLock suspends concurrent callers until the running sync ends rather than dropping them.
     */
    suspend fun syncMenu(): Pair<Boolean, String> = syncMutex.withLock {
        withContext(Dispatchers.IO) {
            try {
                val lastUpdate = settingRepository.getMenuLastUpdate()
                // Incremental sync only when local data exists and the cursor is a UTC timestamp
                val cursor = if (menuRepository.isNotEmpty() && lastUpdate?.endsWith("Z") == true) {
                    lastUpdate
                } else {
                    null
                }
                val response = restAPI.getMenu(cursor)
                if (response.isSuccessful && response.body() != null) {
                    val data = response.body()!!.data as MenuResponse
                    // The second argument is true exactly when the request was sent without a
                    // cursor.
                    menuRepository.applyMenu(data.toLocalMenu(), cursor == null)
                    // The body's synced_at takes precedence over the header. A missing value, or
                    // one not ending in Z, is stored as null, which the check above treats as
                    // having no cursor.
                    settingRepository.setMenuLastUpdate(
                        (data.synced_at ?: response.headers()["X-CityPOS-Sync-Cursor"])
                            ?.takeIf { it.endsWith("Z") },
                    )
                    return@withContext (true to "")
                }
                return@withContext (false to ResponseHelper.toErrorMessage(response))
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // Any non-cancellation failure, including one thrown while parsing the body,
                // becomes a false result with a message built from the exception.
                return@withContext (false to ResponseHelper.toErrorMessage(error))
            }
        }
    }
}
