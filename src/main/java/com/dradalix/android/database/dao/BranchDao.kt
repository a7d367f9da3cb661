/*
 * Room DAO over BranchTable used as a single-row store. The three queries all read whichever row
 * LIMIT 1 returns: as observable LiveData, as a non-null suspend call, or as a nullable one.
 * insert replaces any row that conflicts on the key.
 */
package com.dradalix.android.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dradalix.android.model.result.Branch

@Dao
interface BranchDao {

    @get:Query("SELECT * FROM BranchTable LIMIT 1")
    val live: LiveData<Branch>

    @Query("SELECT * FROM BranchTable LIMIT 1")
    suspend fun getSingle(): Branch

    @Query("SELECT * FROM BranchTable LIMIT 1")
    suspend fun getSingleOrNull(): Branch?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(branch: Branch)

}
