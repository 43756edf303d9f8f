package ag

typealias b_2 = org.koin.core.qualifier.StringQualifier
typealias c_2 = org.koin.core.qualifier.TypeQualifier
