/*
 * A horizontal LinearLayout that draws a row of plain dot views and marks one of them as active.
 * The init block reads styled attributes for size, count, start index, drawables, tint and
 * position, then sets gravity, builds the dots and selects the start dot. Each dot is an empty
 * RelativeLayout that uses the inactive drawable. selectDot gives the chosen child the active
 * drawable at full size and shrinks every other child to dotSize / 1.3. setDotCount rebuilds all
 * children, so click listeners from onDotClick are lost and must be attached again after it.
 */
package com.privedor.appupdate.update.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.children
import com.quavotix.appupdate.update.R
import kotlin.math.roundToInt

class DotView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0
) : LinearLayout(context, attributeSet, defaultStyle) {

    enum class DotPosition(val gravity: Int) {
        Top(Gravity.TOP),
        Bottom(Gravity.BOTTOM),
        Start(Gravity.START),
        End(Gravity.END),
        Center(Gravity.CENTER),
        CenterHorizontal(Gravity.CENTER_HORIZONTAL),
        CenterVertical(Gravity.CENTER_VERTICAL)
    }

    /**
     * Dot diameter in pixels; it stays 30 unless the dotSize attribute is set.
     */
    private var dotSize = 30f
    /**
     * -1 means no dot is selected, and init and setDotCount then skip selectDot.
     */
    private var activeDot: Int = -1
    private var dotCounts: Int = 0
    private var animationRes: Int = 0
    private var activeDotStyle: Drawable? = null
    private var inActiveDotStyle: Drawable? = null
    /**
     * -1 is the no-tint value that dot and selectDot both check before applying a tint.
     */
    private var inActiveDotColor: Int = -1

    init {
        orientation = HORIZONTAL
        // The AppTheme style supplies defaults for attributes that neither the XML nor
        // defaultStyle sets.
        val a = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.DotView,
            defaultStyle,
            R.style.AppTheme //default style
        )
        dotSize = a.getDimension(R.styleable.DotView_dotSize, dotSize)
        activeDot = a.getInt(R.styleable.DotView_activeDot, activeDot)
        dotCounts = a.getInt(R.styleable.DotView_numberDots, dotCounts)
        animationRes = a.getResourceId(R.styleable.DotView_animation, 0)
        activeDotStyle = a.getDrawable(R.styleable.DotView_activeDotStyle)
        inActiveDotStyle = a.getDrawable(R.styleable.DotView_nonActiveDotStyle)
        inActiveDotColor = a.getColor(R.styleable.DotView_nonActiveDotColor, inActiveDotColor)


        // Index into DotPosition's declaration order, for example 0 is Top and 4 is Center.
        val position = a.getInt(R.styleable.DotView_dotPosition, 0)
        a.recycle()
        // Gravity and children must exist before selectDot, which looks up children by index.
        updateDotsGravity(position)
        initDots()
        if (activeDot != -1) selectDot(activeDot)
    }

    private fun updateDotsGravity(newGravity: Int) {
        // A dotPosition value outside 0..6 throws ArrayIndexOutOfBoundsException.
        gravity = DotPosition.values()[newGravity].gravity
    }

    private fun initDots() {
        // Clearing first makes repeated calls replace the dots instead of adding to them; a count
        // of 0 or less leaves no children.
        removeAllViews()
        for (i in 1..dotCounts) {
            addView(dot())
        }
    }

    private fun dot(): View {
        val dotView = RelativeLayout(context)
        val size = dotSize.roundToInt()
        val layoutParams = LayoutParams(size, size)
        // Every dot, the first included, gets a 15 px start margin.
        layoutParams.setMargins(15, 0, 0, 0)
        dotView.layoutParams = layoutParams
        dotView.background = inActiveDotStyle
        if (inActiveDotColor != -1) {
            dotView.backgroundTintList = ColorStateList.valueOf(inActiveDotColor)
        }
        return dotView
    }

    fun setDotCount(count: Int) {
        dotCounts = count
        initDots()
        // Reapplies the old selection; if that index is at or beyond the new count, getChildAt
        // returns null and selectDot throws.
        if (activeDot != -1) selectDot(activeDot)
    }

    fun selectDot(activeIndex: Int) {
        activeDot = activeIndex

        // activeIndex must lie in 0 until childCount, or the next line fails on null.
        val activeViewChild = getChildAt(activeIndex)
        activeViewChild.background = activeDotStyle
        val activeViewChildLayoutParams = activeViewChild.layoutParams
        // Truncates where dot() rounds: a dotSize of 30.6 gives 30 here but 31 when the dot is
        // built.
        activeViewChildLayoutParams.width = dotSize.toInt()
        activeViewChildLayoutParams.height = dotSize.toInt()
        activeViewChild.layoutParams = activeViewChildLayoutParams

        // Without an animation resource, a delayed transition animates the size and background
        // changes below.
        if (animationRes == 0) TransitionManager.beginDelayedTransition(this)
        for ((index, view) in children.withIndex()) {
            if (activeIndex == index) continue
            view.background = inActiveDotStyle
            val layoutParams = view.layoutParams
            // For a dotSize of 30, 30 / 1.3 ≈ 23.08, which is truncated to 23 px.
            layoutParams.width = (dotSize / 1.3).toInt()
            layoutParams.height = (dotSize / 1.3).toInt()
            view.layoutParams = layoutParams
            if (inActiveDotColor != -1) {
                view.backgroundTintList = ColorStateList.valueOf(inActiveDotColor)
            }
            if (animationRes == 0) TransitionManager.beginDelayedTransition(this)
        }
    }

    fun onDotClick(onClick: (Int) -> Unit) {
        // Only the current children get a listener; the callback receives the zero-based dot
        // index.
        for ((index, view) in children.withIndex()) {
            view.setOnClickListener { onClick.invoke(index) }
        }
    }
}
