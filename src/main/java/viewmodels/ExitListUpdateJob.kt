package viewmodels

import models.ExitItem

/** Hands the exit screen's rows to the view model through its data source. */
class ExitListUpdateJob(private val viewModel: ExitViewModel, private val items: List<ExitItem>) {
    fun run() = viewModel.dataSource.publish(items)
}
