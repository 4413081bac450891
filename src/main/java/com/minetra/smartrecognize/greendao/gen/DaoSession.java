/*
 * Gives each session its own DAO for RecognizeDBBean. The constructor clones the master's config,
 * builds the DAO on that copy and registers it under the entity class, so the base session's
 * generic insert, load and delete calls reach it.
 */
package com.minetra.smartrecognize.greendao.gen;

import com.minetra.smartrecognize.bean.RecognizeDBBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig recognizeDBBeanDaoConfig;

    private final RecognizeDBBeanDao recognizeDBBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session a separate identity cache; initIdentityScope with type
        // decides how loaded entities are cached.
        recognizeDBBeanDaoConfig = daoConfigMap.get(RecognizeDBBeanDao.class).clone();
        recognizeDBBeanDaoConfig.initIdentityScope(type);

        recognizeDBBeanDao = new RecognizeDBBeanDao(recognizeDBBeanDaoConfig, this);

        registerDao(RecognizeDBBean.class, recognizeDBBeanDao);
    }

    public void clear() {
        // Empties this session's entity cache only; database rows are not touched.
        recognizeDBBeanDaoConfig.clearIdentityScope();
    }

    public RecognizeDBBeanDao getRecognizeDBBeanDao() {
        return recognizeDBBeanDao;
    }
}
