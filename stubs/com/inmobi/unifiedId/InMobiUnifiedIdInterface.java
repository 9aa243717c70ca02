// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin is not served): it
// initialises nothing and loads no ad; initialisation reports that the SDK is unavailable.
package com.inmobi.unifiedId;

import org.json.JSONObject;

/** Told the unified ids once fetched (or the error). */
public interface InMobiUnifiedIdInterface {
    void onFetchCompleted(JSONObject response, Error error);
}
