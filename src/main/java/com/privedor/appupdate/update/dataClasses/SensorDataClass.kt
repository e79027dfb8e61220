/*
 * Describes one sensor row whose image resource defaults to splash_ic.
 */
package com.privedor.appupdate.update.dataClasses

import com.privedor.appupdate.update.enums.RecyclerViewType
import com.quavotix.appupdate.update.R

data class SensorDataClass(var sensorImage : Int = R.drawable.splash_ic, var sensorName : String) {
    /**
     * Declared in the body, so equals and copy ignore it.
     */
    var viewType = RecyclerViewType.Sensors.viewType
}
