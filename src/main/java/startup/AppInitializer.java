/*
 * Process-wide singleton that finds androidx Startup initializers listed in manifest metadata and
 * runs them. Each initializer's dependencies run depth-first before its own create. Each result is
 * cached in mInitialized, so every class's create runs at most once. A set of classes still in
 * progress along the current path detects cycles. Every failure reaches the caller as a
 * StartupException.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.alvador.xlsx.viewer.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile AppInitializer sInstance;
    public static final Object sLock = new Object();
    public final Context mContext;
    public final HashMap mInitialized;
    public final HashSet mDiscovered = new HashSet();

    public AppInitializer(Context context) {
        // Only the application context is kept, so the singleton does not hold a shorter-lived
        // context.
        context = context.getApplicationContext();
        this.mContext = context;
        this.mInitialized = new HashMap();
    }

    /**
     * The first caller's context builds the instance, and the contexts of later calls are ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public final void discoverInitializers(Bundle metadata) {
        // A metadata key counts only when its value equals this resource string.
        String startup = this.mContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet initializing = new HashSet();
                Iterator<String> iterator = metadata.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // A key whose value is absent or not this string is skipped, and the default
                    // of null never equals the marker.
                    if (startup.equals(metadata.getString(key, null))) {
                        Class component = Class.forName(key);
                        // A class that does not implement Initializer is skipped without error.
                        if (Initializer.class.isAssignableFrom(component)) {
                            this.mDiscovered.add(component);
                        }
                    }
                }
                // All keys are scanned before any initializer runs; mDiscovered persists across
                // calls, but classes already run take the cached path.
                for (Object discovered : this.mDiscovered) {
                    doInitialize((Class) discovered, initializing);
                }
            }
            catch (ClassNotFoundException classNotFoundException) {
                // A key naming no class aborts discovery as StartupException.
                throw new StartupException(classNotFoundException);
            }
        }
    }

    /**
     * initializing holds the classes on the current call path. For example, if A depends on B and
     * B on A, the order is A added, then B added, then A found again, and that throws.
     */
    public final Object doInitialize(Class component, HashSet initializing) {
        boolean tracing = androidx.tracing.Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(component.getSimpleName());
            }
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }
            Object result;
            if (!this.mInitialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // Each initializer needs an accessible no-argument constructor, or
                    // instantiation fails and is wrapped.
                    Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Object dependency : dependencies) {
                            Class dependencyClass = (Class) dependency;
                            if (!this.mInitialized.containsKey(dependencyClass)) {
                                // Recursion shares the same initializing set, which is how a cycle
                                // through any depth is seen.
                                doInitialize(dependencyClass, initializing);
                            }
                        }
                    }
                    // create runs after all dependencies, so their results are already cached in
                    // mInitialized.
                    result = initializer.create(this.mContext);
                    // Leaving the in-progress set once finished lets later paths reach the class
                    // through the cache instead of as a cycle.
                    initializing.remove(component);
                    this.mInitialized.put(component, result);
                }
                catch (Throwable throwable) {
                    // Any failure, including a cycle found in a dependency, reaches the caller
                    // wrapped in StartupException.
                    throw new StartupException(throwable);
                }
            } else {
                result = this.mInitialized.get(component);
            }
            return result;
        }
        finally {
            Trace.endSection();
        }
    }
}
