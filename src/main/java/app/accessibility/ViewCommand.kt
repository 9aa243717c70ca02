/*
 * Gives short names to AndroidX's accessibility action types.
 */
package app.accessibility

/** An accessibility action of a view and its arguments. */
typealias ViewCommand = androidx.core.view.accessibility.AccessibilityViewCommand
/**
 * The arguments that an accessibility action receives.
 */
typealias ViewCommandArguments = androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
