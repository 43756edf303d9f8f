/*
 * Java-side helpers for building Koin modules, which can call members Koin marks internal because
 * Java can reach them while Kotlin code outside Koin cannot. singleFactory and scopedModule index
 * a factory under its primary type. mapWithQualifier then files the factory under an explicit key
 * and yields the next definition's qualifier. createdAtStart and scopes give Kotlin callers in
 * this package the module flags they cannot read directly.
 */
package app.sessions;

import java.util.HashMap;
import java.util.HashSet;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.ScopeDSL;

/** The steps of Koin's single/scoped DSL that defineModule calls one by one. */
public final class ModuleRegistration {
    /** The root scope's qualifier, the one every top-level definition belongs to (Koin keeps it internal to Kotlin). */
    public static StringQualifier rootScopeQualifier() {
        return ScopeRegistry.Companion.getRootScopeQualifier();
    }

    /** A single-instance factory for the definition, indexed under its primary type. */
    public static <T> SingleInstanceFactory<T> singleFactory(BeanDefinition<T> definition, Module module) {
        // Indexing right after creation makes the definition resolvable by its primary type.
        SingleInstanceFactory<T> factory = new SingleInstanceFactory<>(definition);
        module.indexPrimaryType(factory);
        return factory;
    }

    /** Stores the factory under the key and gives the qualifier of the next definition. */
    public static Qualifier mapWithQualifier(HashMap<String, InstanceFactory<?>> mappings, String key, InstanceFactory<?> factory, String next) {
        // HashMap.put replaces any factory already under the same key, so a duplicate key keeps
        // only the last definition.
        mappings.put(key, factory);
        return new StringQualifier(next);
    }

    /**
     * Scoped definitions go into the mappings exactly as singles do.
     */
    public static Qualifier mapScopedWithQualifier(HashMap<String, InstanceFactory<?>> mappings, String key, InstanceFactory<?> factory, String next) {
        return mapWithQualifier(mappings, key, factory, next);
    }

    /** Indexes a scoped factory in the scope's module and gives that module (name: the argument checked). */
    public static Module scopedModule(ScopeDSL scope, InstanceFactory<?> factory, String name) {
        // Throws NullPointerException with name as its message when the scope has no module.
        Module module = java.util.Objects.requireNonNull(scope.getModule(), name);
        module.indexPrimaryType(factory);
        return module;
    }

    /** Whether the module creates all its singletons at start (Koin keeps the flag internal to Kotlin). */
    static boolean createdAtStart(Module module) {
        return module.get_createdAtStart();
    }

    /** The scope qualifiers the module declares (internal to Kotlin callers). */
    static HashSet<Qualifier> scopes(Module module) {
        return module.getScopes();
    }
}
