/*
 * Keeps the menu and orders last-update values as key/value Setting rows through the settings DAO.
 * Each setter reads the row for its key, or builds a new one with id 0, overwrites its value and
 * inserts it back. Getters return null when no row exists.
 */
package com.dradalix.android.repository

import com.dradalix.android.database.dao.SettingDao
import com.dradalix.android.model.local.Setting
import javax.inject.Inject

class SettingRepository @Inject constructor(private val settingDao: SettingDao) : BaseRepository {
    private val _menuLastUpdateKey = "MenuLastUpdateKey"
    private val _ordersLastUpdateKey = "OrdersLastUpdateKey"

    suspend fun getMenuLastUpdate(): String? {
        return settingDao.getSetting(_menuLastUpdateKey)?.value
    }

    suspend fun setMenuLastUpdate(date: String?) {
        // A new row already carries date, so the assignment below only changes an existing row.
        val setting = settingDao.getSetting(_menuLastUpdateKey) ?: Setting(
            0,
            _menuLastUpdateKey,
            date)
        setting.value = date
        settingDao.insert(setting)
    }

    suspend fun getOrdersLastUpdate(): String? {
        return settingDao.getSetting(_ordersLastUpdateKey)?.value
    }

    /**
     * Follows the same read, overwrite and insert steps as setMenuLastUpdate, but on the orders
     * key.
     */
    suspend fun setOrdersLastUpdate(date: String?) {
        val setting = settingDao.getSetting(_ordersLastUpdateKey) ?: Setting(
            0,
            _ordersLastUpdateKey,
            date)
        setting.value = date
        settingDao.insert(setting)
    }
}
