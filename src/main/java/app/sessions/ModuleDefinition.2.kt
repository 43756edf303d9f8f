package app.sessions

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import app.preferences.MutablePreferences
import app.preferences.PreferenceKey
import builtins.BuiltinSerializers
import com.bumptech.glide.e_2
import com.google.android.gms.common.util.ProcessUtils
import context.ContextElement
import coroutines.Dispatcher
import coroutines.ExecutorDispatcher
import defaults.EmptyValue
import definitions.CorruptionException
import descriptors.ClassSerialDescriptorBuilder
import json.JsonElement
import json.LazyDescriptor
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.z_2
import modules.ModuleBuilder
import providers.DescriptorSuppliers
import reflect.ClassKey
import registry.ClassLookup
import serialization.Serializer
import text.Quoting

/**
 * One function object shared by several callbacks; [index] selects which callback runs.
 */
class ModuleDefinition(
  @JvmField val index: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  /**
   * The index picks the branch, and the argument is cast to that branch's type, so a mismatched
   * argument throws ClassCastException. Index 14, and any index not listed, falls through to
   * defineModule.
   */
  override operator fun invoke(p1: Any?): Any? = when (index) {
    0 -> { p1 as Context;
      EmptyValue
    }
    1 -> formatEntry(p1 as Map.Entry<*, *>)
    2 -> onCorruption(p1 as CorruptionException)
    3 -> onCorruption(p1 as CorruptionException)
    4 -> (p1 as ContextElement) as? Dispatcher
    5 -> (p1 as ContextElement) as? ExecutorDispatcher
    6 -> p1
    // The throwable is dropped and null is returned.
    7 -> { p1 as Throwable;
      null
    }

    8 -> resolveClass(p1 as ClassKey<*>)
    9 -> resolveClass(p1 as ClassKey<*>)
    10 -> buildDescriptor(p1 as ClassSerialDescriptorBuilder)
    11 -> buildDescriptor(p1 as ClassSerialDescriptorBuilder)
    12 -> formatEntry(p1 as Map.Entry<*, *>)
    13 -> ClassLookup.find(p1 as ClassKey<*>)
    else -> {
       defineModule(p1 as ModuleBuilder); Unit
    }
  }

  /** Logs the corrupted store and replaces it with empty preferences. */
  fun onCorruption(ex: CorruptionException): MutablePreferences {
    val sdk = Build.VERSION.SDK_INT
    // Process.myProcessName needs API 33 and Application.getProcessName needs API 28. Older
    // devices, or a null result, fall back to ProcessUtils and then to an empty name.
    val processName: String = if (sdk >= 33) {
      Process.myProcessName()
    } else {
      (if (sdk >= 28) Application.getProcessName() else null) ?: ProcessUtils.getMyProcessName() ?: ""
    }
    // Index 2 logs as the sessions store. Every other index, including 3, logs as the settings
    // store.
    return when (index) {
      2 -> {
        Log.w("FirebaseSessionsRepo", "CorruptionException in sessions DataStore in $processName.", ex)
        MutablePreferences(true)
      }
      else -> {
        Log.w("SessionsSettings", "CorruptionException in settings DataStore in $processName.", ex)
        MutablePreferences(true)
      }
    }
  }

  fun resolveClass(type: ClassKey<*>): Serializer<*>? = when (index) {
    // Index 8 returns the lookup result unchanged. The other branch passes a non-null result
    // through z_2.t, and null stays null.
    8 -> e_2.q(type) ?: BuiltinSerializers.byClass[type] as Serializer<*>?
    else -> (e_2.q(type) ?: BuiltinSerializers.byClass[type] as Serializer<*>?)?.let { z_2.t(it) }
  }

  fun formatEntry(entry: Map.Entry<*, *>): String = when (index) {
    // A key named "theme" with value 3 gives "  theme = 3".
    1 -> "  ${(entry.key as PreferenceKey<*>).name} = ${entry.value}"
    else -> {
      val key = entry.key as String
      val value = entry.value as JsonElement
      // The key is written through Quoting.printQuoted, followed by ':' and the value with no
      // spaces.
      StringBuilder().apply { Quoting.printQuoted(this, key); append(':'); append(value) }.toString()
    }
  }

  fun buildDescriptor(builder: ClassSerialDescriptorBuilder) {
    when (index) {
      // Index 10 adds no elements.
      10 -> {}
      else -> {
        // Each element's index is its position here, so reordering these calls changes the
        // indices.
        builder.element("JsonPrimitive", LazyDescriptor(DescriptorSuppliers.JSON_PRIMITIVE))
        builder.element("JsonNull", LazyDescriptor(DescriptorSuppliers.JSON_NULL))
        builder.element("JsonLiteral", LazyDescriptor(DescriptorSuppliers.JSON_LITERAL))
        builder.element("JsonObject", LazyDescriptor(DescriptorSuppliers.JSON_OBJECT))
        builder.element("JsonArray", LazyDescriptor(DescriptorSuppliers.JSON_ARRAY))
      }
    }
  }

  companion object {
    @JvmField
    val SETTINGS_CORRUPTION_HANDLER = ModuleDefinition(3)

    @JvmField
    val CLASS_SERIALIZER = ModuleDefinition(8)

    @JvmField
    val NULLABLE_CLASS_SERIALIZER = ModuleDefinition(9)

    @JvmField
    val EMPTY_DESCRIPTOR_BUILDER = ModuleDefinition(10)

    @JvmField
    val JSON_ENTRY_FORMATTER = ModuleDefinition(12)

    @JvmField
    val MODULE = ModuleDefinition(14)
  }
}
