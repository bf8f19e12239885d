package resolution

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * What a bean instance is resolved with: the scope it is looked up in and the parameters the
 * caller gave.
 */
class ResolutionContext(val scope: Scope, val parameters: ParametersHolder)
