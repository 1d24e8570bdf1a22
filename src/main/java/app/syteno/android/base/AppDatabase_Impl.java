/*
 * Defines the app's Room database over thirteen SQLite tables: pages, posts and custom posts (each
 * with a details table), categories, taxonomy, dashboard items and two menus. It also hands out a
 * single instance of each of five DAOs. createOpenHelper() wraps an OpenHelperDelegate in a
 * RoomOpenHelper, and the platform helper calls back into that delegate to create the tables, drop
 * them, check them against expected definitions through onValidateSchema(), and, on open, store
 * the handle and start invalidation tracking before notifying callbacks. The table list is
 * repeated in createAllTables(), dropAllTables(), onValidateSchema() and
 * createInvalidationTracker(), so the four copies must be changed together. Each DAO getter builds
 * its instance on first use while holding the lock on this instance, and later calls return the
 * cached one.
 */
package app.syteno.android.base;

import android.content.Context;

import dao.BlogCategoryDao;
import dao.BlogCategoryDao_Impl;
import dao.MenuDao;
import dao.MenuDao_Impl;
import dao.PageDao;
import dao.PageDao_Impl;
import dao.PostDao;
import dao.PostDao_Impl;
import dao.TaxonomyDao;
import dao.TaxonomyDao_Impl;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

