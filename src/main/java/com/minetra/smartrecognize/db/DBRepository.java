/*
 * Caches one greenDAO session per Context taken from MyApplication.mContext. getDaoSession is
 * synchronized, so concurrent callers share one session. When the stored Context differs, the old
 * session's database is closed before a new one is opened.
 */
package com.minetra.smartrecognize.db;

import android.content.Context;

import com.minetra.smartrecognize.app.MyApplication;
import com.minetra.smartrecognize.greendao.gen.DaoMaster;
import com.minetra.smartrecognize.greendao.gen.DaoSession;

/**
 * 数据库入口：一个 DaoSession，建在当前应用的 recognize.db 上
 */
public class DBRepository {

    private static final String DB_NAME = "recognize.db";

    private static DaoSession daoSession;
    private static Context sessionContext;

    public static synchronized DaoSession getDaoSession() {
        Context context = MyApplication.mContext;
        // A new application (process) opens its own database
        if (daoSession == null || sessionContext != context) {
            if (daoSession != null) {
                daoSession.getDatabase().close();
            }
            // DevOpenHelper drops and recreates every table when SCHEMA_VERSION changes, so stored
            // records do not survive a version bump.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
            sessionContext = context;
        }
        return daoSession;
    }
}
