/*
 * Tests static helpers of DefinitionFactory in three groups. The first is a DataStore cancel
 * handler that fails pending update messages. The second is single steps used when folding or
 * combining coroutine contexts. The third is building serializers for parametrized classes,
 * nullable or not. The checks pin exact return values and the ClassCastException cases.
 */
package definitions

import holders.DataHolder
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class DefinitionFactoryTest {

    @Test
    fun storeCancelHandlerFailsOnlyPendingUpdates() {
        val pending = CompletableDeferred<Any?>()
        // With a null cause, a pending UpdateMessage's deferred is completed with a
        // CancellationException carrying this message, and the handler returns Unit.
        assertEquals(Unit, DefinitionFactory.storeCancelHandler(UpdateMessage(pending), null))
        val failure = pending.getCompletionExceptionOrNull()
        assertTrue(failure is CancellationException)
        assertEquals("DataStore scope was cancelled before updateData could complete", failure!!.message)
        val withCause = CompletableDeferred<Any?>()
        val cause = IllegalStateException("closed")
        // A given cause is used as the failure itself, as the same object and not wrapped.
        DefinitionFactory.storeCancelHandler(UpdateMessage(withCause), cause)
        assertSame(cause, withCause.getCompletionExceptionOrNull())
        // A message that is not an UpdateMessage is ignored without throwing.
        DefinitionFactory.storeCancelHandler(object : StoreMessage() {}, cause)
    }

    @Test
    fun contextFoldSteps() {
        val name = CoroutineName("n")
        // Reading the CoroutineName key from the combined context gives back the very element that
        // was added.
        assertSame(name, (DefinitionFactory.contextPlus(Dispatchers.IO, name) as kotlin.coroutines.CoroutineContext)[CoroutineName])
        assertEquals(false, DefinitionFactory.booleanPassThrough(false, name))
        assertEquals(true, DefinitionFactory.equalityCheck(null, null))
        assertEquals(3, DefinitionFactory.incrementInt(2.9, name))
        // Folding over Dispatchers.IO, the name and a Job from 0 gives 3, so each step adds
        // exactly one whatever the element is.
        assertEquals(3, (Dispatchers.IO + name + Job()).fold<Int>(0) { acc, e -> DefinitionFactory.incrementInt(acc, e) as Int })
        assertEquals("x", DefinitionFactory.identityPassThrough("x", name))
        // Null passes through, while a non-null value such as "found" must throw
        // ClassCastException.
        assertNull(DefinitionFactory.releaseNullResult(null, name))
        val holder = DataHolder()
        assertSame(holder, DefinitionFactory.passThroughValue(holder, name))
        // fail() raises AssertionError, which this catch does not take, so a lambda that returns
        // normally fails the test.
        for (bad in listOf({ DefinitionFactory.releaseNullResult("found", name) }, { DefinitionFactory.identityPassThrough("x", "no element") })) {
            try { bad(); fail() } catch (expected: ClassCastException) {}
        }
    }

    @Test
    fun parametrizedSerializers() {
        // List with an Int argument gives a serializer whose descriptor equals
        // ListSerializer(Int.serializer()).
        val list = DefinitionFactory.createNonNullType(List::class, listOf(typeOf<Int>())) as KSerializer<*>
        assertEquals(ListSerializer(Int.serializer()).descriptor, list.descriptor)
        val nullable = DefinitionFactory.createNullableType(List::class, listOf(typeOf<Int>())) as KSerializer<*>
        assertTrue(nullable.descriptor.isNullable)
        assertFalse(list.descriptor.isNullable)
        // Thread has no serializer, so both builders give null instead of throwing.
        assertNull(DefinitionFactory.createNonNullType(Thread::class, emptyList<kotlin.reflect.KType>()))
        assertNull(DefinitionFactory.createNullableType(Thread::class, emptyList<kotlin.reflect.KType>()))
    }
}
