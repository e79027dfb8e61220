/*
 * Shows a card with a title and total, sent and received values, all taken from XML attributes, on
 * a layout inflated into the card. The constructor checks that every required child is present and
 * fails with a NullPointerException naming the first one that is missing. Each of the four string
 * properties keeps its value and writes it into its text view, so assigning a property updates the
 * screen. The binding has to be built before the attributes are read, because those assignments go
 * through the setters.
 */
package com.privedor.appupdate.update.views

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import views.AppDataUsageCardBinding

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

import com.privedor.appupdate.update.R

class AppDataUsageCardView : MaterialCardView {

    /**
     * Holds the receive, sent, title and total text views; it is assigned once in the constructor,
     * before any setter can use it.
     */
    val binding: AppDataUsageCardBinding

    var title = ""
        get() {
            return field
        }
        set(value) {
            field = value
            (binding.titleView as MaterialTextView).text = value
        }
    var totalValue = ""
        get() {
            return field
        }
        set(value) {
            field = value
            (binding.totalView as MaterialTextView).text = totalValue
        }
    /**
     * There is no custom getter, so reads return the stored field; the setter then copies that
     * field into sentView.
     */
    var sentValue = ""
        set(value) {
            field = value
            (binding.sentView as MaterialTextView).text = sentValue
        }

    var receiveValue = ""
        set(value) {
            field = value
            (binding.receiveView as MaterialTextView).text = receiveValue
        }


    /**
     * This is the only constructor, so the card can be built only with a Context and attributes
     * (for example from XML); passing 0 means no default style from the theme.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Passing this as the parent with attachToRoot false gives the root layout params built
        // for the card; the next line attaches it.
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.app_data_usage_card, this, false)
        this.addView(view)

        // Every child of the inflated layout is required
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The row lookups keep no reference: they only make construction fail when a row is
        // missing from the layout.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.receiveRow) ?: missing(R.id.receiveRow)
        val receiveTextView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.receiveText)
            ?: missing(R.id.receiveText)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.sentRow) ?: missing(R.id.sentRow)
        val sentTextView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.sentText)
            ?: missing(R.id.sentText)
        val titleTextView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.cardTitleText)
            ?: missing(R.id.cardTitleText)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.totalRow) ?: missing(R.id.totalRow)
        val totalTextView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.totalText)
            ?: missing(R.id.totalText)
        // The layout root has to be a ConstraintLayout
        view as ConstraintLayout
        // The argument order, receive, sent, title and then total, must follow the binding's
        // constructor.
        binding = AppDataUsageCardBinding(receiveTextView, sentTextView, titleTextView, totalTextView)

        setCardBackgroundColor(
            context.getColor(R.color.card_background)
        )
        // Elevation and radius are in pixels; the radius comes from a dimension resource, so it
        // scales with screen density.
        cardElevation = 5f
        radius = context.resources.getDimension(R.dimen.card_radius)

        // Indices are positions in R.styleable.AppDataUsageCardView: 0 receive, 1 sent, 2 title, 3
        // total. An unset attribute yields null, which is stored as "".
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.AppDataUsageCardView, 0, 0)
        // If a read throws, the exception is printed and the later properties keep "", and recycle
        // still runs after the catch.
        try {
            // The order of the assignments does not matter, since each setter touches only its own
            // view.
            val title = a.getString(2)
            this.title = title ?: ""
            val total = a.getString(3)
            this.totalValue = total ?: ""
            val sent = a.getString(1)
            this.sentValue = sent ?: ""
            val receive = a.getString(0)
            this.receiveValue = receive ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Finally release the typed array
        a.recycle()
    }
}
