package state

/** The splash screen's first-run state: [data] is set once the default rules were imported. */
class SplashState(val data: Any?)
