/*
 * Builds SDK infrastructure objects for dependency definitions by calling factory methods on the
 * KoinModule held in the module field. There is one SdkModuleDefinitions object per definition,
 * with its index fixed at construction. invoke dispatches on that index. Some cases call the
 * module with no arguments, others first take their inputs from the scope with scope.a and cast
 * them. The dispatcher and coroutine-scope cases go through createDispatcher and
 * createCoroutineScope, which switch on the same index again.
 */
package app.di.definitions

import android.content.Context
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.di.KoinModule
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import cg.a
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineExceptionHandler
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.datastore.core.DataStore

// Definition lambdas backed by the SDK module; the index picks which one runs.
class SdkModuleDefinitions(@JvmField val module: KoinModule, @JvmField val index: Int) : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {

    /**
     * Only index 2 yields the default dispatcher. Index 5, and any other index that reaches this
     * method, gets the IO dispatcher.
     */
    fun createDispatcher(scope: Scope, params: ParametersHolder): CoroutineDispatcher {
        when (index) {
            2 -> return module.defaultDispatcher()
            else -> return module.ioDispatcher()
        }
    }

    /**
     * Index 8 builds the init scope and index 9 the load scope. Index 10, and any other index that
     * reaches here, builds the show scope. All three take the same inputs in the same order: the
     * ISDKDispatchers, the CoroutineExceptionHandler qualified "sdk", and the Job qualified
     * "public_job". A qualifier change must be made in all three branches.
     */
    fun createCoroutineScope(scope: Scope, params: ParametersHolder): CoroutineScope {
        when (index) {
            8 -> {
                val dispatchers = scope.a(null, ISDKDispatchers::class, null) as ISDKDispatchers
                val parentContext = scope.a(null, CoroutineExceptionHandler::class, StringQualifier("sdk")) as CoroutineExceptionHandler
                val parentJob = scope.a(null, Job::class, StringQualifier("public_job")) as Job
                return module.initCoroutineScope(dispatchers, parentContext, parentJob)
            }
            9 -> {
                val dispatchers = scope.a(null, ISDKDispatchers::class, null) as ISDKDispatchers
                val parentContext = scope.a(null, CoroutineExceptionHandler::class, StringQualifier("sdk")) as CoroutineExceptionHandler
                val parentJob = scope.a(null, Job::class, StringQualifier("public_job")) as Job
                return module.loadCoroutineScope(dispatchers, parentContext, parentJob)
            }
            else -> {
                val dispatchers = scope.a(null, ISDKDispatchers::class, null) as ISDKDispatchers
                val parentContext = scope.a(null, CoroutineExceptionHandler::class, StringQualifier("sdk")) as CoroutineExceptionHandler
                val parentJob = scope.a(null, Job::class, StringQualifier("public_job")) as Job
                return module.showCoroutineScope(dispatchers, parentContext, parentJob)
            }
        }
    }

    /**
     * Index 0 needs the DataStore qualified "gateway_cache.pb". Indices 1 and 3 take a Context
     * plus the dispatchers. Index 4 gathers five inputs in the order provideHttpClient expects.
     * Indices 6 and 7 need nothing from the scope. Example: index 5 goes to createDispatcher,
     * which finds no match for 2 and returns ioDispatcher().
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        when (index) {
            0 -> {
                // The star-projected cast accepts a DataStore of any element type, so the element
                // type is not checked here.
                val store = scope.a(null, DataStore::class, StringQualifier("gateway_cache.pb")) as DataStore<*>
                return module.gatewayCacheDataStore(store)
            }
            1 -> {
                val context = scope.a(null, Context::class, null) as Context
                val dispatchers = scope.a(null, ISDKDispatchers::class, null) as ISDKDispatchers
                return module.measurementService(context, dispatchers)
            }
            5 -> return createDispatcher(scope, params)
            2 -> return createDispatcher(scope, params)
            3 -> {
                val context = scope.a(null, Context::class, null) as Context
                val dispatchers = scope.a(null, ISDKDispatchers::class, null) as ISDKDispatchers
                return module.topicsService(context, dispatchers)
            }
            4 -> {
                val configFile = scope.a(null, ConfigFileFromLocalStorage::class, null) as ConfigFileFromLocalStorage
                val altReader = scope.a(null, AlternativeFlowReader::class, null) as AlternativeFlowReader
                val dispatchers = scope.a(null, ISDKDispatchers::class, null) as ISDKDispatchers
                val sendDiagEvent = scope.a(null, SendDiagnosticEvent::class, null) as SendDiagnosticEvent
                val context = scope.a(null, Context::class, null) as Context
                return module.provideHttpClient(configFile, altReader, dispatchers, sendDiagEvent, context)
            }
            6 -> {
                return module.sdkDispatchers()
            }
            7 -> {
                return module.sdkMetrics()
            }
            // Indices 8 and 9, and every unlisted value including 10 and out-of-range ones, route
            // to createCoroutineScope. That method's own branches decide which scope results.
            8 -> return createCoroutineScope(scope, params)
            9 -> return createCoroutineScope(scope, params)
            else -> return createCoroutineScope(scope, params)
        }
    }
}
