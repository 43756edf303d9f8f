package y0

typealias d_2 = androidx.datastore.core.DataMigration<*>
typealias i_2 = androidx.datastore.core.DataStore<*>
