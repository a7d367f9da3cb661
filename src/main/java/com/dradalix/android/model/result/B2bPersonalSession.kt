/*
 * Bundles a personal_token and expires_at with the identity, memberships and active_activity;
 * memberships is non-null and defaults to an empty list.
 */
package com.dradalix.android.model.result

data class B2bPersonalSession(
    val personal_token: String? = null,
    val expires_at: String? = null,
    val identity: B2bIdentity? = null,
    val memberships: List<B2bMembership> = emptyList(),
    val active_activity: B2bActivity? = null
)
