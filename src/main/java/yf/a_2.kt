package yf

typealias a_2 = org.koin.core.module.Module
