package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import xyz.gl.animetl.model.Anime

/**
 * The app's own SQLite store. Favourites are kept whole (less their episode list, which the detail
 * screen loads again), one row per page and source.
 */
class AnimeDb private constructor(private val appContext: Context) :
    SQLiteOpenHelper(appContext, DB_NAME, null, DB_VERSION) {

    private val gson = Gson()

    override fun onCreate(db: SQLiteDatabase) {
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
        values.put("data", gson.toJson(anime.copy(episodes = emptyList(), isFavorite = true)))
        values.put("added_at", System.currentTimeMillis())
        writableDatabase.insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun removeFavorite(anime: Anime) {
        writableDatabase.delete("favorites", "url = ? AND source = ?", arrayOf(anime.url, anime.source.name))
    }

    fun isFavorite(anime: Anime): Boolean {
        readableDatabase.rawQuery(
            "SELECT 1 FROM favorites WHERE url = ? AND source = ?", arrayOf(anime.url, anime.source.name)
        ).use { return it.moveToFirst() }
    }

    // Newest first.
    fun getFavorites(): List<Anime> {
        val favorites = ArrayList<Anime>()
        readableDatabase.rawQuery("SELECT data FROM favorites ORDER BY added_at DESC, rowid DESC", null).use {
            while (it.moveToNext()) {
                favorites.add(gson.fromJson(it.getString(0), Anime::class.java))
            }
        }
        return favorites
    }

    companion object {
        private const val DB_NAME = "anime.db"
        private const val DB_VERSION = 1

        private var instance: AnimeDb? = null

        // One store per application.
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AnimeDb {
            val appContext = context.applicationContext
            val db = instance
            if (db != null && db.appContext === appContext) return db
            return AnimeDb(appContext).also { instance = it }
        }
    }
}
