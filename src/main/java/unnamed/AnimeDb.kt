/*
 * Stores favourites, watch history and per-episode playback progress in one SQLite file, reached
 * through a per-application singleton. Favourite and history rows hold the anime as Gson JSON. A
 * progress row is created on demand by an insert-or-ignore followed by an update, so each call
 * changes only the columns it names. The favorites table comes from onCreate, while the other two
 * are created with IF NOT EXISTS whenever a writable handle opens, so an existing file gains them
 * without a version change.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode

/**
 * The app's own SQLite store. Favourites are kept whole (less their episode list, which the detail
 * screen loads again), one row per page and source.
 */
class AnimeDb private constructor(private val appContext: Context) :
    SQLiteOpenHelper(appContext, DB_NAME, null, DB_VERSION) {

    /**
     * This single Gson instance both writes and reads every JSON data column.
     */
    private val gson = Gson()

    override fun onCreate(db: SQLiteDatabase) {
        // The primary key on (url, source) lets addFavorite replace an existing row instead of
        // adding a duplicate.
        db.execSQL(
            "CREATE TABLE favorites (url TEXT NOT NULL, source TEXT NOT NULL, data TEXT NOT NULL, " +
                    "added_at INTEGER NOT NULL, PRIMARY KEY (url, source))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    // Adding again moves the anime to the top of the list.
    fun addFavorite(anime: Anime) {
        val values = ContentValues()
        values.put("url", anime.url)
        values.put("source", anime.source.name)
        // isFavorite is written as true into the JSON, so every anime that getFavorites reads back
        // already carries the flag.
        values.put("data", gson.toJson(anime.copy(episodes = emptyList(), isFavorite = true)))
        values.put("added_at", System.currentTimeMillis())
        // CONFLICT_REPLACE deletes the old row and inserts a new one, which refreshes added_at and
        // gives the row a new rowid.
        writableDatabase.insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun removeFavorite(anime: Anime) {
        // Deleting a pair that is not stored changes nothing.
        writableDatabase.delete("favorites", "url = ? AND source = ?", arrayOf(anime.url, anime.source.name))
    }

    fun isFavorite(anime: Anime): Boolean {
        // moveToFirst is true only when a matching row exists. use closes the cursor even though
        // the return leaves the block early.
        readableDatabase.rawQuery(
            "SELECT 1 FROM favorites WHERE url = ? AND source = ?", arrayOf(anime.url, anime.source.name)
        ).use { return it.moveToFirst() }
    }

    // Newest first.
    fun getFavorites(): List<Anime> {
        val favorites = ArrayList<Anime>()
        // Rows with equal added_at fall back to rowid. For two adds in the same millisecond, the
        // later insert is still listed first.
        readableDatabase.rawQuery("SELECT data FROM favorites ORDER BY added_at DESC, rowid DESC", null).use {
            while (it.moveToNext()) {
                // Each row is parsed back with Gson, so every returned anime carries the empty
                // episode list that addFavorite stored.
                favorites.add(gson.fromJson(it.getString(0), Anime::class.java))
            }
        }
        return favorites
    }

    // The watch history lives in its own tables, made on first open of any store version.
    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        // A read-only handle cannot run CREATE TABLE, so the history tables appear only once a
        // writable handle opens.
        if (!db.isReadOnly) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS history (anime_id TEXT PRIMARY KEY, last_episode_id TEXT NOT NULL, " +
                        "data TEXT NOT NULL, updated_at INTEGER NOT NULL)"
            )
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS episode_progress (episode_id TEXT PRIMARY KEY, anime_id TEXT NOT NULL, " +
                        "position INTEGER NOT NULL DEFAULT 0, duration INTEGER NOT NULL DEFAULT 0, watched INTEGER NOT NULL DEFAULT 0)"
            )
        }
    }

    fun hasHistory(animeId: String): Boolean {
        // The history lookups go through writableDatabase, so onOpen has created the history
        // tables on a writable handle before the query runs.
        writableDatabase.rawQuery("SELECT 1 FROM history WHERE anime_id = ?", arrayOf(animeId))
            .use { return it.moveToFirst() }
    }

    fun getLastEpisodeId(animeId: String): String? {
        writableDatabase.rawQuery("SELECT last_episode_id FROM history WHERE anime_id = ?", arrayOf(animeId))
            .use { return if (it.moveToFirst()) it.getString(0) else null }
    }

    // 0 when the episode was never played.
    fun getPosition(episode: Episode): Long {
        writableDatabase.rawQuery("SELECT position FROM episode_progress WHERE episode_id = ?", arrayOf(episode.id))
            .use { return if (it.moveToFirst()) it.getLong(0) else 0L }
    }

    // The episode becomes the anime's last watched one.
    fun updateWatched(anime: Anime, episodeId: String, watched: Boolean) {
        val db = writableDatabase
        val history = ContentValues()
        history.put("anime_id", anime.id)
        history.put("last_episode_id", episodeId)
        history.put("data", gson.toJson(anime.copy(episodes = emptyList())))
        history.put("updated_at", System.currentTimeMillis())
        // REPLACE keeps one history row per anime_id and overwrites its last episode, JSON and
        // update time each time.
        db.insertWithOnConflict("history", null, history, SQLiteDatabase.CONFLICT_REPLACE)
        // INSERT OR IGNORE creates a progress row with position, duration and watched at 0,
        // leaving an existing row untouched. The following UPDATE always finds a row, and any
        // saved position survives.
        db.execSQL(
            "INSERT OR IGNORE INTO episode_progress (episode_id, anime_id) VALUES (?, ?)", arrayOf(episodeId, anime.id)
        )
        // SQLite has no boolean column type, so watched is stored as 1 or 0.
        db.execSQL("UPDATE episode_progress SET watched = ? WHERE episode_id = ?", arrayOf(if (watched) 1 else 0, episodeId))
    }

    /**
     * Leaves the history table alone. Only the progress row is created if needed, and then its
     * position and duration are overwritten.
     */
    fun updatePosition(anime: Anime, episode: Episode, position: Long, duration: Long) {
        val db = writableDatabase
        db.execSQL(
            "INSERT OR IGNORE INTO episode_progress (episode_id, anime_id) VALUES (?, ?)", arrayOf(episode.id, anime.id)
        )
        db.execSQL(
            "UPDATE episode_progress SET position = ?, duration = ? WHERE episode_id = ?", arrayOf(position, duration, episode.id)
        )
    }

    companion object {
        private const val DB_NAME = "anime.db"
        private const val DB_VERSION = 1

        /**
         * Holds the last store created. It is replaced only when a different application context
         * arrives.
         */
        private var instance: AnimeDb? = null

        // One store per application.
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AnimeDb {
            val appContext = context.applicationContext
            val db = instance
            // The stored application context is compared by identity, so calls from any Activity
            // of the same application share one instance.
            if (db != null && db.appContext === appContext) return db
            return AnimeDb(appContext).also { instance = it }
        }
    }
}
