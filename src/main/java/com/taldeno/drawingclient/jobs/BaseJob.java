/*
 * Base for queued network jobs. Each construction takes the next value of one counter shared by
 * every subclass, and the retry settings cancel a job on its first failure.
 */
package com.taldeno.drawingclient.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseJob extends Job {
    final protected static AtomicInteger jobCounter = new AtomicInteger(0);
    final protected int id;

    public BaseJob(Params params) {
        super(params);
        id = jobCounter.incrementAndGet();
    }

    public boolean shouldRun() {
        // True only while no other BaseJob of any subclass has been constructed since this one;
        // for example, once ids 4 and 5 exist, job 4 returns false.
        return id == jobCounter.get();
    }

    @Override
    protected int getRetryLimit() {
        return 0;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // With the limit at 0, this test is false for any non-negative run count, so every
        // throwable cancels the job.
        if (runCount < getRetryLimit()) { // retry up to the limit, exponential backoff starting at 2 seconds
            return RetryConstraint.createExponentialBackoff(runCount, 2000);
        } else {
            return RetryConstraint.CANCEL;
        }
    }
}
