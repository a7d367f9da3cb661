package com.dradalix.android.utility

/**
 * Pure decision for a pending (unconfirmed) payment draft meeting a fresher log.
 *
 * @param latest value of the newest log, or null if unknown.
 * @param baseline value the draft started from, or null if unknown.
 */
fun paymentDraftDecision(
    draftPresent: Boolean,
    newDraft: Boolean,
    draft: String?,
    baseline: String?,
    latest: String?
): PaymentDraftDecision {
    if (!draftPresent) return PaymentDraftDecision(preserve = false, conflict = false)
    if (newDraft) return PaymentDraftDecision(preserve = true, conflict = false)
    // With no latest value agreement cannot be checked, so the draft is kept and flagged.
    if (latest == null) return PaymentDraftDecision(preserve = true, conflict = true)
    if (baseline == null) {
        val differs = draft != latest
        return PaymentDraftDecision(preserve = differs, conflict = differs)
    }
    // An unedited draft adds nothing over the log and is dropped.
    if (draft == baseline) return PaymentDraftDecision(preserve = false, conflict = false)
    // An edited draft is kept; it conflicts only if the log also moved off the baseline.
    return PaymentDraftDecision(preserve = true, conflict = latest != baseline)
}
