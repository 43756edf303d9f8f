package ye

typealias y_2 = kotlinx.coroutines.CoroutineDispatcher
typealias c0_2 = kotlinx.coroutines.CoroutineScope
typealias e1_2 = kotlinx.coroutines.Job
typealias a0_2 = kotlinx.coroutines.CoroutineExceptionHandler
