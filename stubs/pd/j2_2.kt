// Stand-in for a Unity Ads SDK internal class, pd.j2_2, that no registry serves; the Koin
// module only registers it, with no qualifier, next to the gateway cache.
package pd

class j2_2
