/*
 * Keeps four untyped fields, config, firebase, database and readiness, whose contents are set by
 * whichever constructor built the object. Every method casts them to the types its own constructor
 * stored, so each method only works on an instance from the matching constructor, and a mismatched
 * cast fails. The Room constructor serves insert, delete and deleteAll, the Provider constructor
 * serves get, the coroutine constructor serves enqueue, and the metadata constructor builds a
 * glyph tree. The two permission checks cache their answers in database and firebase, which the
 * getInstance singleton, built with 0, leaves null until the first check.
 */
package app.messaging

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import androidx.constraintlayout.solver.SolverVariable
import androidx.core.util.Pools.SimplePool
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.actor.ActorLoop
import app.constants.Defaults
import app.core.Processor
import app.glyphs.GlyphNode
import app.model.EmptyModel
import app.remote.RemoteSource
import app.room.CopyOpenHelper
import app.storage.Record
import app.storage.RecordAdapter
import app.storage.RecordQuery
import app.values.IntQuad
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicInteger

// Holds four values whose meaning depends on the constructor used
class SharedState : SupportSQLiteOpenHelper.Factory, Factory<Any> {

    @JvmField
    var config: Any? = null

    @JvmField
    var firebase: Any? = null

    @JvmField
    var database: Any? = null

    @JvmField
    var readiness: Any? = null

    constructor() {
        firebase = ArrayList<Any?>()
        database = ArrayList<Any?>()
        readiness = Defaults.DEFAULT
        config = EmptyModel
    }

    /**
     * get() reads each of these four fields as a Provider.
     */
    constructor(config: Provider<*>?, firebase: Provider<*>?, database: Provider<*>?, readiness: Provider<*>?) {
        this.config = config
        this.firebase = firebase
        this.database = database
        this.readiness = readiness
    }

    /**
     * Sets up a message queue. config holds the scope that runs the consumer, firebase holds the
     * consumer, database holds an unbounded channel, and readiness holds a counter of sends.
     */
    constructor(scope: CoroutineScope, onComplete: ((Throwable?) -> Unit)?, consumer: (suspend (Any?) -> Unit)?) {
        this.config = scope
        this.firebase = consumer
        database = Channel<Any?>(Channel.UNLIMITED)
        readiness = AtomicInteger(0)
        val job = (this.config as CoroutineScope).coroutineContext.get(Job)
        if (job != null) {
            // When the scope ends, the callback runs and the queue closes; messages still queued
            // are dropped.
            job.invokeOnCompletion { cause ->
                onComplete?.invoke(cause)
                (database as Channel<*>).close(cause)
            }
        }
    }

    /**
     * insert uses firebase as the insertion adapter. delete and deleteAll use the two RecordQuery
     * statements held in database and readiness.
     */
    constructor(db: RoomDatabase) {
        this.config = db
        firebase = RecordAdapter(db)
        database = RecordQuery(db, 0)
        readiness = RecordQuery(db, 1)
    }

