/*
 * Persists login, b2b session, printer and pin-unlock state in one private SharedPreferences file.
 * Login data and the printer list are stored as JSON strings through JsonHelper and decoded on
 * every read, so each read reflects the last committed write. Every write uses commit, which
 * writes synchronously. Two clear methods split the session: clearBusinessSession removes the
 * login data and pin time, while clearPersonalSession removes the token, the activity id and the
 * pin time. clearAllData removes only the login data and the printers.
 */
package com.dradalix.android.utility

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.dradalix.android.model.local.Printer
import com.dradalix.android.model.result.Login
import com.dradalix.android.model.result.User
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppPreferences @Inject constructor(context: Context) {

    private val _sessionKey = "SessionManager"
    private val _loginDataKey = "LoginKey"
    private val _personalTokenKey = "B2bPersonalTokenKey"
    private val _activeActivityIdKey = "B2bActiveActivityIdKey"
    private val _b2bCacheCleanupPendingKey = "B2bCacheCleanupPendingKey"
    private val _printersKey = "PrintersKey"
    private val _pinCodeKey = "PinCodeKey"

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(_sessionKey, Context.MODE_PRIVATE)

    /**
     * Decoded again on each access and null when the key was never set or has been removed;
     * userData and isLogin both derive from it.
     */
    val loginData: Login?
        get() = sharedPreferences.getString(_loginDataKey, null)?.let {
            JsonHelper.fromJson(it, Login::class.java)
        }

    /**
     * Passing null writes a null string, which SharedPreferences treats as removing the key, so
     * isLogin then returns false.
     */
    fun setLoginData(login: Login?) {
        sharedPreferences.edit(commit = true) {
            putString(_loginDataKey, login?.let { JsonHelper.toJson(it) })
        }
    }

    val userData: User?
        get() = loginData?.user

    /**
     * Rewrites the login only when a token is already stored and user is not null; it keeps the
     * current token and replaces the user. In any other case nothing changes.
     */
    fun setUserData(user: User?) {
        loginData?.token?.let { currentToken ->
            if (user != null) {
                sharedPreferences.edit(commit = true) {
                    putString(
                        _loginDataKey, JsonHelper.toJson(
                            Login(
                                currentToken,
                                user
                            )
                        )
                    )
                }
            }
        }
    }

    fun isLogin(): Boolean = loginData != null

    /**
     * Token of the personal (b2b) session, kept apart from [loginData].
     * See [clearBusinessSession].
     */
    fun getPersonalToken(): String? = sharedPreferences.getString(_personalTokenKey, null)

    /**
     * A null value removes the key.
     */
    fun setPersonalToken(value: String?) {
        sharedPreferences.edit().putString(_personalTokenKey, value).commit()
    }

    /**
     * The id of the activity the user is currently working in.
     * [clearBusinessSession] does not touch it.
     */
    val activeActivityId: String?
        get() = sharedPreferences.getString(_activeActivityIdKey, null)

    fun setActiveActivityId(value: String?) {
        sharedPreferences.edit().putString(_activeActivityIdKey, value).commit()
    }

    /** Whether a b2b cache cleanup is still pending. */
    val b2bCacheCleanupPending: Boolean
        get() = sharedPreferences.getBoolean(_b2bCacheCleanupPendingKey, false)

    fun setB2bCacheCleanupPending(value: Boolean) {
        sharedPreferences.edit().putBoolean(_b2bCacheCleanupPendingKey, value).commit()
    }

    /**
     * The business-API session only (login data + pin code). The personal
     * (b2b) token and [activeActivityId] are left untouched.
     */
    fun clearBusinessSession() {
        // Removing the pin key makes isPinCodeRequired fall back to its default time.
        sharedPreferences.edit().remove(_loginDataKey).remove(_pinCodeKey).commit()
    }

    /**
     * Removes the personal token, the active activity id and the pin code.
     */
    fun clearPersonalSession() {
        sharedPreferences.edit().remove(_personalTokenKey).remove(_activeActivityIdKey).remove(_pinCodeKey).commit()
    }

    fun getPrinters(): List<Printer>? {
        val type = object : TypeToken<List<Printer>>() {}.type
        return sharedPreferences.getString(_printersKey, null)?.let {
            JsonHelper.fromJson(it, type)
        }
    }

    fun setPrinters(value: List<Printer>?) {
        sharedPreferences.edit(commit = true) {
            putString(_printersKey, value?.let { JsonHelper.toJson(value) })
        }
    }

    /**
     * Duplicates are skipped using Printer equality. When no list is stored, the early return
     * saves a new list holding just this printer.
     */
    fun addPrinter(printer: Printer) {
        val printers = getPrinters()?.toMutableList()?.apply {
            if (!contains(printer)) add(printer)
        } ?: return setPrinters(mutableListOf(printer))
        setPrinters(printers)
    }

    fun removePrinter(printer: Printer) {
        // When no list is stored, printers is null and the key stays empty.
        val printers = getPrinters()?.toMutableList()?.apply { remove(printer) }
        setPrinters(printers)
    }

    fun updateSelectedPrinters(selectedPrinters: List<Printer>) {
        // Sets the isSelected flag on each stored printer according to whether it is in
        // selectedPrinters, using equality, and then saves the list. When no list is stored, an
        // empty list is written.
        val updatedPrinters = getPrinters()?.map {
            it.isSelected = selectedPrinters.contains(it)
            it
        } ?: emptyList()
        setPrinters(updatedPrinters)
    }

    /**
     * Returns true when DatetimeHelper.pastSeconds reports more than 2 since the stored unlock
     * time. When no time is stored, the default from getDatetime(-1) is measured instead.
     */
    fun isPinCodeRequired(): Boolean {
            val lastPinCodeTime = sharedPreferences.getString(
                _pinCodeKey,
                DatetimeHelper.getDatetime(-1)
            )
            return DatetimeHelper.pastSeconds(lastPinCodeTime) > 2
        }

    fun setLastPinCodeUnlockTime() {
        sharedPreferences.edit(commit = true) {
            // Storing the current time resets the check that isPinCodeRequired makes.
            putString(_pinCodeKey, DatetimeHelper.getDatetime())
        }
    }

    /**
     * The personal token, the active activity id, the pin time and the cleanup flag are left in
     * place.
     */
    fun clearAllData() {
        sharedPreferences.edit(commit = true) {
            remove(_loginDataKey)
            remove(_printersKey)
        }
    }

}
