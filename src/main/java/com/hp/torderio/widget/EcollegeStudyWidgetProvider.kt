/*
 * Runs a home-screen widget with a main area and four image tiles (resource, live, book, study),
 * each opening EcollegeStudyWidgetActivity with its own action. onUpdate pushes a RemoteViews with
 * default click actions for each widget id, then asks a shared CollegeWidgetViewModel for data.
 * When the view model's listener delivers an ECollegeWidgetInfoBean, updateData maps each entry to
 * a tile. loadImg then fetches that tile's image with Glide, and updateLayoutView sets the badge,
 * title and a URI-carrying click intent before the same RemoteViews is pushed again. update()
 * restarts this cycle from elsewhere in the app, and each tile's schema URI is also saved in
 * SharedPrefsUtils.
 */
package com.hp.torderio.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.dashboard.ECollegeWidgetInfoBean
import com.hp.torderio.ui.activity.EcollegeStudyWidgetActivity
import com.hp.torderio.utils.SharedPrefsUtils
import com.hp.torderio.viewmodel.CollegeWidgetViewModel
import com.torderio.china.ecollege.R

/**
 * Implementation of App Widget functionality.
 */
class EcollegeStudyWidgetProvider : AppWidgetProvider() {
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
    }

    /**
     * Each widget id gets its own fresh RemoteViews, which is pushed once with default click
     * intents before any data arrives. The widget therefore responds to taps even if the fetch or
     * image load never completes.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.main_widget_ui)
            views.setOnClickPendingIntent(R.id.con_widget_view, clickQuickPolymerization(context, "to_do_dashboard"))
            views.setOnClickPendingIntent(R.id.img_widget_resource, clickQuickPolymerization(context, "to_library_default"))
            views.setOnClickPendingIntent(R.id.img_widget_live, clickQuickPolymerization(context, "to_live_default"))
            views.setOnClickPendingIntent(R.id.img_widget_book, clickQuickPolymerization(context, "to_book_default"))
            views.setOnClickPendingIntent(R.id.img_widget_study, clickQuickPolymerization(context, "to_study_default"))
            // The first push uses the layout's own images and texts; later pushes from loadImg
            // reuse this same RemoteViews object.
            appWidgetManager.updateAppWidget(appWidgetId, views)
            getQuickToolsData(context, views, appWidgetId, appWidgetManager)

        }
    }

    /**
     * Every default intent uses request code 0 and the same activity, so only the action tells
     * them apart. Intent equality for PendingIntent includes the action, so each of the five
     * actions gets its own PendingIntent. FLAG_IMMUTABLE is required on newer Android releases.
     */
    fun clickQuickPolymerization(context: Context, action: String): PendingIntent {
        val intent = Intent(context, EcollegeStudyWidgetActivity::class.java)
        intent.action = action
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
    }

    /**
     * Only delegates to super; the companion view model and the URIs saved in SharedPrefsUtils are
     * kept after widgets are removed.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

    companion object {
        /**
         * One view model lives in the companion for the whole process and is shared by every
         * widget id and every update.
         */
        private var polymerizationViewModel: CollegeWidgetViewModel? = null

        /**
         * Creates the view model lazily, then picks the logged-in or public fetch from the token
         * manager's state. The listener is registered after the fetch call and captures this
         * call's RemoteViews and widget id.
         */
        private fun getQuickToolsData(context: Context, view: RemoteViews, appWidgetId: Int, appWidgetManager: AppWidgetManager) {
            if (polymerizationViewModel == null) {
                polymerizationViewModel = CollegeWidgetViewModel()
            }
            // The fetch needs the app's current activity; when it is null, neither fetch is
            // started here, but the listener is still set.
            val currentActivity = BaseApplication.instance.currentActivity
            if (AppConfig.getTokenManager().isLoggedIn()) {
                currentActivity?.let { polymerizationViewModel?.fetchPolymerization(it) }
            } else {
                currentActivity?.let { polymerizationViewModel?.fetchPublicPolymerization(it) }
            }
            polymerizationViewModel?.setWidgetListener(object : CollegeWidgetViewModel.WidgetDataListener {
                override fun getWidgetData(ECollegeWidgetInfo: ECollegeWidgetInfoBean) {
                    updateData(context, view, appWidgetId, appWidgetManager, ECollegeWidgetInfo)
                }
            })
        }

        /**
         * Caps badge text at two digits, for example 150 gives "99+" and 42 gives "42"; values of
         * 99 or less, negatives included, pass through unchanged.
         */
        fun parseNumStr(pnum: Int): String {
            return if (pnum > 99) {
                "99+"
            } else pnum.toString()
        }

        /**
         * Sends an explicit APPWIDGET_UPDATE broadcast with every placed widget id.
         * AppWidgetProvider.onReceive turns this into an onUpdate call, but only when the id array
         * is non-empty, so nothing happens if no widget is placed.
         */
        fun update() {

            // It's important to notify the system that the widget data has changed.
            val context = BaseApplication.getAppContext()
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, EcollegeStudyWidgetProvider::class.java))
            val intent = Intent(context, EcollegeStudyWidgetProvider::class.java)
            intent.action = "android.appwidget.action.APPWIDGET_UPDATE"
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            context.sendBroadcast(intent)
        }

        /**
         * Tiles are chosen by list position: index 0 is resource, 1 is live, 2 is book, and every
         * index from 3 up targets the study tile. Only indexes 0 and 1 pass a badge, and only
         * index 1 passes resource_id. If there are fewer than four entries, the remaining tiles
         * keep what onUpdate set.
         */
        fun updateData(context: Context, remoteView: RemoteViews, appWidgetId: Int, appWidgetManager: AppWidgetManager, response: ECollegeWidgetInfoBean) {
            // Returning here means updateAppWidget is not called again for this refresh, so the
            // views pushed in onUpdate stay as they are.
            if (response.data == null) {
                return
            }
            val widget = response.data.widgets
            // An empty widgets list skips the loop, so no tile changes.
            val widgetsNum = response.data.widgets.size
            for (i in 0 until widgetsNum) {
                when (i) {
                    0 -> {
                        val badge = widget[i].badge
                        val title: String = widget[i].title
                        val scema_uri: String = widget[i].schema_uri
                        val image_url: String = widget[i].image_url
                        loadImg(context, i, badge, title, scema_uri, "", image_url, remoteView, appWidgetId, R.id.img_widget_resource, appWidgetManager, R.mipmap.widget_resource_icon)
                    }
                    1 -> {
                        val badge = widget[i].badge
                        val title: String = widget[i].title
                        val scema_uri: String = widget[i].schema_uri
                        val resource_id = widget[i]?.resource_id
                        val image_url: String = widget[i].image_url
                        loadImg(context, i, badge, title, scema_uri, resource_id, image_url, remoteView, appWidgetId, R.id.img_widget_live, appWidgetManager, R.mipmap.widget_live_icon)
                    }
                    2 -> {
                        val title: String = widget[i].title
                        val scema_uri: String = widget[i].schema_uri
                        val image_url: String = widget[i].image_url
                        loadImg(context, i, "", title, scema_uri, "", image_url, remoteView, appWidgetId, R.id.img_widget_book, appWidgetManager, R.mipmap.widget_book_icon)
                    }
                    else -> {
                        val title: String = widget[i].title
                        val scema_uri: String = widget[i].schema_uri
                        val image_url: String = widget[i].image_url
                        loadImg(context, i, "", title, scema_uri, "", image_url, remoteView, appWidgetId, R.id.img_widget_study, appWidgetManager, R.mipmap.widget_study_icon)
                    }
                }
            }
        }

        /**
         * Requests a bitmap with Glide, fitted to a 500x500 override with 38-pixel rounded
         * corners, using the tile's default mipmap as placeholder and error image. Only
         * onResourceReady changes the RemoteViews. A load that ends in the error drawable does not
         * reach updateLayoutView, so that tile's title, badge and URI intent are not applied.
         */
        fun loadImg(context: Context, i: Int, badge: String?, title: String, schema_uri: String, resource_id: String?, imageUrl: String, remoteView: RemoteViews, appWidgetId: Int, img_widget: Int, appWidgetManager: AppWidgetManager, default: Int) {
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(RequestOptions().override(500, 500).transform(RoundedCorners(38)))
                    .error(default)
                    .placeholder(default)
                    .into(object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                            // RemoteViews changes and updateAppWidget run on the main thread. A
                            // callback on any other thread is posted to the main looper instead.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                // All tiles of one widget write into this shared RemoteViews, so
                                // each push carries every tile that has finished loading so far.
                                remoteView.setImageViewBitmap(img_widget, resource)
                                updateLayoutView(context, remoteView, i, badge, title, schema_uri, resource_id)
                                // Instruct the widget manager to update the widget
                                appWidgetManager.updateAppWidget(
                                        appWidgetId, remoteView)
                            } else {
                                val handler = Handler(Looper.getMainLooper())
                                handler.post {
                                    remoteView.setImageViewBitmap(img_widget, resource)
                                    updateLayoutView(context, remoteView, i, badge, title, schema_uri, resource_id)
                                    // Instruct the widget manager to update the widget
                                    appWidgetManager.updateAppWidget(
                                            appWidgetId, remoteView)
                                }
                            }
                        }

                        // Nothing is released here; the bitmap has already been handed to the
                        // RemoteViews.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
        }

        /**
         * For the chosen tile, sets the title and stores the schema URI under a tile-specific
         * preference key. It then replaces the default click intent with one whose action and
         * extra key share the same name, the extra holding the URI.
         */
        fun updateLayoutView(context: Context, remoteView: RemoteViews, i: Int, badge: String?, title: String, schema_uri: String, resource_id: String?) {
            when (i) {
                0 -> {
                    if (!TextUtils.isEmpty(badge)) {
                        // The badge is parsed as a number, so non-numeric text throws
                        // NumberFormatException. For example, "5" shows the small badge, "12" the
                        // wide one, "250" the wide one as "99+", and "0" or "-3" hide both.
                        if (badge?.toInt()!! > 0) {
                            // Single digits use the small badge, larger counts the wide one
                            val mysetSmall = IntRange(1, 9)
                            val mysetSmallToString = badge?.toInt()
                            if (mysetSmall.contains(mysetSmallToString)) {
                                remoteView.setViewVisibility(R.id.tv_widget_point, View.VISIBLE)
                                remoteView.setViewVisibility(R.id.tv_widget_points, View.GONE)
                                remoteView.setTextViewText(R.id.tv_widget_point, badge)
                            } else {
                                remoteView.setViewVisibility(R.id.tv_widget_points, View.VISIBLE)
                                remoteView.setViewVisibility(R.id.tv_widget_point, View.GONE)
                                remoteView.setTextViewText(R.id.tv_widget_points, parseNumStr(Integer.parseInt(badge)))
                            }
                        } else {
                            remoteView.setViewVisibility(R.id.tv_widget_point, View.GONE)
                            remoteView.setViewVisibility(R.id.tv_widget_points, View.GONE)
                        }
                    } else {
                        remoteView.setViewVisibility(R.id.tv_widget_point, View.GONE)
                        remoteView.setViewVisibility(R.id.tv_widget_points, View.GONE)
                    }
                    remoteView.setTextViewText(R.id.tv_widget_library, title)
                    SharedPrefsUtils.putString("to_library_uri", schema_uri)
                    // toInt keeps only the low 32 bits of the millisecond clock, so the request
                    // code can be negative. It varies from call to call.
                    val requestCode = System.currentTimeMillis().toInt()
                    val intent = Intent(context, EcollegeStudyWidgetActivity::class.java)
                    intent.action = "to_library"
                    intent.putExtra("to_library", schema_uri)
                    val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    remoteView.setOnClickPendingIntent(R.id.img_widget_resource, pendingIntent)
                }
                1 -> {
                    if (!TextUtils.isEmpty(badge)) {
                        // The live badge shows the raw text with no parsing or capping. When empty
                        // it becomes INVISIBLE and keeps its space, unlike tile 0's badges, which
                        // become GONE.
                        remoteView.setViewVisibility(R.id.tv_live_widget_point, View.VISIBLE)
                        remoteView.setTextViewText(R.id.tv_live_widget_point, badge)
                    } else {
                        remoteView.setViewVisibility(R.id.tv_live_widget_point, View.INVISIBLE)
                    }
                    remoteView.setTextViewText(R.id.tv_widget_live, title)
                    SharedPrefsUtils.putString("to_live_uri", schema_uri)
                    val requestCode = System.currentTimeMillis().toInt()
                    val intent = Intent(context, EcollegeStudyWidgetActivity::class.java)
                    intent.action = "to_live"
                    intent.putExtra("to_live", schema_uri)
                    // resource_id can be null here; tiles 0, 2 and 3 receive "" from updateData
                    // and do not add it.
                    intent.putExtra("to_resource_id", resource_id)
                    val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    remoteView.setOnClickPendingIntent(R.id.img_widget_live, pendingIntent)
                }
                // The book and study tiles have no badge; they only set the title, save the URI
                // and replace the click intent.
                2 -> {
                    remoteView.setTextViewText(R.id.tv_widget_book, title)
                    SharedPrefsUtils.putString("to_book_uri", schema_uri)
                    val requestCode = System.currentTimeMillis().toInt()
                    val intent = Intent(context, EcollegeStudyWidgetActivity::class.java)
                    intent.action = "to_book"
                    intent.putExtra("to_book", schema_uri)
                    val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    remoteView.setOnClickPendingIntent(R.id.img_widget_book, pendingIntent)
                }
                else -> {
                    remoteView.setTextViewText(R.id.tv_widget_study, title)
                    SharedPrefsUtils.putString("to_study_uri", schema_uri)
                    val requestCode = System.currentTimeMillis().toInt()
                    val intent = Intent(context, EcollegeStudyWidgetActivity::class.java)
                    intent.action = "to_study"
                    intent.putExtra("to_study", schema_uri)
                    val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    remoteView.setOnClickPendingIntent(R.id.img_widget_study, pendingIntent)
                }
            }
        }
    }

}
