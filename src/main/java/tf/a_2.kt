package tf

typealias a_2 = org.koin.core.component.KoinScopeComponent
