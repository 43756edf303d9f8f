/*
 * Loads the Koin module filled by ModuleDefinition.MODULE_14 and checks its bindings. These cover
 * named dispatchers, scopes carrying SDKErrorHandler, singletons resolved once, factories built
 * anew, qualified variants of request policies, caches and rule use cases, and functions scoped to
 * the ad viewer. The second half calls the other ModuleDefinition callbacks directly: entry
 * formatters, corruption handlers, coroutine-context lookups, serializer lookups and descriptor
 * builders. Each test gets a fresh Koin from withModule.
 */
package app.sessions

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.preferencesOf
import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.core.data.datasource.AndroidLocalCacheDataSource
import com.unity3d.ads.core.data.datasource.AndroidRemoteCacheDataSource
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.repository.AndroidSessionRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdRequestPolicy
import com.unity3d.ads.core.domain.GetInitRequestPolicy
import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.InitializeAndroidBoldSDK
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.privacy.DeveloperConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.LegacyUserConsentFlattenerRulesUseCase
import com.unity3d.services.SDKErrorHandler
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeSDK
import com.unity3d.services.core.properties.ClientProperties
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModuleDefinitionTest {

    /**
     * Sets the application context on ClientProperties before the module is built. Closing Koin in
     * finally keeps one test's singletons out of the next test.
     */
    private fun <T> withModule(block: org.koin.core.Koin.() -> T): T {
        ClientProperties.applicationContext = RuntimeEnvironment.getApplication()
        val module = Module()
        ModuleDefinition.MODULE_14(module)
        val koin = koinApplication { modules(module) }.koin
        try { return koin.block() } finally { koin.close() }
    }

    @Test
    fun moduleResolvesDispatchersScopesAndSingletonsOnce() = withModule {
        // Each named dispatcher must be the matching Dispatchers instance itself.
        assertSame(Dispatchers.Main, get<CoroutineDispatcher>(named("main_dispatcher")))
        assertSame(Dispatchers.Default, get<CoroutineDispatcher>(named("default_dispatcher")))
        assertSame(Dispatchers.IO, get<CoroutineDispatcher>(named("io_dispatcher")))
        assertSame(get<ISDKDispatchers>(), get<ISDKDispatchers>())
        // Each scope name is a factory, so every get builds a new scope, and each scope must have
        // SDKErrorHandler as its exception handler.
        for (name in listOf("init_scope", "load_scope", "show_scope", "transaction_scope", "get_token_scope")) {
            val scope = get<CoroutineScope>(named(name))
            assertNotSame(scope, get<CoroutineScope>(named(name)))
            assertTrue(name, scope.coroutineContext[CoroutineExceptionHandler] is SDKErrorHandler)
        }
        val session = get<SessionRepository>()
        assertTrue(session is AndroidSessionRepository)
        assertSame(session, get<SessionRepository>())
        // One object is bound under two types. The lifecycle data source is also the
        // LifecycleEventObserver, and the token storage is also the service component.
        assertSame(get<LifecycleDataSource>(), get<androidx.lifecycle.LifecycleEventObserver>())
        assertSame(get<com.unity3d.services.ads.token.TokenStorage>(), get<com.unity3d.services.core.di.IServiceComponent>())
        val sdk = get<InitializeSDK>()
        assertSame(sdk, get<InitializeSDK>())
        assertSame(get<InitializeAndroidBoldSDK>(), get<InitializeAndroidBoldSDK>())
        // LegacyLoadUseCase is a factory, so two gets give two objects. The named byte-string
        // source is a single instance for its name.
        assertNotSame(get<LegacyLoadUseCase>(), get<LegacyLoadUseCase>())
        assertSame(get<ByteStringDataSource>(named("gateway_cache.pb")), get<ByteStringDataSource>(named("gateway_cache.pb")))
    }

    @Test
    fun eachQualifierLandsOnTheDefinitionAfterItsMappingCall() = withModule {
        // Each qualifier must resolve to the implementation declared with it.
        assertTrue(get<GetRequestPolicy>(named("ad_req")) is GetAdRequestPolicy)
        assertTrue(get<GetRequestPolicy>(named("init_req")) is GetInitRequestPolicy)
        assertTrue(get<GetRequestPolicy>(named("op_event_req")) is GetOperativeEventRequestPolicy)
        assertTrue(get<GetRequestPolicy>(named("other_req")) is GetOtherRequestPolicy)
        assertTrue(get<CacheDataSource>(named("local")) is AndroidLocalCacheDataSource)
        assertTrue(get<CacheDataSource>(named("remote")) is AndroidRemoteCacheDataSource)
        assertTrue(get<FlattenerRulesUseCase>(named("dev_consent_privacy_rules")) is DeveloperConsentFlattenerRulesUseCase)
        assertTrue(get<FlattenerRulesUseCase>(named("legacy_privacy_rules")) is LegacyUserConsentFlattenerRulesUseCase)
        // Different file names give distinct byte-string sources.
        assertNotSame(get<ByteStringDataSource>(named("privacy.pb")), get<ByteStringDataSource>(named("privacy_fsm.pb")))
        // The exposed functions live in a scope tied to HandleInvocationsFromAdViewer. Resolving
        // every listed name there shows each one is declared.
        val adViewer = createScope("viewer", TypeQualifier(HandleInvocationsFromAdViewer::class))
        val api = "com.unity3d.services."
        for (name in listOf("core.api.Storage.read", "core.api.Storage.write", "core.api.DeviceInfo.getConnectionType",
                "ads.api.AdViewer.getPrivacyAllowedPii", "ads.api.AdViewer.omidGetData")) {
            adViewer.get<ExposedFunction>(named(api + name))
        }
        val read = adViewer.get<ExposedFunction>(named(api + "core.api.Storage.read"))
        // Within one scope a name resolves to one instance, and a different name resolves to a
        // different function.
        assertSame(read, adViewer.get<ExposedFunction>(named(api + "core.api.Storage.read")))
        assertNotSame(read, adViewer.get<ExposedFunction>(named(api + "core.api.Storage.write")))
        // The root scope cannot resolve a scoped function, so getOrNull returns null.
        assertTrue(getOrNull<ExposedFunction>(named(api + "core.api.Storage.read")) == null)
    }

    @Test
    fun storeCallbacksFormatAndRecover() {
        val entry = preferencesOf(intPreferencesKey("theme") to 3).asMap().entries.first()
        // MODULE_1 writes an entry as two spaces, the key name, " = " and the value.
        assertEquals("  theme = 3", ModuleDefinition.MODULE_1(entry))
        // The key is quoted with its inner quote escaped, so a"b becomes "a\"b", followed by a
        // colon and the JSON value 1.
        assertEquals("\"a\\\"b\":1", ModuleDefinition.JSON_ENTRY_FORMATTER(mapOf("a\"b" to JsonPrimitive(1)).entries.first()))
        // Both corruption handlers replace an unreadable store with empty preferences.
        for (handler in listOf(ModuleDefinition.MODULE_2, ModuleDefinition.SETTINGS_CORRUPTION_HANDLER)) {
            assertEquals(emptyMap<Preferences.Key<*>, Any>(), (handler(CorruptionException("bad")) as Preferences).asMap())
        }
        // Given the application context, MODULE_0 returns an empty list.
        assertEquals(emptyList<Any>(), ModuleDefinition.MODULE_0(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun contextAndSerializerCallbacks() {
        val executor = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        // MODULE_4 returns the element when it is a dispatcher and null for a Job.
        // ModuleDefinition(5) keeps only executor-backed dispatchers, so Unconfined gives null.
        assertSame(Dispatchers.IO, ModuleDefinition.MODULE_4(Dispatchers.IO))
        assertNull(ModuleDefinition.MODULE_4(Job()))
        assertSame(executor, ModuleDefinition(5)(executor))
        assertNull(ModuleDefinition(5)(Dispatchers.Unconfined))
        // Closing the dispatcher shuts down the single-thread executor behind it.
        executor.close()
        // MODULE_7 maps an exception to null.
        assertNull(ModuleDefinition.MODULE_7(IllegalStateException()))
        // CLASS_SERIALIZER returns the built-in serializer for a class, and
        // NULLABLE_CLASS_SERIALIZER returns its nullable form. Both give null for a class without
        // one, such as Thread.
        assertSame(String.serializer(), ModuleDefinition.CLASS_SERIALIZER(String::class))
        assertTrue((ModuleDefinition.NULLABLE_CLASS_SERIALIZER(String::class) as kotlinx.serialization.KSerializer<*>).descriptor.isNullable)
        assertNull(ModuleDefinition.CLASS_SERIALIZER(Thread::class))
        assertNull(ModuleDefinition.NULLABLE_CLASS_SERIALIZER(Thread::class))
        // Builds a class descriptor, lets the callback at the given index add its elements, and
        // returns the element names.
        val names = { index: Int ->
            buildClassSerialDescriptor("d") { ModuleDefinition(index)(this as ClassSerialDescriptorBuilder) }.elementNames.toList()
        }
        // Index 10 adds no elements. Index 11 adds the five JSON element kinds in the listed
        // order.
        assertEquals(emptyList<String>(), names(10))
        assertEquals(listOf("JsonPrimitive", "JsonNull", "JsonLiteral", "JsonObject", "JsonArray"), names(11))
    }
}