    constructor(source: RemoteSource?, processor: Processor?, executor: ScheduledExecutorService?) {
        // readiness becomes an empty set backed by a ConcurrentHashMap, so it can be changed from
        // several threads.
        readiness = Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>())
        this.config = source
        this.firebase = processor
        this.database = executor
    }

    constructor(typeface: Typeface?, metadata: MetadataList?) {
        this.readiness = typeface
        this.config = metadata
        database = GlyphNode(1024)
        // entry count read from the metadata vector; an absent vector counts 0
        val count: Int = (this.config as MetadataList).listLength()
        // The array holds two chars per entry, because Character.toChars writes one char, or two
        // for a code point above the 16-bit range. For example, entry 3 starts at index 6.
        firebase = CharArray(count * 2)
        val entries = this.config as MetadataList
        val entryCount: Int = entries.listLength()
        for (index in 0 until entryCount) {
            val entry = entries.list(index)
            Character.toChars(
                entry.id(),
                firebase as CharArray,
                index * 2
            )
            // An entry with no code points throws IllegalArgumentException before it is added.
            // Otherwise its codepoints from 0 to length minus 1 go into the tree.
            androidx.core.util.Preconditions.checkArgument(entry.codepointsLength() > 0, "invalid metadata codepoint length")
            (database as GlyphNode).put(entry, 0, entry.codepointsLength() - 1)
        }
    }

    constructor(i: Int) {
        // Values other than 1, 2 and 7 set only readiness, to an empty ArrayDeque. 1 leaves all
        // four fields null, and 2 fills three pools of 256 and an array of 32 solver variables.
        if (i != 1) {
            if (i != 2) {
                if (i != 7) {
                    config = null
                    firebase = null
                    database = null
                    readiness = ArrayDeque<Any>()
                } else {
                    firebase = null
                    database = ArrayList<Any?>()
                    readiness = null
                    config = ""
                }
            } else {
                config = SimplePool<Any>(256)
                firebase = SimplePool<Any>(256)
                database = SimplePool<Any>(256)
                readiness = arrayOfNulls<SolverVariable>(32)
            }
        }
    }

    companion object {
        @JvmField
        var INSTANCE: SharedState? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): SharedState {
            // The method is synchronized, so concurrent first calls still create only one
            // instance.
            if (INSTANCE == null) {
                INSTANCE = SharedState(0)
            }
            return INSTANCE!!
        }
    }

    /**
     * Every field must hold an Int or null, and any other value fails the cast.
     */
    fun build(): IntQuad {
        return IntQuad(
            config as kotlin.Int?,
            firebase as kotlin.Int?,
            database as kotlin.Int?,
            readiness as kotlin.Int?
        );
    }

    fun delete(key: String?) {
        (config as RoomDatabase).assertNotMainThread()
        // The statement is borrowed from the shared statement and given back in finally, even when
        // the delete throws. A null key is bound as SQL NULL.
        val statement = (database as SharedSQLiteStatement).acquire()
        if (key == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, key)
        }
        (config as RoomDatabase).beginTransaction()
        try {
            // The transaction is marked successful only after the update returns, so a failure
            // ends it without committing.
            statement.executeUpdateDelete()
            (config as RoomDatabase).setTransactionSuccessful()
        } finally {
            (config as RoomDatabase).endTransaction()
            (database as SharedSQLiteStatement).release(statement)
        }
    }

    fun deleteAll() {
        (config as RoomDatabase).assertNotMainThread()
        // Follows the same pattern as delete, using the statement in readiness with no parameter
        // bound.
        val statement = (readiness as SharedSQLiteStatement).acquire()
        (config as RoomDatabase).beginTransaction()
        try {
            statement.executeUpdateDelete()
            (config as RoomDatabase).setTransactionSuccessful()
        } finally {
            (config as RoomDatabase).endTransaction()
            (readiness as SharedSQLiteStatement).release(statement)
        }
    }

    /**
     * Passes config, firebase and database on to CopyOpenHelper and wraps the helper made by the
     * Factory held in readiness. The version comes from the callback in helperConfig.
     */
    override fun create(helperConfig: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return CopyOpenHelper(
            helperConfig.context,
            config as String?,
            firebase as File?,
            database as Callable<*>?,
            helperConfig.callback.version,
            (readiness as SupportSQLiteOpenHelper.Factory).create(helperConfig)
        )
    }

    fun hasNetworkStatePermission(context: Context): Boolean {
        // The answer is computed once and cached in database, where 0 is
        // PackageManager.PERMISSION_GRANTED. The debug message is checked again on every call
        // while the permission is missing.
        if ((database as Boolean?) == null) {
            database = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        }
        if (!(database as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }

        return database as Boolean
    }

    fun hasWakeLockPermission(context: Context): Boolean {
        // Uses the same caching as the network check, stored in firebase.
        if ((firebase as Boolean?) == null) {
            firebase = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
        }
        if (!(firebase as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }

        return firebase as Boolean
    }

    override fun get(): Any {
        // Resolves the four providers in order and hands the executor, event store, work scheduler
        // and synchronization guard to the WorkInitializer factory.
        val executor = (config as Provider<*>).get() as Executor
        val backends = (firebase as Provider<*>).get() as EventStore
        val planner = (database as Provider<*>).get() as WorkScheduler
        val guard = (readiness as Provider<*>).get() as SynchronizationGuard
        return WorkInitializer_Factory.newInstance(executor, backends, planner, guard)
    }

    fun insert(record: Record?) {
        (config as RoomDatabase).assertNotMainThread()
        (config as RoomDatabase).beginTransaction()
        // The insert runs inside a transaction that commits only if the adapter call returns.
        try {
            (firebase as EntityInsertionAdapter<Record?>).insert(record)
            (config as RoomDatabase).setTransactionSuccessful()
        } finally {
            (config as RoomDatabase).endTransaction()
        }
    }

    fun enqueue(message: Any?) {
        // trySend never waits on an unlimited channel. A closed channel rethrows its close cause,
        // or ClosedSendChannelException when it was closed without one, and any other failure
        // fails check with IllegalStateException.
        val result = (database as Channel<Any?>).trySend(message)
        if (result.isClosed) {
            throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
        }
        check(result.isSuccess)
        // the first queued message starts the consumer loop
        if ((readiness as AtomicInteger).getAndIncrement() == 0) {
            (config as CoroutineScope).launch(block = ActorLoop(this))
        }
    }

}
