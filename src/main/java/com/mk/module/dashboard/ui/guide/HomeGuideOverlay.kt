/*
 * Shows a step-by-step guide over the dashboard screen: a full-width bubble image is positioned so
 * that its see-through window sits over a target view, dark masks fill the space above and below
 * it, and a button row is placed under it. Call attach() first to inflate the overlay and keep
 * references to its child views. Each step then calls renderStep(), which resolves the step's
 * image, loads it through HomeGuideStepArt and uses measure() to work out the vertical offset.
 * detach() removes the overlay, drops all view references and clears the art cache.
 */
package com.mk.module.dashboard.ui.guide

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.hp.torderio.utils.ScreenUtils3
import com.mk.module.dashboard.R
import common.ViewIds
import kotlin.math.roundToInt

/**
 * Home page guide overlay.
 *
 * Each guide step has one bubble image containing the mask, a transparent anchor
 * hole and the bubble art. The overlay renders it as a full-width ImageView and
 * puts the skip/primary buttons in a row below the bubble.
 *
 * `measure()` returns the image's offset info; `renderStep()` places the ImageView
 * so that the image's transparent window lines up with the anchor's screen rect.
 */
class HomeGuideOverlay(private val activity: Activity) {

    interface Listener {
        fun onPrimary()   // guide_next or guide_start
        fun onSkip()      // guide_skip (hidden on last step)
    }

    /**
     * Read only when a button is clicked, so it may be assigned before or after attach().
     */
    var listener: Listener? = null

    private var root: ViewGroup? = null
    private var maskTop: View? = null
    private var maskBottom: View? = null
    private var band: ImageView? = null
    private var btnRow: LinearLayout? = null
    private var btnSkip: TextView? = null
    private var btnPrimary: TextView? = null
    private var btnSpace: View? = null

    /**
     * False both before attach() and after the overlay has been removed from its parent.
     */
    val isShowing: Boolean get() = root?.parent != null

