/*
 * Keeps a local SQLite store of hotspots, a staging copy of them, and error codes, using ORMLite.
 * Each DAO is created on first use and cached in a field. The Observable methods do nothing until
 * subscribed, and they repeat their database work on every subscription. A full refresh goes
 * through replaceAllHotspots: new data is written into the staging table and copied over the
 * hotspot table with one raw insert, then the recent flags read beforehand are written back by id.
 * The cursor methods return the raw Android cursor; the other readers return mapped objects.
 */
package nl.briberel.hotspot.model.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import nl.briberel.hotspot.model.Hotspot;
import nl.briberel.hotspot.model.HotspotErrorCodes;
import nl.briberel.hotspot.model.HotspotExt;

public class DBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "kpn.db";
    /**
     * Raising this number makes the open helper call onUpgrade, which wipes and recreates every
     * table.
     */
    private static final int DATABASE_VERSION = 1;

    private final String logTag = getClass().getCanonicalName();

    /**
     * Cached DAOs; each stays null until its getter first runs.
     */
    private Dao<Hotspot, Integer> hotspotDao = null;
    private Dao<HotspotExt, Integer> hotspotExtDao = null;
    private Dao<HotspotErrorCodes, Integer> errorCodesDao = null;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Creates the three tables on first open. The SQLException is wrapped because the overridden
     * signature allows no checked exception, so a failure aborts opening the database.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Hotspot.class);
            TableUtils.createTable(connectionSource, HotspotExt.class);
            TableUtils.createTable(connectionSource, HotspotErrorCodes.class);

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Any version change drops all three tables and recreates them, so every stored hotspot,
     * recent flag and error code is lost. The true argument ignores errors for tables that do not
     * exist.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, Hotspot.class, true);
            TableUtils.dropTable(connectionSource, HotspotExt.class, true);
            TableUtils.dropTable(connectionSource, HotspotErrorCodes.class, true);

            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the cached hotspot DAO. It is fetched from ORMLite on first use, and again after
     * close has cleared it.
     */
    public Dao<Hotspot, Integer> getHotspotDao() throws SQLException {
        if (hotspotDao == null) {
            hotspotDao = getDao(Hotspot.class);
        }
        return hotspotDao;
    }

    public Dao<HotspotErrorCodes, Integer> getErrorCodesDao() throws SQLException {
        if (errorCodesDao == null) {
            errorCodesDao = getDao(HotspotErrorCodes.class);
        }
        return errorCodesDao;
    }

    /**
     * When subscribed, sets or clears the recent flag on the row with this id. An id with no row
     * updates nothing and still completes. Only onCompleted or onError is emitted, never a value.
     */
    public Observable<Void> setRecentById(final int id, final boolean recent) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                UpdateBuilder<Hotspot, Integer> hotspotsUpdateBuilder;
                try {
                    hotspotsUpdateBuilder = getHotspotDao().updateBuilder();
                    hotspotsUpdateBuilder.updateColumnValue("is_recent", recent);
                    hotspotsUpdateBuilder.where().eq("id", id);
                    hotspotsUpdateBuilder.update();
                    subscriber.onCompleted();
                } catch (SQLException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits one list of the hotspots inside the latitude/longitude rectangle, then completes. SQL
     * BETWEEN includes both bounds, so min 52.0 and max 52.5 match a hotspot at exactly 52.5.
     * Errors are logged and passed to onError.
     */
    public Observable<List<Hotspot>> findHotspotsInArea(final Double minLatitude, final Double maxLatitude, final Double minLongitude, final Double maxLongitude) {
        return Observable.create(new Observable.OnSubscribe<List<Hotspot>>() {
            @Override
            public void call(Subscriber<? super List<Hotspot>> subscriber) {
                try {
                    List<Hotspot> list = getHotspotDao().queryBuilder().where().between("latitude", minLatitude, maxLatitude).and().between("longitude", minLongitude, maxLongitude).query();
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                } catch (SQLException e) {
                    Timber.e(e);
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Replaces all hotspots with the given list. Every element must be a HotspotExt, or the cast
     * throws. The list must also allow removal, because entries without latitude or longitude are
     * removed from the caller's own list. An exception from either batch is logged and sent to
     * onError.
     */
    public Observable<Void> replaceAllHotspots(final List<? extends Hotspot> hotspots) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    // Fill the staging table; entries without a location are dropped from the list
                    getHotspotExtDao().callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {

                            // The staging table is emptied first so that it holds only this call's
                            // entries.
                            TableUtils.clearTable(getHotspotExtDao().getConnectionSource(), HotspotExt.class);
                            for (Iterator<? extends Hotspot> i = hotspots.iterator(); i.hasNext(); ) {
                                HotspotExt hotspot = (HotspotExt) i.next();

                                if (hotspot.getLatitude() != null && hotspot.getLongitude() != null) {
                                    getHotspotExtDao().create(hotspot);
                                } else {
                                    i.remove();
                                }

                            }
                            return null;
                        }
                    });

                    // Copy the staging table over the hotspots and keep the recent flags
                    getHotspotDao().callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            // Recent flags are read before the clear below, which would otherwise
                            // lose them. getRecentHotspots returns an empty list on an SQL error,
                            // and then no flags are restored.
                            List<Hotspot> recentHotspots = new ArrayList<>();
                            recentHotspots.addAll(getRecentHotspots());
                            TableUtils.clearTable(getHotspotDao().getConnectionSource(), Hotspot.class);

                            // select * copies rows by column position, so the staging and hotspot
                            // tables must have the same columns in the same order.
                            getHotspotDao().executeRaw("insert into " + DatabaseTableConfig.extractTableName(Hotspot.class)
                                    + " select * from " + DatabaseTableConfig.extractTableName(HotspotExt.class));


                            // Each saved flag is written back by id. For example, if id 7 was
                            // recent and is still in the new data, it stays recent. An id missing
                            // from the new data matches no row and its flag is gone.
                            for (Hotspot recentHotspot : recentHotspots) {
                                UpdateBuilder<Hotspot, Integer> hotspotUpdater = getHotspotDao().updateBuilder();
                                hotspotUpdater.updateColumnValue("is_recent", recentHotspot.isRecent());
                                hotspotUpdater.where().eq("id", recentHotspot.getId());
                                hotspotUpdater.update();
                            }
                            return null;
                        }
                    });

                    subscriber.onCompleted();
                } catch (Exception e) {
                    Timber.e(e);
                    subscriber.onError(e);
                }
            }
        });
    }


    /**
     * Returns the hotspot with this id, or null when there is none or the query fails; a failure
     * is only logged.
     */
    public Hotspot getHotspot(int id) {
        List<Hotspot> hotspots = null;
        try {
            hotspots = this.getHotspotDao().queryBuilder().where().eq("id", id).query();
        } catch (SQLException e) {
           Timber.e(e);
        }
        return hotspots != null && !hotspots.isEmpty() ? hotspots.get(0) : null;
    }

    /**
     * Returns the first stored row with this error code, or null when there is none. Unlike
     * getHotspot, this lets SQLException reach the caller.
     */
    public HotspotErrorCodes getErrorCode(String errorCode) throws SQLException {
        List<HotspotErrorCodes> errors = this.getErrorCodesDao().queryBuilder().where().eq("errorcode", errorCode).query();
        return errors.isEmpty() ? null : errors.get(0);
    }

    /**
     * Inserts a new row on every call without looking for an existing one, so the same code can be
     * stored more than once, and getErrorCode then returns the first. Failures are logged only.
     */
    public void addErrorCode(String errorCode, boolean displayed) {
        try {
            HotspotErrorCodes errorCodes = new HotspotErrorCodes();
            errorCodes.setErrorCode(errorCode);
            errorCodes.setNotificationDisplayed(displayed);
            this.getErrorCodesDao().create(errorCodes);
        } catch (SQLException e) {
           Timber.e(e);
        }

    }


    /**
     * Returns a raw cursor over hotspots whose name contains q anywhere, or null when the query
     * fails. SelectArg binds the %q% pattern as a parameter, so a % or _ inside q still acts as a
     * wildcard. The cast relies on the connection source being Android's.
     */
    public Cursor searchByNameCursor(String q) {
        Cursor cursor = null;
        try {
            Where<Hotspot, Integer> where = this.getHotspotDao().queryBuilder().where().like("name", new SelectArg("%" + q + "%"));
            CloseableIterator<Hotspot> buildingCloseableIterator = this.getHotspotDao().iterator(where.prepare());
            AndroidDatabaseResults buildingResults = (AndroidDatabaseResults) buildingCloseableIterator.getRawResults();
            cursor = buildingResults.getRawCursor();
        } catch (SQLException e) {
           Timber.e(e);
        }
        return cursor;
    }

    /**
     * Deletes every stored error code; failures are logged only.
     */
    public void clearErrorCodes() {
        try {
            TableUtils.clearTable(this.connectionSource, HotspotErrorCodes.class);
        } catch (SQLException e) {
           Timber.e(e);
        }
    }


    /**
     * Drops the cached hotspot DAO so that getHotspotDao fetches a fresh one, then closes the
     * helper.
     */
    @Override
    public void close() {
        hotspotDao = null;
        super.close();
    }

    /**
     * Returns the cached staging-table DAO, fetching it on first use.
     */
    public Dao<HotspotExt, Integer> getHotspotExtDao() throws SQLException {
        if (hotspotExtDao == null) {
            hotspotExtDao = getDao(HotspotExt.class);
        }
        return hotspotExtDao;
    }



    /**
     * Clears the recent flag on each recent hotspot inside one batch, updating rows one at a time.
     * It completes even when no hotspot was recent.
     */
    public Observable<Void> resetRecent() {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    getHotspotDao().callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            List<Hotspot> hotspots = getHotspotDao().queryBuilder().where().like("is_recent", true).query();
                            for (Hotspot hotspot : hotspots) {
                                hotspot.setRecent(false);
                                getHotspotDao().update(hotspot);
                            }
                            return null;
                        }
                    });
                    subscriber.onCompleted();
                } catch (Exception e) {
                    Timber.e(e);
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits true when the hotspot table has no rows, otherwise false, then completes.
     */
    public Observable<Boolean> hasNoHotspots() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    subscriber.onNext(getHotspotDao().countOf() <= 0);
                    subscriber.onCompleted();
                } catch (SQLException e) {
                    subscriber.onError(e);

                }
            }
        });
    }

    /**
     * Returns a raw cursor over recent hotspots, or null when the query fails.
     */
    public Cursor getRecentCursor() {
        Cursor cursor = null;
        try {
            Where<Hotspot, Integer> where = this.getHotspotDao().queryBuilder().where().like("is_recent", true);
            CloseableIterator<Hotspot> buildingCloseableIterator = this.getHotspotDao().iterator(where.prepare());
            AndroidDatabaseResults buildingResults = (AndroidDatabaseResults) buildingCloseableIterator.getRawResults();
            cursor = buildingResults.getRawCursor();
        } catch (SQLException e) {
           Timber.e(e);
        }
        return cursor;
    }


    /**
     * Returns the recent hotspots as objects. A query failure is logged and gives an empty list
     * instead of an exception.
     */
    public List<Hotspot> getRecentHotspots() {
        List<Hotspot> hotspots = new ArrayList<>();
        try {
            hotspots = this.getHotspotDao().queryBuilder().where().like("is_recent", true).query();
        } catch (SQLException e) {
            Timber.e(e);
        }
        return hotspots;
    }
}
