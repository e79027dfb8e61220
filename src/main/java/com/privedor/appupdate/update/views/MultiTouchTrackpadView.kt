/*
 * A custom view that draws a filled circle of radius 100 under each finger on it, and prints how
 * many fingers are held at the bottom centre. Each circle gets a random opaque colour when its
 * finger is first seen. onTouchEvent keeps touchPoints, keyed by pointer id, up to date and calls
 * invalidate. That leads to onDraw, which reads the same map.
 */
package com.privedor.appupdate.update.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import kotlin.random.Random

class MultiTouchTrackpadView(context: Context, attrs: AttributeSet?):View(context,attrs){

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.FILL_AND_STROKE
        textSize = 100f
    }
    /**
     * Keyed by pointer id, which stays fixed for a finger through a gesture while its index can
     * shift between events.
     */
    private val touchPoints = mutableMapOf<Int, TouchCircle>()
    /**
     * Seeded by the clock, so the colours differ from run to run.
     */
    private val random = Random(System.currentTimeMillis())
    inner class TouchCircle(val pointF: PointF){
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // getRandomColor belongs to the outer view and is reachable here because TouchCircle
            // is an inner class.
            color = getRandomColor()
            style = Paint.Style.FILL
        }
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        touchPoints.forEach { (_, touchPoint) ->
            canvas.drawCircle(touchPoint.pointF.x,touchPoint.pointF.y,100f, touchPoint.paint)
        }
        // Drawn after the circles so it sits on top. With the default left alignment the count
        // starts at x = width/2, so for a 1080×1920 canvas it starts at x 540 with its baseline at
        // 1870.
        canvas.drawText(touchPoints.size.toString(), (canvas.width / 2).toFloat() ,
            (canvas.height - 50).toFloat(),
            textPaint
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked){
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A new gesture starts afresh; a further finger joins the ones already held.
                if (event.actionMasked == MotionEvent.ACTION_DOWN) touchPoints.clear()
                val pointerIndex = event.actionIndex
                val pointerId = event.getPointerId(pointerIndex)
                val pointX = event.getX(pointerIndex)
                val pointY = event.getY(pointerIndex)

                // A pointer that is already tracked keeps its circle and colour.
                if (!touchPoints.containsKey(pointerId)){
                    touchPoints[pointerId] = TouchCircle(PointF(pointX,pointY))
                    invalidate()
                }
                // Returning true for ACTION_DOWN is what makes the view receive the rest of the
                // gesture.
                return true
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerId = event.getPointerId(event.actionIndex)
                // Only the lifted finger is dropped, and the others keep their circles.
                touchPoints.remove(pointerId)
                invalidate()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // One move event carries all active pointers, so each is read by index. A tracked
                // pointer's circle moves and keeps its colour.
                for (current in 0 until event.pointerCount){
                    val pointerId = event.getPointerId(current)
                    val pointX = event.getX(current)
                    val pointY = event.getY(current)
                    // An untracked id gets a new circle with a fresh colour at its current
                    // position.
                    touchPoints[pointerId]?.pointF?.set(pointX, pointY)
                        ?: run { touchPoints[pointerId] = TouchCircle(PointF(pointX,pointY)) }
                }
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP -> {
                val pointerId = event.getPointerId(event.actionIndex)
                // ACTION_UP comes when the last finger leaves, so the map empties here and the
                // count drops to 0.
                touchPoints.remove(pointerId)
                invalidate()
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                // The gesture was taken away, so no finger is held any more.
                touchPoints.clear()
                invalidate()
                return true
            }
        }
        // Other actions are also consumed but change nothing.
        return true
    }

    private fun getRandomColor():Int{
        // Alpha 255 keeps the circles opaque. Each channel ranges from 0 to 255 because nextInt's
        // bound is exclusive.
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256))
    }
}
