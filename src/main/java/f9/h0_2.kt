package f9

typealias h0_2 = org.koin.dsl.ScopeDSL
