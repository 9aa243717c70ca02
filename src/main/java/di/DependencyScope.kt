package di

/** A Koin scope definitions resolve from. */
typealias DependencyScope = org.koin.core.scope.Scope
