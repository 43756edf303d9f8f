package wf

typealias a_2<T> = org.koin.core.instance.FactoryInstanceFactory<T>
typealias b_2 = org.koin.core.instance.InstanceFactory<*>
typealias c_2<T> = org.koin.core.instance.ScopedInstanceFactory<T>
