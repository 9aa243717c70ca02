// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin is not served): it
// initialises nothing and loads no ad; initialisation reports that the SDK is unavailable.
package com.inmobi.unifiedId;

/** User data given to the unified-id service. */
public class InMobiUserDataModel {
}
