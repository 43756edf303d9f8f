// Stand-in for an unidentified Unity Ads SDK class that R8 renamed pd.j2_2 (not served); the Koin
// module only registers it, with no qualifier, next to the gateway cache.
package pd

class j2_2
