/*
 * Compound card view showing a price and a time, drawn as selected or unselected. Its init
 * inflates the card layout and looks up the four child views into a binding. It then applies the
 * styled attributes through the price and time setters and setCardSelected, which all write to
 * that binding. Card clicks are forwarded to onCardClick.
 */
package com.privedor.appupdate.update.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.material.card.MaterialCardView
import com.privedor.appupdate.update.R

import common.PremiumCardBinding

import androidx.viewbinding.ViewBindings

class PremiumItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {
    val binding: PremiumCardBinding

    /**
     * The initializer writes the backing field directly, so the setter, and the binding it
     * touches, is first used in init after the binding is assigned.
     */
    var price: String = ""
        set(value) {
            binding.priceText.text = value
            field = value
        }

    var time: String = ""
        set(value) {
            binding.timeText.text = value
            field = value
        }

    var onCardClick: (() -> Unit)? = null

    fun setCardSelected(selected: Boolean) = with(binding) {
        if (selected) {
            priceText.setTextColor(context.getColor(R.color.white))
            timeText.setTextColor(context.getColor(R.color.main_color))
            card.setCardBackgroundColor(context.getColor(R.color.premium_selected))
            // Clearing the tint lets the selected card colour show; the unselected branch tints
            // the container white_tint again, so calls can switch both ways.
            container.backgroundTintList = null
        } else {
            priceText.setTextColor(context.getColor(R.color.textcolor))
            timeText.setTextColor(context.getColor(R.color.textcolor))
            card.setCardBackgroundColor(context.getColor(R.color.white_tint))
            container.backgroundTintList = context.getColorStateList(R.color.white_tint)
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.premium_card, this, false)
        addView(view)
        // Look up the card's child views; the first missing one is reported
        binding = run {
            var id = R.id.premiumContainer
            val container = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (container != null) {
                id = R.id.premiumCard
                val card = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                if (card != null) {
                    id = R.id.priceText
                    val priceText = ViewBindings.findChildViewById<TextView>(view, id)
                    if (priceText != null) {
                        id = R.id.timeText
                        val timeText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (timeText != null) {
                            return@run PremiumCardBinding(container, card, priceText, timeText)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }
        // defStyleAttr 0 skips theme lookup, so unset attributes fall back to PremiumItemStyle.
        // Indices 0, 2 and 1 are positions in the PremiumItemView styleable array for price, time
        // and the selected flag, defaulting to empty and false.
        context.theme.obtainStyledAttributes(attrs, R.styleable.PremiumItemView, DEFAULT_STATE, R.style.PremiumItemStyle).apply {
            price = getString(0) ?: ""
            time = getString(2) ?: ""

            setCardSelected(getBoolean(1, false))
            // The typed array is recycled only after every read from it.
            recycle()
        }
        // Only the inner card is clickable; with no onCardClick set, taps do nothing.
        binding.card.setOnClickListener {
            onCardClick?.invoke()
        }
    }

    companion object {
        private const val DEFAULT_STATE = 0
    }
}
