/*
 * Carries the same identity, memberships and active_activity fields as B2bPersonalSession, without
 * its token or expiry.
 */
package com.dradalix.android.model.result

data class B2bPersonalSessionSnapshot(
    val identity: B2bIdentity? = null,
    val memberships: List<B2bMembership> = emptyList(),
    val active_activity: B2bActivity? = null
)
