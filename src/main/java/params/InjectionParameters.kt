package params

/** Koin's injection parameters. */
typealias InjectionParameters = org.koin.core.parameter.ParametersHolder
