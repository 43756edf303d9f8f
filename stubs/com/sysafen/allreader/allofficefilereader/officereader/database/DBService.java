/*
 * Stand-in for the office engine's DBService (com.sysafen.allreader.allofficefilereader.officereader.database),
 * the engine's own store of opened files, which no registry serves. The app only creates it, so it only keeps
 * the application context.
 */
package com.sysafen.allreader.allofficefilereader.officereader.database;

import android.content.Context;

public class DBService {
    public final Context context;

    public DBService(Context context) {
        this.context = context;
    }
}
