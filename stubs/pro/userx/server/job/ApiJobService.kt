// Stand-in for the UserX upload job, which no registry serves: a job that finishes at once.
package pro.userx.server.job

import android.app.job.JobParameters
import android.app.job.JobService

class ApiJobService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean = false

    override fun onStopJob(params: JobParameters?): Boolean = false
}
