// Stand-ins for Unity Ads SDK classes of com.unity3d.services.core.di (not served): the component
// marker and KoinModule, whose providers give plain objects, dispatchers, scopes and byte stores.
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.ads.topics.TopicsService
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.network.core.HttpClient
import com.unity3d.services.core.properties.ClientProperties
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

interface IServiceComponent

class KoinModule {
    /**
     * While ClientProperties.applicationContext is null, this throws IllegalStateException with
     * this message.
     */
    fun androidContext(): Context = checkNotNull(ClientProperties.applicationContext) { "Unity Ads has no application context" }
    fun mainDispatcher() = Dispatchers.Main
    fun defaultDispatcher() = Dispatchers.Default
    fun ioDispatcher() = Dispatchers.IO
    fun sdkDispatchers() = object : ISDKDispatchers {}
    fun sdkMetrics() = object : SDKMetricsSender {}
    fun publicApiJob(): Job = SupervisorJob()
    /**
     * The dispatchers argument is ignored, and the scope holds no dispatcher, so coroutines
     * launched in it run on Dispatchers.Default. The same holds for the four scopes below.
     */
    fun initCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job) = CoroutineScope(parentJob + errorHandler)
    fun loadCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job) = CoroutineScope(parentJob + errorHandler)
    fun showCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job) = CoroutineScope(parentJob + errorHandler)
    fun transactionCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job) = CoroutineScope(parentJob + errorHandler)
    fun getTokenCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job) = CoroutineScope(parentJob + errorHandler)

    /** A migration of the named store that finds nothing to migrate. */
    fun dataMigration(context: Context, name: String): DataMigration<ByteArray> = object : DataMigration<ByteArray> {
        override suspend fun shouldMigrate(currentData: ByteArray) = false
        override suspend fun migrate(currentData: ByteArray) = currentData
        override suspend fun cleanUp() {}
    }

    /** A byte store kept in the app's datastore folder under the given file name. */
    fun dataStore(context: Context, name: String): DataStore<ByteArray> = DataStoreFactory.create(
        serializer = object : Serializer<ByteArray> {
            // A store with no file yet reads as an empty array, and bytes are written and read
            // raw, with no encoding.
            override val defaultValue = ByteArray(0)
            override suspend fun readFrom(input: InputStream) = input.readBytes()
            override suspend fun writeTo(t: ByteArray, output: OutputStream) = output.write(t)
        },
        produceFile = { File(context.filesDir, "datastore/$name") },
    )

    fun byteStringDataSource(dataStore: DataStore<*>) = object : ByteStringDataSource {}
    fun gatewayCacheDataStore(dataStore: DataStore<*>) = byteStringDataSource(dataStore)
    fun measurementService(context: Context, dispatchers: ISDKDispatchers) = MeasurementsService()
    fun topicsService(context: Context, dispatchers: ISDKDispatchers) = TopicsService()
    fun provideHttpClient(
        configFileFromLocalStorage: ConfigFileFromLocalStorage,
        alternativeFlowReader: AlternativeFlowReader,
        dispatchers: ISDKDispatchers,
        sendDiagnosticEvent: SendDiagnosticEvent,
        context: Context,
    ) = object : HttpClient {}
}
