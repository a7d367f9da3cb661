package com.dradalix.android.utility

import com.dradalix.android.model.result.B2bActivity
import com.dradalix.android.model.result.B2bMembership

object B2bAccessState {
    /**
     * Returns the id of the server's activity. There is no local fallback id.
     */
    fun authoritativeActivityId(activity: B2bActivity?): String? = activity?.id

    /**
     * Only an activity that is active in this branch can be exited explicitly.
     */
    fun canExplicitlyExit(activity: B2bActivity?): Boolean = activity?.active_here == true

    /**
     * Branch names are optional and can repeat. A name is used as is while it
     * is unique, otherwise the branch id is added to tell the branches apart.
     */
    fun branchLabels(memberships: List<B2bMembership>): List<String> {
        // Names shared by several branches get the last six characters of the
        // branch id appended.
        val nameCounts = memberships.groupingBy { it.branch_name.orEmpty() }.eachCount()
        val firstPass = memberships.map { membership ->
            val name = membership.branch_name.orEmpty()
            // An empty or missing name counts as a name too, so two unnamed branches both get the
            // id suffix.
            if ((nameCounts[name] ?: 0) > 1) "$name · …${membership.branch_id.orEmpty().takeLast(6)}"
            else name
        }

        // Labels that still collide use the full branch id; anything left
        // after that gets a positional suffix so every label is unique.
        val labelCounts = firstPass.groupingBy { it }.eachCount()
        val seen = mutableSetOf<String>()
        return memberships.mapIndexed { index, membership ->
            var base = firstPass[index]
            if ((labelCounts[base] ?: 0) > 1) {
                // Two branches with one name and one id tail fall back to the full branch id here.
                base = "${membership.branch_name.orEmpty()} · ${membership.branch_id.orEmpty()}"
            }
            var label = base
            var suffix = 1
            // A failed add means the label is taken; a suffix like "3.1" is then added, using the
            // position and a counter, until it is unique.
            while (!seen.add(label)) label = "$base · ${index + 1}.${suffix++}"
            label
        }
    }

    /** Maps a label back to the membership at the same position. */
    fun membershipForLabel(
        memberships: List<B2bMembership>,
        labels: List<String>,
        label: String?,
    ): B2bMembership? {
        // Null or unknown labels give -1, which getOrNull turns into null; labels must be built
        // from this same list, in order.
        val labelIndex = label?.let(labels::indexOf) ?: -1
        return memberships.getOrNull(labelIndex)
    }
}
