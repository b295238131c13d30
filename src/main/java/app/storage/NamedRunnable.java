/*
 * Runs doWork with the current thread temporarily renamed. On interruption it restores the
 * interrupt flag before calling onInterrupted. The finally block restores the old name and then
 * calls onFinished, even when doWork throws.
 */
package app.storage;

/**
 * Helper class to run a Runnable under a different thread name.
 */
public abstract class NamedRunnable implements Runnable {

	protected final String threadName;

	public NamedRunnable(String name) {
		threadName = name;
	}

	@Override
	public final void run() {
		final String oldName = Thread.currentThread().getName();
		Thread.currentThread().setName(threadName);
		try {
			doWork();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			onInterrupted(e);
		} finally {
			Thread.currentThread().setName(oldName);
			onFinished();
		}
	}

	protected abstract void doWork() throws InterruptedException;

	protected abstract void onInterrupted(InterruptedException e);

	protected abstract void onFinished();
}
