/*
 * Assigns both beans from their getInstance_ factories before ELOApplication.onCreate runs, since
 * that method needs databaseHelper to open the database.
 */
package com.torlenex.elohell;

import com.torlenex.elohell.tasks.GetChampionsTask_;
import com.torlenex.elohell.tools.ProDatabaseQueryHelper_;

public final class ELOApplication_
    extends ELOApplication
{


    @Override
    public void onCreate() {
        init_();
        super.onCreate();
    }

    private void init_() {
        getChampionsTask = GetChampionsTask_.getInstance_(this);
        databaseHelper = ProDatabaseQueryHelper_.getInstance_(this);
    }
}
