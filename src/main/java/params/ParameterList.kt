package params

/** The parameters given to a Koin definition. */
typealias ParameterList = org.koin.core.parameter.ParametersHolder
