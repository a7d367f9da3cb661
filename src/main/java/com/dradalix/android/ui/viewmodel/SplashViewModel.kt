/*
 * Drives the splash screen's startup check and publishes its outcome as LiveData that goes from
 * Loading to Success or Error. doInitialization first rejects a stored user whose role fails
 * StaffRolePolicy for AppHelper.type and clears the login data. When offline, it tries to continue
 * from the cached branch. Otherwise it runs a full sync, falls back to the cached branch if the
 * sync fails, and then refreshes the profile with the same role check. restoreCachedBranch reads
 * the caches on the IO dispatcher and sets BranchModule.branch only when menu data exists.
 */
package com.dradalix.android.ui.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.DataState
import com.dradalix.android.model.UIState
import com.dradalix.android.model.result.AppUpdate
import com.dradalix.android.repository.BranchRepository
import com.dradalix.android.repository.MenuRepository
import com.dradalix.android.service.AppService
import com.dradalix.android.service.AuthService
import com.dradalix.android.service.SyncService
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.AppPreferences
import com.dradalix.android.utility.NetworkHelper
import com.dradalix.android.utility.ResponseHelper
import com.dradalix.android.utility.StaffRolePolicy
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SplashViewModel @Inject constructor(
    private val authService: AuthService,
    private val syncService: SyncService,
    private val appService: AppService,
    private val preferences: AppPreferences,
    private val branchRepository: BranchRepository,
    private val menuRepository: MenuRepository,
    @param:ApplicationContext private val context: Context
) : ViewModel() {

    private val _initialization = MutableLiveData<UIState<String>>()
    /**
     * Keeps the running startup job, so a call to doInitialization while it is active returns at
     * once instead of starting a second sync.
     */
    private var initializationJob: Job? = null

    val initialization: LiveData<UIState<String>>
        get() = _initialization

    fun doInitialization() {
        if (initializationJob?.isActive == true) {
            return
        }

        initializationJob = viewModelScope.launch {
            try {
                _initialization.value = UIState.Loading()
                // role is a non-null error message only when a user is stored and the policy
                // rejects it; with no stored user the check is skipped.
                val role = preferences.userData?.let {
                    StaffRolePolicy.errorMessage(it, AppHelper.type)
                }
                if (role != null) {
                    preferences.setLoginData(null)
                    _initialization.value = UIState.Error(role)
                    return@launch
                }
                // Offline: continue with the cached branch if one can be restored
                if (!NetworkHelper.isInternetAvailable(context)) {
                    // If the restore fails while offline, control falls through to syncAll rather
                    // than returning, so the sync result decides the state.
                    if (restoreCachedBranch()) {
                        _initialization.value = UIState.Success("")
                        return@launch
                    }
                }

                // syncAll yields a success flag and an error message; syncError is shown only if
                // the cached branch can't be restored either.
                val (syncSuccess, syncError) = syncService.syncAll()
                if (!syncSuccess) {
                    val restored = restoreCachedBranch()
                    _initialization.value = if (restored) {
                        UIState.Success("")
                    } else {
                        UIState.Error(syncError)
                    }
                    return@launch
                }

                when (val profile = authService.getProfile()) {
                    is DataState.Success -> {
                        val roleError = StaffRolePolicy.errorMessage(profile.data, AppHelper.type)
                        if (roleError != null) {
                            preferences.setLoginData(null)
                            _initialization.value = UIState.Error(roleError)
                        } else {
                            // Only a profile that passes the role check is saved.
                            preferences.setUserData(profile.data)
                            _initialization.value = UIState.Success("")
                        }
                    }
                    is DataState.Error -> _initialization.value = UIState.Error(profile.message)
                }
            } catch (exception: CancellationException) {
                // Cancellation is rethrown so that a cleared ViewModel stops the job instead of
                // the generic catch below reporting it as an Error.
                throw exception
            } catch (exception: Exception) {
                _initialization.value = UIState.Error(ResponseHelper.toErrorMessage(exception))
            }
        }
    }

    private suspend fun restoreCachedBranch(): Boolean {
        return withContext(Dispatchers.IO) {
            val branch = branchRepository.getCached()
            // A restore needs both a logged-in session and a cached branch; if either is missing
            // it returns false without touching BranchModule.
            if (!preferences.isLogin() || branch == null) {
                return@withContext false
            }

            val hasMenu = menuRepository.isNotEmpty()
            // With a cached branch but an empty menu, BranchModule.branch stays unchanged and
            // false is returned, so callers treat the restore as failed.
            if (hasMenu) {
                BranchModule.branch = branch
            }
            hasMenu
        }
    }

    /**
     * Returns the service flow as is; the caller collects it.
     */
    fun doUpdate(): Flow<UIState<List<AppUpdate>>> = appService.getAppUpdates()
}
