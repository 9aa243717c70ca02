package components

import org.koin.core.component.KoinComponent

/** A component that reads the app preferences from Koin (DependencyProvider kind 22). */
interface PreferenceComponent : KoinComponent
