/*
 * Turns an index into one construction, mostly a single call on the held KoinModule, with any
 * arguments looked up in the Scope first. Stores and data sources come in pairs that share a file
 * name: the store is built from the Context, and the data source from the DataStore found under
 * that name as its qualifier.
 */
package eg

import android.content.Context
import cg.a
import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.core.device.VolumeChangeMonitor
import com.unity3d.services.core.di.KoinModule
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.misc.JsonStorage
import kotlin.jvm.internal.Lambda
import pd.j2_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineExceptionHandler
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.datastore.core.DataStore

// Definition lambdas backed by the SDK module: the scopes, the public job, the store migrations,
// the byte stores and their data sources, the context and main dispatcher, and the token, volume
// and JSON storages. The index picks which one runs.
class KoinModuleDefinitions(@JvmField val module: KoinModule, @JvmField val index: Int) : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (index) {
        // Indexes 0 and 1 fetch the same three arguments (the dispatchers, the handler qualified
        // "sdk" and the job qualified "public_job") and differ only in the module factory they
        // call.
        0 -> module.transactionCoroutineScope(dispatchers(scope), errorHandler(scope), publicJob(scope))
        1 -> module.getTokenCoroutineScope(dispatchers(scope), errorHandler(scope), publicJob(scope))
        2 -> module.publicApiJob()
        // Three migrations that differ only in the name string; each gets the Context from the
        // scope.
        3 -> module.dataMigration(scope.a(null, Context::class, null), "unityads-installinfo")
        4 -> module.dataMigration(scope.a(null, Context::class, null), "supersonic_shared_preferen")
        5 -> module.dataMigration(scope.a(null, Context::class, null), "default-migration")
        // Index 6, like 20 and 24 later, builds a store without a matching data source in this
        // class.
        6 -> store(scope, "gateway_cache.pb")
        7 -> store(scope, "privacy.pb")
        // Index 8 asks for the DataStore qualified "privacy.pb", the same name index 7 builds its
        // store under.
        8 -> dataSource(scope, "privacy.pb")
        9 -> store(scope, "privacy_fsm.pb")
        10 -> module.androidContext()
        11 -> dataSource(scope, "privacy_fsm.pb")
        12 -> store(scope, "native_configuration.pb")
        13 -> dataSource(scope, "native_configuration.pb")
        14 -> store(scope, "idfi.pb")
        15 -> dataSource(scope, "idfi.pb")
        16 -> store(scope, "auid.pb")
        17 -> dataSource(scope, "auid.pb")
        18 -> store(scope, "glinfo.pb")
        19 -> dataSource(scope, "glinfo.pb")
        20 -> store(scope, "universal_request.pb")
        21 -> module.mainDispatcher()
        22 -> store(scope, "iap_transaction.pb")
        23 -> dataSource(scope, "iap_transaction.pb")
        24 -> store(scope, "webview_config.pb")
        25 -> AsyncTokenStorage()
        26 -> VolumeChangeMonitor()
        // Two indexes, and a separate JsonStorage object on every call; index 29 and any other
        // value fall through to j2_2.
        27, 28 -> JsonStorage()
        else -> j2_2()
    }

    private fun dispatchers(scope: Scope) = scope.a(null, ISDKDispatchers::class, null)
    private fun errorHandler(scope: Scope) = scope.a(null, CoroutineExceptionHandler::class, StringQualifier("sdk"))
    private fun publicJob(scope: Scope) = scope.a(null, Job::class, StringQualifier("public_job"))

    /** The byte store kept in the named file. */
    private fun store(scope: Scope, name: String) = module.dataStore(scope.a(null, Context::class, null), name)

    /** The data source over the byte store registered under the same name. */
    private fun dataSource(scope: Scope, name: String) = module.byteStringDataSource(scope.a(null, DataStore::class, StringQualifier(name)))
}
