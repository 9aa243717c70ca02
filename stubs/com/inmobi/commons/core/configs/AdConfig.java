// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin is not served): it
// initialises nothing and loads no ad; initialisation reports that the SDK is unavailable.
package com.inmobi.commons.core.configs;

/** The ad configuration the SDK would fetch; there is none. */
public class AdConfig {
}
