/*
 * Keeps recently used foods and their default serving in two SQLCipher tables, recents_foods and
 * recent_food_servings, opened through RevealDatabaseHelper. The public save, markFavorite,
 * unmarkFavorite and saveFoodList calls pass a blocking private helper to runInBackground. That
 * helper runs on the injected executor and returns a jdeferred promise of the Boolean result.
 * getRecents and hasServing run on the calling thread. Every database helper opens its own handle
 * and closes it before returning, so the helpers share no open state. Failed writes are recorded
 * with Crashlytics and reported as false rather than thrown.
 */
package com.fenvevik.reveal.services

import org.jdeferred.Promise
import org.jdeferred.android.DeferredAsyncTask
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenvevik.reveal.database.RevealDatabaseHelper
import com.fenvevik.reveal.models.networking.Food
import com.fenvevik.reveal.models.networking.Serving
import com.fenvevik.reveal.models.networking.Servings
import com.fenvevik.reveal.utils.DateTimeUtils
import java.util.concurrent.ExecutorService
import net.sqlcipher.database.SQLiteDatabase
import org.joda.time.DateTime

class RecentFoodsStore(private val mContext: Context,
                                               private val mExecutorService: ExecutorService) {

    /**
     * Saves each food of the list as a recent entry in the background.
     */
    fun saveFoodList(foodList: MutableList<Food>): Promise<Boolean, Throwable, Void> {
        // Inside this plain lambda, this is the enclosing store. The two-argument call resolves to
        // the private blocking overload, not back to this method.
        return runInBackground { saveFoodList(foodList, this) }
    }

    /**
     * Wraps any no-argument block as a DeferredAsyncTask, so the block's return value becomes the
     * value of the task's promise.
     */
    class BlockTask<ResultT>(private val block: () -> ResultT): DeferredAsyncTask<Void, Void, ResultT>() {
        override fun doInBackgroundSafe(vararg params: Void?): ResultT = block()
    }


    /**
     * Boolean ordering puts false before true, so sorting with this comparator moves non-favorites
     * ahead of favorites. Because sortWith is stable, the order inside each group is kept.
     */
    class FavoriteComparator: Comparator<Food> {
        override fun compare(first: Food, second: Food): Int {
            return first.isFavorite.compareTo(second.isFavorite)
        }
    }


    /**
     * @param block: The block to run
     *
     * @return The promise that will be resolved.
     */
    @SuppressLint("StaticFieldLeak")
    private fun <ResultT> runInBackground(block: () -> ResultT) : Promise<ResultT, Throwable, Void> {
        // A fresh task is needed for each call, because an AsyncTask can only be executed once.
        val task = BlockTask(block)
        // Running on mExecutorService instead of the default serial executor lets these writes run
        // alongside other tasks. The promise is returned at once, before the block finishes.
        task.executeOnExecutor(mExecutorService)
        return task.promise()
    }

    private fun insertRecent(food: Food) : Boolean {

        val helper = RevealDatabaseHelper.getInstance(mContext)
        val database: SQLiteDatabase = helper.openWritable()

        // Starting at -1 makes an exception before the insert count as failure.
        var insertedRows: Long = -1

        try {

            val values = ContentValues()

            values.put("foodId", food.foodId)
            values.put("name", food.foodName)
            values.put("description", food.foodDescription)
            values.put("type", food.foodType)
            values.put("url", food.foodUrl)
            values.put("brandName", food.brandName)
            values.put("noOfServing", food.totalServing)
            values.put("isFavorite", if (food.isFavorite) 1 else 0)
            // The timestamp is stored as UTC millis. queryRecents sorts on it, newest first,
            // within each favorite group.
            values.put("dateUpdated", DateTimeUtils.toUtcMillisOfDate(DateTime.now()))


            // Only the default serving is stored. A food without one gets a recents_foods row and
            // no serving row.
            val serving = getDefaultServing(food)
            val servingValues = if(serving == null) null else {
                val servingValues = ContentValues()

                servingValues.put("foodId", food.foodId)
                servingValues.put("carbohydrate", serving.carbohydrate)
                servingValues.put("description", serving.measurementDescription)
                servingValues.put("isDefault", serving.isDefault)
                servingValues.put("servingId", serving.servingId)
                servingValues.put("servingDescription", serving.servingDescription)
                servingValues.put("measurementDescription", serving.measurementDescription)
                servingValues.put("numberOfUnits", serving.numberOfUnits)
                servingValues.put("fraction", serving.fraction)


                servingValues
            }

            // Both inserts share one transaction. If the second insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the serving row
            // too.
            database.beginTransaction()

            if(servingValues != null) {
                database.insert("recent_food_servings", null, servingValues)
            }

            insertedRows = database.insert("recents_foods", null, values)

            database.setTransactionSuccessful()

        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            database.endTransaction()
            database.close()
        }

        // Success depends only on the recents_foods insert returning a row id of 1 or more; the
        // result of the serving insert is not checked.
        return if(insertedRows < 1) { false } else { true }
    }

    /**
     * For a null id, toString yields the text "null", so the query looks for that literal value.
     */
    private fun existsInRecents(foodId: String?) : Boolean {

        val helper = RevealDatabaseHelper.getInstance(mContext)
        val database: SQLiteDatabase = helper.openReadable()
        val cursor = database.rawQuery("SELECT foodId FROM recents_foods " +
                "WHERE foodId = ? LIMIT 1", arrayOf(foodId.toString()))

        // moveToFirst is true exactly when the query returned a row. use closes the cursor after
        // the database handle is closed.
        return cursor?.use {
            val exists = it.moveToFirst()
            database.close()
            exists
        } ?: false
    }

    private fun getDefaultServing(foodItem: Food) : Serving? {
        // The first serving whose isDefault is the string "1" wins. The result is null when the
        // food has no servings object, no list, or no such entry.
        return foodItem.servings?.serving?.firstOrNull { x -> x.isDefault == "1" }
    }

    /**
     * Fetches the servings for the whole list in one query, then gives each food a new Servings
     * holding only the rows with its foodId. Foods with no stored rows get an empty list. The
     * foods are changed in place, and the list produced by map is discarded.
     */
    private fun attachServings(database: SQLiteDatabase, foodList: MutableList<Food>) {

        if(foodList.isNotEmpty()) {

            val ids = foodList.map { it.foodId }
            // The ids travel as one comma-joined string and are split again in queryServings. For
            // example, "12" and "34" become "12,34", then two arguments with the placeholders
            // "?,?".
            val hashIds = ids.joinToString(",")

            val servings = queryServings(database, hashIds)

            foodList.map { it.apply {

                val servingsObj = Servings()
                servingsObj.serving = servings.filter { x -> x.foodId == this.foodId }.toMutableList()

                it.servings = servingsObj
            } }
        }
    }

    /**
     * Blocking save of each food of the list: updates its serving, updates the recent entry
     * or inserts a new one.
     * Should not be ran on the UI thread
     */
    private fun saveFoodList(foodList: MutableList<Food>, store: RecentFoodsStore) : Boolean {

        // Starts true, so an empty list reports success. A single failed item turns the whole
        // result false, but the remaining items are still tried.
        var success = true
        if(foodList.isNotEmpty()) {

            foodList.forEach {
                // A food whose default serving is already stored only gets its serving row
                // updated, and its recents_foods row is left untouched. Otherwise an existing food
                // is updated and a new one is inserted.
                val saved = if(store.hasServing(it)) {
                    store.updateServing(it)
                }
                else if(store.existsInRecents(it.foodId)) {
                    store.updateFood(it)
                }
                else {
                    store.insertRecent(it)
                }
                if(!saved) success = false
            }
        }

        /** Returns false when any food of the list was not saved */
        return success
    }

    /**
     * Rows come back with favorites first and newest first within each group, capped at limit.
     * origTotalServing starts equal to the stored count.
     */
    private fun queryRecents(database: SQLiteDatabase, limit: Int) : MutableList<Food> {

        val foodList = mutableListOf<Food>()

        val cursor = database.rawQuery(
            "SELECT * FROM recents_foods " +
                    "ORDER BY  isFavorite DESC, dateUpdated DESC " +
                    "LIMIT ${limit}", null)

        cursor?.let {
            // The count check keeps the do-while from reading from an empty cursor.
            if (it.count != 0) {
                it.moveToFirst()
                do {
                    val foodItem = Food()

                    foodItem.foodId = it.getString(it.getColumnIndex("foodId"))
                    foodItem.foodName = it.getString(it.getColumnIndex("name"))
                    foodItem.foodDescription = it.getString(it.getColumnIndex("description"))
                    foodItem.foodType = it.getString(it.getColumnIndex("type"))
                    foodItem.foodUrl = it.getString(it.getColumnIndex("url"))
                    foodItem.brandName = it.getString(it.getColumnIndex("brandName"))
                    foodItem.totalServing = it.getInt(it.getColumnIndex("noOfServing"))
                    foodItem.isFavorite = it.getInt(it.getColumnIndex("isFavorite")) == 1
                    foodItem.updatedDate = it.getLong(it.getColumnIndex("dateUpdated"))
                    foodItem.origTotalServing = foodItem.totalServing

                    foodList.add(foodItem)
                } while (it.moveToNext())
            }
            it.close()
        }

        return foodList
    }

    private fun queryServings(database: SQLiteDatabase, foodIds: String) : List<Serving> {

        val servings = mutableListOf<Serving>()

        // Each id gets its own bound ? placeholder, so the ids are passed as arguments rather than
        // written into the SQL text.
        val idArgs = foodIds.split(",").toTypedArray()
        val placeholders = idArgs.joinToString(",") { "?" }

        val cursor = database.rawQuery("SELECT * FROM recent_food_servings " +
                "WHERE foodId IN ($placeholders)", idArgs)

        cursor?.let {
            if (it.count != 0) {
                it.moveToFirst()
                do {

                    val serving = Serving()

                    serving.foodId = it.getString(it.getColumnIndex("foodId"))
                    serving.measurementDescription = it.getString(it.getColumnIndex("description"))
                    serving.servingId = it.getLong(it.getColumnIndex("servingId"))
                    serving.servingDescription = it.getString(it.getColumnIndex("servingDescription"))
                    serving.carbohydrate = it.getFloat(it.getColumnIndex("carbohydrate"))
                    serving.isDefault = it.getString(it.getColumnIndex("isDefault"))
                    serving.numberOfUnits = it.getFloat(it.getColumnIndex("numberOfUnits"))
                    serving.fraction = it.getFloat(it.getColumnIndex("fraction"))

                    servings.add(serving)

                } while (it.moveToNext())
            }
            it.close()
        }

        return servings
    }

    /**
     * Marks the food as favorite and saves it in the background.
     */
    fun markFavorite(food: Food) : Promise<Boolean, Throwable, Void> {
        // The Food is flagged before the background save, so the caller's object shows the new
        // state even if the save fails.
        return runInBackground { markFavoriteAndSave(food, this) }
    }

    /**
     * Saves or updates a recent food entry in the background.
     */
    fun save(food: Food) : Promise<Boolean, Throwable, Void> {
        return runInBackground { saveRecent(this, food) }
    }

    /**
     * Unmarks the food as favorite and saves it in the background.
     */
    fun unmarkFavorite(food: Food) : Promise<Boolean, Throwable, Void> {
        return runInBackground { unmarkFavoriteAndSave(food, this) }
    }

    /**
     * Blocking fetch of the recent food entries from the database.
     * Should not be ran on the UI thread
     */
    fun getRecents(size: Int) : MutableList<Food> {

        val helper = RevealDatabaseHelper.getInstance(mContext)
        val database: SQLiteDatabase = helper.openReadable()

        // Reading recents and servings inside one transaction gives both queries the same
        // snapshot.
        database.beginTransaction()

        var foodList = mutableListOf<Food>()

        try {

            // Query order F-new, F-old, N-new, N-old is reversed to N-old, N-new, F-old, F-new.
            // The stable favorite sort then leaves it as it is: non-favorites oldest first, then
            // favorites oldest first.
            foodList = queryRecents(database, size).reversed().toMutableList()
            foodList.sortWith(FavoriteComparator())

            attachServings(database, foodList)

            database.setTransactionSuccessful()

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Any failure returns an empty list instead of a partly filled one.
            foodList = mutableListOf()
        } finally {
            database.endTransaction()
            database.close()
        }

        return foodList
    }

    /**
     * Writes only the isFavorite column and leaves dateUpdated unchanged. It reports true when at
     * least one row matched the foodId.
     */
    private fun updateFavorite(food: Food) : Boolean {

        val helper = RevealDatabaseHelper.getInstance(mContext)
        val database: SQLiteDatabase = helper.openWritable()
        var rows: Int = 0

        try {

            val values = ContentValues()
            val where = "foodId = ?"

            values.put("isFavorite", if (food.isFavorite) 1 else 0)

            rows = database.update("recents_foods", values, where, arrayOf(food.foodId))

        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            database.close()
        }

        return if(rows <= 0) { false } else { true }

    }

    /**
     * Refreshes the serving count, the timestamp and, if there is a default serving, its serving
     * row. Name, favorite flag and the other food columns are left as stored.
     */
    private fun updateFood(food: Food) : Boolean {

        /** Update both the recent_food_servings and the main recents_foods entries */

        val helper = RevealDatabaseHelper.getInstance(mContext)
        val database: SQLiteDatabase = helper.openWritable()
        var rows = 0

        val values = ContentValues()
        val where = "foodId = ?"

        values.put("noOfServing", food.totalServing)
        values.put("dateUpdated", DateTimeUtils.toUtcMillisOfDate(DateTime.now()))


        val serving = getDefaultServing(food)
        val servingValues = if(serving == null) null else {
            val servingValues = ContentValues()

            servingValues.put("carbohydrate", serving.carbohydrate)
            servingValues.put("servingId", serving.servingId)
            servingValues.put("description", serving.measurementDescription)
            servingValues.put("servingDescription", serving.servingDescription)
            servingValues.put("measurementDescription", serving.measurementDescription)
            servingValues.put("numberOfUnits", serving.numberOfUnits)
            servingValues.put("isDefault", serving.isDefault)
            servingValues.put("fraction", serving.fraction)


            servingValues
        }

        try {

            database.beginTransaction()

            if(servingValues != null) {
                rows = database.update("recent_food_servings", servingValues, where, arrayOf(food.foodId))
            }

            // This assignment replaces the serving update's count, so the result reflects only the
            // recents_foods update.
            rows = database.update("recents_foods", values, where, arrayOf(food.foodId))

            database.setTransactionSuccessful()

        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            database.endTransaction()
            database.close()
        }

        return if(rows <= 0) { false } else { true }

    }

    /**
     * Matches the stored serving by foodId and the default serving's servingId, and rewrites its
     * description and unit columns. The carbohydrate column is not among those written.
     */
    private fun updateServing(food: Food) : Boolean {

        val helper = RevealDatabaseHelper.getInstance(mContext)
        val database: SQLiteDatabase = helper.openWritable()
        var rows = 0

        try {

            val serving = getDefaultServing(food)
            val servingValues = if(serving == null) null else {

                val values = ContentValues()

                values.put("servingId", serving.servingId)
                values.put("description", serving.measurementDescription)
                values.put("servingDescription", serving.servingDescription)
                values.put("measurementDescription", serving.measurementDescription)
                values.put("numberOfUnits", serving.numberOfUnits)
                values.put("isDefault", serving.isDefault)
                values.put("fraction", serving.fraction)

                values
            }

            val where = "foodId = ?  AND servingId = ? "

            rows = database.update("recent_food_servings", servingValues, where, arrayOf(food.foodId.toString(), getDefaultServing(food)?.servingId.toString()))

        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            database.close()
        }

        return if(rows > 0) { true } else { false }
    }

    /**
     * Blocking update to set a food as favorite.
     * Should not be ran on the UI thread
     */
    private fun markFavoriteAndSave(food: Food, store: RecentFoodsStore) : Boolean {
        food.isFavorite = true;

        return store.saveFood(food)
    }

    /**
     * Blocking update to unmark a food as favorite.
     * Should not be ran on the UI thread
     */
    private fun unmarkFavoriteAndSave(food: Food, store: RecentFoodsStore) : Boolean {
        food.isFavorite = false;

        return store.saveFood(food)
    }

    /**
     * Blocking save of a recent food entry: updates it when it exists, inserts it otherwise.
     * Should not be ran on the UI thread
     */
    private fun saveRecent(store: RecentFoodsStore, food: Food) : Boolean {

        // The food and serving rows are updated when the food is already stored; otherwise both
        // are inserted fresh.
        return if(store.existsInRecents(food.foodId)) {
            store.updateFood(food)
        } else {
            store.insertRecent(food)
        }
    }

    /**
     * A food already in recents gets only its favorite flag written. A new food is inserted in
     * full, flag included.
     */
    private fun saveFood(food: Food) : Boolean {

        return if(existsInRecents(food.foodId)) {
            updateFavorite(food)
        } else {
            insertRecent(food)
        }
    }

    /**
     * Checks whether the default serving of the food is already stored in the recent servings.
     * Should not be ran on the UI thread
     */
    fun hasServing(food: Food) : Boolean {

        // Tests whether the exact foodId and default-servingId pair is stored, which is how
        // saveFoodList decides to update only the serving row.
        val helper = RevealDatabaseHelper.getInstance(mContext)
        val database: SQLiteDatabase = helper.openReadable()
        val serving = getDefaultServing(food)

        val cursor = database.rawQuery("SELECT * FROM recent_food_servings " +
                "WHERE foodId = ? AND servingId = ? LIMIT 1", arrayOf(food.foodId.toString(), serving?.servingId.toString()))

        return cursor?.use {
            val exists = it.moveToFirst()
            database.close()
            exists
        } ?: false
    }
}
