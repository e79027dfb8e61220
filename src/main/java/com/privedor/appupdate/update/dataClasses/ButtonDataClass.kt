/*
 * Describes a button row with a label, an Int image, an optional class or Intent, and a view type.
 */
package com.privedor.appupdate.update.dataClasses

import android.content.Intent
import com.privedor.appupdate.update.enums.RecyclerViewType

data class ButtonDataClass(
     var buttonText: String,
     var buttonImage: Int,
     var buttonAction: Class<*>? = null,
     var intent: Intent? = null,
     var viewType: Int = RecyclerViewType.HomeButtons.viewType,
)
