/*
 * Tests several roles of SharedState, each picked by the constructor used. The roles are a
 * coroutine actor that passes queued messages to a consumer, a DAO over the WorkProgress table, a
 * permission checker, a repository that builds a code-point array and a glyph trie from metadata,
 * and a provider of a WorkInitializer. ProgressDb and ProgressDb_Impl give Room an in-memory
 * database with the single table the DAO uses.
 */
package app.messaging

import android.Manifest
import android.app.Application
import androidx.emoji2.text.flatbuffer.FlatBufferBuilder
import androidx.emoji2.text.flatbuffer.MetadataItem
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.glyphs.GlyphNode
import app.storage.Record
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.CancellationException
import javax.inject.Provider

/**
 * Room finds the implementation class by appending _Impl to this class's name, so the two names
 * must stay paired.
 */
abstract class ProgressDb : RoomDatabase()

// Room's generated implementation, written by hand: one WorkProgress table.
class ProgressDb_Impl : ProgressDb() {
    /**
     * The schema is at version 1, and onCreate makes work_spec_id the primary key. onUpgrade is
     * empty because the in-memory database here is always created fresh.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) =
                    db.execSQL("CREATE TABLE WorkProgress (work_spec_id TEXT PRIMARY KEY, progress BLOB)")
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build())

    /**
     * The tracker is told about WorkProgress, so Room can report changes to that table.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, "WorkProgress")
    override fun clearAllTables() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedStateTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun actorHandsMessagesToTheConsumerInOrderUntilItsScopeEnds() = runBlocking {
        // The actor gets its own scope, so cancelling it ends the actor without cancelling
        // runBlocking's coroutine.
        val scope = CoroutineScope(Dispatchers.Default + Job())
        val seen = Channel<Any?>(Channel.UNLIMITED)
        var completedWith: Throwable? = null
        // The arguments are the scope, a completion callback that records its cause, and a
        // consumer that forwards each message to seen.
        val actor = SharedState(scope, { completedWith = it }, { seen.send(it) })
        (1..3).forEach { actor.enqueue(it) }
        // Three receives must yield 1, 2 and 3 in enqueue order within 5 seconds.
        withTimeout(5000) { assertEquals(listOf(1, 2, 3), List(3) { seen.receive() }) }
        scope.cancel()
        // Joining waits until the actor has finished, so the completion callback has run before
        // its cause is checked. After the scope ends, enqueue throws CancellationException.
        scope.coroutineContext[Job]!!.join()
        assertTrue(completedWith is CancellationException)
        assertThrows(CancellationException::class.java) { actor.enqueue(4) }
        // runBlocking returns its last expression. Ending with Unit keeps the test's return type
        // Unit, which JUnit requires.
        Unit
    }

    @Test
    fun progressRowsAreInsertedAndDeleted() {
        val db = Room.inMemoryDatabaseBuilder(context, ProgressDb::class.java).allowMainThreadQueries().build()
        val dao = SharedState(db)
        // Three rows are inserted, then "a" is deleted. Deleting with a null id removes nothing,
        // so b and c remain.
        listOf("a", "b", "c").forEach { dao.insert(Record(it, byteArrayOf(1))) }
        dao.delete("a")
        dao.delete(null)
        // Reads ids from the table directly, sorted by the first column, without going through the
        // DAO.
        fun ids() = db.query("SELECT work_spec_id FROM WorkProgress ORDER BY 1", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        assertEquals(listOf("b", "c"), ids())
        dao.deleteAll()
        assertEquals(emptyList<String>(), ids())
    }

    @Test
    fun permissionChecksAreTakenOnceAndCached() {
        // The shared instance caches its first answer, which was false before any permission was
        // granted. It stays false after the grant, while new SharedState(0) instances see the
        // granted permissions.
        val starter = SharedState.getInstance()
        assertFalse(starter.hasNetworkStatePermission(context))
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK)
        assertFalse(starter.hasNetworkStatePermission(context))
        assertTrue(SharedState(0).hasNetworkStatePermission(context))
        assertTrue(SharedState(0).hasWakeLockPermission(context))
    }

    @Test
    fun metadataBuildsTheCodepointArrayAndTrie() {
        val builder = FlatBufferBuilder()
        // Two metadata items: the single code point 0x1F600, and the two-code-point sequence
        // 0x2764 then 0xFE0F.
        val items = intArrayOf(
            MetadataItem.createMetadataItem(builder, 0x1F600, false, 0, 0, 0, 0, MetadataItem.createCodepointsVector(builder, intArrayOf(0x1F600))),
            MetadataItem.createMetadataItem(builder, 0x2764, false, 0, 0, 0, 0, MetadataItem.createCodepointsVector(builder, intArrayOf(0x2764, 0xFE0F))))
        builder.finish(MetadataList.createMetadataList(builder, 1, MetadataList.createListVector(builder, items), 0))
        val repo = SharedState(null, MetadataList.getRootAsMetadataList(builder.dataBuffer()))
        // The field named firebase must hold the UTF-16 pair for 0x1F600, then 0x2764 and one zero
        // char.
        assertEquals(String(Character.toChars(0x1F600)) + "\u2764\u0000", String(repo.firebase as CharArray))
        // The field named database is the trie root. Each code point is one GlyphNode level, and
        // each item sits at the node where its sequence ends.
        val root = repo.database as GlyphNode
        assertEquals(0x2764, root.get(0x2764)!!.get(0xFE0F)!!.data!!.id())
        assertEquals(0x1F600, root.get(0x1F600)!!.data!!.id())
    }

    @Test
    fun factoryModeBuildsAWorkInitializer() {
        // Gives a Provider of a dynamic proxy for the named interface whose every method returns
        // null. That is enough to construct the initializer.
        val proxy = { type: Class<*> -> Provider { Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null } } }
        // The executor runs each task on the calling thread. The interfaces are loaded by name.
        val initializer = SharedState(Provider { java.util.concurrent.Executor { it.run() } }, proxy(Class.forName("com.google.android.datatransport.runtime.scheduling.persistence.EventStore")),
            proxy(Class.forName("com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler")),
            proxy(Class.forName("com.google.android.datatransport.runtime.synchronization.SynchronizationGuard"))).get()
        // get() builds the WorkInitializer from the four providers.
        assertTrue(initializer is WorkInitializer)
    }
}
