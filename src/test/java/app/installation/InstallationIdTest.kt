/*
 * Checks that InstallationId is a value type over its two nullable strings. Equal fields give
 * equal objects and equal hashes, one differing field breaks equality, two nulls hash to 0, and
 * toString prints both fields under the FirebaseInstallationId label.
 */
package app.installation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class InstallationIdTest {
    @Test
    fun equalityFollowsBothFields() {
        val id = InstallationId("fid", "token")
        assertEquals(InstallationId("fid", "token"), id)
        assertEquals(InstallationId("fid", "token").hashCode(), id.hashCode())
        assertNotEquals(InstallationId("fid", "other"), id)
        assertNotEquals(InstallationId(null, "token"), id)
        assertEquals(0, InstallationId(null, null).hashCode())
        assertEquals("FirebaseInstallationId(fid=fid, authToken=token)", id.toString())
    }
}
