// Stand-in for EBookDroid's AsyncTask (org.emdev, not served by any registry): the platform
// AsyncTask does the same job.
package org.emdev.ui.tasks;

public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
