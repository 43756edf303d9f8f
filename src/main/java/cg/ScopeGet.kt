package cg

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Scope.get with the parameters first, as the definition lambdas call it. */
fun <T : Any> Scope.a(parameters: ParametersDefinition?, clazz: KClass<T>, qualifier: Qualifier?): T = get(clazz, qualifier, parameters)
