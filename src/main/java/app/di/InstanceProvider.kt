package app.di

typealias InstanceProvider<T> = org.koin.core.instance.InstanceFactory<T>