/**
 * Supplies the DAO getters declared by AppDatabase and the RoomDatabase hooks for the open helper,
 * invalidation tracker and migration metadata. The inherited mDatabase and mCallbacks fields are
 * read and written by the delegate below.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These five cache fields start null and are each set once by their getter. They are volatile
     * so that the unlocked null check in each getter sees an instance that another thread has
     * fully built under the lock.
     */
    public volatile BlogCategoryDao_Impl _blogCategoryDao;
    public volatile PageDao_Impl _pageDao;
    public volatile MenuDao_Impl _menuDao;
    public volatile PostDao_Impl _postDao;
    public volatile TaxonomyDao_Impl _taxonomyDao;

    /**
     * Holds the create, drop, open and validation steps for this schema. createOpenHelper() only ever builds it
     * with version 1.
     */
    private final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        OpenHelperDelegate(int version) {
            super(version);
        }

        /**
         * Statement order does not matter for correctness, because no table declares a foreign key
         * or refers to another table. Each primary key is the first column, which matches the
         * position 1 given to that column in onValidateSchema().
         */
        @Override
        public final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Every table here has a counterpart definition in onValidateSchema(). Changing a column in one place
            // without the other makes onValidateSchema() report a mismatch for that table. IF NOT EXISTS lets
            // this run against a file that already has some of the tables without failing.
            db.execSQL("CREATE TABLE IF NOT EXISTS `pages` (`page_id` TEXT NOT NULL, `title` TEXT NOT NULL, `status` TEXT NOT NULL, `parent_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `slug` TEXT NOT NULL, PRIMARY KEY(`page_id`))");
            // Repeats the six columns of pages and adds `content` and `link`. The two tables are
            // separate, so a row in one is not reflected in the other.
            db.execSQL("CREATE TABLE IF NOT EXISTS `page_details` (`page_id` TEXT NOT NULL, `title` TEXT NOT NULL, `status` TEXT NOT NULL, `parent_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `slug` TEXT NOT NULL, `content` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`page_id`))");
            // Here `term_id` is INTEGER and `parent` is TEXT, the reverse of blog_categories,
            // where `term_id` is TEXT and `parent` is INTEGER. onValidateSchema() expects exactly
            // these types.
            db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`term_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `parent` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`term_id`))");
            // Six NOT NULL columns keyed by a TEXT `term_id`. all_blog_categories has the same
            // columns plus `children`.
            db.execSQL("CREATE TABLE IF NOT EXISTS `blog_categories` (`term_id` TEXT NOT NULL, `name` TEXT NOT NULL, `parent` INTEGER NOT NULL, `link` TEXT NOT NULL, `taxonomy` TEXT NOT NULL, `slug` TEXT NOT NULL, PRIMARY KEY(`term_id`))");
            // Same columns as posts plus `rest_base` and `post_type`, 18 in all, which is the size
            // of the map built for it in onValidateSchema().
            db.execSQL("CREATE TABLE IF NOT EXISTS `custom_post` (`post_id` TEXT NOT NULL, `author` INTEGER, `content` TEXT, `date` TEXT NOT NULL, `excerpt` TEXT, `featured_image` TEXT NOT NULL, `format` TEXT NOT NULL, `link` TEXT NOT NULL, `modified` TEXT NOT NULL, `slug` TEXT NOT NULL, `status` TEXT NOT NULL, `sticky` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `embedded` TEXT, `taxonomyMap` TEXT NOT NULL, `rest_base` TEXT NOT NULL, `post_type` TEXT NOT NULL, PRIMARY KEY(`post_id`))");
            // Same six columns as blog_categories, plus a NOT NULL `children` column, seven in
            // all.
            db.execSQL("CREATE TABLE IF NOT EXISTS `all_blog_categories` (`term_id` TEXT NOT NULL, `name` TEXT NOT NULL, `parent` INTEGER NOT NULL, `link` TEXT NOT NULL, `taxonomy` TEXT NOT NULL, `slug` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`term_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `async_dashboard` (`item_type` TEXT NOT NULL, `enable` INTEGER NOT NULL, `label` TEXT NOT NULL, `position` TEXT NOT NULL, `style` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`item_type`))");
            // Like posts but without `taxonomyMap`, and `author` is NOT NULL here while it is
            // nullable in posts and custom_post. That gives fifteen columns.
            db.execSQL("CREATE TABLE IF NOT EXISTS `post_details` (`post_id` TEXT NOT NULL, `author` INTEGER NOT NULL, `content` TEXT, `date` TEXT NOT NULL, `excerpt` TEXT, `featured_image` TEXT NOT NULL, `format` TEXT NOT NULL, `link` TEXT NOT NULL, `modified` TEXT NOT NULL, `slug` TEXT NOT NULL, `status` TEXT NOT NULL, `sticky` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `embedded` TEXT, PRIMARY KEY(`post_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `posts` (`post_id` TEXT NOT NULL, `author` INTEGER, `content` TEXT, `date` TEXT NOT NULL, `excerpt` TEXT, `featured_image` TEXT NOT NULL, `format` TEXT NOT NULL, `link` TEXT NOT NULL, `modified` TEXT NOT NULL, `slug` TEXT NOT NULL, `status` TEXT NOT NULL, `sticky` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `embedded` TEXT, `taxonomyMap` TEXT NOT NULL, PRIMARY KEY(`post_id`))");
            // The key column is named `id` rather than following the `<name>_id` pattern of the
            // other tables. The validation map for this table uses the same name.
            db.execSQL("CREATE TABLE IF NOT EXISTS `main_taxonomy` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `taxonomy` TEXT NOT NULL, `link` TEXT NOT NULL, `rest_base` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // post_details' fifteen columns plus `post_type`, sixteen in all. `author` is NOT
            // NULL, as in post_details. There is no `taxonomyMap` or `rest_base`, unlike
            // custom_post.
            db.execSQL("CREATE TABLE IF NOT EXISTS `custom_post_details` (`post_id` TEXT NOT NULL, `author` INTEGER NOT NULL, `content` TEXT, `date` TEXT NOT NULL, `excerpt` TEXT, `featured_image` TEXT NOT NULL, `format` TEXT NOT NULL, `link` TEXT NOT NULL, `modified` TEXT NOT NULL, `slug` TEXT NOT NULL, `status` TEXT NOT NULL, `sticky` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `embedded` TEXT, `post_type` TEXT NOT NULL, PRIMARY KEY(`post_id`))");
            // primary_menu and secondary_menu have identical column lists. Only the table name and
            // the entity class named in the validation message tell them apart.
            db.execSQL("CREATE TABLE IF NOT EXISTS `primary_menu` (`menu_id` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `object` TEXT NOT NULL, `object_id` TEXT NOT NULL, `post_type` TEXT NOT NULL, `url` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`menu_id`))");
            // Any column change made to primary_menu needs the same change here, and in both menu
            // maps of onValidateSchema(), if the two are to stay alike.
            db.execSQL("CREATE TABLE IF NOT EXISTS `secondary_menu` (`menu_id` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `object` TEXT NOT NULL, `object_id` TEXT NOT NULL, `post_type` TEXT NOT NULL, `url` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`menu_id`))");
            // room_master_table is created here but is not among the tables dropAllTables() drops or the
            // tables the tracker in createInvalidationTracker() watches.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The hash stored here is the same string passed first to the helper in createOpenHelper(). If only
            // one of the two is edited, they no longer agree. INSERT OR REPLACE on the fixed id 42
            // keeps this table at a single row, even when createAllTables() runs again.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0515197819f497bdc0f3f6227bb0ae77')");
        }

        /**
         * Order of drops is free, since no table references another. IF EXISTS lets this succeed
         * on a file where some tables were never created.
         */
        @Override
        public final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Drops the same thirteen tables createAllTables() creates, leaving room_master_table in place. A
            // table added to createAllTables() but not here would survive this step.
            db.execSQL("DROP TABLE IF EXISTS `pages`");
            db.execSQL("DROP TABLE IF EXISTS `page_details`");
            db.execSQL("DROP TABLE IF EXISTS `categories`");
            db.execSQL("DROP TABLE IF EXISTS `blog_categories`");
            db.execSQL("DROP TABLE IF EXISTS `custom_post`");
            db.execSQL("DROP TABLE IF EXISTS `all_blog_categories`");
            db.execSQL("DROP TABLE IF EXISTS `async_dashboard`");
            db.execSQL("DROP TABLE IF EXISTS `post_details`");
            db.execSQL("DROP TABLE IF EXISTS `posts`");
            db.execSQL("DROP TABLE IF EXISTS `main_taxonomy`");
            db.execSQL("DROP TABLE IF EXISTS `custom_post_details`");
            db.execSQL("DROP TABLE IF EXISTS `primary_menu`");
            db.execSQL("DROP TABLE IF EXISTS `secondary_menu`");
            List list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((RoomDatabase.Callback) it.next()).getClass();
                }
            }
        }

        /**
         * Runs no SQL of its own. The tables already exist by this point because they are made in
         * createAllTables().
         */
        @Override
        public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            List list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((RoomDatabase.Callback) it.next()).getClass();
                }
            }
        }

        /**
         * The handle is stored in the field before internalInitInvalidationTracker(db) and the callbacks run, so anything they
         * reach through this instance already sees the open database.
         */
        @Override
        public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            List list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                Iterator it = list.iterator();
                // Callbacks receive onOpen in list order, after the tracker has been set up with
                // db. A null list means none are registered, and the loop is skipped.
                while (it.hasNext()) {
                    ((RoomDatabase.Callback) it.next()).onOpen(db);
                }
            }
        }

        /**
         * Nothing runs after a migration. Any post-migration work would have to come from
         * registered callbacks or from the migrations themselves.
         */
        @Override
        public final void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        }

        /**
         * Room's DBUtil.dropFtsSyncTriggers removes the FTS sync triggers Room keeps in db, so
         * that migration steps run without them in place.
         */
        @Override
        public final void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
        }

        /**
         * Checks each table, in the order createAllTables() creates them, against what is actually in db. The
         * first table that differs ends the check with a false result and a message naming the
         * table and its entity class, so later tables are not compared. In every column entry, the
         * boolean matches NOT NULL in the CREATE statement, and the number is 1 only for the
         * PRIMARY KEY column. For example, `author` is nullable in custom_post, so it is entered
         * with false, but NOT NULL in post_details, so it is entered with true.
         */
        @Override
        public final RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // SchemaCheck.putLastColumn puts the last column into the map and returns an empty foreign-key set
            HashMap map = new HashMap(6);
            // Map capacity equals the column count of the table, here six. Five columns go in
            // directly and the sixth, `slug`, through SchemaCheck.putLastColumn. Every default
            // value is null, which matches the CREATE statements having no DEFAULT clause.
            map.put("page_id", new TableInfo.Column("page_id", "TEXT", true, 1, null, 1));
            map.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            map.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
            map.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
            map.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            HashSet foreignKeys = SchemaCheck.putLastColumn(map, "slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1), 0);
            // No table in createAllTables() creates an index, so each expected TableInfo is given
            // an empty index set.
            HashSet indices = new HashSet(0);
            TableInfo expected = new TableInfo("pages", map, foreignKeys, indices);
            // Room's TableInfo.read builds the actual column, foreign-key and index description of
            // the named table from db, to be compared with the hand-built expected value.
            TableInfo found = TableInfo.read(db, "pages");
            // TableInfo.equals compares table name, columns, foreign keys and indices. A table
            // renamed or missing on disk also fails this comparison.
            if (!expected.equals(found)) {
                // The message starts with the table name and its entity class, then has the
                // expected description, then the found one. This is how a failure can be traced to
                // a single table.
                return new RoomOpenHelper.ValidationResult(false, SchemaCheck.mismatchMessage("pages(app.syteno.android.entity.PagesEntity).\n Expected:\n", expected, "\n Found:\n", found));
            }
            // Eight columns: the six of pages plus `content`, with `link` added last by
            // putLastColumn.
            HashMap map2 = new HashMap(8);
            map2.put("page_id", new TableInfo.Column("page_id", "TEXT", true, 1, null, 1));
            map2.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            map2.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
            map2.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
            map2.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            map2.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
            map2.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
            HashSet foreignKeys2 = SchemaCheck.putLastColumn(map2, "link", new TableInfo.Column("link", "TEXT", true, 0, null, 1), 0);
            HashSet indices2 = new HashSet(0);
            TableInfo expected2 = new TableInfo("page_details", map2, foreignKeys2, indices2);
            TableInfo found2 = TableInfo.read(db, "page_details");
            if (!expected2.equals(found2)) {
                return new RoomOpenHelper.ValidationResult(false, SchemaCheck.mismatchMessage("page_details(app.syteno.android.entity.PageDetailsEntity).\n Expected:\n", expected2, "\n Found:\n", found2));
            }
            // Four columns. `term_id` is INTEGER with key position 1, and `parent` is TEXT.
            // Swapping either type, to match blog_categories for example, would make this check
            // fail against a file built by createAllTables().
            HashMap map3 = new HashMap(4);
            map3.put("term_id", new TableInfo.Column("term_id", "INTEGER", true, 1, null, 1));
            map3.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            map3.put("parent", new TableInfo.Column("parent", "TEXT", true, 0, null, 1));
            HashSet foreignKeys3 = SchemaCheck.putLastColumn(map3, "children", new TableInfo.Column("children", "TEXT", true, 0, null, 1), 0);
            HashSet indices3 = new HashSet(0);
            TableInfo expected3 = new TableInfo("categories", map3, foreignKeys3, indices3);
            TableInfo found3 = TableInfo.read(db, "categories");
            if (!expected3.equals(found3)) {
                return new RoomOpenHelper.ValidationResult(false, SchemaCheck.mismatchMessage("categories(app.syteno.android.entity.CategoryEntity).\n Expected:\n", expected3, "\n Found:\n", found3));
            }
            // Six columns. `term_id` is TEXT and `parent` is INTEGER here, the opposite of
            // categories.
            HashMap map4 = new HashMap(6);
            map4.put("term_id", new TableInfo.Column("term_id", "TEXT", true, 1, null, 1));
            map4.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            map4.put("parent", new TableInfo.Column("parent", "INTEGER", true, 0, null, 1));
            map4.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
            map4.put("taxonomy", new TableInfo.Column("taxonomy", "TEXT", true, 0, null, 1));
            HashSet foreignKeys4 = SchemaCheck.putLastColumn(map4, "slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1), 0);
            HashSet indices4 = new HashSet(0);
            TableInfo expected4 = new TableInfo("blog_categories", map4, foreignKeys4, indices4);
            TableInfo found4 = TableInfo.read(db, "blog_categories");
            if (!expected4.equals(found4)) {
                return new RoomOpenHelper.ValidationResult(false, SchemaCheck.mismatchMessage("blog_categories(app.syteno.android.entity.BlogCategoryEntity).\n Expected:\n", expected4, "\n Found:\n", found4));
            }
            // The only table with both `taxonomyMap` and `rest_base`. `post_type` is the last of
            // the 18 and goes in through putLastColumn. Four columns are nullable: `author`,
            // `content`, `excerpt` and `embedded`.
            HashMap map5 = new HashMap(18);
            map5.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 1, null, 1));
            map5.put("author", new TableInfo.Column("author", "INTEGER", false, 0, null, 1));
            map5.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
            map5.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
            map5.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, 1));
            map5.put("featured_image", new TableInfo.Column("featured_image", "TEXT", true, 0, null, 1));
            map5.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
            map5.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
            map5.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
            map5.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
            map5.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
            map5.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
            map5.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            map5.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            map5.put("embedded", new TableInfo.Column("embedded", "TEXT", false, 0, null, 1));
            map5.put("taxonomyMap", new TableInfo.Column("taxonomyMap", "TEXT", true, 0, null, 1));
            map5.put("rest_base", new TableInfo.Column("rest_base", "TEXT", true, 0, null, 1));
            HashSet foreignKeys5 = SchemaCheck.putLastColumn(map5, "post_type", new TableInfo.Column("post_type", "TEXT", true, 0, null, 1), 0);
            HashSet indices5 = new HashSet(0);
            TableInfo expected5 = new TableInfo("custom_post", map5, foreignKeys5, indices5);
            TableInfo found5 = TableInfo.read(db, "custom_post");
            if (!expected5.equals(found5)) {
                return new RoomOpenHelper.ValidationResult(false, SchemaCheck.mismatchMessage("custom_post(app.syteno.android.entity.CustomPostEntity).\n Expected:\n", expected5, "\n Found:\n", found5));
            }
            // Seven columns: the six of blog_categories, then `children` added last.
            HashMap map6 = new HashMap(7);
            map6.put("term_id", new TableInfo.Column("term_id", "TEXT", true, 1, null, 1));
            map6.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            map6.put("parent", new TableInfo.Column("parent", "INTEGER", true, 0, null, 1));
            map6.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
            map6.put("taxonomy", new TableInfo.Column("taxonomy", "TEXT", true, 0, null, 1));
            map6.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
            HashSet foreignKeys6 = SchemaCheck.putLastColumn(map6, "children", new TableInfo.Column("children", "TEXT", true, 0, null, 1), 0);
            HashSet indices6 = new HashSet(0);
            TableInfo expected6 = new TableInfo("all_blog_categories", map6, foreignKeys6, indices6);
            TableInfo found6 = TableInfo.read(db, "all_blog_categories");
            if (!expected6.equals(found6)) {
                return new RoomOpenHelper.ValidationResult(false, SchemaCheck.mismatchMessage("all_blog_categories(app.syteno.android.entity.AllBlogCategoryEntity).\n Expected:\n", expected6, "\n Found:\n", found6));
            }
            // Keyed by `item_type`. `enable` is stored as INTEGER and must be entered that way, or
            // the comparison fails even though the column exists.
            HashMap map7 = new HashMap(6);
            map7.put("item_type", new TableInfo.Column("item_type", "TEXT", true, 1, null, 1));
            map7.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
            map7.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
            map7.put("position", new TableInfo.Column("position", "TEXT", true, 0, null, 1));
            map7.put("style", new TableInfo.Column("style", "TEXT", true, 0, null, 1));
            // `value` is the only nullable column of async_dashboard, matching its missing NOT
            // NULL in createAllTables().
            HashSet foreignKeys7 = SchemaCheck.putLastColumn(map7, "value", new TableInfo.Column("value", "TEXT", false, 0, null, 1), 0);
            HashSet indices7 = new HashSet(0);
            TableInfo expected7 = new TableInfo("async_dashboard", map7, foreignKeys7, indices7);
            TableInfo found7 = TableInfo.read(db, "async_dashboard");
            if (!expected7.equals(found7)) {
                return new RoomOpenHelper.ValidationResult(false, SchemaCheck.mismatchMessage("async_dashboard(app.syteno.android.entity.AsyncDashboardEntity).\n Expected:\n", expected7, "\n Found:\n", found7));
            }
            // Fifteen columns. `embedded`, added last through SchemaCheck.putLastColumn, is the nullable one in that
            // call.
            HashMap map8 = new HashMap(15);
            map8.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 1, null, 1));
            map8.put("author", new TableInfo.Column("author", "INTEGER", true, 0, null, 1));
            map8.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
            map8.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
            map8.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, 1));
            map8.put("featured_image", new TableInfo.Column("featured_image", "TEXT", true, 0, null, 1));
            map8.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
            map8.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
            map8.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
            map8.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
            map8.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
            map8.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
            map8.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            map8.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            HashSet foreignKeys8 = SchemaCheck.putLastColumn(map8, "embedded", new TableInfo.Column("embedded", "TEXT", false, 0, null, 1), 0);
            HashSet indices8 = new HashSet(0);
            TableInfo expected8 = new TableInfo("post_details", map8, foreignKeys8, indices8);
            TableInfo found8 = TableInfo.read(db, "post_details");
            if (!expected8.equals(found8)) {
                return new RoomOpenHelper.ValidationResult(false, SchemaCheck.mismatchMessage("post_details(app.syteno.android.entity.PostDetailsEntity).\n Expected:\n", expected8, "\n Found:\n", found8));
            }
            // Sixteen columns. `author` is nullable here (false), unlike post_details, and
            // `taxonomyMap` is NOT NULL and added last.
            HashMap map9 = new HashMap(16);
            map9.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 1, null, 1));
            map9.put("author", new TableInfo.Column("author", "INTEGER", false, 0, null, 1));
            map9.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
            map9.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
            map9.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, 1));
            map9.put("featured_image", new TableInfo.Column("featured_image", "TEXT", true, 0, null, 1));
            map9.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
            map9.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
            map9.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
            map9.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
            map9.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
            map9.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
            map9.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            map9.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            map9.put("embedded", new TableInfo.Column("embedded", "TEXT", false, 0, null, 1));
            HashSet foreignKeys9 = SchemaCheck.putLastColumn(map9, "taxonomyMap", new TableInfo.Column("taxonomyMap", "TEXT", true, 0, null, 1), 0);
            HashSet indices9 = new HashSet(0);
            TableInfo expected9 = new TableInfo("posts", map9, foreignKeys9, indices9);
            TableInfo found9 = TableInfo.read(db, "posts");
            if (!expected9.equals(found9)) {
                return new RoomOpenHelper.ValidationResult(false, SchemaCheck.mismatchMessage("posts(app.syteno.android.entity.PostListEntity).\n Expected:\n", expected9, "\n Found:\n", found9));
            }
            // Six NOT NULL columns with `id` at key position 1 and `rest_base` placed last.
            HashMap map10 = new HashMap(6);
            map10.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            map10.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
            map10.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            map10.put("taxonomy", new TableInfo.Column("taxonomy", "TEXT", true, 0, null, 1));
            map10.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
            HashSet foreignKeys10 = SchemaCheck.putLastColumn(map10, "rest_base", new TableInfo.Column("rest_base", "TEXT", true, 0, null, 1), 0);
            HashSet indices10 = new HashSet(0);
            TableInfo expected10 = new TableInfo("main_taxonomy", map10, foreignKeys10, indices10);
            TableInfo found10 = TableInfo.read(db, "main_taxonomy");
            if (!expected10.equals(found10)) {
                return new RoomOpenHelper.ValidationResult(false, SchemaCheck.mismatchMessage("main_taxonomy(app.syteno.android.entity.MainTaxonomyEntity).\n Expected:\n", expected10, "\n Found:\n", found10));
            }
            // Sixteen columns. `author` is entered as NOT NULL (true), and `post_type` closes the
            // map in place of the `taxonomyMap` that posts has.
            HashMap map11 = new HashMap(16);
            map11.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 1, null, 1));
            map11.put("author", new TableInfo.Column("author", "INTEGER", true, 0, null, 1));
            map11.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
            map11.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
            map11.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, 1));
            map11.put("featured_image", new TableInfo.Column("featured_image", "TEXT", true, 0, null, 1));
            map11.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
            map11.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
            map11.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
            map11.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
            map11.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
            map11.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
            map11.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            map11.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            map11.put("embedded", new TableInfo.Column("embedded", "TEXT", false, 0, null, 1));
            HashSet foreignKeys11 = SchemaCheck.putLastColumn(map11, "post_type", new TableInfo.Column("post_type", "TEXT", true, 0, null, 1), 0);
            HashSet indices11 = new HashSet(0);
            TableInfo expected11 = new TableInfo("custom_post_details", map11, foreignKeys11, indices11);
            TableInfo found11 = TableInfo.read(db, "custom_post_details");
            if (!expected11.equals(found11)) {
                return new RoomOpenHelper.ValidationResult(false, SchemaCheck.mismatchMessage("custom_post_details(app.syteno.android.entity.CustomPostDetailsEntity).\n Expected:\n", expected11, "\n Found:\n", found11));
            }
            // Eight NOT NULL TEXT columns keyed by `menu_id`, with `children` added last.
            HashMap map12 = new HashMap(8);
            map12.put("menu_id", new TableInfo.Column("menu_id", "TEXT", true, 1, null, 1));
            map12.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            map12.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            map12.put("object", new TableInfo.Column("object", "TEXT", true, 0, null, 1));
            map12.put("object_id", new TableInfo.Column("object_id", "TEXT", true, 0, null, 1));
            map12.put("post_type", new TableInfo.Column("post_type", "TEXT", true, 0, null, 1));
            map12.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
            HashSet foreignKeys12 = SchemaCheck.putLastColumn(map12, "children", new TableInfo.Column("children", "TEXT", true, 0, null, 1), 0);
            HashSet indices12 = new HashSet(0);
            TableInfo expected12 = new TableInfo("primary_menu", map12, foreignKeys12, indices12);
            TableInfo found12 = TableInfo.read(db, "primary_menu");
            if (!expected12.equals(found12)) {
                return new RoomOpenHelper.ValidationResult(false, SchemaCheck.mismatchMessage("primary_menu(app.syteno.android.entity.PrimaryMenuEntity).\n Expected:\n", expected12, "\n Found:\n", found12));
            }
            // Same eight entries as the primary_menu map. Only the table name passed to TableInfo
            // and TableInfo.read differs, along with the entity in the message.
            HashMap map13 = new HashMap(8);
            map13.put("menu_id", new TableInfo.Column("menu_id", "TEXT", true, 1, null, 1));
            map13.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            map13.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            map13.put("object", new TableInfo.Column("object", "TEXT", true, 0, null, 1));
            map13.put("object_id", new TableInfo.Column("object_id", "TEXT", true, 0, null, 1));
            map13.put("post_type", new TableInfo.Column("post_type", "TEXT", true, 0, null, 1));
            map13.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
            HashSet foreignKeys13 = SchemaCheck.putLastColumn(map13, "children", new TableInfo.Column("children", "TEXT", true, 0, null, 1), 0);
            HashSet indices13 = new HashSet(0);
            TableInfo expected13 = new TableInfo("secondary_menu", map13, foreignKeys13, indices13);
            TableInfo found13 = TableInfo.read(db, "secondary_menu");
            if (!expected13.equals(found13)) {
                return new RoomOpenHelper.ValidationResult(false, SchemaCheck.mismatchMessage("secondary_menu(app.syteno.android.entity.SecondaryMenuEntity).\n Expected:\n", expected13, "\n Found:\n", found13));
            }
            // Reached only when all thirteen tables match their expected definitions. A null
            // message goes with a true result.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    /**
     * Double-checked creation. A non-null read of the volatile field returns at once without
     * locking. Otherwise the lock on this instance is taken and the field is checked again,
     * because another thread may have set it between the first check and the lock. Without the
     * second check, two PageDao_Impl instances could be built. The DAO is given this database
     * through its constructor.
     */
    @Override
    public final PageDao pageDao() {
        if (this._pageDao != null) {
            return this._pageDao;
        }
        synchronized (this) {
            // Re-read under the lock, so that only the first thread to get here builds the
            // instance.
            if (this._pageDao == null) {
                this._pageDao = new PageDao_Impl(this);
            }
            return this._pageDao;
        }
    }

    /**
     * Same lazy, single-instance pattern as pageDao(), applied to the blog category DAO.
     */
    @Override
    public final BlogCategoryDao blogCategoryDao() {
        if (this._blogCategoryDao != null) {
            return this._blogCategoryDao;
        }
        synchronized (this) {
            if (this._blogCategoryDao == null) {
                this._blogCategoryDao = new BlogCategoryDao_Impl(this);
            }
            return this._blogCategoryDao;
        }
    }

    /**
     * Follows the same check, lock and re-check steps as pageDao(). All five getters lock on this
     * same instance, so a first call here briefly waits if another thread is creating a different
     * DAO at that moment.
     */
    @Override
    public final MenuDao menuDao() {
        if (this._menuDao != null) {
            return this._menuDao;
        }
        synchronized (this) {
            if (this._menuDao == null) {
                this._menuDao = new MenuDao_Impl(this);
            }
            return this._menuDao;
        }
    }

    /**
     * Creates PostDao_Impl on first use by the same double-checked steps, then returns the cached
     * instance on every later call.
     */
    @Override
    public final PostDao postDao() {
        if (this._postDao != null) {
            return this._postDao;
        }
        synchronized (this) {
            if (this._postDao == null) {
                this._postDao = new PostDao_Impl(this);
            }
            return this._postDao;
        }
    }

    /**
     * Creates TaxonomyDao_Impl on first use by the same double-checked steps. The single instance
     * stays in _taxonomyDao for the life of this database object.
     */
    @Override
    public final TaxonomyDao taxonomyDao() {
        if (this._taxonomyDao != null) {
            return this._taxonomyDao;
        }
        synchronized (this) {
            if (this._taxonomyDao == null) {
                this._taxonomyDao = new TaxonomyDao_Impl(this);
            }
            return this._taxonomyDao;
        }
    }

    /**
     * A new tracker is built on every call. It names the same thirteen tables as createAllTables(), and both
     * maps are empty. A table missing from this list would not be watched by the tracker.
     */
    @Override
    public final androidx.room.InvalidationTracker createInvalidationTracker() {
        // Keep this list in step with createAllTables() and dropAllTables() when tables are added or renamed.
        return new androidx.room.InvalidationTracker(this, new HashMap(0), new HashMap(0), "pages", "page_details", "categories", "blog_categories", "custom_post", "all_blog_categories", "async_dashboard", "post_details", "posts", "main_taxonomy", "custom_post_details", "primary_menu", "secondary_menu");
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash equals the one createAllTables() writes into room_master_table, and the delegate
        // version is 1. Any change to the schema in createAllTables() or onValidateSchema() should be made together with these
        // values, or the stored and expected identities drift apart.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new OpenHelperDelegate(1), "0515197819f497bdc0f3f6227bb0ae77", "d0206f5ec28333e9cc0251c86b72a09f");
        // checkNotNullParameter throws a NullPointerException naming "context" when the
        // configuration carries no context, before any helper is created.
        Context context = configuration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The factory from the configuration builds the platform helper with the database name and
        // openHelper as its callback. Create, open, upgrade and downgrade events on the file are
        // routed through openHelper into OpenHelperDelegate.
        return configuration.sqliteOpenHelperFactory.create(new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, configuration.name, openHelper, false, false));
    }

    /**
     * The specs map is not read, and a new empty list is returned, so no automatic migrations are
     * offered for this database.
     */
    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    /**
     * A new empty set is returned each time, so no AutoMigrationSpec class has to be supplied when
     * the database is built.
     */
    @Override
    public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * A new map is built on each call. Each of the five DAO interfaces is mapped to an empty list,
     * meaning none of them needs a type converter. Order of insertion has no effect, because
     * HashMap does not keep it.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(PageDao.class, Collections.emptyList());
        map.put(BlogCategoryDao.class, Collections.emptyList());
        map.put(PostDao.class, Collections.emptyList());
        map.put(TaxonomyDao.class, Collections.emptyList());
        map.put(MenuDao.class, Collections.emptyList());
        return map;
    }
}
