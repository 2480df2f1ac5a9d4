/*
 * Shows the insufficient-memory message on the export task's activity; it is a Runnable so a
 * worker thread can post it to the UI thread.
 */
package unnamed;

import com.video.collagefree.SecondActivity;

class InsufficientMemoryNotifier implements Runnable {

	/**
	 * The corresponding VideoExportTask.
	 */
	final VideoExportTask task;
	InsufficientMemoryNotifier(VideoExportTask task) {
		this.task = task;
	}
	public void run() {
		SecondActivity.showMessage(task.activity,"  Insufficient memory!..\nPlease free upto 20 MB memory \nand reinstall this application.");
	}

}
