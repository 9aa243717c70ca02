/*
 * Lists the three outcomes the ad start-up reports, where NONE lets ads show.
 */
package app.ads

/** What the ad start-up told the splash: ads may show, the user is Pro, or consent rules them out. */
enum class AdBlockReason {
    NONE,
    IS_PRO,
    CANNOT_SHOW_ADS,
}
