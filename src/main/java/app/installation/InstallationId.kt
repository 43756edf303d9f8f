/*
 * Holds an installation id and token pair that compares, hashes and prints by both of its nullable
 * fields.
 */
package app.installation

public class InstallationId(public val fid: String?, public val authToken: String?) {

    override fun toString(): String {
        return "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallationId) return false

        if (fid != other.fid) return false
        if (authToken != other.authToken) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so fid "a" with a null token hashes to 31 times the hash of
        // "a".
        var result = fid?.hashCode() ?: 0
        result = 31 * result + (authToken?.hashCode() ?: 0)
        return result
    }
}
