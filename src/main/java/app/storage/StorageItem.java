package app.storage;

import java.io.File;

/**
 * Represents file entry in file system storage.
 */
public abstract class StorageItem {

	public static final File EMPTY_FILE = new File("");

	public abstract File getFile();

	protected abstract File getRootFile();

	public abstract String getKey();

	public abstract int getRevision();

	/**
	 * Items must share a root file and a file, and both keys must be non-null and equal.
	 */
	public boolean isSameAs(StorageItem item) {
		if (!getRootFile().equals(item.getRootFile())) {
			return false; // From different root dirs, so they are not the same.
		}

		// The files themselves must be the same too.
		if (!getFile().equals(item.getFile())) {
			return false;
		}

		// Comparing keys, which must be the same.
		String otherKey = item.getKey();
		String currentKey = getKey();

		return otherKey != null
		       && currentKey != null
		       && otherKey.equals(currentKey);
	}
}
