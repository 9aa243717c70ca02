// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin is not served): it
// initialises nothing and loads no ad; initialisation reports that the SDK is unavailable.
package com.inmobi.sdk;

/** Told when SDK initialisation has finished; error is null on success. */
public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
