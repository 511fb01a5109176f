/*
 * Bridges platform job callbacks to a JobIntentService. Starting a job records its parameters and
 * asks the service to run its processor. Stopping a job cancels the current processor and clears
 * the parameters under stopLock.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobServiceEngine;
import android.os.AsyncTask;

import androidx.core.app.JobIntentService;

public final class JobEngine
   extends JobServiceEngine
{
  public JobParameters jobParams;
  public final Object stopLock;
  public final JobIntentService service;
  
  public JobEngine(final JobIntentService service)
  {
    super(service);
    this.stopLock = new Object();
    this.service = service;
  }
  
  public final boolean onStartJob(final JobParameters jobParams)
  {
    this.jobParams = jobParams;
    this.service.ensureProcessorRunningLocked(false);
    return true;
  }
  
  public final boolean onStopJob(final JobParameters jobParams)
  {
    final AsyncTask processor = this.service.mCurProcessor;
    // No processor may be running yet; cancel(false) marks the task cancelled without interrupting
    // its thread.
    if (processor != null) {
      processor.cancel(false);
    }
    synchronized (this.stopLock)
    {
      this.jobParams = null;
      return true;
    }
  }
}
