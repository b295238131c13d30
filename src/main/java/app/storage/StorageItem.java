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
	 * Items sharing a root file match outright; otherwise the files must be equal and both keys
	 * non-null and equal.
	 */
	public boolean isSameAs(StorageItem item) {
		if (getRootFile().equals(item.getRootFile())) {
			return true; // Both are from the same root dir, so they are same.
		}

		// Otherwise the files themselves must be the same.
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