    /**
     * Mount the overlay. Idempotent. Uses [ViewIds.guideContainer] if present;
     * falls back to the activity content root.
     */
    fun attach() {
        // A second call while the overlay is mounted does nothing, so duplicate views are never
        // added.
        if (root?.parent != null) return
        // If neither container is found, root stays null and every later render or measure call
        // returns false or null.
        val container = activity.findViewById<ViewGroup>(ViewIds.guideContainer)
            ?: activity.findViewById<ViewGroup>(android.R.id.content)
            ?: return
        val inflater = LayoutInflater.from(activity)
        val overlay = inflater.inflate(R.layout.dashboard_home_guide_overlay, container, false) as ViewGroup
        root = overlay
        maskTop = overlay.findViewById(R.id.guide_mask_top)
        maskBottom = overlay.findViewById(R.id.guide_mask_bottom)
        band = overlay.findViewById(R.id.guide_bubble)
        btnRow = overlay.findViewById(R.id.guide_btn_row)
        btnSkip = overlay.findViewById(R.id.btn_guide_skip)
        btnPrimary = overlay.findViewById(R.id.btn_guide_primary)
        btnSpace = overlay.findViewById(R.id.guide_btn_space)

        // Stays hidden until the first successful renderStep() gives it a bitmap and a position.
        band?.visibility = View.INVISIBLE

        btnSkip?.setOnClickListener { listener?.onSkip() }
        btnPrimary?.setOnClickListener { listener?.onPrimary() }

        container.addView(
            overlay,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /** Remove the overlay from the container and clear references. */
    fun detach() {
        val overlay = root ?: return
        (overlay.parent as? ViewGroup)?.removeView(overlay)
        root = null
        maskTop = null
        maskBottom = null
        band = null
        btnRow = null
        btnSkip = null
        btnPrimary = null
        btnSpace = null
        // Clearing the shared cache releases the last decoded bitmap, so the next attach decodes
        // its art again.
        HomeGuideStepArt.clear()
    }

    /** Overlay height in px. */
    val overlayHeight: Int get() = root?.height ?: 0

    /** Overlay height minus the navigation bar inset. */
    val contentBottom: Int
        get() {
            val overlay = root ?: return 0
            val bottomInset = ViewCompat.getRootWindowInsets(overlay)
                ?.getInsets(WindowInsetsCompat.Type.navigationBars())
                ?.bottom
                ?: 0
            // For example, an overlay 2200 px tall with a 120 px navigation bar gives 2080, and
            // the button row is kept above that line.
            return overlay.height - bottomInset
        }

    /**
     * bandTop is in overlay coordinates; the two window offsets are measured from the band's top
     * edge in scaled pixels.
     */
    class Placement(
        val bandTop: Int,
        val bandHeight: Int,
        val windowTopOffset: Int,
        val windowBottomOffset: Int
    )

    fun measure(stepId: String, anchorInScreen: Rect): Placement? {
        val overlay = root ?: return null
        /**
         * Width and height are zero until the first layout pass, and a zero width would make the
         * scale meaningless.
         */
        if (overlay.width <= 0 || overlay.height <= 0) return null
        val resId = resolveBubbleRes(activity, stepId) ?: return null
        val art = HomeGuideStepArt.load(activity, resId) ?: return null
        /**
         * The bitmap is stretched to the overlay width, so every bitmap coordinate is multiplied
         * by this one factor.
         */
        val scale = overlay.width.toFloat() / art.bitmap.width
        val bandHeight = (art.bitmap.height * scale).roundToInt().coerceAtLeast(1)

        val overlayLoc = IntArray(2)
        overlay.getLocationOnScreen(overlayLoc)

        /**
         * Example: overlay at screen y 0, anchor top 500, window top 100 bitmap px at scale 1.5
         * gives bandTop 500 - 0 - 150 = 350, so the window's top lands at 350 + 150 = 500.
         */
        val bandTop = (anchorInScreen.top - overlayLoc[1] - art.window.top * scale)
            .roundToInt()
        // Step "1-5" is shifted down by 5dp.
        val adjustedBandTop = if (stepId == "1-5") bandTop + ScreenUtils3.dpToPx(5f) else bandTop

        return Placement(
            adjustedBandTop,
            bandHeight,
            (art.window.top * scale).roundToInt(),
            (art.window.bottom * scale).roundToInt()
        )
    }

    /**
     * Render one step.
     *
     * @param anchorInScreen anchor rect on screen
     * @param stepId          guide step id (e.g. "1-1")
     * @param stepNumber      display number
     * @param totalSteps      total step count
     * @param isLastStep      true for last step (shows guide_start, hides skip)
     */
    fun renderStep(
        anchorInScreen: Rect,
        stepId: String,
        stepNumber: Int,
        totalSteps: Int,
        isLastStep: Boolean
    ): Boolean {
        val overlay = root ?: return false
        val bandView = band ?: return false
        val row = btnRow ?: return false

        val resId = resolveBubbleRes(activity, stepId) ?: return false
        val art = HomeGuideStepArt.load(activity, resId) ?: return false

        // Before layout, the whole call is re-posted and true is returned at once; the repost
        // repeats until the overlay has a size.
        if (overlay.width <= 0 || overlay.height <= 0) {
            overlay.post {
                renderStep(anchorInScreen, stepId, stepNumber, totalSteps, isLastStep)
            }
            return true
        }

        val placement = measure(stepId, anchorInScreen) ?: return false
        val maxBandTop = (overlay.height - placement.bandHeight).coerceAtLeast(0)
        // Example: overlay height 2000 and band height 600 limit the top to 0..1400, so the band
        // never runs past either edge, even if this moves the window off the anchor.
        val bandTop = placement.bandTop.coerceIn(0, maxBandTop)
        val bandBottom = bandTop + placement.bandHeight

        bandView.setImageBitmap(art.bitmap)
        bandView.visibility = View.VISIBLE
        (bandView.layoutParams as FrameLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = placement.bandHeight
            leftMargin = 0
            topMargin = bandTop
        }.let { bandView.layoutParams = it }

        // The two masks cover exactly what the band does not: the top mask ends at bandTop and the
        // bottom mask starts at bandBottom.
        maskTop?.let { top ->
            (top.layoutParams as FrameLayout.LayoutParams).let {
                it.topMargin = 0
                it.height = bandTop.coerceAtLeast(0)
                top.layoutParams = it
            }
        }
        maskBottom?.let { bottom ->
            (bottom.layoutParams as FrameLayout.LayoutParams).let {
                it.topMargin = bandBottom
                it.height = (overlay.height - bandBottom).coerceAtLeast(0)
                bottom.layoutParams = it
            }
        }

        btnSkip?.visibility = if (isLastStep) View.GONE else View.VISIBLE
        btnPrimary?.text = if (isLastStep) {
            activity.getString(R.string.dashboard_guide_start)
        } else {
            // The next-button text is formatted with the step number and total, for example 3 and
            // 7.
            activity.getString(R.string.dashboard_guide_next, stepNumber, totalSteps)
        }

        val rowHeight = ScreenUtils3.dpToPx(35f)
        val rowGap = ScreenUtils3.dpToPx(10f)
        val rowBottomPadding = ScreenUtils3.dpToPx(24f)
        // The row normally sits 10dp below the band; if that would push it past contentBottom
        // minus its height and 24dp padding, it is pinned there instead and may overlap the band.
        val preferredRowTop = bandBottom + rowGap
        val maxRowTop = contentBottom - rowHeight - rowBottomPadding
        val rowTop = if (preferredRowTop > maxRowTop) {
            maxRowTop.coerceAtLeast(0)
        } else {
            preferredRowTop
        }
        (row.layoutParams as FrameLayout.LayoutParams).let {
            it.topMargin = rowTop
            row.layoutParams = it
        }

        // The row gets the small margin on the side where the anchor window
        // lies and the large margin on the opposite side.
        val scale = overlay.width.toFloat() / art.bitmap.width
        val btnGap = (GUIDE_BUBBLE_OUTER_INSET_PX * scale).roundToInt()  // margin on the anchor's side
        val btnInset = (GUIDE_BUBBLE_INNER_INSET_PX * scale).roundToInt() // margin on the opposite side
        // The side is taken from the window's centre in bitmap pixels, so a window centred at x
        // 200 in a 720 px image counts as on the left.
        val anchorOnLeft = art.window.centerX() < art.bitmap.width / 2

        // The last step has no skip button, so the margins are cleared and the single button is
        // centred.
        if (isLastStep) {
            // Last step: center the start button.
            (row.layoutParams as FrameLayout.LayoutParams).apply {
                leftMargin = 0
                rightMargin = 0
            }.let { row.layoutParams = it }
            btnSpace?.visibility = View.GONE
            row.gravity = Gravity.CENTER
        } else {
            (row.layoutParams as FrameLayout.LayoutParams).apply {
                leftMargin = if (anchorOnLeft) btnGap else btnInset
                rightMargin = if (anchorOnLeft) btnInset else btnGap
            }.let { row.layoutParams = it }
            btnSpace?.visibility = View.VISIBLE
            row.gravity = Gravity.START
        }

        // Reset the row padding.
        row.setPadding(0, 0, 0, 0)
        (row.layoutParams as FrameLayout.LayoutParams).let { row.layoutParams = it }

        // Moves the row to the end of the child order so it draws above the band and masks.
        row.bringToFront()
        return true
    }

    companion object {
        /**
         * Both insets are in bitmap pixels and are multiplied by the same scale as the image.
         */
        private const val GUIDE_BUBBLE_OUTER_INSET_PX = 45f
        private const val GUIDE_BUBBLE_INNER_INSET_PX = 381f

        /**
         * Step numbers 1 to 7 map to fixed resources; any other id falls back to a lookup by name,
         * and null means no image exists.
         */
        fun resolveBubbleRes(context: Context, stepId: String): Int? {
            val n = normalizeStepNumber(stepId)
            val explicit = when (n) {
                1 -> R.mipmap.guide_bubble_1_1
                2 -> R.mipmap.guide_bubble_1_2
                3 -> R.mipmap.guide_bubble_1_3
                4 -> R.mipmap.guide_bubble_1_4
                5 -> R.mipmap.guide_bubble_1_5
                6 -> R.mipmap.guide_bubble_1_6
                7 -> R.mipmap.guide_bubble_1_7
                else -> 0
            }
            if (explicit != 0) return explicit
            // For example "2-9" is looked up as guide_bubble_2_9 among the mipmap resources.
            val name = "guide_bubble_${stepId.replace('-', '_')}"
            val resId = context.resources.getIdentifier(name, "mipmap", context.packageName)
            return if (resId != 0) resId else null
        }

        /**
         * Examples: "1-5" gives 5, "icon-guide-3" gives 3, "4" gives 4, and a blank or non-numeric
         * suffix gives null.
         */
        fun normalizeStepNumber(stepId: String): Int? {
            val raw = stepId.trim()
            if (raw.isEmpty()) return null
            val suffix = when {
                raw.startsWith("icon-guide-") -> raw.removePrefix("icon-guide-")
                raw.contains('-') -> raw.substringAfterLast('-')
                else -> raw
            }
            return suffix.toIntOrNull()
        }
    }
}
