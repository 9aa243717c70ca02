package A1

/** FontsContractCompat.FontRequestCallback */
typealias v_2 = androidx.core.provider.FontsContractCompat.FontRequestCallback
